/*
 * Persists the driver's session, profile, settings and trip progress in the private "userData"
 * SharedPreferences file, and reads them back with fixed defaults when a key is absent. Each
 * setter opens an editor, puts one value or a batch, and writes it. Most setters call commit,
 * which writes synchronously, while setLanguage and setCancelReasonId call apply, which writes in
 * the background. Some keys, such as driver_name, driver_avatar, driver_phone_number, is_online
 * and credit, are written by more than one method, so the last write wins. The Context passed in
 * must be non-null, and it is kept for clear.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import ir.lorrilix.driver.application.App;

public class UserPreferences {

    private Context context;
    private SharedPreferences userDetails;

    public UserPreferences(Context context) {
        this.context = context;
        // Every instance that opens "userData" works on the same store, so values set through one
        // instance are seen by the others in the process.
        userDetails = context.getSharedPreferences("userData", Context.MODE_PRIVATE);
    }

    public boolean isHelpShown() {
        // Defaults to true, so help counts as shown until setHelpShown writes false.
        return userDetails.getBoolean("setting_help_show", true);
    }

    public String getStartLocationLan() {
        // Start coordinates are kept as strings and default to "0", so a caller that parses them
        // gets 0.0 when nothing was saved.
        return userDetails.getString("start_location_lan", "0");
    }

    public String getStartLocationLat() {
        return userDetails.getString("start_location_lat", "0");
    }

    public String getToken() {
        // Null until saveDriverSession has stored a token, and null again after clear.
        return userDetails.getString("token", null);
    }

    public String getTravelState() {
        return userDetails.getString("travel_state", null);
    }

    public String getTravelId() {
        return userDetails.getString("travel_id", null);
    }

    public boolean isUseDeviceVoiceSetting() {
        return userDetails.getBoolean("use_device_voice_setting", false);
    }

    public int getVoicePercent() {
        // Defaults to 80 when setVoicePercent has never run; setVoicePercent stores whatever int
        // it is given.
        return userDetails.getInt("voice_percent", 80);
    }

    public boolean isSentComment() {
        return userDetails.getBoolean("sentComment", false);
    }

    @SuppressLint("ApplySharedPref")
    public void saveDriverInfo(String driver_avatar, String driver_name, String driver_phone_number, String support) {
        // Puts all four values in one editor, so they are saved together; a later
        // saveDriverSession, setDriverName or setDriverAvatar call overwrites the overlapping
        // keys.
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putString("driver_phone_number", driver_phone_number);
        editor.putString("driver_name", driver_name);
        editor.putString("driver_avatar", driver_avatar);
        editor.putString("call_driver_support", support);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setLanguage(String lan) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putString("language", lan);
        // apply returns before the write reaches disk, but getLanguage sees the new value in
        // memory immediately.
        editor.apply();
    }

    @SuppressLint("ApplySharedPref")
    public void setNotifyToken(String token) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putString("notify_token", token);
        editor.commit();
    }

    public boolean isTaxiConfirmedDialogShown() {
        return userDetails.getBoolean("taxi_confirmed_dialog_shown", false);
    }

    @SuppressLint("ApplySharedPref")
    public void setAccountBank(String bank) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putString("account_bank", bank);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setCancelReasonId(String id) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putString("cancelReasonId", id);
        // Also written with apply; getCancelReasonId returns "" rather than null when nothing was
        // set.
        editor.apply();
    }

    @SuppressLint("ApplySharedPref")
    public void setCustomerName(String customerName) {
        SharedPreferences.Editor editor = userDetails.edit();
        // The key is spelled "costumerName", and getCustomerName reads the same spelling, so both
        // must change together or saved names stop being found.
        editor.putString("costumerName", customerName);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setCredit(int credit) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putInt("credit", credit);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setRate(float rate) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putFloat("rate", rate);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setDriverAvatar(String avatar) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putString("driver_avatar", avatar);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setDriverName(String name) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putString("driver_name", name);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setOldRemoved(boolean status) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putBoolean("is_old_removed", status);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setProtectedDialogShown(boolean isDialogShown) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putBoolean("is_protected_dialog_shown", isDialogShown);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setOnline(int online) {
        SharedPreferences.Editor editor = userDetails.edit();
        // Online status is stored as an int, and getOnline returns 0 when it was never set.
        editor.putInt("is_online", online);
        editor.commit();
    }

    public void updateLanguage(String language) {
        // Stores the RTL flag before the language. For example, "ar_IQ" sets rtl to true and
        // "en_US" sets it to false. The rtl write is committed synchronously while the language is
        // applied in the background. A null language throws in isSupportedLanguage before anything
        // is written.
        setRtl(isSupportedLanguage(language));
        setLanguage(language);
    }

    @SuppressLint("ApplySharedPref")
    public void setLoginState(int loginState) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putInt("LoginState", loginState);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setMainActivityShowing(boolean state) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putBoolean("MainActivityShowing", state);
        editor.commit();
    }

    public void clear() {
        // Re-fetches the same "userData" store, then removes every key in one commit. Afterward
        // the getters fall back to their defaults, for example isHelpShown true, getVoicePercent
        // 80 and getLanguage "fa_IR".
        userDetails = context.getSharedPreferences("userData", Context.MODE_PRIVATE);
        userDetails.edit().clear().commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setMapStyle(String style) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putString("map_style", style);
        editor.commit();
    }

    public String getCancelReasonId() {
        return userDetails.getString("cancelReasonId", "");
    }

    public void setMinTaxiCredit(float amount) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putFloat("min_taxi_credit", amount);
        editor.commit();
    }

    public String getCustomerName() {
        return userDetails.getString("costumerName", "");
    }

    public void setOfflineTravelsCount(int count) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putInt("offline_travels_count", count);
        editor.commit();
    }

    public int getCredit() {
        // Credit is an int that defaults to 0; both setCredit and saveDriverSession write it.
        return userDetails.getInt("credit", 0);
    }

    public void setOnlineCounter(int number) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putInt("online_counter", number);
        editor.commit();
    }

    public float getRate() {
        return userDetails.getFloat("rate", 0);
    }

    @SuppressLint("ApplySharedPref")
    public void setRtl(boolean rtl) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putBoolean("rtl", rtl);
        editor.commit();
    }

    public String getCallDriverSupport() {
        // Unlike the other driver fields, this one defaults to "0" rather than null.
        return userDetails.getString("call_driver_support", "0");
    }


    public void setScheduledTravelsCount(int count) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putInt("scheduled_travels_count", count);
        editor.commit();
    }

    public String getDriverId() {
        return userDetails.getString("driver_id", null);
    }

    public void setHelpShown(boolean isChecked) {
        SharedPreferences.Editor edit = userDetails.edit();
        edit.putBoolean("setting_help_show", isChecked);
        edit.commit();
    }

    public String getDriverAvatar() {
        return userDetails.getString("driver_avatar", "");
    }

    public void setShebaNumber(String sheba) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putString("sheba_number", sheba);
        editor.commit();
    }

    public String getDriverName() {
        return userDetails.getString("driver_name", null);
    }

    public void setStartLocationLan(String lan) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putString("start_location_lan", lan);
        editor.commit();
    }

    public String getDriverPhoneNumber() {
        return userDetails.getString("driver_phone_number", null);
    }

    public void setStartLocationLat(String lat) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putString("start_location_lat", lat);
        editor.commit();
    }

    public String getTravelStateOrEmpty() {
        // Both the "" default and the null check hand callers "" instead of null, so the result
        // can be compared without a null check.
        String result = userDetails.getString("travel_state", "");
        if (result == null) {
            result = "";
        }
        return result;
    }

    public void setTaxiConfirmedDialogShown(boolean shown) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putBoolean("taxi_confirmed_dialog_shown", shown);
        editor.commit();
    }

    public boolean isOldRemoved() {
        return userDetails.getBoolean("is_old_removed", false);
    }

    public void setTravelId(String id) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putString("travel_id", id);
        editor.commit();
    }

    public boolean isProtectedDialogShown() {
        return userDetails.getBoolean("is_protected_dialog_shown", false);
    }

    @SuppressLint("ApplySharedPref")
    public void setTravelState(String state) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putString("travel_state", state);
        editor.commit();
    }

    public int getOnline() {
        return userDetails.getInt("is_online", 0);
    }

    public void setUseDeviceVoiceSetting(boolean useDeviceVoiceSetting) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putBoolean("use_device_voice_setting", useDeviceVoiceSetting);
        editor.commit();
    }

    public String getLanguage() {
        // Defaults to "fa_IR" when no language was stored.
        return userDetails.getString("language", "fa_IR");
    }

    @SuppressLint("ApplySharedPref")
    public void saveDriverSession(String driver_id, String driver_phone_number, int is_online, String model, String driver_name, String state, String driver_avatar, String token, int credit) {
        // Stores nine session values through one editor and a single commit, so they are written
        // together. is_online and credit go in as ints and the rest as strings. The "state" key
        // here is separate from the "travel_state" key used by setTravelState.
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putString("driver_id", driver_id);
        editor.putString("driver_phone_number", driver_phone_number);
        editor.putString("model", model);
        editor.putString("driver_name", driver_name);
        editor.putString("state", state);
        editor.putInt("is_online", is_online);
        editor.putString("driver_avatar", driver_avatar);
        editor.putString("token", token);
        editor.putInt("credit", credit);
        editor.commit();
    }

    public boolean isSupportedLanguage(String lan) {
        // Case-insensitive match against three locale codes: "FA_ir" and "ku_IQ" return true, and
        // "en_US" returns false. A null argument throws NullPointerException.
        return lan.equalsIgnoreCase("fa_IR") || lan.equalsIgnoreCase("ar_IQ") || lan.equalsIgnoreCase("ku_IQ");
    }

    public void setVoicePercent(int value) {
        SharedPreferences.Editor editor = userDetails.edit();
        editor.putInt("voice_percent", value);
        editor.commit();
    }

    public boolean isLocationCancelable() {
        return userDetails.getBoolean("location_cancelable_state", true);
    }

    public int getLoginState() {
        return userDetails.getInt("LoginState", 0);
    }

    public boolean isMainActivityShowing() {
        return userDetails.getBoolean("MainActivityShowing", false);
    }

    public String getMapStyle() {
        // The default style comes from App.ms() and is evaluated again on each read for as long as
        // no style is stored.
        return userDetails.getString("map_style", App.ms());
    }

    public float getMinTaxiCredit() {
        // The minimum taxi credit is stored as a float, while credit itself is an int.
        return userDetails.getFloat("min_taxi_credit", 0f);
    }

    public String getNotifyToken() {
        return userDetails.getString("notify_token", null);
    }

    public int getOfflineTravelsCount() {
        return userDetails.getInt("offline_travels_count", 0);
    }

    public int getOnlineCounter() {
        return userDetails.getInt("online_counter", 0);
    }

    public boolean isRtl() {
        // When no flag is stored, the default is isSupportedLanguage("fa_IR"), which is true,
        // matching the "fa_IR" default of getLanguage.
        return userDetails.getBoolean("rtl", isSupportedLanguage("fa_IR"));
    }

    public int getScheduledTravelsCount() {
        return userDetails.getInt("scheduled_travels_count", 0);
    }

}

/*
 * Tests the settings page reached from the main menu. It covers the new-travel volume dialog and
 * where its choice lands, and the device-admin request for OkReciever. It also checks that the
 * help banner stays closed across visits and that the autostart button opens a vendor screen only
 * where the package manager has one. Robolectric shadows supply the audio, device-policy and
 * package managers and record started activities.
 */
package ir.lorrilix.driver.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.prefs.UserPreferences;
import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.receivers.OkReciever;
import ir.lorrilix.taxi100.driver.R;

public class SettingsFragmentTest extends DriverApp {

    /**
     * Returns the drawer once the admin button is shown, which marks the settings page as laid
     * out.
     */
    private DrawerActivity openSettings() {
        MainActivity main = logIn();
        app.click("main_page_menu_btn");
        app.clickText(main.getString(R.string.item_settings));
        assertTrue(waitFor(() -> current() instanceof DrawerActivity
                && current().findViewById(R.id.setting_admin_btn) != null
                && current().findViewById(R.id.setting_admin_btn).isShown()));
        return (DrawerActivity) current();
    }

    /**
     * The dialog is a fragment tagged "changeVoice", so its presence in the drawer's manager tells
     * whether it is open.
     */
    private boolean volumeDialogShown(DrawerActivity drawer) {
        return drawer.getSupportFragmentManager().findFragmentByTag("changeVoice") != null;
    }

    @Test
    public void theVolumeDialogsChoiceIsInThePrefs() {
        DrawerActivity drawer = openSettings();
        UserPreferences session = App.getInstance().getSession();
        app.click("setting_newTravel_sound_btn");
        assertTrue(waitFor(() -> volumeDialogShown(drawer)));
        ((SeekBar) app.view("voiceSeekBar")).setProgress(40);
        app.click("confirmBtn");
        assertEquals(40, session.getVoicePercent());
        assertFalse(session.isUseDeviceVoiceSetting());
        AudioManager audio = (AudioManager) drawer.getSystemService(Context.AUDIO_SERVICE);
        // Confirm also sets the alarm stream to the chosen share of its maximum, truncated: with a
        // maximum of 7, 40% gives (int) 2.8 = 2.
        assertEquals((int) (0.4f * audio.getStreamMaxVolume(AudioManager.STREAM_ALARM)),
                audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertTrue(waitFor(() -> !volumeDialogShown(drawer)));

        app.click("setting_newTravel_sound_btn");
        assertTrue(waitFor(() -> volumeDialogShown(drawer)));
        // Reopening shows the saved 40, so the dialog takes its start value from the prefs.
        assertEquals(40, ((SeekBar) app.view("voiceSeekBar")).getProgress());
        ((SwitchCompat) app.view("useDeviceSettingSwitch")).setChecked(true);
        app.click("confirmBtn");
        assertTrue(session.isUseDeviceVoiceSetting());
        // Turning on the device setting leaves the stored percent unchanged.
        assertEquals(40, session.getVoicePercent());
    }

    @Test
    public void theAdminButtonAsksToMakeOkRecieverADeviceAdmin() throws Exception {
        DrawerActivity drawer = openSettings();
        app.view("setting_admin_btn").performClick();
        // getNextStartedActivity also removes the intent it returns, so the later null check sees
        // only what the second click starts.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, asked.getAction());
        ComponentName admin = asked.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        assertEquals(OkReciever.class.getName(), admin.getClassName());
        // The receiver's manifest entry carries non-zero android.app.device_admin meta-data, a
        // resource id, as Android requires of a device admin.
        assertNotEquals(0, drawer.getPackageManager()
                .getReceiverInfo(admin, PackageManager.GET_META_DATA).metaData.getInt("android.app.device_admin"));

        app.idle();
        DevicePolicyManager dpm = (DevicePolicyManager) drawer.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Once the shadow reports the receiver as an active admin, the button starts nothing.
        shadowOf(dpm).setActiveAdmin(admin);
        app.view("setting_admin_btn").performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aClosedHelpBannerStaysClosed() {
        openSettings();
        assertTrue(app.view("helpLayout").isShown());
        app.click("closeHelpBtn");
        assertFalse(current().findViewById(R.id.helpLayout).isShown());
        // Back returns to MainActivity; reopening settings builds the page anew, so the closed
        // banner has to come from stored state.
        app.back();
        MainActivity main = (MainActivity) current();
        app.click("main_page_menu_btn");
        app.clickText(main.getString(R.string.item_settings));
        assertTrue(waitFor(() -> current() instanceof DrawerActivity
                && current().findViewById(R.id.setting_admin_btn).isShown()));
        assertFalse(current().findViewById(R.id.helpLayout).isShown());
    }

    @Test
    public void theAutostartButtonOpensTheVendorsScreenWhereThereIsOne() {
        DrawerActivity drawer = openSettings();
        app.view("setting_protected_btn").performClick();
        // With the default manufacturer and no vendor screen installed, the button starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ComponentName autostart = new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
        ShadowBuild.setManufacturer("Xiaomi");
        // The manufacturer is set and the vendor's autostart activity registered before the second
        // click, which then starts it by its component.
        shadowOf(drawer.getPackageManager()).addActivityIfNotPresent(autostart);
        app.view("setting_protected_btn").performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(autostart, opened.getComponent());
    }
}

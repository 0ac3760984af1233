/*
 * Runs as a started and bound Android service that, while the session is online, receives fused
 * location fixes about every 6 seconds and sends each one over the shared socket. On every fix it
 * also adds to the stored online time and polls the server, either for a new travel or for the
 * state of the stored one. Socket events, server polls and local broadcasts all act on the travel
 * id and state kept in UserPreferences, and they show notifications, bring the app task to the
 * front or start and stop a countdown alarm sound. onCreate wires up injection, receivers, socket
 * listeners and the location client, onStartCommand connects the client, and onConnected requests
 * location updates. It sends an "IWillStartAuto" broadcast on low memory, on task removal, on
 * connectivity and driver on/off changes, and from onDestroy while still online.
 */
package ir.lorrilix.driver.Map;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationCallback;
import com.google.gson.JsonObject;

import app.map.callback.CallbackRegistry;
import app.prefs.UserPreferences;

import io.socket.emitter.Emitter;

import io.sentry.Sentry;

import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.NewTravelRes;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.services.di.ServiceComponent;
import ir.lorrilix.driver.services.di.ServiceModule;
import ir.lorrilix.driver.services.di.TravelRequester;
import ir.lorrilix.driver.utils.ChannelFactory;
import ir.lorrilix.driver.utils.CountDownHelper;
import ir.lorrilix.driver.utils.ErrorLogger;
import ir.lorrilix.driver.utils.JsonParser;
import ir.lorrilix.driver.utils.LocaleWrapper;
import ir.lorrilix.driver.utils.NotificationHelper;
import ir.lorrilix.driver.utils.TaskHelper;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.socket.SocketCallback;
import ir.lorrilix.driver.utils.socket.SocketClient;
import ir.lorrilix.taxi100.driver.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundLocationService extends Service
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    // region Constants
    protected static final int NOTIFICATION_ID = 2;
    /**
     * The value 1 serves three roles: the legacy SoundPool max-stream count, the load priority and
     * the play priority.
     */
    private static final int PRIORITY_ALARM = 1;
    // endregion

    // region Dependencies
    @Inject
    TravelRequester travelApi;
    /**
     * Not injected. onCreate builds it from the application context, and it holds the driver id,
     * online flag, token, travel id, travel state, notify token and online counter.
     */
    UserPreferences prefs;
    App app;
    NotificationHelper notificationHelper;
    // endregion

    // region Sound/media
    private SoundPool soundPool;
    /**
     * Sound id returned by SoundPool.load, and the one that playSound plays. It is replaced on
     * every pool rebuild.
     */
    int soundId;
    private MediaPlayer mediaPlayer;
    /**
     * -1 means no stream has played yet. Every stop call checks for -1 first, so a fresh pool is
     * never asked to stop a stream.
     */
    int streamId = -1;
    // endregion

    // region Timer
    CountDownHelper alarmTimer;
    // endregion

    // region Receivers & Intents
    ConnectivityReceiver connectivityReceiver;
    ActionReceiver actionReceiver;
    IntentFilter connectivityFilter;
    IntentFilter commandFilter;
    NotificationManager notificationManager;
    // endregion

    // region Socket
    private SocketClient socketClient;
    /**
     * Maps each socket event name to its listener so unregisterListeners can detach them.
     * Registering the same event name again replaces the map entry.
     */
    HashMap<String, Emitter.Listener> listeners = new HashMap<>();
    // endregion

    // region Service state
    IBinder binder = new LocalBinder();
    /**
     * The state parsed from the latest successful travel-update poll. It survives across polls and
     * drives the clean-up of stored travel data when the app is not bootstrapped.
     */
    String lastState = null;
    private Boolean playServicesAvailable = false;
    /**
     * Set to 1 once any location emit is acknowledged with true. This class never sets it back to
     * 0, and its value is passed to notifyLocation on every fix.
     */
    private int lastUpdateOk = 0;
    // endregion

    private GoogleApiClient googleApiClient;
    /**
     * Built in onCreate with high accuracy and a 6-second normal and fastest interval.
     */
    private LocationRequest locationRequest;
    /**
     * True from a connect() call until onConnectionFailed, onConnectionSuspended, onCreate or onDestroy clears it.
     */
    private boolean connecting;

    /**
     * One instance is created in onCreate and passed to every request and remove call, so
     * removeLocationUpdates detaches exactly what was requested.
     */
    private LocationCallback locationCallback;

    private com.google.android.gms.location.FusedLocationProviderClient fusedLocationClient;

    @Override
    protected void attachBaseContext(Context base) {
        // Splits the session language string by position. For example "en_US" gives language "en"
        // and country "US". A string shorter than 4 characters would make substring(3) or
        // substring(0, 2) throw, and App.getInstance() must already exist when the base context is
        // attached.
        super.attachBaseContext(LocaleWrapper.wrap(base, new Locale(App.getInstance().getSession().getLanguage().substring(0, 2), App.getInstance().getSession().getLanguage().substring(3))));
    }

    private void createLocationCallback() {

        // All per-fix work is in this callback. It sends the fix, counts online time, polls the
        // travel endpoint and notifies the CallbackRegistry, in that order.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Only the newest fix in a batched result is used.
                Location lastLocation = locationResult.getLastLocation();

                if (lastLocation != null) {

                    // A latitude of exactly 0 is treated as no fix. A driver id and an online flag
                    // of 1 are also required before anything is sent.
                    if (lastLocation.getLatitude() != 0 && prefs.getDriverId() != null && prefs.getOnline() == 1) {

                        // Starts from the app's shared payload and adds position, driver id,
                        // online flag and token. A JSONException only prints, and the payload is
                        // still emitted with whatever fields were added before the failure.
                        JSONObject payload = App.getInstance().buildSocketPayload();
                        try {

                            payload.put("location_lat", lastLocation.getLatitude());
                            payload.put("location_lan", lastLocation.getLongitude());
                            payload.put("taxi_id", prefs.getDriverId());
                            payload.put("is_online", prefs.getOnline());
                            payload.put("token", prefs.getToken());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Reconnects the socket before each emit if it dropped. The emit below
                        // runs whether or not the connect has finished.
                        if (!socketClient.isConnected()) {
                            socketClient.connect();
                        }

                        // Online time grows by 6 seconds per update; past the threshold it is reported
                        try {
                            if (prefs.getOnline() == 1) {

                                // Example: starting at 0, the first fix sees 0 % 60 == 0, stores
                                // the start position and makes the counter 6. Later, a counter of
                                // 408 becomes 414. The next fix takes the else branch: it becomes
                                // 420, and since 420 % 60 == 0 it stores the position and reports
                                // "420". Success resets the counter to 0 and clears the start
                                // position. On error the counter keeps growing, and every later
                                // fix reports again.
                                if (prefs.getOnlineCounter() < 414) {
                                    if (prefs.getOnlineCounter() % 60 == 0) {
                                        prefs.setStartLocationLan(lastLocation.getLongitude() + "");
                                        prefs.setStartLocationLat(lastLocation.getLatitude() + "");
                                    }
                                    prefs.setOnlineCounter(prefs.getOnlineCounter() + 6);
                                } else {
                                    prefs.setOnlineCounter(prefs.getOnlineCounter() + 6);
                                    if (prefs.getOnlineCounter() % 60 == 0) {
                                        prefs.setStartLocationLan(lastLocation.getLongitude() + "");
                                        prefs.setStartLocationLat(lastLocation.getLatitude() + "");
                                    }
                                    if (travelApi != null) {
                                        travelApi.sendOnlineTime(prefs.getStartLocationLat(),
                                                prefs.getStartLocationLan(),
                                                String.valueOf(prefs.getOnlineCounter()),
                                                new ResultCallback() {
                                                    @Override
                                                    public void onSuccess(Object... response) {
                                                        prefs.setStartLocationLan("");
                                                        prefs.setStartLocationLat("");
                                                        prefs.setOnlineCounter(0);
                                                    }

                                                    @Override
                                                    public void onError(String errorMessage) {

                                                    }
                                                });
                                    }
                                }
                            }

                        } catch (Exception ignore) {
                        }

                        // The server reply is read as message[0] being a Boolean success flag and
                        // message[1] being a String passed to notifyMessage. A missing element or
                        // a wrong type is caught and ignored.
                        socketClient.emit("taxi_update_location", payload, new SocketCallback() {
                            @Override
                            public void onFailure() {
                            }

                            @Override
                            public void onResponse(Object... message) {

                                try {
                                    if ((Boolean) message[0]) {
                                        lastUpdateOk = 1;
                                        CallbackRegistry.getInstance().notifyMessage((String) message[1]);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        });
                    } else if (prefs.getOnline() == 0 || !App.getInstance().getHelper().isNetworkAvailable()) {
                        stopLocationUpdates();
                    }

                    // The app-wide coordinates are updated for every non-null fix, even when
                    // nothing was sent.
                    App.onLatitudeUpdate(lastLocation.getLatitude());
                    App.onLongitudeUpdate(lastLocation.getLongitude());

                    // The stored travel id decides which endpoint is polled. With an id the
                    // service checks that travel's state, and without one it asks for a new
                    // travel. Either way one request goes out on each fix.
                    if (prefs.getTravelId() != null) {
                        travelApi.fetchTravelUpdate(new ResultCallback() {
                            @Override
                            public void onSuccess(Object... response) {
                                try {
                                    NewTravelRes newTravel = (NewTravelRes) JsonParser.fromJson(response[0].toString(), NewTravelRes.class);
                                    // lastState keeps its earlier value when parsing fails. The
                                    // state checks below then use the state from a previous response.
                                    lastState = newTravel.getState();

                                    // Only a "taxi_founded" state assigned to this driver starts
                                    // the alarm, stores the id and raises the app. A non-zero
                                    // timer starts the countdown and zero silences it. Any other
                                    // state silences the alarm.
                                    if (newTravel.getState().equalsIgnoreCase("taxi_founded")) {
                                        if (newTravel.getTaxiId().equalsIgnoreCase(prefs.getDriverId())) {
                                            try {
                                                if (newTravel.getTaxiTimerTime() != 0) {
                                                    startAlarm(newTravel.getTaxiTimerTime());
                                                } else {
                                                    stopAlarm();
                                                }

                                            } catch (Exception ignored) {
                                            }
                                            prefs.setTravelId(newTravel.getId());
                                            bringAppToFront();
                                        }
                                    } else {
                                        stopAlarm();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ErrorLogger.log(BackgroundLocationService.class.getSimpleName(), "checkFinalTravelStateWithId", e);
                                    Sentry.captureException(e, "checkFinalTravelStateWithId");

                                }

                                // When the app is bootstrapped, the raw response goes to the
                                // registry and the stored travel is left alone. Otherwise the
                                // terminal states listed below clear the travel id and state.
                                // "finished" and "finish_commented" are cleared only while the app
                                // is not visible. response[0] must be a Gson JsonObject for the
                                // cast.
                                if (App.isBootstrapped) {
                                    CallbackRegistry.getInstance().notifyData(false, (JsonObject) response[0]);
                                } else if (lastState != null) {
                                    if (lastState.equalsIgnoreCase("customer_canceled")) {
                                        prefs.setTravelId(null);
                                        prefs.setTravelState(null);

                                    } else if (lastState.equalsIgnoreCase("support_canceled")) {
                                        prefs.setTravelId(null);
                                        prefs.setTravelState(null);

                                    } else if (lastState.equalsIgnoreCase("finished") && !App.isAppVisible) {
                                        prefs.setTravelId(null);
                                        prefs.setTravelState(null);

                                    } else if (lastState.equalsIgnoreCase("taxi_not_found")) {
                                        prefs.setTravelId(null);
                                        prefs.setTravelState(null);

                                    } else if (lastState.equalsIgnoreCase("finish_commented") && !App.isAppVisible) {
                                        prefs.setTravelId(null);
                                        prefs.setTravelState(null);

                                    } else if (lastState.equalsIgnoreCase("taxi_canceled")) {
                                        prefs.setTravelId(null);
                                        prefs.setTravelState(null);

                                    } else if (lastState.equalsIgnoreCase("put_off_searching")) {
                                        prefs.setTravelId(null);
                                        prefs.setTravelState(null);
                                    }
                                }
                            }

                            @Override
                            public void onError(String errorMessage) {

                            }
                        });

                    } else {

                        travelApi.fetchNewTravel(new ResultCallback() {
                            @Override
                            public void onSuccess(Object... object) {
                                try {

                                    NewTravelRes newTravel = (NewTravelRes) JsonParser.fromJson(object[0].toString(), NewTravelRes.class);

                                    // A new travel is taken only when no travel is stored, whether
                                    // the id is null or empty.
                                    if (prefs.getTravelId() == null || prefs.getTravelId().equalsIgnoreCase("")) {
                                        {

                                            // The comparison ignores case. A null taxi id in the
                                            // response throws, and that is logged to ErrorLogger
                                            // and Sentry by the catch below.
                                            if (newTravel.getTaxiId().equalsIgnoreCase(prefs.getDriverId())) {

                                                if (newTravel.getTaxiTimerTime() != 0) {
                                                    startAlarm(newTravel.getTaxiTimerTime());
                                                } else {
                                                    stopAlarm();
                                                }


                                                // The id is stored before the state is checked. Any
                                                // matching travel therefore switches the next fix
                                                // over to the travel-update poll, even if its state
                                                // is not "taxi_founded".
                                                prefs.setTravelId(newTravel.getId());
                                                if (newTravel.getState() != null) {
                                                    if (newTravel.getState().equalsIgnoreCase("taxi_founded")) {
                                                        notificationHelper.showNotification(AndroidUtilities.getString(R.string.newServic),
                                                                AndroidUtilities.getString(R.string.acceptNewServic), true, true);
                                                        bringAppToFront();


                                                    } else {
                                                        stopAlarm();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {

                                    e.printStackTrace();
                                    ErrorLogger.log(BackgroundLocationService.class.getSimpleName(), "checkFinalTravelStateWithOutId", e);
                                    Sentry.captureException(e, "checkFinalTravelStateWithOutId");

                                }
                                // The raw response is forwarded with true to mark it as a
                                // new-travel poll. The travel-update poll passes false.
                                if (App.isBootstrapped)
                                    CallbackRegistry.getInstance().notifyData(true, (JsonObject) object[0]);

                            }

                            @Override
                            public void onError(String errorMessage) {

                            }
                        });

                    }

                    // Runs for every non-null fix, whatever happened above, and passes along the
                    // acknowledgement flag and the current API client.
                    CallbackRegistry.getInstance().notifyLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), lastUpdateOk, googleApiClient);

                }
            }
        };
    }

    private boolean isPlayServicesAvailable() {
        // Only the SUCCESS result counts as available. Every other result code gives false.
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == com.google.android.gms.common.ConnectionResult.SUCCESS;
    }

    private void ensureGoogleApiClient() {
        // Builds lazily. After onConnectionSuspended nulls the client, the next onStartCommand
        // builds a fresh one here.
        if (googleApiClient == null) {
            buildGoogleApiClient();
        }
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
        // Clearing the flag lets the next onStartCommand try connect() again.
        connecting = false;
        connectionResult.hasResolution();
    }

    /**
     * socketClient must be set before this is called. onCreate assigns it just before its
     * registrations.
     */
    public void registerListener(String event, Emitter.Listener listener) {

        socketClient.on(event, listener);

        if (listeners != null) {
            listeners.put(event, listener);
        }
    }

    /**
     * This service is passed as both callback receivers to the builder, so onConnected, onConnectionSuspended and onConnectionFailed are called
     * on it.
     */
    protected synchronized void buildGoogleApiClient() {

        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
        apiClientBuilder.addConnectionCallbacks(this);
        apiClientBuilder.addOnConnectionFailedListener(this);
        apiClientBuilder.addApi(LocationServices.API);
        googleApiClient = apiClientBuilder.build();

    }

    public void unregisterListeners() {
        try {
            if (listeners != null) {

                // Iterates over a copy of the keys. The map itself is not cleared, so the entries
                // remain after the listeners are detached.
                for (Object key : listeners.keySet().toArray()) {

                    if (listeners.get(String.valueOf(key)) instanceof Emitter.Listener) {
                        // Each off call has its own catch, so one failing event does not stop the
                        // rest from being detached.
                        try {
                            if (socketClient != null) {
                                socketClient.off(String.valueOf(key), listeners.get(String.valueOf(key)));
                            }
                        } catch (Throwable ignored) {

                        }

                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        connecting = false;
        // Dropping the client forces ensureGoogleApiClient to build a new one on the next start
        // command.
        googleApiClient = null;
    }

    /**
     * Creates the pool when none exists, and otherwise stops the current stream, releases the old
     * pool and builds a new one. With the device voice setting on, sound goes through the ringtone
     * usage or stream. With it off, sound goes through the alarm usage or stream, whose volume
     * startAlarm controls.
     */
    public void initSoundPool() {
        if (soundPool == null) {
            if (streamId != -1) soundPool.stop(streamId);

            // API 21 and later use the builder with audio attributes and a single stream. Older
            // versions use the legacy constructor with a max of 1 stream and a source quality of
            // 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(prefs.isUseDeviceVoiceSetting() ? AudioAttributes.USAGE_NOTIFICATION_RINGTONE : AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();

                soundPool = new SoundPool.Builder()
                        .setMaxStreams(1)
                        .setAudioAttributes(audioAttributes)
                        .build();
                soundId = soundPool.load(this, R.raw.notification_sound, PRIORITY_ALARM);
            } else {
                soundPool = new SoundPool(PRIORITY_ALARM,
                        prefs.isUseDeviceVoiceSetting() ? AudioManager.STREAM_RING : AudioManager.STREAM_ALARM,
                        1);
                soundId = soundPool.load(this, R.raw.notification_sound, PRIORITY_ALARM);
            }
        } else if (soundPool != null) {
            try {
                if (streamId != -1) soundPool.stop(streamId);
                // The old pool is released before it is replaced, and any failure during the
                // rebuild is swallowed.
                soundPool.release();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setUsage(prefs.isUseDeviceVoiceSetting() ? AudioAttributes.USAGE_NOTIFICATION_RINGTONE : AudioAttributes.USAGE_ALARM)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build();

                    soundPool = new SoundPool.Builder()
                            .setMaxStreams(1)
                            .setAudioAttributes(audioAttributes)
                            .build();
                    soundId = soundPool.load(this, R.raw.notification_sound, PRIORITY_ALARM);
                } else {
                    soundPool = new SoundPool(PRIORITY_ALARM,
                            prefs.isUseDeviceVoiceSetting() ? AudioManager.STREAM_RING : AudioManager.STREAM_ALARM,
                            1);
                    soundId = soundPool.load(this, R.raw.notification_sound, PRIORITY_ALARM);
                }
            } catch (Exception ignored) {
            }
        }
    }


    public boolean isLocationEnabled() {
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        String locationProviders;

        boolean isLocationEnabled;
        // From KitKat on, the system location mode is read directly. A missing setting leaves the
        // mode OFF, so the method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Before KitKat the mode is derived from the allowed-provider list. For example
            // "gps,network" maps to high accuracy, "gps" alone to sensors only and "network" alone
            // to battery saving. An empty list stays OFF.
            locationProviders = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (!TextUtils.isEmpty(locationProviders)) {
                if (locationProviders.contains(LocationManager.GPS_PROVIDER) && locationProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                    locationMode = Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
                } else if (locationProviders.contains(LocationManager.GPS_PROVIDER)) {
                    locationMode = Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
                } else if (locationProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                    locationMode = Settings.Secure.LOCATION_MODE_BATTERY_SAVING;
                }
            }
        }

        switch (locationMode) {
            case Settings.Secure.LOCATION_MODE_HIGH_ACCURACY:
            case Settings.Secure.LOCATION_MODE_BATTERY_SAVING:
            case Settings.Secure.LOCATION_MODE_SENSORS_ONLY:
                isLocationEnabled = true;
                break;
            case Settings.Secure.LOCATION_MODE_OFF:
                isLocationEnabled = false;
                break;
            // Mode values not listed here count as enabled.
            default:
                isLocationEnabled = true;
                break;
        }
        return isLocationEnabled;
    }

    /**
     * true posts an ongoing notification and calls startForeground with NOTIFICATION_ID. false
     * calls stopForeground(true), which also removes that notification. Any exception is
     * swallowed, so a failed foreground start gives no signal.
     */
    public void updateForegroundState(boolean foreground) {
        try {
            if (foreground) {
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                // From Android O on, a channel must exist before the notification is posted. The
                // same channel id string is used when creating the channel and when building the
                // notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(ChannelFactory.createChannel("ir.lorrilix.taxi100.driver.notification.public.ANDROID", "Public Notification", NotificationManager.IMPORTANCE_HIGH));
                }

                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ir.lorrilix.taxi100.driver.notification.public.ANDROID")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(icon)
                        .setContentTitle(AndroidUtilities.getShowingAppName())
                        .setOnlyAlertOnce(true)
                        .setContentText(AndroidUtilities.getString(R.string.appRunning))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(AndroidUtilities.getString(R.string.appRunning))).setPriority(NotificationCompat.PRIORITY_MAX);

                Intent notificationIntent = new Intent(this, MainActivity.class);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instead of stacking a
                // new one when the notification is tapped.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(this,
                        NOTIFICATION_ID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
                startForeground(NOTIFICATION_ID, builder.build());
            } else stopForeground(true);
        } catch (Exception ignore) {
        }
    }

    /**
     * After a voice settings change the pool is rebuilt once to pick up the new preference, then the flag
     * is cleared.
     */
    void playSound() {
        if (App.voiceSettingsChanged) {
            initSoundPool();
            App.voiceSettingsChanged = false;
        }
        // soundPool must be non-null here. The previous stream is stopped first so only one plays.
        // The play call uses full left and right volume, priority 1, no loop and normal rate.
        if (streamId != -1) soundPool.stop(streamId);
        streamId = soundPool.play(soundId, 1, 1, PRIORITY_ALARM, 0, 1);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The foreground state follows the session's online flag before any other setup.
        if (App.getInstance().getSession().getOnline() == 1) {
            updateForegroundState(true);
        } else {
            updateForegroundState(false);
        }

        // Builds the service component from the app component and injects only the annotated
        // field. The other dependencies are assigned by hand further down.
        ServiceComponent.Builder builder = ServiceComponent.builder();
        builder.serviceModule(new ServiceModule(this));
        builder.appComponent(App.getAppFromService(this).component);
        builder.build().inject(this);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // The callback must exist before onConnected or startLocationUpdates hand it to the fused
        // client.
        createLocationCallback();

        try {
            System.gc();
        } catch (Exception ignored) {
        }

        initSoundPool();
        // Location-provider and connectivity changes reach ConnectivityReceiver through a context
        // registration.
        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityFilter.addCategory(Intent.CATEGORY_DEFAULT);

        // These four action names arrive only through LocalBroadcastManager, so only broadcasts
        // sent inside this process trigger ActionReceiver.
        commandFilter = new IntentFilter();
        commandFilter.addAction("driveron");
        commandFilter.addAction("driveroff");
        commandFilter.addAction("newtravel");
        commandFilter.addAction("stopalarm");
        commandFilter.addCategory(Intent.CATEGORY_DEFAULT);

        connectivityReceiver = new ConnectivityReceiver();
        actionReceiver = new ActionReceiver();

        // Each receiver is unregistered before it is registered. For a receiver that was never
        // registered, the unregister either does nothing or throws, and the throw is caught.
        try {
            LocalBroadcastManager.getInstance(App.getInstance()).unregisterReceiver(actionReceiver);
        } catch (Exception ignored) {
        }

        try {
            LocalBroadcastManager.getInstance(App.getInstance()).registerReceiver(actionReceiver, commandFilter);
        } catch (Exception ignored) {
        }

        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception ignored) {
        }

        try {
            registerReceiver(connectivityReceiver, connectivityFilter);
        } catch (Exception ignored) {
        }

        prefs = new UserPreferences(getApplicationContext());
        notificationHelper = new NotificationHelper(getApplicationContext());
        app = (App) App.getAppContext();

        // The socket is owned by App and shared. It is connected here before the event listeners
        // are attached.
        socketClient = app.getSocket();
        socketClient.connect();
        // message[0] is compared with the stored travel id. On a match, the notify token
        // "<id>_support_canceled_travel" keeps the notification to one per travel. For example,
        // travel "42" stores "42_support_canceled_travel", and a repeated event for 42 shows
        // nothing. The travel id and state are cleared even when the ids don't match.
        registerListener("support_canceled_travel", new Emitter.Listener() {
            @Override
            public void call(Object... message) {

                if (message[0].toString().equalsIgnoreCase(prefs.getTravelId())) {
                    TaskHelper.onTravelCanceled();
                    if (prefs.getNotifyToken() != null) {
                        if (!prefs.getNotifyToken().equalsIgnoreCase(prefs.getTravelId() + "_support_canceled_travel")) {
                            prefs.setNotifyToken(prefs.getTravelId() + "_support_canceled_travel");
                            notificationHelper.showNotification(AndroidUtilities.getString(R.string.travelCancelld1), AndroidUtilities.getString(R.string.supportCancelTravel), true, true);
                        }
                    } else {
                        prefs.setNotifyToken(prefs.getTravelId() + "_support_canceled_travel");
                        notificationHelper.showNotification(AndroidUtilities.getString(R.string.travelCancelld1), AndroidUtilities.getString(R.string.supportCancelTravel), true, true);
                    }
                }
                prefs.setTravelId(null);
                prefs.setTravelState(null);
            }
        });

        // The alarm is started or stopped from the timer before any id checks, so a travel for
        // another driver still affects the alarm.
        registerListener("new-travel", new Emitter.Listener() {
            @Override
            public void call(Object... message) {
                try {
                    NewTravelRes newTravel = (NewTravelRes) JsonParser.fromJson(message[0].toString(), NewTravelRes.class);
                    if (newTravel.getTaxiTimerTime() != 0) {
                        startAlarm(newTravel.getTaxiTimerTime());
                    } else {
                        stopAlarm();
                    }

                    // When no comment has been sent, the stored travel is dropped, so an incoming
                    // travel can replace it.
                    if (!prefs.isSentComment()) {
                        prefs.setTravelId(null);
                    }

                    // This repeats bringAppToFront inline after the travel is stored and the
                    // driver is notified.
                    if (prefs.getTravelId() == null || prefs.getTravelId().equalsIgnoreCase("")) {
                        if (newTravel.getTaxiId().equalsIgnoreCase(prefs.getDriverId())) {
                            prefs.setTravelId(newTravel.getId());
                            notificationHelper.showNotification(AndroidUtilities.getString(R.string.newServic), AndroidUtilities.getString(R.string.acceptNewServic), true, true);

                            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                            // From API 21 on, getAppTasks lists only this app's tasks, and each
                            // one is moved to the front. When there are none, the app is launched
                            // instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                List<ActivityManager.AppTask> tasks = am != null ? am.getAppTasks() : null;

                                if (tasks == null || tasks.size() == 0) {
                                    TaskHelper.launchApp();
                                } else {
                                    for (int i = 0; i < tasks.size(); i++) {
                                        am.moveTaskToFront(tasks.get(i).getTaskInfo().id, ActivityManager.MOVE_TASK_WITH_HOME);
                                    }
                                }
                            } else {
                                boolean found = false;
                                // Before API 21, running tasks are scanned for a base activity
                                // whose short name contains the package string. If nothing
                                // matches, the app is launched.
                                List<ActivityManager.RunningTaskInfo> tasks = am != null ? am.getRunningTasks(Integer.MAX_VALUE) : null;
                                if (tasks != null) {
                                    for (int i = 0; i < tasks.size(); i++) {
                                        try {
                                            if (tasks.get(i).baseActivity == null) {
                                                continue;
                                            }
                                            if (tasks.get(i).baseActivity.toShortString().contains("ir.lorrilix.taxi100.driver")) {
                                                try {
                                                    am.moveTaskToFront(tasks.get(i).id, ActivityManager.MOVE_TASK_WITH_HOME);
                                                } catch (Exception ignored) {
                                                }
                                                found = true;

                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }

                                }
                                if (!found) {
                                    TaskHelper.launchApp();
                                }
                            }
                        }
                    }


                } catch (Exception e) {
                    ErrorLogger.log(BackgroundLocationService.class.getSimpleName(), "new-travel", e);
                    e.printStackTrace();
                    Sentry.captureException(e, "new-travel");

                }
            }
        });

        registerListener("travel_finished", new Emitter.Listener() {
            @Override
            public void call(Object... message) {

                // Uses the same one-notification-per-travel token scheme, with the suffix
                // "_travel_finished".
                if (message[0].toString().equalsIgnoreCase(prefs.getTravelId())) {
                    if (prefs.getNotifyToken() != null) {
                        if (!prefs.getNotifyToken().equalsIgnoreCase(prefs.getTravelId() + "_travel_finished")) {
                            prefs.setNotifyToken(prefs.getTravelId() + "_travel_finished");
                            notificationHelper.showNotification(AndroidUtilities.getString(R.string.endOfTravel1), AndroidUtilities.getString(R.string.travelFinished), true, true);
                        }
                    } else {
                        prefs.setNotifyToken(prefs.getTravelId() + "_travel_finished");
                        notificationHelper.showNotification(AndroidUtilities.getString(R.string.endOfTravel1), AndroidUtilities.getString(R.string.travelFinished), true, true);
                    }
                }

                // While the app is visible the finished travel stays stored. Otherwise its id and
                // state are cleared.
                if (!App.isAppVisible) {
                    prefs.setTravelId(null);
                    prefs.setTravelState(null);
                }


            }
        });

        registerListener("customer_canceled_travel", new Emitter.Listener() {
            @Override
            public void call(Object... message) {


                // Uses the same token scheme, with the suffix "_customer_canceled_travel". The
                // stored travel is cleared whether or not the id matched.
                if (message[0].toString().equalsIgnoreCase(prefs.getTravelId())) {
                    TaskHelper.onTravelCanceled();
                    if (prefs.getNotifyToken() != null) {
                        if (!prefs.getNotifyToken().equalsIgnoreCase(prefs.getTravelId() + "_customer_canceled_travel")) {
                            prefs.setNotifyToken(prefs.getTravelId() + "_customer_canceled_travel");
                            notificationHelper.showNotification(AndroidUtilities.getString(R.string.travelCancelld1), AndroidUtilities.getString(R.string.passengerCancelTravel), true, true);
                        }
                    } else {
                        prefs.setNotifyToken(prefs.getTravelId() + "_customer_canceled_travel");
                        notificationHelper.showNotification(AndroidUtilities.getString(R.string.travelCancelld1), AndroidUtilities.getString(R.string.passengerCancelTravel), true, true);
                    }
                }

                prefs.setTravelId(null);
                prefs.setTravelState(null);
            }
        });

        // Set here and cleared in onDestroy, so the flag covers the service's lifetime.
        App.setTravelActive(true);
        connecting = false;
        // Play services availability is checked once per service instance. onDestroy uses it to
        // decide whether to disconnect.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(6 * 1000);
        locationRequest.setFastestInterval(6 * 1000);
        playServicesAvailable = isPlayServicesAvailable();

        // Only builds the client. connect() is issued from onStartCommand.
        ensureGoogleApiClient();
    }

    @Override
    public void onDestroy() {

        try {
            // Socket listeners and the local command receiver are detached first so no event
            // reaches a service that is being torn down.
            unregisterListeners();
            if (actionReceiver != null) {
                LocalBroadcastManager.getInstance(App.getInstance()).unregisterReceiver(actionReceiver);
            }
        } catch (Exception ignored) {

        }

        try {
            if (connectivityReceiver != null)
                unregisterReceiver(connectivityReceiver);
        } catch (Exception ignored) {
        }

        try {
            // Silences and frees the audio before teardown continues, and any failure is swallowed
            // so the remaining steps still run.
            if (alarmTimer != null) alarmTimer.cancel();
            alarmTimer = null;
            if (soundPool != null) {
                if (streamId != -1) soundPool.stop(streamId);
                soundPool.release();
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception ignored) {

        }

        connecting = false;
        try {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(NOTIFICATION_ID);
        } catch (Exception ignored) {
        }
        // Removed here directly, since stopLocationUpdates skips it while the client is not connected.
        try {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        } catch (Exception ignored) {
        }
        App.setTravelActive(false);
        try {
            // The client is unregistered and disconnected only when play services were found
            // available in onCreate.
            if (playServicesAvailable && googleApiClient != null) {
                googleApiClient.unregisterConnectionCallbacks(this);
                googleApiClient.unregisterConnectionFailedListener(this);
                googleApiClient.disconnect();
                googleApiClient = null;
            }
        } catch (Exception ignored) {
        }
        try {
            // The restart broadcast goes out only while the session's online flag is 1.
            if (App.getInstance().getSession().getOnline() == 1) {
                sendBroadcast(new Intent("IWillStartAuto"));
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks for garbage collection and sends the restart broadcast. The service itself keeps
        // running.
        try {
            System.gc();
        } catch (Exception ignored) {
        }
        sendRestartBroadcast();
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);
        try {
            // Foreground state is re-applied on every start command, because the online flag may
            // have changed since onCreate.
            if (App.getInstance().getSession().getOnline() == 1) {
                updateForegroundState(true);
            } else {
                updateForegroundState(false);
            }

            try {
                ensureGoogleApiClient();
                // connect() is called when .isConnected() is false, or when .isConnecting() is false and no attempt is
                // pending.
                if (!googleApiClient.isConnected() || (!googleApiClient.isConnecting() && !connecting)) {
                    connecting = true;
                    googleApiClient.connect();
                }
                // connecting is only cleared in onCreate, onDestroy, onConnectionFailed and onConnectionSuspended. After a successful
                // connect it stays true, so every later start command with .isConnected() true removes and
                // re-requests location updates.
                if (googleApiClient.isConnected() && connecting) {
                    stopLocationUpdates();
                    startLocationUpdates();

                }

            } catch (Exception ignored) {
            }


            if (playServicesAvailable) {
                if (!googleApiClient.isConnected()) {
                    connecting = connecting;
                }
            }
        } catch (Exception ignore) {
        }
        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // never read here, so a null redelivery does no harm.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

        // Silences any running alarm when the app's task is swiped away.
        try {
            if (alarmTimer != null) {
                alarmTimer.cancel();
                alarmTimer = null;
            }
            if (soundPool != null && streamId != -1) soundPool.stop(streamId);
            if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
        } catch (Exception ignored) {
        }
        try {
            // Unlike onDestroy, this broadcast is sent whatever the online flag.
            sendBroadcast(new Intent("IWillStartAuto"));
        } catch (Exception ignored) {
        }
        super.onTaskRemoved(rootIntent);
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public void onConnected(Bundle connectionHint) {
        try {
            // Updates are requested only while the session is online and a network is available.
            // Otherwise nothing is requested until a later restart path calls
            // startLocationUpdates.
            if (googleApiClient != null && prefs.getOnline() == 1 && App.getInstance().getHelper().isNetworkAvailable()) {

                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Either fine or coarse permission is enough. Callbacks are delivered on the
                    // looper of the thread running onConnected.
                    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                }

            }
        } catch (Exception ignored) {

        }
    }

    /**
     * From API 21 on, every task of this app is moved to the front, or the app is launched when it
     * has none. Older versions scan running tasks by package string.
     */
    public void bringAppToFront() {

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            List<ActivityManager.AppTask> tasks = am != null ? am.getAppTasks() : null;
            if (tasks == null || tasks.size() == 0) {
                TaskHelper.launchApp();
            } else {
                for (int i = 0; i < tasks.size(); i++) {
                    am.moveTaskToFront(tasks.get(i).getTaskInfo().id, ActivityManager.MOVE_TASK_WITH_HOME);
                }
            }
        } else {
            boolean found = false;


            List<ActivityManager.RunningTaskInfo> tasks = am != null ? am.getRunningTasks(Integer.MAX_VALUE) : null;

            if (tasks != null) {
                for (int i = 0; i < tasks.size(); i++) {
                    try {
                        if (tasks.get(i).baseActivity == null) {
                            continue;
                        }
                        if (tasks.get(i).baseActivity.toShortString().contains("ir.lorrilix.taxi100.driver")) {
                            try {
                                am.moveTaskToFront(tasks.get(i).id, ActivityManager.MOVE_TASK_WITH_HOME);
                            } catch (Exception ignored) {
                            }
                            found = true;

                        }
                    } catch (Exception ignored) {
                    }
                }

            }
            if (!found) {
                TaskHelper.launchApp();
            }
        }
    }

    public void startLocationUpdates() {
        try {
            // Requests nothing unless the client is connected. Callers therefore depend on
            // onConnected to start updates after a fresh connect.
            if (googleApiClient != null && locationRequest != null && googleApiClient.isConnected()) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    if (googleApiClient != null && locationRequest != null && googleApiClient.isConnected()) {
                        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                    }
                }
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Does nothing while a countdown already exists, so a second travel timer does not restart or
     * extend the current one.
     */
    public void startAlarm(final long alarmTime) {
        try {
            if (alarmTimer == null) {
                // Built with the travel's timer value and a step of 2 seconds. Each tick tries to
                // play the sound once.
                alarmTimer = new CountDownHelper(alarmTime, 2, TimeUnit.SECONDS) {

                    @Override
                    public void onTick(int minutes) {

                        try {
                            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                            // With the device voice setting on, the sound plays at the current
                            // device volume.
                            if (prefs.isUseDeviceVoiceSetting()) {
                                playSound();
                            } else {
                                int setVol;

                                // Example: a max alarm volume of 7 at 50 percent gives (int)(7 *
                                // 0.5) = 3. At 10 percent it gives 0, which sets the alarm stream
                                // to 0 and skips playback.
                                setVol = (int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) * (prefs.getVoicePercent() / 100f));

                                if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != setVol) {
                                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, setVol, 0);
                                }

                                if (setVol != 0) {
                                    playSound();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the same silencing path runs as an explicit
                        // stop.
                        stopAlarm();
                    }
                };
                alarmTimer.start();
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Sends an implicit broadcast with the "IWillStartAuto" action, and a failed send is ignored.
     */
    public void sendRestartBroadcast() {
        try {
            sendBroadcast(new Intent("IWillStartAuto"));
        } catch (Exception ignored) {
        }
    }

    /**
     * Updates are removed only when .isConnected() is true and a callback exists. Otherwise this does
     * nothing.
     */
    protected void stopLocationUpdates() {
        try {
            if (googleApiClient != null && googleApiClient.isConnected() && locationCallback != null) {

                fusedLocationClient.removeLocationUpdates(locationCallback);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Can be called when no alarm is running, since each step checks for null or -1.
     */
    public void stopAlarm() {
        try {
            if (alarmTimer != null) {
                alarmTimer.cancel();
            }
            alarmTimer = null;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
            if (soundPool != null && streamId != -1) soundPool.stop(streamId);
        } catch (Exception ignored) {
        }
    }

    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Handles only the two actions registered in onCreate.
            if (intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION) || intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                // Location enabled state is reported to the registry only after the app is
                // bootstrapped.
                if (!isLocationEnabled()) {
                    if (App.isBootstrapped) {
                        CallbackRegistry.getInstance().notifyState(false);
                    }
                } else {
                    if (App.isBootstrapped) {
                        CallbackRegistry.getInstance().notifyState(true);
                    }
                }

                // With network and an online session, updates are removed and requested again, and
                // a restart broadcast is sent. Otherwise updates are only removed.
                if (App.getInstance().getHelper().isNetworkAvailable() && prefs.getOnline() == 1) {

                    try {
                        stopLocationUpdates();
                    } catch (Exception ignored) {
                    }
                    try {
                        startLocationUpdates();
                    } catch (Exception ignored) {
                    }

                    try {
                        sendRestartBroadcast();
                    } catch (Exception ignored) {
                    }

                } else {
                    try {
                        stopLocationUpdates();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    public class ActionReceiver extends BroadcastReceiver {

        /**
         * Stops updates and asks for a restart.
         */
        public void onDriverOff() {
            try {
                stopLocationUpdates();
            } catch (Exception ignored) {
            }

            try {
                sendRestartBroadcast();
            } catch (Exception ignored) {
            }
        }

        /**
         * Updates restart only when a network is available. The restart broadcast is sent either
         * way.
         */
        public void onDriverOn() {
            if (App.getInstance().getHelper().isNetworkAvailable()) {
                try {
                    stopLocationUpdates();
                } catch (Exception ignored) {

                }
                try {
                    startLocationUpdates();
                } catch (Exception ignored) {

                }
            }
            try {
                sendRestartBroadcast();
            } catch (Exception ignored) {
            }
        }

        /**
         * Posts a full-screen, call-category notification on a channel id that differs from the
         * foreground one, using notification id 0. MainActivity is then started directly, even if
         * posting failed.
         */
        public void showNewTravelNotification() {
            try {
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(ChannelFactory.createChannel("ir.lorrilix.taxi100.driver.notification.public.ANDROIDD", "Public Notification", NotificationManager.IMPORTANCE_HIGH));
                }

                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = new NotificationCompat.Builder(BackgroundLocationService.this, "ir.lorrilix.taxi100.driver.notification.public.ANDROIDD")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(icon)
                        .setContentTitle(AndroidUtilities.getString(R.string.newServic))
                        .setOnlyAlertOnce(true)
                        .setContentText(AndroidUtilities.getString(R.string.acceptNewServic))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(AndroidUtilities.getString(R.string.acceptNewServic))).setPriority(NotificationCompat.PRIORITY_HIGH).setCategory(Notification.CATEGORY_CALL).setFullScreenIntent(pIntent, true)
                        .build();
                notificationManager.notify(0, notification);

            } catch (Exception ignored) {
            }

            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            i.setAction(android.content.Intent.ACTION_VIEW);
            // NEW_TASK is needed to start an activity from a service context. REORDER_TO_FRONT
            // brings an existing MainActivity forward instead of creating another.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.putExtra("fromBackground", "ok");
            startActivity(i);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();

            // Each known action is mapped to a command number. Any other action leaves -1, which
            // no case handles.
            int command = -1;

            switch (intentAction) {
                case "driveron":
                    command = 0;
                    break;
                case "driveroff":
                    command = 1;
                    break;
                case "newtravel":
                    command = 2;
                    break;
                case "stopalarm":
                    command = 3;
                    break;
            }

            switch (command) {
                case 0:
                    onDriverOn();
                    break;
                case 1:
                    onDriverOff();
                    break;
                case 2:
                    showNewTravelNotification();
                    break;
                case 3:
                    stopAlarm();
                    break;
            }

        }

    }

    /**
     * An empty binder, returned by onBind to every client.
     */
    public class LocalBinder extends Binder {
    }

}

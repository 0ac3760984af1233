/*
 * Application subclass that holds process-wide state. It sets the locale before the base context
 * is attached, builds the dependency graph in onCreate, publishes itself through static accessors,
 * and opens the realtime socket when a driver id is stored. Many public static flags act as shared
 * state that other classes read and write, and the stored online flag decides whether the
 * background location service runs. On every socket connect it picks reconnect events by whether a
 * travel id is stored and whether the main activity is marked showing. Replies reach the callback
 * registry through handleSocketEvent.
 */
package ir.lorrilix.driver.application;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mapbox.android.telemetry.TelemetryEnabler;
import com.mapbox.mapboxsdk.Mapbox;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.onesignal.OneSignal;

import app.map.callback.CallbackRegistry;
import app.prefs.UserPreferences;

import ir.lorrilix.driver.Map.BackgroundLocationService;
import ir.lorrilix.driver.models.ContractModel;
import ir.lorrilix.driver.models.SubscriptionModel;
import ir.lorrilix.driver.network.TaxiApi;
import ir.lorrilix.driver.utils.FontLoader;
import ir.lorrilix.driver.utils.NetworkChecker;
import ir.lorrilix.driver.utils.NotificationHelper;
import ir.lorrilix.driver.utils.RequestManager;
import ir.lorrilix.driver.utils.ToastHelper;
import ir.lorrilix.driver.utils.socket.SocketClient;
import ir.lorrilix.driver.utils.socket.SocketIO;

import java.net.URISyntaxException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends MultiDexApplication {

    public NetworkChecker helper;
    public static com.squareup.picasso.Picasso imageLoader;
    public static ContractModel contract;
    public static SubscriptionModel subscription;
    public static boolean navigationEnabled = false;
    public static boolean socketConnected = false;
    /**
     * Assigned in onCreate to a handler on the main looper. It is null before then, and volatile
     * so other threads see the assignment.
     */
    public static volatile Handler mainHandler;
    public static boolean isPending;
    public AppComponent component;
    NotificationHelper notificationHelper;
    private IntentFilter localFilter;
    /**
     * handleSocketEvent dispatches only while this, isBootstrapped and the main-activity-showing
     * preference are all true; otherwise it keeps re-posting itself.
     */
    public static boolean isInitialized = false;
    public static  int pageSize=10;
    public static boolean voiceSettingsChanged =false;
    public static boolean isDriverOnline =false;
    public static boolean isBootstrapped =false;
    public static boolean isAppVisible =false;
    public static boolean hasUnseenMessages  = true;
    public static boolean heatMapEnabled  = false;
    public static boolean isNetworkAvailable  = false;
    public static boolean isSyncing           = false;
    public static boolean reservationEnabled      = false;
    public static boolean secureCallEnabled       = false;
    public static String feeType ="";

    public static void setDriverOffline() { isDriverOnline = false; }


    /**
     * Registered in onCreate for the same action that sendRefreshBroadcast sends. Each broadcast
     * re-evaluates whether the location service should run, with the same rule as
     * updateLocationService.
     */
    public class LocationServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateService(context);
        }
        public void updateService(Context context) {
            try {
                // An online value of exactly 1 starts the foreground service and any other value
                // stops it. Any exception, such as a failed foreground start, is swallowed so the
                // broadcast has no effect.
                if (App.getInstance().getSession().getOnline() == 1) {
                    ContextCompat.startForegroundService(context, new Intent(context, BackgroundLocationService.class));
                } else {
                    context.stopService(new Intent(context, BackgroundLocationService.class));
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Implemented in the native library loaded below. okDok and okDok2 are each called once, by
     * the static initialisers of baseUrl and projectKey.
     */
    public static native String okDok(String s);
    public static native String okDok2(String s);
    public static native String ms();

    // Used to load the 'native-lib' library on application startup.
    static {
        // Static initialisers run in textual order, so this load happens before the baseUrl and
        // projectKey initialisers further down call native methods. Moving those fields above this
        // block would make class loading fail with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * Sends a local broadcast carrying the action registered in onCreate, which makes
     * LocationServiceReceiver start or stop the service. Any Throwable, for example one raised
     * before the app instance exists, is ignored.
     */
    public static void sendRefreshBroadcast() {
        try {
            Intent intent = new Intent();
            intent.setAction("salam");
            LocalBroadcastManager.getInstance(getInstance()).sendBroadcast(intent);
        } catch (Throwable ignored) {
        }
    }

    public static void markMainActivityHidden() {
        // Each call writes through a new UserPreferences. handleSocketEvent and the socket connect
        // handler read this flag back to decide how to dispatch and which reconnect event to send.
        new UserPreferences(App.getAppContext()).setMainActivityShowing(false);
    }

    public static void markMainActivityShowing() {
        new UserPreferences(App.getAppContext()).setMainActivityShowing(true);
    }

    public static App getAppFromActivity(Activity activity) {
        return (App) activity.getApplication();
    }

    public static App getAppFromService(BackgroundLocationService service) {
        return (App) service.getApplication();
    }

    /**
     * Returns the instance created in onCreate. It is null if called earlier.
     */
    public UserPreferences getSession() {
        return session;
    }

    /**
     * Evaluated once when the class loads. connectSocket uses this value as the socket URL.
     */
    public static String baseUrl = okDok("ir.lorrilix.taxi100.driver");
    public static String projectKey = okDok2("ir.lorrilix.taxi100.driver");
    public static String pendingValue = null;
    public static String mapProvider = null;
    public static boolean newTaxiMessageEnabled, rateTravelEnabled, notificationInboxEnabled, cancellationReasonEnabled, overloadEnabled;
    private static Context appContext;
    RequestManager requestManager = new RequestManager();
    public NetworkChecker getHelper() {
        return helper;
    }
    public static Context getAppContext() {
        return appContext;
    }
    private static App instance;
    /**
     * Stays null until connectSocket runs, which onCreate does only when a driver id is stored.
     * getSocket can therefore return null.
     */
    private SocketClient socket;
    TaxiApi apiClient, secondaryApiClient;
    public UserPreferences session;
    private MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    //مهم //زبان اولیه نرم افزار
    @Override
    protected void attachBaseContext(Context base) {
        // Reads the stored language before the base context is attached, so every resource lookup
        // in the application uses it.
        try {
            String language;
            UserPreferences preferences = new UserPreferences(base);
            language =   preferences.getLanguage();
            // The first two characters become the language and everything after index 3 becomes
            // the country, so "en_US" gives Locale("en", "US"). A null or shorter value throws,
            // the catch below swallows it, and the unmodified base context is used.
            Locale locale = new Locale(language.substring(0, 2), language.substring(3));
            Locale.setDefault(locale);
            Context ctx = base;
            // From API 24 a LocaleList is set and the context is wrapped, and API 17 to 23 wraps
            // with a single locale. Older versions change the shared resources in place, so ctx
            // stays equal to base.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = new LocaleList(locale);
                LocaleList.setDefault(localeList);
                Configuration configuration = new Configuration();
                configuration.setLocale(locale);
                configuration.setLocales(localeList);
                ctx = base.createConfigurationContext(configuration);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Configuration configuration = new Configuration();
                configuration.setLocale(locale);
                ctx = base.createConfigurationContext(configuration);
            } else {
                Resources resources = base.getResources();
                Configuration configuration = new Configuration(resources.getConfiguration());
                configuration.locale = locale;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
            base = ctx;
        } catch (Exception e) {
        }
        // Called exactly once, with the wrapped context on success and the original one on any
        // failure.
        super.attachBaseContext(base);
    }
    public static com.squareup.picasso.Picasso getImageLoader() {
        return imageLoader;
    }

    public MutableLiveData<String> getMessageLiveData() {
        return messageLiveData;
    }

    /**
     * Returns the instance assigned in onCreate. It is null before onCreate finishes.
     */
    public synchronized static App getInstance() {
        return instance;
    }

    public static boolean getTravelActive() {
        return travelActive;
    }

    public static void setTravelActive(boolean travelActive) {
        App.travelActive = travelActive;
    }

    /**
     * connectSocket skips the refresh broadcast while this is true.
     */
    private static boolean travelActive = false;
    /**
     * Uses the same rule as LocationServiceReceiver.updateService but with the application itself
     * as context. The socket's connect handler calls it on every connect.
     */
    public void updateLocationService() {
        try {
            if (getSession().getOnline() == 1) {
                ContextCompat.startForegroundService(this, new Intent(this, BackgroundLocationService.class));
            } else {
                stopService(new Intent(this, BackgroundLocationService.class));
            }
        } catch (Exception e) {
        }
    }

    public static void onLatitudeUpdate(double latitude) {
    }

    public static void onLongitudeUpdate(double longitude) {
    }

    public static void setDriverOnline() {
        isDriverOnline = true;
    }

    public void logDebug(String message) {
        if (requestManager != null) {
            requestManager.log(message);
        }
    }

    /**
     * An id of 0 passes a named event with its data to CallbackRegistry.notifyEvent, and any other
     * id goes to notifyCount. App itself uses 1 after a connect with no travel and 2 on disconnect
     * or connect error.
     */
    public void handleSocketEvent(int id, String eventName, JSONObject data) {
        // All three conditions are checked again on every attempt. A call that fails re-posts
        // itself to the main looper every 500 ms for as long as any condition stays false.
        if (App.isBootstrapped && App.isInitialized && new UserPreferences(getAppContext()).isMainActivityShowing()) {
            if (id == 0) {

                CallbackRegistry.getInstance().notifyEvent(eventName, data);
            }else {
                CallbackRegistry.getInstance().notifyCount(id);
            }
        } else {
            // Retry until the app is ready to dispatch socket events
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleSocketEvent(id, eventName, data);
                }
            }, 500);
        }
    }

    /**
     * Needs component and session, so it must run after onCreate has built them. The client
     * returned by component.getClient() serves both the websocket and the plain HTTP calls.
     */
    public void connectSocket(){
        SocketIO.setDefaultWebSocketFactory(component.getClient());
        SocketIO.setDefaultCallFactory(component.getClient());
        SocketIO.SocketOptions options = new SocketIO.SocketOptions();
        options.callFactory = component.getClient();
        options.webSocketFactory = component.getClient();
        // With a driver id of 42 the query starts "taxi_id=42&project=" followed by the second
        // element of stringFromJNI().
        options.query = "taxi_id="+session.getDriverId()+"&project="+ App.getInstance().stringFromJNI()[1];
        // Restricts the socket to the websocket transport only.
        options.transports = new String[]{"websocket"};
        try {
            socket = SocketIO.socket("" + baseUrl, options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // When the driver is online and no travel is active, a broadcast starts the location
        // service. When offline the socket is disconnected at once, although the listeners below
        // are still attached.
        if (App.getInstance().getSession().getOnline() == 1) {
            if (!App.getTravelActive()) {
                sendRefreshBroadcast();
            }
        } else {
            if (socket!=null){
                socket.disconnect();
            }
        }
        // Runs on every successful connect, including automatic reconnects. It marks the socket
        // connected, refreshes the location service and re-syncs the driver's state with the
        // server.
        socket.on("connect", os -> {
            updateLocationService();

            App.socketConnected = true;

            UserPreferences preferences = new UserPreferences(getApplicationContext());

            // This emit does not depend on the travel branch below, so a driver with a stored
            // travel sends two reconnect events per connect.
            if (preferences.getDriverId() != null) {
                JSONObject jsonObject = buildSocketPayload();
                try {
                    jsonObject.put("taxi_id", preferences.getDriverId());
                    jsonObject.put("token", preferences.getToken());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                socket.emit("taxi_socket_reconnect", jsonObject, new SocketReconnectCallback(this));
            }

            if (preferences.getTravelId() != null) {
                // Whether the main activity is marked showing decides between the opened and
                // closed reconnect. Only the closed reply handler posts local notifications.
                if (new UserPreferences(App.getAppContext()).isMainActivityShowing()) {
                    JSONObject jsonObject = buildSocketPayload();
                    try {
                        // Falls back to an empty string if the session returns null for the travel
                        // id.
                        String travelId = session.getTravelId() != null ? session.getTravelId() : "";
                        jsonObject.put("travel_id", travelId);
                        jsonObject.put("token", session.getToken());
                        jsonObject.put("taxi_id", session.getDriverId());
                    } catch (JSONException e) {
                    }
                    socket.emit("taxi_opened_reconnect", jsonObject, new OpenedReconnectCallback(this));
                } else {
                    JSONObject jsonObject = buildSocketPayload();
                    try {
                        jsonObject.put("travel_id", preferences.getTravelId());
                        jsonObject.put("travel_state", preferences.getTravelState());
                        jsonObject.put("taxi_id", preferences.getDriverId());
                        jsonObject.put("token", preferences.getToken());
                    } catch (JSONException e) {
                    }
                    socket.emit("taxi_closed_reconnect", jsonObject, new TravelStatusCallback(this));
                }
            } else {
                // With no stored travel, id 1 tells the registry to update its count before the
                // free reconnect is sent.
                handleSocketEvent(1, null, null);
                if (preferences.getDriverId() != null) {
                    JSONObject jsonObject = buildSocketPayload();
                    try {
                        jsonObject.put("taxi_id", preferences.getDriverId());
                        jsonObject.put("token", preferences.getToken());
                    } catch (JSONException e) {
                    }
                    socket.emit("taxi_free_reconnect", jsonObject, new FreeReconnectCallback(this));
                }
            }
        });
        // Both disconnect and connect_error clear socketConnected and dispatch id 2 through the
        // same retry path.
        socket.on("disconnect", new io.socket.emitter.Emitter.Listener() {
            @Override
            public void call(Object... os) {
                App.socketConnected = false;
                App.this.handleSocketEvent(2, null, null);
            }
        });
        socket.on("connect_error", new io.socket.emitter.Emitter.Listener() {
            @Override
            public void call(Object... os) {
                App.socketConnected = false;
                App.this.handleSocketEvent(2, null, null);
            }
        });
        socket.on("reconnect", new io.socket.emitter.Emitter.Listener() {
            @Override
            public void call(Object... os) {
            }
        });
        socket.on("reconnecting", new io.socket.emitter.Emitter.Listener() {
            @Override
            public void call(Object... os) {
            }
        });
        socket.on("reconnect_attempt", new io.socket.emitter.Emitter.Listener() {
            @Override
            public void call(Object... os) {
            }
        });
        socket.on("reconnect_error", new io.socket.emitter.Emitter.Listener() {
            @Override
            public void call(Object... os) {
            }
        });
        socket.on("reconnect_failed", new io.socket.emitter.Emitter.Listener() {
            @Override
            public void call(Object... os) {

            }
        });
    }

    public TaxiApi getApiClient() {
        return apiClient;
    }

    public TaxiApi getSecondaryApiClient() {
        return secondaryApiClient;
    }

    /**
     * Order matters here. instance and appContext are assigned only after the component and API
     * clients are built, so getInstance() and getAppContext() return null during those steps.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            localFilter = new IntentFilter();
            localFilter.addAction("salam");
            localFilter.addCategory(Intent.CATEGORY_DEFAULT);
            // The receiver is registered before anything can call sendRefreshBroadcast, including
            // the connectSocket call at the end of this method.
            LocalBroadcastManager.getInstance(App.this).registerReceiver(new LocationServiceReceiver(), localFilter);
        } catch (Throwable ignore) {
        }
        mainHandler = new Handler(getMainLooper());
        com.microsoft.appcenter.AppCenter.start(this, "YOUR_APP_CENTER_SECRET", Analytics.class, Crashes.class);
        // Initialize Firebase Analytics
        FirebaseAnalytics.getInstance(this);
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
        // Builds the graph and pulls the two API clients and Picasso at once. Each provider is
        // scoped, so later getters return the same objects.
        AppComponent appComponent = DaggerAppComponent.builder().setContextModule(new ContextModule(this)).build();
        this.component = appComponent;
        this.apiClient = appComponent.getApiService();
        this.secondaryApiClient = component.getSecondaryApiService();
        imageLoader = component.getPicasso();
        helper = new NetworkChecker(getApplicationContext());
        instance = this;
        appContext = getApplicationContext();
        notificationHelper = new NotificationHelper(getApplicationContext());

        // The session must exist before connectSocket, which reads the driver id, token and online
        // flag from it.
        session = new UserPreferences(getApplicationContext());
        try {
            Mapbox.getInstance(getApplicationContext(), "");
        } catch (Exception e) {

        }
        try {
            TelemetryEnabler.updateTelemetryState(TelemetryEnabler.State.DISABLED);
        } catch (Exception e) {
        }
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        new FontLoader().loadFont(appContext, "IRANSansMobile_Light.ttf");
        // Without a stored driver id no socket is created here.
        if (session.getDriverId() != null) {
            connectSocket();
        }
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        if (socket != null) {
            socket.close();
        }
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public SocketClient getSocket() {
        return socket;
    }

    /**
     * Returns an array from native code. buildSocketPayload uses index 0 as a key and index 1 as
     * its value, and connectSocket also sends index 1 as the project query value.
     */
    public native String[] stringFromJNI();

    /**
     * Base object for every reconnect emit. It holds one native key/value pair plus
     * accept-language set to the first two characters of the stored language, so "en_US" gives
     * "en".
     */
    public JSONObject buildSocketPayload() {
        JSONObject request = new JSONObject();
        try {
            request.put(stringFromJNI()[0], stringFromJNI()[1]);
            request.put("accept-language", getInstance().getSession().getLanguage().substring(0, 2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Does nothing when context is null.
     */
    public void showToast(String s, Context context) {
        if (context != null) {
            ToastHelper.show(context, s, true);
        }
    }
}

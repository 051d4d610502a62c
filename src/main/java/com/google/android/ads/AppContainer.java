/*
 * Holds one process-wide set of SDK services and hands them out through static getters. A single
 * instance is built when the class is initialized; its constructor creates every service, most
 * through no-argument constructors, the build info from the device API level and the executor from
 * a factory, and then stores them in final fields. Callers reach the services only through the
 * static accessors, which read the fields of that one instance, so every caller in the process
 * shares the same objects.
 */
package com.google.android.ads;

import android.os.Build;

/**
 * Final with a protected constructor, so only code in this package could create another container,
 * and the static accessors never read such an instance.
 */
public final class AppContainer {

    /**
     * Created during class initialization, so at the latest the first accessor call builds every
     * service at once; an exception from any service constructor here leaves the class unusable.
     */
    private static final AppContainer INSTANCE = new AppContainer();

    /**
     * Every field is final and assigned once in the constructor, so each accessor returns the same
     * object for as long as the class stays loaded.
     */
    private final AppClock clock;
    private final RateLimiter rateLimiter;
    private final SessionStore sessionStore;
    private final ConnectivityHelper connectivity;
    private final BuildInfo buildInfo;
    private final NetworkMonitor networkMonitor;
    private final CacheManager cacheManager;
    private final AdLogger logger;
    private final SettingsStore settingsStore;
    private final TaskExecutor executor;
    private final TaskScheduler scheduler;
    private final TextFormatter bidiFormatter;
    private final IdResolver idResolver;
    private final DataStore dataStore;
    private final PixelCounter pixelCounter;
    private final FileManager fileManager;
    private final EventTracker eventTracker;
    private final TimeSource timeSource;
    private final RequestQueue requestQueue;
    private final BundleCodec bundleCodec;
    private final AnalyticsSender analyticsSender;
    private final SessionTracker sessionTracker;
    private final UiHandler uiHandler;
    private final ScheduledPool scheduledPool;
    private final TokenStore tokenStore;
    private final PolicyLoader policyLoader;
    private final IoPool ioPool;
    private final RemoteConfig remoteConfig;
    private final AppLifecycle appLifecycle;

    // ========================================================================
    // CONSTRUCTOR
    // ========================================================================

    protected AppContainer() {
        // INSTANCE is still null while this constructor runs, so a service constructor that called
        // one of the static accessors below would get a NullPointerException.
        AppClock clock = new AppClock();
        RateLimiter rateLimiter = new RateLimiter();
        SessionStore sessionStore = new SessionStore();
        ConnectivityHelper connectivity = new ConnectivityHelper();
        // The build info is chosen from the API level of the device the app runs on, read once
        // here.
        BuildInfo buildInfo = BuildInfo.forSdkVersion(Build.VERSION.SDK_INT);
        NetworkMonitor networkMonitor = new NetworkMonitor();
        CacheManager cacheManager = new CacheManager();
        AdLogger logger = new AdLogger();
        SettingsStore settingsStore = new SettingsStore();
        // The executor comes from ExecutorFactory rather than a direct constructor, so its
        // concrete type is decided there.
        TaskExecutor executor = ExecutorFactory.create();
        TaskScheduler scheduler = new TaskScheduler();
        TextFormatter bidiFormatter = new TextFormatter();
        IdResolver idResolver = new IdResolver();
        DataStore dataStore = new DataStore();
        PixelCounter pixelCounter = new PixelCounter();
        FileManager fileManager = new FileManager();
        EventTracker eventTracker = new EventTracker();
        TimeSource timeSource = new TimeSource();
        RequestQueue requestQueue = new RequestQueue();
        BundleCodec bundleCodec = new BundleCodec();
        AnalyticsSender analyticsSender = new AnalyticsSender();
        SessionTracker sessionTracker = new SessionTracker();
        UiHandler uiHandler = new UiHandler();
        // The concrete DefaultScheduledPool is stored in a field typed ScheduledPool, so callers
        // of getScheduledPool see only that type.
        DefaultScheduledPool scheduledPool = new DefaultScheduledPool();
        TokenStore tokenStore = new TokenStore();
        PolicyLoader policyLoader = new PolicyLoader();
        IoPool ioPool = new IoPool();
        RemoteConfig remoteConfig = new RemoteConfig();
        AppLifecycle appLifecycle = new AppLifecycle();

        // Fields are filled only after every service above has been created, in the same order as
        // the field declarations.
        this.clock = clock;
        this.rateLimiter = rateLimiter;
        this.sessionStore = sessionStore;
        this.connectivity = connectivity;
        this.buildInfo = buildInfo;
        this.networkMonitor = networkMonitor;
        this.cacheManager = cacheManager;
        this.logger = logger;
        this.settingsStore = settingsStore;
        this.executor = executor;
        this.scheduler = scheduler;
        this.bidiFormatter = bidiFormatter;
        this.idResolver = idResolver;
        this.dataStore = dataStore;
        this.pixelCounter = pixelCounter;
        this.fileManager = fileManager;
        this.eventTracker = eventTracker;
        this.timeSource = timeSource;
        this.requestQueue = requestQueue;
        this.bundleCodec = bundleCodec;
        this.analyticsSender = analyticsSender;
        this.sessionTracker = sessionTracker;
        this.uiHandler = uiHandler;
        this.scheduledPool = scheduledPool;
        this.tokenStore = tokenStore;
        this.policyLoader = policyLoader;
        this.ioPool = ioPool;
        this.remoteConfig = remoteConfig;
        this.appLifecycle = appLifecycle;
    }

    // ========================================================================
    // STATIC ACCESSORS
    // ========================================================================

    public static RemoteConfig getRemoteConfig() {
        // Accessors read INSTANCE directly and create nothing, so repeated calls are cheap and
        // always return the shared object.
        return INSTANCE.remoteConfig;
    }

    public static ConnectivityHelper getConnectivity() {
        return INSTANCE.connectivity;
    }

    public static ScheduledPool getScheduledPool() {
        return INSTANCE.scheduledPool;
    }

    public static TaskExecutor getExecutor() {
        // All callers share this one executor, so work submitted from anywhere in the process goes
        // to the same object.
        return INSTANCE.executor;
    }

    public static TaskScheduler getScheduler() {
        return INSTANCE.scheduler;
    }

    public static NetworkMonitor getNetworkMonitor() {
        return INSTANCE.networkMonitor;
    }

    public static SettingsStore getSettingsStore() {
        return INSTANCE.settingsStore;
    }

    public static TokenStore getTokenStore() {
        return INSTANCE.tokenStore;
    }

    public static TextFormatter getBidiFormatter() {
        return INSTANCE.bidiFormatter;
    }

    public static EventTracker getEventTracker() {
        return INSTANCE.eventTracker;
    }

    public static SessionTracker getSessionTracker() {
        return INSTANCE.sessionTracker;
    }

    public static AppClock getClock() {
        return INSTANCE.clock;
    }

    public static RateLimiter getRateLimiter() {
        return INSTANCE.rateLimiter;
    }

    public static TimeSource getTimeSource() {
        return INSTANCE.timeSource;
    }

    public static BundleCodec getBundleCodec() {
        return INSTANCE.bundleCodec;
    }

    public static AnalyticsSender getAnalyticsSender() {
        return INSTANCE.analyticsSender;
    }

    public static DataStore getDataStore() {
        return INSTANCE.dataStore;
    }

    public static PolicyLoader getPolicyLoader() {
        return INSTANCE.policyLoader;
    }

    public static CacheManager getCacheManager() {
        return INSTANCE.cacheManager;
    }

    public static SessionStore getSessionStore() {
        return INSTANCE.sessionStore;
    }

    public static BuildInfo getBuildInfo() {
        return INSTANCE.buildInfo;
    }

    public static AdLogger getLogger() {
        return INSTANCE.logger;
    }

    public static IdResolver getIdResolver() {
        return INSTANCE.idResolver;
    }

    public static RequestQueue getRequestQueue() {
        return INSTANCE.requestQueue;
    }

    public static UiHandler getUiHandler() {
        return INSTANCE.uiHandler;
    }

    public static IoPool getIoPool() {
        return INSTANCE.ioPool;
    }

    public static FileManager getFileManager() {
        return INSTANCE.fileManager;
    }

    public static AppLifecycle getAppLifecycle() {
        return INSTANCE.appLifecycle;
    }
}

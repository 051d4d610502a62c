/*
 * Builds every module once and hands them out through getters. getInstance creates the single
 * instance on first use. Each module gets this component and reaches the others through it. Fields
 * are set in declaration order, so a module's constructor that called a getter for a field
 * declared after it would get null.
 */
package com.google.android.ads;

import com.evdenia.services.ads.AdmobAdsModule;
import com.evdenia.services.ads.AdsModule;
import com.evdenia.services.data.DataModule;

/**
 * The app's service locator: one instance per process, built on first use, handing out each
 * module.
 */
public class AppComponent {
    private static AppComponent instance;

    private final Logger logger = new Logger();
    private final Analytics analytics = new Analytics();
    private final FragmentNavigator fragmentNavigator = new FragmentNavigator();
    private final DialogHelper dialogHelper = new DialogHelper();
    /**
     * The modules get this while the component is still under construction. They should only store
     * it until construction ends.
     */
    private final AppConfigModule appConfig = new AppConfigModule(this);
    private final DataModule dataModule = new DataModule(this);
    private final NetworkModule networkModule = new NetworkModule(this);
    private final StorageModule storageModule = new StorageModule(this);
    private final AdsModule adsModule = new AdmobAdsModule(this);

    public static AppComponent getInstance() {
        // The null check runs again inside the lock. Two threads that both saw null then build
        // only one component.
        if (instance == null) {
            synchronized (AppComponent.class) {
                if (instance == null) {
                    instance = new AppComponent();
                }
            }
        }
        return instance;
    }

    public AdsModule getAdsModule() {
        return adsModule;
    }

    public AppConfigModule getAppConfig() {
        return appConfig;
    }

    public DataModule getDataModule() {
        return dataModule;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public Logger getLogger() {
        return logger;
    }

    public NetworkModule getNetworkModule() {
        return networkModule;
    }

    public StorageModule getStorageModule() {
        return storageModule;
    }

    public FragmentNavigator getFragmentNavigator() {
        return fragmentNavigator;
    }

    public DialogHelper getDialogHelper() {
        return dialogHelper;
    }
}

package com.google.android.ads;

/**
 * Base of the app's modules: each keeps the component that created it, to reach the others.
 */
public abstract class BaseModule {
    private final AppComponent appComponent;

    public BaseModule(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Returns the same component as getAppComponent(): the one the module was created with.
     */
    public AppComponent getComponent() {
        return appComponent;
    }
}

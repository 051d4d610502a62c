package com.google.android.ads;

/**
 * Base of the section presenters: the screen they serve, and whether they load from the network
 * first.
 */
public abstract class BaseController {
    protected final BaseActivity activity;
    /**
     * When true, the presenter loads from the network before the store.
     */
    protected final boolean forceDownload;

    public BaseController(BaseActivity activity, boolean forceDownload) {
        this.activity = activity;
        this.forceDownload = forceDownload;
    }
}

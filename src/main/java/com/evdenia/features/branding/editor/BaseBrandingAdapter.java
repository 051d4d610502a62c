/*
 * Base for the branding page adapters. It keeps the host activity and the image path for
 * subclasses and builds one update listener that recreates the activity, so every design page is
 * rebuilt and rereads the stored branding data.
 */
package com.evdenia.features.branding.editor;

import com.google.android.ads.BaseActivity;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager2.adapter.FragmentStateAdapter;


public abstract class BaseBrandingAdapter extends FragmentStateAdapter {
    private final String tag = "BaseBrandingAdapter";
    public BrandDesignBaseFragment.OnUpdateListener listener;
    public BaseActivity activity;
    public String url;

    public BaseBrandingAdapter(BaseActivity activity, String url) {
        super(activity);
        this.activity = activity;
        this.url = url;
        // Recreate the activity on the main thread once the branding data changed
        listener = new BrandDesignBaseFragment.OnUpdateListener() {
            @Override
            public void onChanged() {
                // Posting to the main looper defers the recreate to a later message, so the
                // callback that fired onChanged returns before the activity is torn down.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        activity.recreate();
                    }
                });
            }
        };
    }
}

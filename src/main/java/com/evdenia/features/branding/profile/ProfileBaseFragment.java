package com.evdenia.features.branding.profile;

import android.view.View;

import com.google.android.ads.BaseFragment;

/**
 * Base type for the profile fragments.
 */
public abstract class ProfileBaseFragment extends BaseFragment {

    /** The inflated profile form, set in onCreateView. */
    View rootView;

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract boolean consumeFlag(boolean itemVisible);
}

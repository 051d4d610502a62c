package com.evdenia.features.branding.profile;

import com.google.android.ads.BaseFragment;

/**
 * Base type for the profile fragments.
 */
public abstract class ProfileBaseFragment extends BaseFragment {

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract boolean consumeFlag(boolean itemVisible);
}

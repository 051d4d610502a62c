package com.google.android.ads;

/**
 * Base of the full-screen pager screens; the title comes with the arguments.
 */
public abstract class BasePagerFragment extends BaseFragment {

    @Override
    public String getScreenTitle() {
        // Null when no arguments were set, so BaseFragment leaves the title alone.
        return getArguments() != null ? getArguments().getString("BUNDLE_KEY_SCREEN_TITLE") : null;
    }
}

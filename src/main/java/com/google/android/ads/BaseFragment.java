package com.google.android.ads;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's screens shown inside a host activity; the host's toolbar shows the screen's
 * title.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    public abstract String getScreenTitle();

    @Override
    public void onResume() {
        super.onResume();
        // Only AppCompat hosts have a support action bar. Other hosts, or no host, keep their
        // title.
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // A null title leaves the bar's current title as it is.
            if (actionBar != null && getScreenTitle() != null) {
                actionBar.setTitle(getScreenTitle());
            }
        }
    }
}

package com.google.android.ads;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows a host activity's fragment in the container that the host registered last.
 */
public class FragmentNavigator {
    private FragmentManager fragmentManager;
    private int containerId;

    /**
     * A later call replaces the earlier manager and container.
     */
    public void setupFragmentContainer(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * A null fragment (an unknown screen id) leaves the container empty.
     */
    public void showFragment(Fragment fragment) {
        // Calls made before setup are ignored.
        if (fragment == null || fragmentManager == null) {
            return;
        }
        // commitNow attaches the fragment before returning; it throws once the host's state has
        // been saved.
        fragmentManager.beginTransaction().replace(containerId, fragment).commitNow();
    }
}

/*
 * Shows the landing menus laid out as a two-column grid instead of a single list; only the layout
 * manager differs, supplied through the parent's createLayoutManager hook while the view is
 * created.
 */
package com.evdenia.home.landing.verticalbuttons;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.home.landing.verticalmenu.MenuListFragment;

/**
 * The landing menus as a grid of buttons.
 */
public class MenuButtonsFragment extends MenuListFragment {

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new MenuButtonsFragment();
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        return fragment;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Called from the parent's onCreateView after activity is assigned, so the grid gets a
        // non-null context.
        return new GridLayoutManager(activity, 2);
    }
}

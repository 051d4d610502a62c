/*
 * Loads the app's menus into a RecyclerView and opens the menu a user taps. onCreateView builds
 * the list with an overridable layout manager and an adapter, then calls loadMenus. That method
 * reads the stored menus in a background task and falls back to fetchMenus, which asks the network
 * module, only when nothing is stored. Both paths end in onMenusLoaded, which hands the list to
 * the adapter, stops the refresh indicator and shows an error text when the list is empty.
 */
package com.evdenia.home.landing.verticalmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.utils.ErrorCodes;
import com.google.android.ads.AppComponent;
import com.google.android.ads.AsyncTaskRunner;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.DataCallback;
import com.google.android.ads.ErrorDialogs;
import com.google.android.ads.MenuCallback;
import com.google.android.ads.Router;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The drawer home's landing list: the app's menus, stored ones first and else from the backend;
 * a tap opens the menu.
 */
public class MenuListFragment extends BaseFragment implements MenuCallback {
    /**
     * Assigned in onCreateView; createLayoutManager, the adapter and every callback below read it,
     * so none of them can run before the view is created.
     */
    protected BaseActivity activity;
    SuperRecyclerView recyclerView;
    MenuAdapter adapter;

    /**
     * A null bundle is replaced by an empty one, so getArguments never returns null for this
     * fragment.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new MenuListFragment();
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        return fragment;
    }

    /**
     * Called once from onCreateView after activity is set; subclasses override it to change only
     * the arrangement of the rows, such as the grid in MenuButtonsFragment.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quotes_sections, container, false);
        // Must be assigned before createLayoutManager and the MenuAdapter constructor, which both
        // take it.
        activity = (BaseActivity) getActivity();
        recyclerView = rootView.findViewById(R.id.RecyclerView_sections);
        recyclerView.setLayoutManager(createLayoutManager());
        adapter = new MenuAdapter(activity);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached because onMenusLoaded writes into both the adapter
        // and recyclerView.
        loadMenus();
        AppComponent.getInstance().getAppConfig().applyDefaultBackground(rootView, activity);
        return rootView;
    }

    /**
     * Stored menus come first: a non-empty list is shown as is, while a null or empty one (size 0)
     * triggers a network fetch instead.
     */
    private void loadMenus() {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getAllMenus(activity),
                menus -> {
                    if (menus != null && menus.size() > 0) {
                        onMenusLoaded(menus);
                    } else {
                        fetchMenus();
                    }
                });
    }

    /**
     * The network result is sorted before display when present; onComplete does nothing, so all
     * handling happens in onResult.
     */
    private void fetchMenus() {
        AppComponent.getInstance().getNetworkModule().getMenus(activity, new DataCallback<Menu>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(boolean success, List<Menu> list, String message, ErrorCodes errorCode) {
                // Called on every result, whether or not success is true; what it shows depends on
                // the error code and message it receives.
                ErrorDialogs.showOfflineError(activity, errorCode, message);
                if (list != null) {
                    // In display order, as the store gives them.
                    Collections.sort(list);
                }
                // A null list is passed on too: setMenus treats it as empty, so the row count is 0
                // and the error text appears.
                onMenusLoaded(list);
            }
        });
    }

    /**
     * Also the MenuCallback entry point; the item count is read after setMenus, so it reflects the
     * new list, not the old one.
     */
    @Override
    public void onMenusLoaded(List<Menu> list) {
        adapter.setMenus(list);
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        if (adapter.getItemCount() == 0) {
            activity.showEmptyMessage(recyclerView, getString(R.string.something_went_wrong));
        }
    }

    @Override
    public String getScreenTitle() {
        // The title comes from the stored app record, not from the fragment's arguments.
        return AppComponent.getInstance().getDataModule().getApp(activity).getTitle();
    }

    /**
     * Looks up the title and logo views once per inflated row so binding does not search the view
     * tree again.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView logo;

        MenuViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.TextView_title);
            logo = itemView.findViewById(R.id.ImageView_logo);
        }
    }

    /**
     * Keeps its own list: setMenus copies the entries in, so later changes to the caller's list do
     * not reach the rows until setMenus is called again.
     */
    static class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
        private final BaseActivity activity;
        private final List<Menu> menus = new ArrayList<>();

        MenuAdapter(BaseActivity activity) {
            this.activity = activity;
        }

        /**
         * Clears first, then copies, so a null list leaves the adapter empty; notifyDataSetChanged
         * redraws every row because no diff is computed.
         */
        void setMenus(List<Menu> list) {
            menus.clear();
            if (list != null) {
                menus.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return menus.size();
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sections_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            Menu menu = menus.get(position);
            holder.title.setText(menu.getTitle());
            // A logo is loaded only for a non-null, non-empty value, resolved to an image Uri by
            // the storage module, with the progress animation shown until it arrives.
            if (menu.getLogo() != null && menu.getLogo().length() > 0) {
                Glide.with(holder.itemView.getContext())
                        .load(AppComponent.getInstance().getStorageModule().resolveImageUri(activity, menu.getLogo()))
                        .placeholder(R.drawable.progress_animation)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(holder.logo);
            } else {
                // Rows are recycled, so an earlier Glide request and its image are cleared;
                // without this, a menu with no logo could show the logo of the row that used this
                // holder before.
                Glide.with(holder.itemView.getContext()).clear(holder.logo);
                holder.logo.setImageDrawable(null);
            }
            // The listener is set again on each bind so it captures this position's menu rather
            // than the one a recycled holder showed earlier.
            holder.itemView.setOnClickListener(view -> Router.getInstance().openMenu(activity, menu));
        }
    }
}

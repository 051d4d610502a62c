/*
 * Shows a list of app links for one promotion page type taken from the fragment arguments.
 * onCreateView binds the views, builds the presenter with that type, sets up the recycler and
 * adapter, then asks the presenter to load. The presenter answers through onAppLinksLoaded, and a
 * tapped row goes back to it via onAppLinkSelected. The presenter is created before
 * setupRecyclerView and the load starts after it, so both the click handler and the load callback
 * find the fields they use.
 */
package com.evdenia.sections.marketing.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.AppLinksPresenter;
import com.google.android.ads.AppLinksView;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.dtos.entity.AppLink;
import com.evdenia.happysundaygreetings.R;

import java.util.List;

public class AppLinksFragment extends BaseFragment implements AppLinksView {
    private final String tag = "AppLinksFragment";
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    BaseActivity activity;
    View rootView;
    AppLinksAdapter adapter;
    private AppLinksPresenter presenter;
    private AppPromotionPageType pageType;

    /**
     * The bundle should carry the page type's display text under "AppPromotionPageType";
     * onCreateView reads it without a null check on the bundle.
     */
    public static AppLinksFragment newInstance(Bundle bundle) {
        AppLinksFragment fragment = new AppLinksFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new AppLinksAdapter(this.activity, AppComponent.getInstance());
        adapter.setClickListener(new AppLinksAdapter.OnAppLinkClickListener() {
            @Override
            public void onAppLinkClicked(View view, AppLink link) {
                // The tapped row's clicks are disabled through the storage module before the link
                // is passed to the presenter.
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(view, 5);
                presenter.onAppLinkSelected(link);
            }
        });
        this.recyclerView.setAdapter(adapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_app_list, container, false);
        this.activity = (BaseActivity) getActivity();

        ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();
        String type = bundle.getString("AppPromotionPageType");
        // With no stored type, pageType stays null and getScreenTitle would throw.
        if (type != null) {
            pageType = AppPromotionPageType.getValue(type);
        }

        this.presenter = new AppLinksPresenter(this.activity, AppComponent.getInstance(), this, pageType);
        setupRecyclerView();
        this.presenter.loadAppLinks();
        AppComponent.getInstance().getAppConfig().applyDefaultBackground(rootView, this.activity);
        return rootView;
    }

    @Override
    public void onAppLinksLoaded(List<AppLink> items) {
        this.activity.hideSnackbarDelayed();
        // A non-empty result replaces the current items and attaches the adapter to the recycler
        // view; a null or empty result leaves earlier items in place.
        if (items != null && items.size() > 0) {
            adapter.clearItems();
            adapter.addItems(items);
            adapter.attachRecyclerView(recyclerView);
        }
        // The pull-to-refresh spinner is stopped on every callback, and the error message appears
        // only when the adapter ends up with no items.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        if (adapter.getItemCount() == 0) {
            this.activity.showEmptyMessage(recyclerView, this.activity.getResources().getString(R.string.something_went_wrong));
        }
    }

    @Override
    public String getScreenTitle() {
        return pageType.getValue();
    }
}

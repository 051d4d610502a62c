/*
 * Lists the StaticData items the user has liked, across sections, and opens an item's detail
 * screen on tap. onCreateView creates a presenter with no section, sets up the recycler and asks
 * the presenter for favourites. The presenter answers through onDataLoaded, which replaces the
 * adapter contents and shows an empty message when nothing comes back. A result callback on the
 * host activity reloads the list when a returning screen sets BUNDLE_KEY_REFRESH_FAV_PAGE, as the
 * detail fragment does after a like toggle.
 */
package com.evdenia.sections.staticdata.list;

import androidx.activity.result.ActivityResult;
import com.google.android.ads.BaseFragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.PagedResult;
import com.google.android.ads.StaticDataPresenter;
import com.google.android.ads.StaticDataView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;

public class FavStaticDataListFragment extends BaseFragment implements StaticDataView {
    @BindView(R.id.RecyclerView_quotes) SuperRecyclerView recyclerView;

    private final String tag = FavStaticDataListFragment.class.getSimpleName();
    /**
     * Holds the host activity cast to this type, so the fragment can only run inside such an
     * activity.
     */
    com.google.android.ads.BaseActivity activity;
    String screenTitle = null;

    private StaticDataPresenter presenter = null;
    private StaticDataListAdapter adapter = null;

    public static Fragment newInstance(Bundle b) {
        Fragment f = new FavStaticDataListFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_quotes_list, viewGroup, false);
        activity = (com.google.android.ads.BaseActivity) getActivity();
        ButterKnife.bind(this, view);

        // If no title is passed, "Data" is used.
        screenTitle = getArguments().getString("BUNDLE_KEY_SCREEN_TITLE", "Data");

        // No section is given because favourites come from several sections.
        presenter = new StaticDataPresenter(activity, null, this);
        setupRecycler();
        AppComponent.getInstance().getAppConfig().applyDefaultBackground(view, activity);

        refresh("", 0);

        // The callback is registered on the host activity and only reloads the list for an OK
        // result whose data carries the refresh flag set to true.
        activity.setResultCallback(new BaseActivity.ActivityResultCallback() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    if(result.getData().getBooleanExtra("BUNDLE_KEY_REFRESH_FAV_PAGE", false)) {
                        refresh("", 0);
                    }
                }
            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenTitle() {
        // For example, a screen title of "Quotes" is shown as "Liked Quotes".
        return "Liked " + screenTitle;
    }

    private void setupRecycler() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Native ads are switched on for this list, using the MEDIUM type.
        adapter = new StaticDataListAdapter(activity, true, AdsModule.NativeAdType.MEDIUM);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new StaticDataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, StaticData item) {
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(v, 5);
                // Favourites mix sections, so each tapped item's section is looked up by its own
                // uuid before opening its details.
                Section section = AppComponent.getInstance().getDataModule().getCurrentSection(activity, item.getSectionUuid());
                presenter.openDetails(item, section, true);
            }
        });
    }


    @Override
    public void onDataLoaded(PagedResult result) {
        activity.hideSnackbarDelayed();
        // The list is cleared first, so a reload replaces the items instead of adding duplicates.
        adapter.clearItems();

        if(result != null && result.getItems() != null && result.getItems().size() > 0) {
            adapter.addItems(result.getItems());
        }
        // Stops the pull-to-refresh spinner, whether or not any items came back.
        recyclerView.getSwipeToRefresh().setRefreshing(false);

        // The empty message is shown when the adapter holds no rows after the new items have been
        // added.
        if(adapter.getItemCount() == 0) {
            activity.showEmptyMessage(recyclerView, activity.getResources().getString(R.string.fav_staticdata_list_content_not_found));
        }
    }

    public void refresh(String query, int pageNumber) {
        // Results arrive later through onDataLoaded.
        presenter.loadFavourites();
    }
}

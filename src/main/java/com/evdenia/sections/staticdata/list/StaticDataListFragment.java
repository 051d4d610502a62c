/*
 * Shows a paged, searchable list of StaticData items for one section, with an ad row after each
 * page. onCreateView reads the arguments, builds the presenter with the section, binds the
 * recycler view and calls setupList, which starts the first load at offset 0. loadData hands the
 * search text and offset to presenter.fetchData; on failure the callback calls onDataLoaded(null).
 * onDataLoaded appends the items and stores the total count, and scrolling near the end compares
 * that total with the item rows already shown to ask for the next offset. Submitting or closing a
 * search clears the adapter and loads again from offset 0 with the new query.
 */
package com.evdenia.sections.staticdata.list;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.ErrorDialogs;
import com.google.android.ads.PagedResult;
import com.google.android.ads.ResultCallback;
import com.google.android.ads.StaticDataPresenter;
import com.google.android.ads.StaticDataView;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;
import com.evdenia.utils.ErrorCodes;

public class StaticDataListFragment extends BaseFragment implements StaticDataView{
    private final String TAG = StaticDataListFragment.class.getSimpleName();

    /**
     * Host activity, set in onCreateView; used by the adapter, presenter, snackbars and dialogs.
     */
    BaseActivity activity;

    /**
     * Bound by ButterKnife.bind in onCreateView, before setupList touches it.
     */
    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;

    SearchView searchView;

    /**
     * Current search text, kept so that paging requests reuse the same query; reset to "" on first
     * load and on search close.
     */
    String query = "";
    private StaticDataPresenter presenter = null;
    private StaticDataListAdapter adapter = null;
    /**
     * Total reported by the last PagedResult; onMoreAsked compares it with the item rows shown to
     * decide whether another page exists.
     */
    private long totalCount = 0;

    private Section section = null;
    private boolean isFavSection = false;
    /**
     * getScreenTitle falls back to the section title only while this is null.
     */
    private String screenTitle = null;

    //region [ Constructor section ]
    //------------------------------------------------------------------------
    public StaticDataListFragment() {
        section = null;
    }

    /**
     * The bundle should carry the keys read in readArguments; the section is dereferenced in
     * onCreateView, so it must be present.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new StaticDataListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    //endregion-------------------------------------------------------------

    private void setupList(){
        // Relies on activity and presenter being set, which onCreateView does before calling this.
        LinearLayoutManager llm= new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(llm);

        adapter = new StaticDataListAdapter(activity, true, AdsModule.NativeAdType.SMALL);
        recyclerView.setAdapter(adapter);

        // The 10 passed to setupMoreListener is the number of items left before the end at which
        // SuperRecyclerView calls onMoreAsked.
        recyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int totalItems, int itemsBeforeMore, int lastVisiblePosition) {
                int rawPageSize = (adapter.getItemCount() / 10);
                int pageCount = (adapter.getItemCount() % 10) > 0 ? (rawPageSize + 1) : rawPageSize;
                // The list also holds an ad row after each page, so only the items are counted.
                int itemCount = 0;
                // Ad rows make getItemCount larger than the item count: 20 items plus 2 ad rows
                // give 22 rows but itemCount 20, so the next fetch uses offset 20.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter.getItem(i) instanceof StaticData) itemCount++;
                }
                // Loads more only while the server total exceeds the shown items and at least one
                // full page of 10 rows exists; with totalCount 25 and itemCount 20 it fetches
                // offset 20, and at 25 it stops the progress footer instead.
                if(totalCount > itemCount &&
                        adapter.getItemCount() >= 10 ){

                    loadData(query, itemCount);
                }else {
                    recyclerView.hideMoreProgress();
                    recyclerView.setLoadingMore(false);
                }
            }
        }, 10);

        adapter.setOnItemClickListener(new StaticDataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, StaticData selectedQuote) {
                // The clicked view is disabled briefly, with argument 5, before the details screen
                // opens.
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(view, 5);
                presenter.openDetails(selectedQuote, section, false);
            }
        });

        // The adapter is new on each view creation, so this starts the first unfiltered page at
        // offset 0.
        if(adapter.getItemCount() == 0){
            query = "";
            loadData(query, adapter.getItemCount());
        }
    }

    //region [ Overrides Section ]
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the fragment's onCreateOptionsMenu is called and the search item can be shown.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this,v);

        // Must run before the presenter is built, because the presenter takes the section read
        // here.
        readArguments();

        presenter = new StaticDataPresenter(activity, section, this);
        setupList();

        // Dereferences section, so a missing section argument throws here.
        AppComponent.getInstance().getAppConfig().applyBackgroundImage(v, activity, section.getBgImageUrl());

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search item comes from the first menu; the second adds the common app-link items.
        inflater.inflate(R.menu.optionmenu_search, menu);
        inflater.inflate(R.menu.optionmenu_app_links_common, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        // The search item is shown only when the SEARCH_BAR feature is enabled for this section.
        if (AppComponent.getInstance().getAppConfig().isFeatureEnabled(section, "SEARCH_BAR")){
            searchMenuItem.setVisible(true);

            searchView = (SearchView) searchMenuItem.getActionView();
            searchView.setIconifiedByDefault(true);

            searchView.setOnCloseListener(new SearchView.OnCloseListener(){
                @Override
                public boolean onClose() {
                    // Closing the search drops the filter, empties the list and reloads from the
                    // adapter count after clearing; returning false keeps SearchView's default
                    // close behaviour.
                    query = "";
                    adapter.clearItems();
                    loadData(query, adapter.getItemCount());
                    return false;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returning true without loading means typing does not search; only a submit
                    // does.
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String queryText) {
                    // Focus leaves the search field before the list is reloaded with the submitted
                    // text.
                    searchView.clearFocus();
                    query = queryText;
                    adapter.clearItems();
                    loadData(query, adapter.getItemCount());
                    return true;
                }
            });
        }else {
            searchMenuItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    //endregion-------------------------------------------------------------

    //region [ Methods Section ]
    //------------------------------------------------------------------------
    @Override
    public String getScreenTitle() {
        if(screenTitle == null)
            return section.getTitle();
        return screenTitle;
    }

    /**
     * Read current section and fav section indicator from Params Bundle
     */
    public void readArguments(){
        // getArguments must be non-null; newInstance sets it.
        Bundle args = getArguments();
        section = (Section)args.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        isFavSection = args.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        // Defaults to "" when the key is absent.
        screenTitle = args.getString("BUNDLE_KEY_SCREEN_TITLE", "");
    }

    /**
     * Relaod the list data
     */
    public void loadData(String searchText, final int offset) {
        // The offset drives both the fetch and, in onComplete, whether the centred loading
        // snackbar appears: only offset 0, the first page or a fresh search, shows it.
        presenter.fetchData(searchText, offset, new ResultCallback<PagedResult>() {
            @Override
            public void onResult(boolean success, PagedResult result, String message, ErrorCodes errorCode) {
                // Every result, success or not, is passed to the offline-error helper with its
                // code and message.
                ErrorDialogs.showOfflineError(activity, errorCode, message);
                activity.hideSnackbarDelayed();
                // A failure goes through onDataLoaded(null) so the refresh spinner stops and an
                // empty list still gets its message.
                if(!success)
                    onDataLoaded(null);
            }

            @Override
            public void onComplete() {
                if(offset == 0)
                    activity.showLoadingSnackbar(Gravity.CENTER);
            }
        });
    }

    @Override
    public void onDataLoaded(PagedResult result) {
        activity.hideSnackbarDelayed();
        if(result != null) {
            // The total is stored even when the page holds no items, so onMoreAsked sees the
            // latest count.
            totalCount = result.getTotalCount();
            if(result.getItems() != null && result.getItems().size() > 0){
                // Items are appended, never replaced; a new search relies on clearItems having run
                // first.
                adapter.addItems(result.getItems());
            }

        }
        // Stops any swipe-to-refresh spinner whether or not data arrived.
        recyclerView.getSwipeToRefresh().setRefreshing(false);

        // After a failed or empty first load nothing is in the list, so the generic error text is
        // shown.
        if(adapter.getItemCount() == 0){
            activity.showEmptyMessage(recyclerView, activity.getResources().getString(R.string.something_went_wrong));
        }
    }

    //endregion-------------------------------------------------------------
}

/*
 * Lists the user's liked web links across all sections. onCreateView binds the list, creates a
 * presenter in favourites mode with no section, sets up the adapter and starts loading. showItems
 * puts the presenter's results into the list. Each tapped link is opened with its own section. A
 * result callback on the activity reloads the list when a detail screen reports a like change.
 */
package com.evdenia.sections.weburl.list;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.activity.result.ActivityResult;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.WebUrlListPresenter;
import com.google.android.ads.WebUrlListView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.happysundaygreetings.R;

import java.util.List;

public class FavWebUrlListFragment extends BaseFragment implements WebUrlListView {

    private final String TAG = "FavWebUrlListFragment";

    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;

    private WebUrlListPresenter presenter = null;
    private WebUrlListCursorAdapter adapter = null;
    private String screenTitle = null;


    BaseActivity activity;

    public static Fragment newInstance(Bundle b) {
        Fragment fragment = new FavWebUrlListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    private void setupAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);// set Vertical Layout manager
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WebUrlListCursorAdapter(this.activity, true);

        adapter.setOnItemClickListener(new WebUrlListCursorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final WebUrl webUrl) {
                // Briefly disables the tapped row so a quick second tap does not open the link
                // twice.
                AppComponent.getInstance().getStorageModule().disableClickTemporarily(view, 5);
                // This list has no single section, so each link's section is looked up from its
                // section uuid before opening.
                final Section section = AppComponent.getInstance().getDataModule().getCurrentSection(FavWebUrlListFragment.this.activity, webUrl.getSectionUuid());
                presenter.openWebUrl(section, webUrl);
            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * The refresh spinner stays on until showItems turns it off.
     */
    public void loadData(boolean isRefreshFlag) {
        this.recyclerView.getSwipeToRefresh().setRefreshing(true);
        this.presenter.loadFavorites();
    }

    /**
     * Null and empty lists both just clear the adapter. In every case the adapter is reattached
     * and refreshed and the spinner stops. The "no favourites" message appears whenever the
     * adapter reports zero items.
     */
    @Override
    public void showItems(List<WebUrl> items) {
        this.activity.hideSnackbarDelayed();
        if (items != null && items.size() > 0) {
            this.adapter.clearItems();
            this.adapter.addItems(items);
        } else {
            this.adapter.clearItems();
        }
        this.adapter.attachRecyclerView(recyclerView);
        this.adapter.notifyDataSetChanged();
        this.recyclerView.getSwipeToRefresh().setRefreshing(false);

        if (this.adapter.getItemCount() == 0) {
            this.activity.showEmptyMessage(recyclerView, activity.getResources().getString(R.string.fav_weburl_list_content_not_found));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        this.activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, view);

        // Defaults to "Web Urls" only when the key is absent (the Router passes "Liked Links").
        this.screenTitle = getArguments().getString("BUNDLE_KEY_SCREEN_TITLE", "Web Urls");

        // setup
        this.presenter = new WebUrlListPresenter(this.activity, null, this, true);
        // The presenter must exist before the adapter is set up and before loadData, since the
        // click listener and loadData both call it.
        setupAdapter();
        loadData(false);

        // The default background is used because there is no section whose image could be applied.
        AppComponent.getInstance().getAppConfig().applyDefaultBackground(view, this.activity);

        // Reload the list when a detail screen reports a changed like
        this.activity.setResultCallback(new com.evdenia.base.BaseActivity.ActivityResultCallback() {
            @Override
            public void onActivityResult(ActivityResult activityResult) {
                // The list reloads only for RESULT_OK with data whose BUNDLE_KEY_REFRESH_FAV_PAGE
                // flag is true; any other result is ignored.
                if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null && activityResult.getData().getBooleanExtra("BUNDLE_KEY_REFRESH_FAV_PAGE", false)) {
                    loadData(false);
                }
            }
        });

        return view;
    }


    @Override
    public String getScreenTitle() {
        return screenTitle;
    }

}

/*
 * Fragment showing favourite media files in a two-column grid with swipe-to-refresh. It builds a
 * MediaPresenter with no section and the flag true, loads through loadSectionMedia, and receives
 * results in onMediaLoaded, which replaces or clears the grid. Files here can belong to different
 * sections, so a click looks up each file's own section before asking the presenter to open it. A
 * result callback registered on the activity reloads the grid when a returning screen reports that
 * favourites changed.
 */
package com.evdenia.sections.imggallery.collections.grid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.GridSpacingItemDecoration;
import com.google.android.ads.MediaListener;
import com.google.android.ads.MediaPresenter;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import androidx.activity.result.ActivityResult;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;

import java.util.List;

public class FavMediaGridFragment extends BaseFragment implements MediaListener {

    private final String tag = "FavMediaGridFragment";

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    BaseActivity activity;

    MediaGridAdapter adapter;
    MediaPresenter presenter;
    private String screenTitle = null;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new FavMediaGridFragment();
        // Replacing a null bundle with an empty one means getArguments in readArguments is never
        // null for this fragment, and the title falls back to its default.
        if (bundle == null) {
            bundle = new Bundle();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public void readArguments() {
        Bundle bundle = getArguments();
        // The default "Media Files" is shown by getScreenTitle as "Liked Media Files".
        screenTitle = bundle.getString("BUNDLE_KEY_SCREEN_TITLE", "Media Files");
    }


    /**
     * This screen loads through loadSectionMedia rather than loadMedia; onMediaLoaded turns the
     * spinner off.
     */
    public void refresh(boolean isManual) {
        recyclerView.getSwipeToRefresh().setRefreshing(true);
        presenter.loadSectionMedia();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_grid, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        readArguments();
        // No single section applies here, so null is passed, and sections are resolved per file on
        // click.
        presenter = new MediaPresenter(activity, null, this, true);
        setupGrid();
        refresh(false);
        AppComponent.getInstance().getAppConfig().applyDefaultBackground(rootView, activity);

        activity.setResultCallback(new com.evdenia.base.BaseActivity.ActivityResultCallback() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // The grid reloads only if the result is RESULT_OK, carries an Intent, and that
                // Intent has BUNDLE_KEY_REFRESH_FAV_PAGE set to true. A cancelled result or a
                // missing extra leaves the grid unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        boolean needToRefresh = intent.getBooleanExtra("BUNDLE_KEY_REFRESH_FAV_PAGE", false);
                        if (needToRefresh) {
                            refresh(false);
                        }
                    }
                }

            }
        });
        return rootView;
    }


    private void setupGrid() {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        // A spacing of 10 across 2 columns, matching the span count given to the layout manager.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(10, 2));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MediaGridAdapter(activity, true, AdsModule.NativeAdType.MEDIUM);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MediaGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MediaFile mediaFile) {
                // Looks up the section from the file's own section UUID, because the presenter
                // needs a section to open the file.
                Section section = AppComponent.getInstance().getDataModule().getCurrentSection(activity, mediaFile.getSectionUuid());
                presenter.openMedia(view, section, mediaFile);
            }
        });

        // items of view type 1 take the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 2, a type-1 position returns 2 and fills the row by itself;
                // any other position returns 1, so two share a row.
                return (adapter.getItemViewType(position) == 1 ? layoutManager.getSpanCount() : 1);
            }
        });
    }


    @Override
    public void onMediaLoaded(List<MediaFile> lists) {
        activity.hideSnackbarDelayed();
        // Null and empty results both clear the grid, so unliked files disappear; the count check
        // below then shows the favourites-specific empty message.
        if (lists != null && lists.size() > 0) {
            adapter.setItems(lists);
        } else {
            adapter.clear();
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);

        if (adapter.getItemCount() == 0) {
            activity.showEmptyMessage(recyclerView, activity.getResources().getString(R.string.fav_img_list_content_not_found));
        }
    }

    @Override
    public String getScreenTitle() {
        // Adds the prefix only once: "Media Files" becomes "Liked Media Files", while "Liked
        // Cards" is returned as is.
        return screenTitle.startsWith("Liked ") ? screenTitle : "Liked " + screenTitle;
    }
}

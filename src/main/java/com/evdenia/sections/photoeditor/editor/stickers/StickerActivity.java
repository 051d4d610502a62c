/*
 * Lets the user pick one image from a three-column grid and returns its URL to the caller.
 * onCreate picks the source from the TYPE extra: background resources from the data module are
 * shown at once, while stickers are requested from the network module and shown in its callback.
 * Both sources pass through showItems, which flattens the entries into the shared urls list that
 * the inner adapter reads; tapping a cell ends the activity with that URL.
 */
package com.evdenia.sections.photoeditor.editor.stickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdenia.dtos.entity.PERFilesEntity;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.data.DataModule;
import com.evdenia.utils.ErrorCodes;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.DataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of images to pick from: the photo editor's stickers from the backend, or, with TYPE
 * "PF_BACKGROUND", the app's gallery images as photo frame backgrounds. The pick goes back under
 * "BUNDLE_KEY_URL".
 */
public class StickerActivity extends BaseActivity {
    /**
     * The one list the adapter reads; showItems rebuilds it and then notifies the adapter.
     */
    private final List<String> urls = new ArrayList<>();
    private String screenTitle;
    private RecyclerView list;
    private TextView emptyText;

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }

    @Override
    public int getLayoutResId() {
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the views created afterwards use it.
        AppComponent.getInstance().getAppConfig().applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers);
        screenTitle = getIntent().getStringExtra("SCREEN_TITLE");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setupActionBar();

        list = findViewById(R.id.RecyclerView_stickers);
        emptyText = findViewById(R.id.TextView_stickersEmpty);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts empty and reads urls on demand, so it can be attached before any data
        // arrives.
        list.setAdapter(new StickerAdapter());

        // With the literal on the left, a missing TYPE extra takes the sticker path instead of
        // throwing.
        if ("PF_BACKGROUND".equals(getIntent().getStringExtra("TYPE"))) {
            showItems(AppComponent.getInstance().getDataModule().getBackgroundImageResources(this,
                    DataModule.CustomGreetingResourceSelectionType.BG_IMAGES_SELECTION));
        } else {
            showLoading();
            AppComponent.getInstance().getNetworkModule().getPhotoeditorResourceFiles("Stickers", null, this, new DataCallback<PERFilesEntity>() {
                @Override
                public void onResult(boolean success, List<PERFilesEntity> items, String message, ErrorCodes errorCode) {
                    hideSnackbarDelayed();
                    // A failed request is handled as no items, which clears the grid and shows the
                    // empty text.
                    showItems(success ? items : null);
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    private void showItems(List<PERFilesEntity> items) {
        urls.clear();
        if (items != null) {
            for (PERFilesEntity item : items) {
                // An entry with a file list adds all of its files and its own url is then skipped;
                // an entry with neither adds nothing. For example, entries {files [a, b]} and {url
                // c} give the list a, b, c.
                if (item.getFiles() != null) {
                    urls.addAll(item.getFiles());
                } else if (item.getUrl() != null) {
                    urls.add(item.getUrl());
                }
            }
        }
        list.getAdapter().notifyDataSetChanged();
        // The empty text shows only when nothing was added, which includes a null input.
        emptyText.setVisibility(urls.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onPicked(String url) {
        // The caller reads the pick under BUNDLE_KEY_URL with RESULT_OK; backing out sets no URL.
        setResult(Activity.RESULT_OK, new Intent().putExtra("BUNDLE_KEY_URL", url));
        finish();
    }

    private class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            // Each cell is a square a third of the screen wide, matching the three grid columns;
            // on a screen 1080 pixels wide that is 360 by 360.
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setPadding(8, 8, 8, 8);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String url = urls.get(position);
            // Each stored value goes through resolveImageUri first, so entries from both sources
            // load the same way.
            Glide.with(StickerActivity.this)
                    .load(AppComponent.getInstance().getStorageModule().resolveImageUri(StickerActivity.this, url))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into((ImageView) holder.itemView);
            // The listener captures this row's URL, so binding a recycled holder replaces it with
            // the new row's URL.
            holder.itemView.setOnClickListener(v -> onPicked(url));
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}

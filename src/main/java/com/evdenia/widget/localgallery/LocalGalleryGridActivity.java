/*
 * Lists the app's saved screenshots in a two-column grid and opens the detail pager at the tapped
 * image. onCreate binds views, reads the title, configures the grid and adapter, loads the images
 * and registers a result launcher. A tap goes through the storage permission check before the
 * detail screen is launched with the full URI list and the position. When the detail screen
 * returns RESULT_OK with a reload flag, the list is reloaded from storage and a success message is
 * shown.
 */
package com.evdenia.widget.localgallery;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.base.BaseActivity.PermissionResultCallback;
import com.evdenia.happysundaygreetings.R;

import java.util.ArrayList;

public class LocalGalleryGridActivity extends BaseActivity {

    /**
     * Holds the URIs last loaded; the same list is given to the adapter and sent to the detail
     * screen, so grid positions index into it.
     */
    private ArrayList<Uri> files = new ArrayList<>();
    LocalGalleryGridAdapter adapter;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    ActivityResultLauncher<Intent> resultLauncher = null;

    public void readScreenTitle() {
        // Requires extras; a missing title key yields null, so getScreenTitle() falls back to
        // "Creations Gallery" (Router sends no title).
        this.screenTitle = getIntent().getExtras().getString("BUNDLE_KEY_SCREEN_TITLE");
    }

    private String screenTitle = null;

    @Override
    public String getScreenTitle() {
        if (screenTitle == null) {
            return "Creations Gallery";

        }

        return screenTitle;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_localgallery_grid);
        ButterKnife.bind(this);
        readScreenTitle();
        setupToolbar(toolbar);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.getRecyclerView().setHasFixedSize(true);
        // Both a horizontal and a vertical divider are added so lines appear between rows and
        // between the two columns.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        GridLayoutManager layoutManager = (new GridLayoutManager(this, 2));
        recyclerView.setLayoutManager(layoutManager);

        adapter = new LocalGalleryGridAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LocalGalleryGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openDetailAt(LocalGalleryGridActivity.this, position);
            }
        });

        loadImages();

        AppComponent.getInstance().getAppConfig().applyDefaultBackground(findViewById(R.id.content_main), this);


        // Registered during onCreate, as the activity result API requires before the activity is
        // started; resultLauncher stays null until then.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Here, no request code
                if (result.getResultCode() == Activity.RESULT_OK && result.getData().getBooleanExtra("RELOAD_REQUESTED", false)) {
                    reloadContent(LocalGalleryGridActivity.this);
                    showSnackbarMessage(Gravity.CENTER_VERTICAL, "Image deleted successfully");
                }

            }
        });
    }

    private void loadImages() {
        files = AppComponent.getInstance().getStorageModule().getMediaUtils().listScreenshots(this);
        // The adapter is updated before the empty check, so a reload that finds nothing still
        // passes the new result to the adapter.
        adapter.setUris(files);
        if (files == null || files.size() == 0) {
            showEmptyMessage(recyclerView, getString(R.string.localgallery_content_not_found));
            return;
        }
    }

    /**
     * Forwards to loadImages on the given activity; used after the detail screen asks for a
     * reload.
     */
    static void reloadContent(LocalGalleryGridActivity activity) {
        activity.loadImages();
    }

    static void openDetailAt(LocalGalleryGridActivity activity, int position){
        activity.checkPermissionAndOpen( position);
    }
    private void checkPermissionAndOpen(final int position) {
        // Stays false on the permission-request path, so nothing launches until the callback
        // re-enters through openDetailAt.
        boolean storeAccessEnabled = false;
        // From Android 10 the app's own MediaStore images need no storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            storeAccessEnabled = true;
        } else {
            // Example: on API 28 without the permission, request code 102 is sent; if it is
            // granted, openDetailAt runs this method again, the check now passes, and the detail
            // screen opens at the same position; if it is denied, only a message is shown.
            requestPermissionWithRationale(this, 102, "Please provide permission to show Images from gallery.", new PermissionResultCallback() {
                @Override
                public void onPermissionResult(boolean granted, int permRequestCode) {
                    if (granted) {
                        openDetailAt(LocalGalleryGridActivity.this, position);
                    } else {
                        LocalGalleryGridActivity.this.showMessage("Please provide permission to show Images from gallery.");
                    }

                }
            });
        }

        if (storeAccessEnabled) {

            Intent intent = new Intent(this, LocalGalleryDetailActivity.class);
            // The detail screen reads these under the same FILES and POSITION keys; no title is
            // sent, so it gets an empty title.
            intent.putParcelableArrayListExtra("FILES", files);
            intent.putExtra("POSITION", position);
            resultLauncher.launch(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menus inflate into one menu; returning true makes it shown.
        getMenuInflater().inflate(R.menu.optionmenu_search, menu);
        getMenuInflater().inflate(R.menu.optionmenu_app_links_common, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutResId() {
        // Returns a view id for the ad container rather than a layout resource.
        return R.id.LinearLayout_adViewContainer;
    }
}

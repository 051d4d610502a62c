/*
 * Shared activity base that adds analytics, a banner ad, common options-menu actions and loading
 * or message feedback on top of com.evdenia.base.BaseActivity. setupToolbar calls setupActionBar,
 * which calls initialize, so a screen that uses either setup method gets its view logged and its
 * banner added; initialize can also be called on its own. One Snackbar field is shared by the
 * loading and dismiss methods, while plain messages are shown as Toasts. onResume starts ad SDK
 * initialization whenever the ads module reports it is not yet initialized.
 */
package com.google.android.ads;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.sections.marketing.menu.AppPromotionPageType;

public abstract class BaseActivity extends com.evdenia.base.BaseActivity {
    private final String tag = BaseActivity.class.getSimpleName();

    private Snackbar snackbar = null;
    View loadingView = null;

    public void logScreenView(){
        // The tracked screen name is a fixed identifier, a colon, then the screen title.
        AppComponent.getInstance().getAnalytics().trackScreen(this, "113f5f20-6fca-11eb-ae6e-005056910262"+":"+this.getScreenTitle());
    }

    @Override
    protected void attachBaseContext(Context newBase){
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menuBar){
        // Under the KIDS app category the popular, more-apps, similar-apps and settings items are
        // hidden; each lookup is null-checked because a given menu may not contain that item.
        if(AppComponent.getInstance().getAppConfig().isAppCategory("KIDS")){
            MenuItem popularMenuItem = menuBar.findItem(R.id.popularAppsMenuBtn);
            if(popularMenuItem != null){
                popularMenuItem.setVisible(false);
            }
            MenuItem moreAppsMenuItem = menuBar.findItem(R.id.moreAppsMenuBtn);
            if(moreAppsMenuItem != null){
                moreAppsMenuItem.setVisible(false);
            }
            MenuItem similarAppsMenuItem = menuBar.findItem(R.id.similarAppsMenuBtn);
            if(similarAppsMenuItem != null){
                similarAppsMenuItem.setVisible(false);
            }
            MenuItem settingsBtnMenuItem = menuBar.findItem(R.id.settingsBtn);
            if(settingsBtnMenuItem != null){
                settingsBtnMenuItem.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menuBar);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // A matched item runs its action and still returns the superclass result; an unmatched id
        // only reaches the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        else if(item.getItemId() == R.id.rateUsMenuBtn){
            AppComponent.getInstance().getAppConfig().rateApp(this);
        }
        else if(item.getItemId() == R.id.shareAppMenuBtn){
            AppComponent.getInstance().getAppConfig().shareApp(this, false);
        }
        else if(item.getItemId() == R.id.moreAppsMenuBtn){
            Router.getInstance().openAppLinks(this, AppPromotionPageType.ALL);
        }
        else if(item.getItemId() == R.id.similarAppsMenuBtn){
            Router.getInstance().openAppLinks(this, AppPromotionPageType.SIMILAR);
        }
        else if(item.getItemId() == R.id.popularAppsMenuBtn){
            Router.getInstance().openAppLinks(this, AppPromotionPageType.PROMOTED);
        }
        else if(item.getItemId() == R.id.settingsBtn){
            Router.getInstance().openSettings(this, null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Checked on every resume, so the first screen to resume while the flag is false starts
        // initialization.
        if(!AppComponent.getInstance().getAdsModule().sdkInitialized){
            AppComponent.getInstance().getAdsModule().initializeAds(this);
        }
    }

    /**
     * The optional argument is the delay in milliseconds, defaulting to 500: hideSnackbarDelayed()
     * dismisses after 500 ms, while hideSnackbarDelayed(0) dismisses at once on the calling
     * thread.
     */
    public void hideSnackbarDelayed(long... delayMillis){
        long delay = 500L;
        if(delayMillis != null && delayMillis.length > 0){
            delay = delayMillis[0];
        }
        if(delay > 0){
            // Posted to the main looper so the dismissal runs on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                dismissSnackbar();
            }, delay);
        }
        else{
            if(snackbar != null && snackbar.isShown()){
                snackbar.dismiss();
            }
        }
    }

    public void addBannerAd(){
        // A value of -1 means the screen has no banner container; otherwise the view with that id
        // must exist and be a LinearLayout for the cast and addView.
        if(getLayoutResId() != -1){
            LinearLayout layout = (LinearLayout) this.findViewById(getLayoutResId());
            // The created ad view is kept in loadingView, loaded, then appended as the container's
            // last child at full width.
            loadingView = AppComponent.getInstance().getAdsModule().createAdView(this, null);
            AppComponent.getInstance().getAdsModule().loadBannerAd(this, loadingView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.addView(loadingView, layoutParams);
        }
    }

    /**
     * A screen's start: its view is recorded and its banner, if it has a container, is loaded.
     */
    public void initialize(){
        logScreenView();
        addBannerAd();
    }

    /**
     * The toolbar becomes the action bar with the screen's title; the screen then starts.
     */
    public void setupToolbar(Toolbar toolbar){
        setSupportActionBar(toolbar);
        setupActionBar();
    }

    /**
     * The toolbar's home button opens the drawer or goes back; the screen then starts.
     */
    public void setupActionBar(){
        // Without a support action bar the title step is skipped, but initialize still runs.
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getScreenTitle());
        }
        initialize();
    }

    public void showEmptyMessage(SuperRecyclerView list, String message){
        // The empty view must hold both the message text view and the loader progress bar; if
        // either is missing nothing changes.
        if(list == null || list.getEmptyView() == null) return;
        View emptyMsgView = list.getEmptyView().findViewById(R.id.emptyListMsgTextView);
        View emptyLoaderProgressBar = list.getEmptyView().findViewById(R.id.emptyListLoaderProgressBarView);
        if(emptyMsgView != null && emptyLoaderProgressBar != null){
            // Made invisible rather than gone, so the loader keeps its space in the layout.
            emptyLoaderProgressBar.setVisibility(View.INVISIBLE);
            emptyMsgView.setVisibility(View.VISIBLE);
            ((TextView)emptyMsgView).setText(message);
        }
    }

    private void dismissSnackbar(){
        if(snackbar != null && snackbar.isShown()){
            snackbar.dismiss();
        }
    }
    public void showLoading(){
        showLoadingSnackbar(Gravity.CENTER_VERTICAL);
    }
    /**
     * The message defaults to "Please wait..." when no message argument is given.
     */
    public void showLoadingSnackbar(int snackbarGravity, String... messageId){
        String message = "Please wait...";
        if(messageId != null && messageId.length > 0){
            message = messageId[0];
        }
        View view = findViewById(android.R.id.content);
        if(view != null) {
            // Only the first call builds the Snackbar; later calls reuse it as built, so their
            // gravity and message arguments have no effect.
            if(snackbar == null) {
                snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);

                View snackbarView = snackbar.getView();
                // Cast to FrameLayout.LayoutParams so the gravity can be set on the Snackbar's
                // view.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
                params.gravity = snackbarGravity;
                snackbarView.setLayoutParams(params);

                snackbarView.setBackgroundColor(view.getResources().getColor(R.color.colorAccent));
                TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
                textView.setTextColor(view.getResources().getColor(R.color.white));
                // An indeterminate ProgressBar, color-filtered with white in MULTIPLY mode, is
                // added to the group that holds the message text.
                ViewGroup textGroup = (ViewGroup)textView.getParent();
                ProgressBar progressBar = new ProgressBar(this);
                progressBar.getIndeterminateDrawable().setColorFilter(
                        view.getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.MULTIPLY);
                textGroup.addView(progressBar);
            }
            // Posted to the main looper, so showing happens on the UI thread after this method
            // returns.
            new Handler(Looper.getMainLooper()).post(() -> {
                showSnackbar();
            });
        }
    }

    private void showSnackbar(){
        snackbar.show();
    }

    /**
     * Shows the message as a short Toast, not a Snackbar, placed by the given gravity and posted
     * to the main looper.
     */
    public void showSnackbarMessage(int snackbarGravity, String message){
        new Handler(Looper.getMainLooper()).post(() -> {
            showToast(message, snackbarGravity);
        });
    }

    public void showMessage(String message){
        showSnackbarMessage(Gravity.CENTER_VERTICAL, message);
    }
    private void showToast(String message, int snackbarGravity){
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        // Zero x and y offsets place the toast exactly at the gravity position.
        toast.setGravity(snackbarGravity, 0,0);
        toast.show();
    }
}

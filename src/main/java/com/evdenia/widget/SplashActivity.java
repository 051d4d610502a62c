/*
 * Startup screen that decides where the app opens. On a fresh start onCreate records the first
 * launch, preloads a native ad, and either opens the home screen at once when a stored app record
 * with a uuid exists or first fetches the app through the network module. openHomeScreen posts
 * work to a Handler that reloads the app record through AsyncTaskRunner, then routes by its item
 * count and home layout type through the Router. Success reports back through a ResultCallback
 * whose onResult finishes this activity, while failures end in a dialog asking the user to check
 * the connection.
 */
package com.evdenia.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.AppComponent;
import com.google.android.ads.AsyncTaskRunner;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.DataCallback;
import com.google.android.ads.DialogActionListener;
import com.google.android.ads.ErrorDialogs;
import com.google.android.ads.HomeLayoutType;
import com.google.android.ads.MessageDialogs;
import com.google.android.ads.ResultCallback;
import com.google.android.ads.Router;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.TextView_appName)
    TextView TextView_appName;
    @BindView(R.id.TextView_punchLine)
    TextView TextView_punchLine;

    private final String logTag = "SplashActivity";
    @Override
    public String getScreenTitle() {
        return "Happy Sunday: Greetings, GIF Wishes, Text Quotes";
    }

    @Override
    public int getLayoutResId() {
        return -1;
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        super.attachBaseContext(baseContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Only a fresh start runs the flow; when the activity is recreated with saved state, only
        // the texts below are set, so the flow does not start twice.
        if (savedInstanceState == null) {
            markFirstLaunch(this);
            AppComponent.getInstance().getAdsModule().ensureNativeAdLoaded(this);
            initialize();

            // A stored app with a uuid counts as already set up; otherwise the record must be
            // fetched before routing.
            App app = AppComponent.getInstance().getDataModule().getApp(SplashActivity.this);
            if(app != null && app.getUuid() != null) {
                openHomeScreen(SplashActivity.this);
            }
            else {
                fetchAppAndStart();
            }
        }

        TextView_appName.setText("Happy Sunday: Greetings, GIF Wishes, Text Quotes");
        TextView_punchLine.setText("Happy Sunday Greetings with Animated GIF and nice greeting messages.");
    }





    /**
     * Writes the flag only when it has never been stored, so an existing value is kept.
     */
    private void markFirstLaunch(Context context)
    {
        if(AppComponent.getInstance().getStorageModule().getStringPref(context, "PREFKEY_IS_NOT_FIRST_LAUNCH") == null)
            AppComponent.getInstance().getStorageModule().saveString(context, "PREFKEY_IS_NOT_FIRST_LAUNCH", "true");
    }

    /**
     * Fetches the app record; success goes on to openHomeScreen, and failure shows a dialog whose
     * OK finishes this activity, since routing needs the record.
     */
    private void fetchAppAndStart() {

        ResultCallback<App> task = new ResultCallback<App>()
        {

            @Override
            public void onComplete() {

            }
            @Override
            public void onResult(final boolean success, final App app, String error, ErrorCodes errorCode) {
                // The offline error helper runs before the success check, so it is called for both
                // outcomes.
                ErrorDialogs.showOfflineError(SplashActivity.this, errorCode, error);
                if(success) {
                    openHomeScreen(SplashActivity.this);
                }
                else
                {
                    hideSnackbarDelayed();
                    MessageDialogs.show(SplashActivity.this, getString(R.string.error_check_internet_restart_app),
                            "OK", null, null, new DialogActionListener() {
                                @Override
                                public void onPositive(androidx.fragment.app.DialogFragment dialog) {
                                    finish();
                                }

                                @Override
                                public void onNegative(androidx.fragment.app.DialogFragment dialog) {

                                }

                                @Override
                                public void onNeutral(androidx.fragment.app.DialogFragment dialog) {

                                }
                            });
                }
            }
        };

        AppComponent.getInstance().getNetworkModule().getApp(this, task);
    }

    private void openHomeScreen(final BaseActivity baseActivity) {
        // Posting to a Handler runs the load on a later turn of the calling thread's looper
        // instead of inside this call. The callback handed on logs a failure and finishes the
        // splash screen in either case.
        hideSnackbarDelayed();

        Handler handler = new Handler();
        final Runnable runnable = new Runnable()
        {
            public void run()
            {
                AppComponent.getInstance().getLogger().log(logTag, "Opening home screen");
                loadAppThenOpen(baseActivity, new ResultCallback<Object>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onResult(boolean success, Object data, String error, ErrorCodes errorCode) {
                        ErrorDialogs.showOfflineError(baseActivity, errorCode, error);
                        if(!success)
                            AppComponent.getInstance().getLogger().log(logTag, "App Launcher screen startup failed.");

                        finish();
                    }
                });

            }
        };
        handler.post(runnable);
    }

    private void loadAppThenOpen(final BaseActivity baseActivity, final ResultCallback<Object> callback) {
        // onComplete fires before the load is even queued; onResult comes later from
        // openLauncherScreen or openFirstMenu.
        callback.onComplete();
        // Load the app in the background, then route on the result
        AsyncTaskRunner.getInstance()
                .execute(
                        () -> loadApp(baseActivity),
                        app -> openLauncherScreen(baseActivity, callback, app)
                );
    }

    private void openLauncherScreen(final BaseActivity baseActivity, final ResultCallback<Object> callback, final App app) {
        // A single item skips the home layout and opens the first menu directly. Otherwise the
        // home layout type picks the Router call; only these five types report success, and for
        // any other type the method returns without calling the callback.
        if(app != null)
        {
            if(app.getItemCount() == 1)
            {
                AsyncTaskRunner.getInstance()
                        .execute(
                                () -> loadMenuList(baseActivity),
                                menuList -> openFirstMenu(baseActivity, callback, menuList)
                        );
            }
            else
            {
                if(app.getHomeLayoutType() == HomeLayoutType.DRAWER) {
                    Router.getInstance().openDrawerMenu(baseActivity, app);
                }
                else if(app.getHomeLayoutType() == HomeLayoutType.CLOSED) {
                    Router.getInstance().onAppClosed(baseActivity, app);
                }
                else if(app.getHomeLayoutType() == HomeLayoutType.UPDATED) {
                    Router.getInstance().onAppUpdated(baseActivity, app);
                }
                else if(app.getHomeLayoutType() == HomeLayoutType.RESUMED) {
                    Router.getInstance().onAppResumed(baseActivity, app);
                }
                else if(app.getHomeLayoutType() == HomeLayoutType.LAUNCHED) {
                    Router.getInstance().onAppLaunched(baseActivity, app);
                }
                else
                {
                    return;
                }
                callback.onResult(true, null, null, ErrorCodes.SUCCESS);
            }
        }
        else
        {
            // With no app record the restart dialog is shown, and its OK only dismisses the
            // dialog.
            AppComponent.getInstance().getLogger().log(logTag, "App not initializaed, could not call openLauncherScreens method");
            showRestartAppDialog(this);
        }
    }

    private void showRestartAppDialog(BaseActivity baseActivity) {
        MessageDialogs.show(baseActivity, baseActivity.getString(R.string.error_check_internet_restart_app),
                "OK", null, null, new DialogActionListener() {
                    @Override
                    public void onPositive(androidx.fragment.app.DialogFragment dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(androidx.fragment.app.DialogFragment dialog) {

                    }

                    @Override
                    public void onNeutral(androidx.fragment.app.DialogFragment dialog) {

                    }
                });
    }

    /**
     * Stored menus come first; when none are stored, menus are fetched through the network module
     * and the first is opened, or the restart dialog is shown if that also yields none.
     */
    private void openFirstMenu(final BaseActivity baseActivity, final ResultCallback<Object> callback, final List menuList) {
        if(menuList != null && menuList.size() > 0)
        {
            Router.getInstance().openDrawerMenuPage(baseActivity, (Menu) menuList.get(0));
            callback.onResult(true, null, null, ErrorCodes.SUCCESS);
        }
        else
        {
            DataCallback<Menu> callback1 = new DataCallback<Menu>()
            {

                @Override
                public void onComplete() {

                }
                @Override
                public void onResult(final boolean success, final List<Menu> menuList, String error, ErrorCodes errorCode) {
                    ErrorDialogs.showOfflineError(SplashActivity.this, errorCode, error);

                    if(success && menuList != null && menuList.size() > 0) {
                        Router.getInstance().openDrawerMenuPage(baseActivity, menuList.get(0));
                        callback.onResult(true, null, null, ErrorCodes.SUCCESS);
                    }
                    else
                    {
                        showRestartAppDialog(SplashActivity.this);
                    }
                }
            };

            AppComponent.getInstance().getNetworkModule().getMenus(baseActivity, callback1);
        }
    }

    /**
     * Returns a raw List; openFirstMenu casts its first element to Menu.
     */
    private static List loadMenuList(BaseActivity activty) {
        return AppComponent.getInstance().getDataModule().getAllMenus(activty);
    }

    private static App loadApp(BaseActivity baseActivity) {
        return AppComponent.getInstance().getDataModule().getApp(baseActivity);
    }
}

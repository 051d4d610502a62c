/*
 * Base activity that applies a theme chosen by the intent, forwards activity results to one
 * replaceable listener, and runs runtime permission requests keyed by app-defined request codes.
 * requestPermissionWithRationale stores the caller's PermissionResultCallback, then asks the
 * system, opens a settings screen, or answers at once. The system's answer arrives in
 * onRequestPermissionsResult, which reports granted or denied to that stored callback under the
 * request code used. One permission callback and one result callback are held at a time, so each
 * new one replaces the last. A per-permission "denied once" flag in the storage module decides
 * whether a no-rationale case asks again or sends the user to the app's settings.
 */
package com.evdenia.base;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.android.ads.ErrorDialogs;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import com.google.android.ads.AppComponent;

/**
 * Subclasses must supply getLayoutResId and getScreenTitle; the code here calls neither of them.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Replaced on every requestPermissionWithRationale call, unknown codes included, and read when
     * the system delivers a permission result. A second request made before the first answer sends
     * both answers to the newer callback.
     */
    PermissionResultCallback permissionCallback;
    private final String tag = "SuperActivity";
    /**
     * Stays null until onCreate registers it; launches started through it report to
     * resultCallback.
     */
    public ActivityResultLauncher<Intent> resultLauncher = null;
    /**
     * Read only when a result arrives, so it may be set or swapped at any time before then; while
     * it is null the result is dropped.
     */
    ActivityResultCallback resultCallback = null;

    public abstract int getLayoutResId();

    public abstract String getScreenTitle();

    /**
     * Builds a dialog whose positive button opens this app's system details screen, for a
     * permission that can no longer be requested in-app.
     */
    private void showSettingsDialog(final com.google.android.ads.BaseActivity activity, String message) {

        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // The setAction call below replaces this constructor's action, so the
                        // intent ends up as the app-details settings action carrying the package
                        // URI.
                        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        final Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        // Started from this activity rather than from the activity argument;
                        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the
                        // back stack and the recents list.
                        startActivity(intent);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

        // Runs as soon as the dialog is shown, not after the button is pressed.
        activity.hideSnackbarDelayed();
    }

    /**
     * Each known code follows the same three-way decision. Trace for 101 (phone call): on a first
     * call the system reports no rationale and the flag is unset, so a toast shows and the
     * permission is requested. After one denial the rationale is true, so the flag is saved and it
     * is requested again. Later, with no rationale and the flag set, the settings dialog appears
     * instead. For an already granted permission the rationale check also returns false, so the
     * stored flag alone picks the branch.
     */
    public void requestPermissionWithRationale(final com.google.android.ads.BaseActivity activity, int permissionType, String message, PermissionResultCallback callback) {

        this.permissionCallback = callback;
        // The content view is used only as the context for the toasts.
        final View view = findViewById(android.R.id.content);

        boolean shouldShowRationale = false;
        boolean deniedOnce = false;
        switch (permissionType) {
            // Reported under code 103, so the callback receives 103, not 105; both grants are
            // checked in the result.
            case 105:
                // Camera and storage together, reported under the camera request code
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                break;
            case 101:
                shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE);
                // Saving the flag in this branch is what later tells "no rationale after an
                // earlier denial" apart from "never asked".
                if(shouldShowRationale) {
                    /**
                     * Allow user to give permissions
                     */
                    AppComponent.getInstance().getStorageModule().saveString(this, "PERMISSIONS_CALL_PHONE_DENIED_ONCE", "true");
                    Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);
                } else {
                    // The flag is written as the string "true" and read back through
                    // getBooleanPref; every permission below uses the same pair.
                    deniedOnce = AppComponent.getInstance().getStorageModule().getBooleanPref(this, "PERMISSIONS_CALL_PHONE_DENIED_ONCE");
                    // shouldShowRationale is always false here, so this is true only when the
                    // denied-once flag is unset.
                    if(shouldShowRationale ||(!shouldShowRationale && !deniedOnce)) {
                        /**
                         * Show the rationale - Now ask the permission
                         */
                        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);
                        return;
                    }
                    // Reached only when no rationale is due and the denied-once flag is already
                    // set.
                    showSettingsDialog(activity, message);
                }
                break;
            // Same three-way decision as code 101, for sending SMS, with its own flag key.
            case 104:
                shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS);
                if(shouldShowRationale) {
                    /**
                     * Allow user to give permissions
                     */
                    AppComponent.getInstance().getStorageModule().saveString(this, "PERMISSIONS_SEND_SMS_DENIED_ONCE", "true");
                    Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 104);
                } else {
                    deniedOnce = AppComponent.getInstance().getStorageModule().getBooleanPref(this, "PERMISSIONS_SEND_SMS_DENIED_ONCE");
                    if(shouldShowRationale ||(!shouldShowRationale && !deniedOnce)) {
                        /**
                         * Show the rationale - Now ask the permission
                         */
                        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 104);
                        return;
                    }
                    showSettingsDialog(activity, message);
                }
                break;
            // Same decision for the camera alone; code 105 also reports under this code.
            case 103:
                shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                if(shouldShowRationale) {
                    /**
                     * Allow user to give permissions
                     */
                    AppComponent.getInstance().getStorageModule().saveString(this, "PERMISSIONS_CAMERA_DENIED_ONCE", "true");
                    Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 103);
                } else {
                    deniedOnce = AppComponent.getInstance().getStorageModule().getBooleanPref(this, "PERMISSIONS_CAMERA_DENIED_ONCE");
                    if(shouldShowRationale ||(!shouldShowRationale && !deniedOnce)) {
                        /**
                         * Show the rationale - Now ask the permission
                         */
                        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 103);
                        return;
                    }
                    showSettingsDialog(activity, message);
                }
                break;
            // Same decision for external storage writes, request code 102.
            case 102:
                shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if(shouldShowRationale) {
                    /**
                     * Allow user to give permissions
                     */
                    AppComponent.getInstance().getStorageModule().saveString(this, "PERMISSIONS_WRITE_EXTERNAL_STORAGE_DENIED_ONCE", "true");
                    Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE }, 102);
                } else {
                    deniedOnce = AppComponent.getInstance().getStorageModule().getBooleanPref(this, "PERMISSIONS_WRITE_EXTERNAL_STORAGE_DENIED_ONCE");
                    if(shouldShowRationale ||(!shouldShowRationale && !deniedOnce)) {
                        /**
                         * Show the rationale - Now ask the permission
                         */
                        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE }, 102);
                        return;
                    }
                    showSettingsDialog(activity, message);
                }
                break;
            // Same decision for writing contacts, under request code 1022.
            case 1022:
                shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CONTACTS);
                if(shouldShowRationale) {
                    /**
                     * Allow user to give permissions
                     */
                    AppComponent.getInstance().getStorageModule().saveString(this, "PERMISSIONS_WRITE_CONTACTS_DENIED_ONCE", "true");
                    Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CONTACTS }, 1022);
                } else {
                    deniedOnce = AppComponent.getInstance().getStorageModule().getBooleanPref(this, "PERMISSIONS_WRITE_CONTACTS_DENIED_ONCE");
                    if(shouldShowRationale ||(!shouldShowRationale && !deniedOnce)) {
                        /**
                         * Show the rationale - Now ask the permission
                         */
                        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CONTACTS }, 1022);
                        return;
                    }
                    showSettingsDialog(activity, message);
                }
                break;
            case 106:
                // On API 23 and later this is not a runtime permission request. Access is checked
                // with Settings.System.canWrite, and when it is missing the system's
                // modify-settings screen for this package is opened.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(this)) {
                        // Answered at once with granted true; no system dialog is shown and
                        // onRequestPermissionsResult is not involved.
                        if (callback != null) {
                            callback.onPermissionResult(true, 106);
                        }
                    } else {
                        final Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                        // Started with startActivity rather than resultLauncher, and no callback
                        // is made on this path, so the user's choice is not reported back here.
                        startActivity(intent);
                    }
                    break;
                }
                // Below API 23, WRITE_SETTINGS goes through the same rationale and flag logic as
                // the other codes.
                shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_SETTINGS);
                if(shouldShowRationale) {
                    /**
                     * Allow user to give permissions
                     */
                    AppComponent.getInstance().getStorageModule().saveString(this, "PERMISSIONS_WRITE_SETTINGS_DENIED_ONCE", "true");
                    Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_SETTINGS }, 106);
                } else {
                    deniedOnce = AppComponent.getInstance().getStorageModule().getBooleanPref(this, "PERMISSIONS_WRITE_SETTINGS_DENIED_ONCE");
                    if(shouldShowRationale ||(!shouldShowRationale && !deniedOnce)) {
                        /**
                         * Show the rationale - Now ask the permission
                         */
                        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_SETTINGS }, 106);
                        return;
                    }
                    showSettingsDialog(activity, message);
                }
                break;
            // Unknown codes request nothing, yet permissionCallback has already been replaced
            // above.
            default:
                return;
        }
    }

    // Callback with the request from calling class
    public interface PermissionResultCallback {
        /**
         * The permission argument receives the request code. For example, 103 arrives for both the
         * camera request and the combined camera-and-storage request.
         */
        void onPermissionResult(boolean granted, int permission);
    }

    /**
     * Must run before super.onCreate so the theme is in place before any views are created;
     * onCreate calls it first. Each call also turns night mode on for the whole app through
     * AppCompatDelegate.
     */
    public void applyThemeFromIntent() {
        // When the extra is missing getLongExtra yields 0, which is still passed on to
        // getThemeStyleRes.
        final Long theme_type_id = getIntent().getLongExtra("BUNDLE_KEY_THEME_ID", 0L);
        if(theme_type_id != null) {
            this.setTheme(ErrorDialogs.getThemeStyleRes(theme_type_id));
        }
        // Set some common settings
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    /**
     * Separate from the androidx interface of the same name, which is why onCreate spells that one
     * out in full.
     */
    public interface ActivityResultCallback {
        void onActivityResult(final ActivityResult result);
    }

    public void setResultCallback(final ActivityResultCallback callback) {
        this.resultCallback = callback;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Order matters: theme first, then the framework's onCreate, then the result launcher.
     * Registering here meets the rule that a launcher be registered before the activity is
     * started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyThemeFromIntent();
        super.onCreate(savedInstanceState);

        // Result Launcher
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Forwards to whichever resultCallback is current when the result arrives, not the
                // one set at launch time.
                if (resultCallback != null) {
                    resultCallback.onActivityResult(result);
                }
            }
        });
    }

    /**
     * The first parameter holds the request code, the second the permission names and the third
     * their grant results. Codes outside the list below are only passed to super and reach no
     * callback.
     */
    @Override
    public void onRequestPermissionsResult(int permissions, String[] grants, int[] results) {
        super.onRequestPermissionsResult(permissions, grants, results);
        switch (permissions) {
            case 1022:
            case 105:
            case 101:
            case 104:
            case 103:
            case 102:
            case 106: {
                // Granted only when every entry is (each request asks for one or two permissions),
                // so the combined camera and storage request with storage denied counts as denied.
                // An empty result array, as on a cancelled dialog, counts as denied.
                if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED
                        && results[results.length - 1] == PackageManager.PERMISSION_GRANTED) {
                    if (this.permissionCallback != null) {
                        this.permissionCallback.onPermissionResult(true, permissions);
                    }
                } else {
                    if (this.permissionCallback != null) {
                        this.permissionCallback.onPermissionResult(false, permissions);
                    }
                }
                break;
            }
        }
    }
}

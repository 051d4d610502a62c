/*
 * Screen that previews one shared item and passes it on to other apps. onCreate binds the views,
 * then setupViews reads the SharePayload from the launching intent, hides buttons for apps that
 * are not installed or actions that do not fit the payload, fills a native ad and shows the
 * preview. A button click goes through onClick to shareByType, which builds a send intent, wraps
 * it in a chooser aimed at the chosen app, and starts it once storage permission is settled. The
 * payload field and the installed-app flags set in setupViews are read by the later steps, so
 * setupViews must run before any click.
 */
package com.evdenia.widget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.FileShareUtils;
import com.google.android.ads.Router;
import com.google.android.ads.SharePayload;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;
import com.evdenia.services.flow.SectionType;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class ShareContentActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.ImageView_preview)
    ImageView ImageView_preview;
    @BindView(R.id.TextView_preview)
    TextView TextView_preview;
    @BindView(R.id.fabWhataapp)FloatingActionButton fabWhataapp;
    @BindView(R.id.fabFacebook)FloatingActionButton fabFacebook;
    @BindView(R.id.fabInstagram)FloatingActionButton fabInstagram;
    @BindView(R.id.fabShare)FloatingActionButton fabShare;
    @BindView(R.id.fabDownload)FloatingActionButton fabDownload;
    @BindView(R.id.fabSetAs)FloatingActionButton fabSetAs;

    /**
     * Read from the intent extra "PAYLOAD" in setupViews; a missing extra is replaced by an empty
     * SharePayload, so later code does not meet a null. buildShareIntent also rewrites its text in
     * place.
     */
    SharePayload payload;
    /**
     * Computed once in setupViews by asking the package manager for a launch intent for each
     * package, where a null intent means not installed; buildChooserIntent uses them to aim at the
     * main package first and its alternate second.
     */
    boolean whatsAppInstalled, whatsAppBusinessInstalled, facebookInstalled,
            facebookLiteInstalled, instagramInstalled;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private final String logTag="ShareContentActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_content);
        // Binding must follow setContentView, because the views are looked up in that layout;
        // setupViews below needs them non-null.
        ButterKnife.bind(this);

        setupToolbar(toolbar);
        setupViews();
    }

    private void setupViews() {
        // Every button shares this activity as listener; onClick tells them apart by view id.
        fabWhataapp.setOnClickListener(this);
        fabFacebook.setOnClickListener(this);
        fabInstagram.setOnClickListener(this);
        fabShare.setOnClickListener(this);
        fabDownload.setOnClickListener(this);
        fabSetAs.setOnClickListener(this);


        PackageManager packageManager = this.getPackageManager();
        Intent whatsAppIntent = packageManager.getLaunchIntentForPackage("com.whatsapp");
        whatsAppInstalled =   (whatsAppIntent != null);
        Intent whatsAppBusinessIntent = packageManager.getLaunchIntentForPackage("com.whatsapp.w4b");
        whatsAppBusinessInstalled =   (whatsAppBusinessIntent != null);


        packageManager = this.getPackageManager();
        Intent facebookIntent = packageManager.getLaunchIntentForPackage("com.facebook.katana");
        facebookInstalled =   (facebookIntent != null);


        Intent facebookLiteIntent = packageManager.getLaunchIntentForPackage("com.facebook.lite");
        facebookLiteInstalled =   (facebookLiteIntent != null);

        packageManager = this.getPackageManager();
        Intent instagramIntent = packageManager.getLaunchIntentForPackage("com.instagram.android");
        instagramInstalled =   (instagramIntent != null);

        // A target button is hidden only when none of its packages is installed, so a visible
        // button always has a package for buildChooserIntent to aim at.
        if(!whatsAppInstalled && !whatsAppBusinessInstalled)
        {
            fabWhataapp.setVisibility(View.GONE);
        }

        if(!facebookInstalled && !facebookLiteInstalled)
        {
            fabFacebook.setVisibility(View.GONE);
        }

        if(!instagramInstalled )
        {
            fabInstagram.setVisibility(View.GONE);
        }


        // A missing payload is logged and replaced by an empty one, and setup stops here: no
        // title, ad, preview or download and Set As pruning happens.
        payload = getIntent().getParcelableExtra("PAYLOAD");

        if(payload == null)
        {
            AppComponent.getInstance().getLogger().log(logTag, "payload is null");
            payload = new SharePayload();
            return;
        }

        toolbar.setTitle(payload.getTitle());

        // Native ad key derived from the shared content
        int adId = 10001;

        // The web URL wins over the image URL; with neither, the key stays 10001. Equal URLs give
        // equal hash codes, so the same content always yields the same key.
        if(payload.getWebUrl() != null)
            adId = payload.getWebUrl().hashCode();
        else if(payload.getImageUrl() != null)
            adId = payload.getImageUrl().hashCode();

        AppComponent.getInstance().getLogger().log(logTag, "payload:"+payload);

        AppComponent.getInstance().getAdsModule().fillNativeAdView(
                this,
                (LinearLayout) findViewById(R.id.LinearLayout_adViewContainer), adId,
                AdsModule.NativeAdSize.MEDIUM);

        // With no usable web URL there is nothing to download, so that button goes; a local image
        // URI is shown directly, otherwise the text is shown instead. The image view becomes
        // INVISIBLE rather than GONE, so it still takes up its space.
        if(payload.getWebUrl() == null || payload.getWebUrl().trim().length() == 0)
        {
            fabDownload.setVisibility(View.GONE);
            if(payload.getImageUrl() != null)
            {
                Uri uri = Uri.parse(payload.getImageUrl());
                ImageView_preview.setImageURI(uri);
            }
            else {
                TextView_preview.setVisibility(View.VISIBLE);
                ImageView_preview.setVisibility(View.INVISIBLE);
                TextView_preview.setText(payload.getText());
            }
        }
        else
        {
        // A remote URL is loaded with Glide, which shows the placeholder until the image arrives
        // and keeps both the source and the resized result in its disk cache.
        if(ImageView_preview != null && payload.getWebUrl() != null && payload.getWebUrl().trim().length() > 0)
        {
            Glide.with(this)
                    .load(payload.getWebUrl())
                    .placeholder(R.drawable.placeholder)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ImageView_preview);
            }
        else
            {
                AppComponent.getInstance().getLogger().log(logTag, "ImageView_preview or payload.getWebUrl() is null");
            }
        }

        // A payload with no title is not the "Share App" one.
        if(payload.getImageUrl() == null || payload.getImageUrl().trim().length() == 0 ||
                "Share App".equals(payload.getTitle()))
        {
            // Set As needs an image URI, because buildChooserIntent builds the set-as chooser only
            // from the image URL.
            fabSetAs.setVisibility(View.GONE);
        }

        // Type 1 payloads offer neither download nor Set As, whatever their URLs hold.
        if(payload != null && payload.getType() == 1)
        {
            fabDownload.setVisibility(View.GONE);
            fabSetAs.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the base intent for every action: ACTION_ATTACH_DATA for action 5, ACTION_SEND
     * otherwise. It carries the text, a subject, an optional MIME type and, when the payload has
     * an image URL, that URI as a stream with read and write grants. It never returns null.
     */
    private Intent buildShareIntent(int action)
    {
        String action1 = Intent.ACTION_SEND;
        if(action == 5)
            action1 = Intent.ACTION_ATTACH_DATA;

        Intent shareItent = new Intent(action1);
        String tinyUrl = AppComponent.getInstance().getDataModule().getApp(this).getTinyUrl();

        // The app's short link is appended to the payload text itself, so the indexOf check keeps
        // a second tap from adding it again. Example: text "Hi" becomes "Hi", a CRLF, "To more "
        // and the link; a later tap finds the link and leaves the text alone. With no text, the
        // text becomes only the line break and the link.
        if(tinyUrl != null && tinyUrl.length() > 0)
        {
            if(payload.getText() != null)
            {
                if(payload.getText().indexOf(tinyUrl) == -1)
                    payload.setText(payload.getText() + "\r\nTo more " + tinyUrl);
            }
            else
            {
                payload.setText("\r\nTo more " + tinyUrl);
            }
        }

        if(payload.getText() != null)
            shareItent.putExtra(Intent.EXTRA_TEXT, payload.getText());

        // The subject falls back to the app title when the payload has none.
        if (payload.getSubject() != null)
            shareItent.putExtra(Intent.EXTRA_SUBJECT, payload.getSubject());
        else
            shareItent.putExtra(Intent.EXTRA_SUBJECT, AppComponent.getInstance().getDataModule().getApp(this).getTitle());

        // Without a MIME type the intent carries no type at all.
        if(payload.getMimeType() != null)
            shareItent.setType(payload.getMimeType());

        if(payload.getImageUrl() != null)
        {
            Uri uri = Uri.parse(payload.getImageUrl());
            if (uri != null) {
                shareItent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareItent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                shareItent.putExtra(Intent.EXTRA_STREAM, uri);
            }
        }


        return shareItent;
    }

    // 0 = any app, 1 = WhatsApp, 2 = Facebook, 3 = Instagram, 5 = set as image
    private Intent buildChooserIntent(Intent shareItent, int action)
    {
        // Stays null for any action not listed and for action 5 without an image URL; shareByType
        // treats null as nothing to do. For actions 1 to 3 the installed flags pick the main
        // package over the alternate; if none is set, the chooser lists every matching app.
        Intent shareIntent = null;
        if(action == 0)
        {
            shareIntent = Intent.createChooser(shareItent, "Share via:");
        }
        else if(action == 1)
        {
            if(whatsAppInstalled)
                shareItent.setPackage("com.whatsapp");
            else if (whatsAppBusinessInstalled)
                shareItent.setPackage("com.whatsapp.w4b");

            shareIntent = Intent.createChooser(shareItent, "Share via:");
        }
        else if(action == 2)
        {
            if(facebookInstalled)
                shareItent.setPackage("com.facebook.katana");
            else if(facebookLiteInstalled)
                shareItent.setPackage("com.facebook.lite");

            shareIntent = Intent.createChooser(shareItent, "Share via:");
        }
        else if(action == 3)
        {
            if(instagramInstalled)
                shareItent.setPackage("com.instagram.android");

            shareIntent = Intent.createChooser(shareItent, "Share via:");
        }
        else if(action == 5)
        {
            if(payload.getImageUrl() != null)
            {
                Uri uri = Uri.parse(payload.getImageUrl());
                if (uri != null) {
                    shareItent.addCategory(Intent.CATEGORY_DEFAULT);

                    shareItent.setDataAndType(uri, "image/*");
                    shareItent.putExtra("jpg", "image/*");

                    shareIntent = Intent.createChooser(shareItent, "Set As");
                }
            }
        }

        return shareIntent;
    }

    @Override
    public String getScreenTitle() {
        // Falls back to the chooser caption when there is no payload or no payload title.
        if(payload == null || payload.getTitle() == null)
        return "Share via:";
        else
            return payload.getTitle();
    }

    @Override
    public int getLayoutResId() {
        // onCreate sets the layout itself with setContentView.
        return -1;
    }

    @Override
    public void onBackPressed() {
        exitWithInterstitial();
    }

    /**
     * A payload from the creations gallery section reopens the local gallery before this screen
     * closes; after that an interstitial ad is requested and the default back handling runs.
     */
    private void exitWithInterstitial()
    {
        if(payload != null && payload.getSectionName() != null &&
                payload.getSectionName().equals(SectionType.SECTION_YOUR_CREATIONS_GALLERY.name()))
        {
            Router.getInstance().openLocalGallery(this);
        }

        AppComponent.getInstance().getAdsModule().showInterstitialAd(this, null);
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Download saves the web URL under a name derived from it, passing that name twice to the
        // download call, and does not go through the share path.
        if(id == R.id.fabDownload)
        {
            String fileName = FileShareUtils.getFileName(this, payload.getWebUrl());
            AppComponent.getInstance().getNetworkModule()
                    .download(this, payload.getWebUrl(), fileName, fileName,
                            "Image downloading by Happy Sunday: Greetings, GIF Wishes, Text Quotes");
            return;
        }

        // Maps the button to the action code that buildShareIntent and buildChooserIntent switch
        // on; any other view does nothing.
        int index;
        if(id == R.id.fabShare)
            index = 0;
        else if(id == R.id.fabWhataapp)
            index = 1;
        else if(id == R.id.fabFacebook)
            index = 2;
        else if(id == R.id.fabInstagram)
            index = 3;
        else if(id == R.id.fabSetAs)
            index = 5;
        else
            return;

        shareByType(index);
    }

    /**
     * Runs the share steps in order; an exception from any of them is logged instead of reaching
     * the click handler.
     */
    private void shareByType(int actionIndex)
    {
        try
        {
            if(payload == null)
            {
                return;
            }

            Intent shareItent = buildShareIntent(actionIndex);
            if(shareItent == null)
                return;

            Intent shareIntent = buildChooserIntent(shareItent, actionIndex);
            if(shareIntent == null)
                return;

            shareWithStoragePermission(shareIntent);
        }
        catch (Exception e)
        {
            AppComponent.getInstance().getLogger().logError("ShareContentActivity","[1]Share dialog exception", e);
        }
    }

    /**
     * Starts the chooser when writing to external storage is allowed or not needed. Otherwise it
     * asks for the permission with request code 102 and returns without starting; the callback
     * calls this method again with the same intent when the permission is granted, or shows a
     * message when it is denied.
     */
    private void shareWithStoragePermission(Intent shareIntent)
    {
        boolean isGranted;
        // From Android 10 sharing needs no storage permission (and it is never granted from 13).
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(ShareContentActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            isGranted = true;
        }
        else
        {
            isGranted = false;
            requestPermissionWithRationale(
                    this, 102,
                    "Please provide permission to share content.",
                    new com.evdenia.base.BaseActivity.PermissionResultCallback() {
                        @Override
                        public void onPermissionResult(boolean isGranted, int requestType) {
                            if(isGranted)
                                shareWithStoragePermission(shareIntent);
                            else
                                showSnackbarMessage(Gravity.CENTER_VERTICAL, "Please provide permission to share content.");
                        }
                    }
            );
        }

        if(isGranted)
        {
            if(payload.getImageUrl() != null)
            {
                Uri uri = Uri.parse(payload.getImageUrl());
                if (uri != null)
                {
                    FileShareUtils.grantUriPermissions(this, shareIntent, uri);
                }
            }
            startActivity(shareIntent);
        }
    }
}

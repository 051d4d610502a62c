/*
 * Displays a single contact record and turns each of its channels into an action: a map search, an
 * SMS or call chooser, an email composer or a browser. onCreateView binds the views, reads the
 * section, title and contact from the arguments, and builds the presenter. It then either renders
 * at once through showContact() or asks the presenter to load and waits for onContactLoaded().
 * showContact() and every click listener read the shared contact field, so a contact delivered
 * later replaces what the buttons act on. The options menu offers share and a like toggle, and
 * liking sets an activity result asking the caller to refresh its favourites.
 */
package com.evdenia.sections.contacts.details;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.BaseFragment;
import com.google.android.ads.ErrorDialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.ads.AppComponent;
import com.google.android.ads.ContactDetailPresenter;
import com.google.android.ads.ContactDetailView;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happysundaygreetings.R;
import com.evdenia.services.ads.AdsModule;

import java.util.ArrayList;

/**
 * Shows one contact's logo, title, detail, address, phone, email and website, with a button per
 * channel. It renders from a Contact passed in the arguments, or from one delivered later through
 * onContactLoaded().
 */
public class ContactDetailFragment extends BaseFragment implements ContactDetailView {
    /**
     * The view fields below are assigned by ButterKnife.bind() in onCreateView and set back to
     * null by the binding's unbind(), so they must not be used before binding or after unbinding.
     */
    @BindView(R.id.ImageView_logo)
    ImageView ImageView_logo;

    @BindView(R.id.TextView_title)
    TextView TextView_title;

    @BindView(R.id.TextView_detail)
    TextView TextView_detail;

    @BindView(R.id.TextView_address)
    TextView TextView_address;

    @BindView(R.id.TextView_phone)
    TextView TextView_phone;

    @BindView(R.id.TextView_email)
    TextView TextView_email;

    @BindView(R.id.TextView_website)
    TextView TextView_website;

    @BindView(R.id.Button_openMap)
    ImageButton Button_openMap;

    @BindView(R.id.Button_phoneCall)
    ImageButton Button_phoneCall;

    @BindView(R.id.Button_msg)
    ImageButton Button_msg;

    @BindView(R.id.Button_sendEmail)
    ImageButton Button_sendEmail;

    @BindView(R.id.Button_openWebsite)
    ImageButton Button_openWebsite;

    @BindView(R.id.LinearLayout_website)
    LinearLayout LinearLayout_website;

    @BindView(R.id.LinearLayout_email)
    LinearLayout LinearLayout_email;

    @BindView(R.id.LinearLayout_phone)
    LinearLayout LinearLayout_phone;

    @BindView(R.id.LinearLayout_address)
    LinearLayout LinearLayout_address;

    @BindView(R.id.LinearLayout_detail)
    LinearLayout LinearLayout_detail;

    @BindView(R.id.LinearLayout_title)
    LinearLayout LinearLayout_title;

    @BindView(R.id.LinearLayout_logo)
    LinearLayout LinearLayout_logo;

    /**
     * Host activity, cast from getActivity() in onCreateView; the cast throws ClassCastException
     * if the host is not a BaseActivity. It is null before onCreateView, yet Glide, the ads module
     * and the like-enabled check all take it.
     */
    BaseActivity activity;

    /**
     * The like item of the options menu; it is null until onCreateOptionsMenu runs, so setLiked()
     * must not be called before then.
     */
    MenuItem favoriteMenuItem;

    private final String tag = "EditBrandingActivity";
    private ContactDetailPresenter presenter;
    View rootView;

    /**
     * Filled by readArguments(); section is handed to the presenter, used by the like-enabled
     * check and supplies the fallback detail text.
     */
    private Section section = null;
    private boolean isFavSection = false;
    private String screenTitle = null;

    /**
     * The contact on screen, taken from the arguments or replaced by onContactLoaded(). The click
     * listeners read this field when clicked, not when attached, so they act on whatever contact
     * is current at that moment.
     */
    private Contact contact = null;

    public ContactDetailFragment() {

    }

    /**
     * The bundle becomes the fragment's arguments, so it should carry the keys readArguments()
     * looks up; without a contact under its key the fragment loads through the presenter instead.
     */
    public static Fragment newInstance(Bundle sectionInfo) {
        Fragment f = new ContactDetailFragment();
        f.setArguments(sectionInfo);
        return f;
    }

    /**
     * getArguments() must be non-null, which holds when the fragment is created through
     * newInstance(). Missing keys give a null section and contact, false for the fav flag and an
     * empty screen title.
     */
    public void readArguments() {
        Bundle bundle = getArguments();

        this.section = bundle.getParcelable("BUNDLE_KEY_CURRENT_SECTION");

        this.isFavSection = bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);

        this.screenTitle = bundle.getString("BUNDLE_KEY_SCREEN_TITLE", "");

        this.contact = bundle.getParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED");
    }

    /**
     * Loading is handed entirely to the presenter; nothing is drawn until a contact reaches
     * onContactLoaded().
     */
    public void loadContact(boolean forceFetch) {
        presenter.loadContact();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_like_share, menu);
        inflater.inflate(R.menu.optionmenu_app_links_common, menu);

        // setLiked() below uses favoriteMenuItem, so this lookup must come first.
        favoriteMenuItem = menu.findItem(R.id.menu_item_like);
        // When the app config disables liking for this section the item is hidden, but its icon is
        // still set below.
        if (!AppComponent.getInstance().getAppConfig().isLikeEnabled(activity, this.section)) {
            favoriteMenuItem.setVisible(false);
        }

        // A null contact, as while the presenter is still loading, shows the unliked icon.
        setLiked(this.contact != null && this.contact.isLiked());

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void setLiked(boolean liked) {
        // Only the icon changes, between the liked and the plain favourite drawable;
        // favoriteMenuItem must already be set by onCreateOptionsMenu.
        if (liked) {
            favoriteMenuItem.setIcon(R.drawable.ic_action_favorite_liked);
        } else {
            favoriteMenuItem.setIcon(R.drawable.ic_action_favorite);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_details, container, false);
        // activity must be set before the presenter is built and before showContact(), which
        // passes it to Glide and the ads module.
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);

        // Arguments are read after binding but before the presenter is built, because the
        // presenter takes section and contact as they stand at that point.
        readArguments();

        this.presenter = new ContactDetailPresenter(activity, section, this, this.contact);

        // With no contact in the arguments, nothing is rendered here. The view is filled once
        // onContactLoaded() delivers a contact.
        if (contact == null) {
            this.loadContact(false);
        } else {
            showContact();
        }

        return rootView;
    }

    private void showContact() {
        if (this.contact != null) {

            // Every row is hidden first, so a later showContact() from onContactLoaded() never leaves a row from
            // the previous contact visible. Only rows whose field is non-empty are shown again.
            LinearLayout_website.setVisibility(View.GONE);
            LinearLayout_email.setVisibility(View.GONE);
            LinearLayout_phone.setVisibility(View.GONE);
            LinearLayout_address.setVisibility(View.GONE);
            LinearLayout_detail.setVisibility(View.GONE);
            LinearLayout_title.setVisibility(View.GONE);
            LinearLayout_logo.setVisibility(View.GONE);

            // Glide shows the placeholder until the resolved image arrives;
            // DiskCacheStrategy.RESOURCE keeps only the decoded, transformed image on disk, not
            // the source data.
            if (this.contact.getLogo() != null && this.contact.getLogo().length() > 0) {
                LinearLayout_logo.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(AppComponent.getInstance().getStorageModule().resolveImageUri(activity, this.contact.getLogo()))
                        .placeholder(R.drawable.ic_supervisor_account)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(ImageView_logo);
            }

            if (this.contact.getTitle() != null && this.contact.getTitle().length() > 0) {
                LinearLayout_title.setVisibility(View.VISIBLE);
                TextView_title.setText(this.contact.getTitle());
            }

            if (this.contact.getDetail() != null && this.contact.getDetail().length() > 0) {
                LinearLayout_detail.setVisibility(View.VISIBLE);
                // The detail is passed through ErrorDialogs.htmlToSpanned, then turned into a
                // plain String, so any spans are dropped, and leading and trailing whitespace is
                // trimmed.
                TextView_detail.setText(ErrorDialogs.htmlToSpanned(this.contact.getDetail()).toString().trim());
            } else {
                // The detail row is shown even when the contact has no detail, using the section
                // title instead, so section must not be null here; a section titled Food shows
                // Category 'Food'.
                LinearLayout_detail.setVisibility(View.VISIBLE);
                TextView_detail.setText("Category '" + section.getTitle() + "'");
            }

            if (this.contact.getAddress() != null && this.contact.getAddress().length() > 0) {
                LinearLayout_address.setVisibility(View.VISIBLE);
                TextView_address.setText(this.contact.getAddress());
                // Listeners are attached only when their field is non-empty, so a listener from an
                // earlier contact can stay attached while its row is hidden.
                Button_openMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click handler first disables its own button for a while through the
                        // storage module and logs an analytics event carrying the contact's uuid,
                        // and only then acts.
                        AppComponent.getInstance().getStorageModule().disableClickTemporarily(Button_openMap, 5);
                        AppComponent.getInstance().getAnalytics().logEvent(activity, "Contacts->open map",
                                "Id=" + contact.getUuid());

                        // Uri.encode percent-escapes the address before it goes into the query, so
                        // 12 Main St becomes 12%20Main%20St.
                        String url = "http://maps.google.co.in/maps?q=" + Uri.encode(contact.getAddress());
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(url));
                        activity.startActivity(intent);
                    }
                });
            }

            if (this.contact.getPhoneNumber() != null && this.contact.getPhoneNumber().length() > 0) {
                LinearLayout_phone.setVisibility(View.VISIBLE);
                TextView_phone.setText(this.contact.getPhoneNumber());

                Button_msg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppComponent.getInstance().getStorageModule().disableClickTemporarily(Button_msg, 5);
                        AppComponent.getInstance().getAnalytics().logEvent(activity, "Contacts->send sms",
                                "Id=" + contact.getUuid());

                        // The stored phone string is passed through extractPhoneNumbers() before use, and
                        // both the SMS and call buttons act on the resulting list.
                        ArrayList<String> phoneList = presenter.extractPhoneNumbers(contact.getPhoneNumber());
                        presenter.showMessageChooser(phoneList);
                    }
                });

                Button_phoneCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppComponent.getInstance().getStorageModule().disableClickTemporarily(Button_phoneCall, 5);
                        AppComponent.getInstance().getAnalytics().logEvent(activity, "Contacts->initiate call",
                                "Id=" + contact.getUuid());

                        ArrayList<String> phoneList = presenter.extractPhoneNumbers(contact.getPhoneNumber());
                        presenter.showCallChooser(phoneList);
                    }
                });
            }

            if (this.contact.getEmail() != null && this.contact.getEmail().length() > 0) {
                LinearLayout_email.setVisibility(View.VISIBLE);
                TextView_email.setText(this.contact.getEmail());

                Button_sendEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppComponent.getInstance().getStorageModule().disableClickTemporarily(Button_sendEmail, 5);
                        AppComponent.getInstance().getAnalytics().logEvent(activity, "Contacts->send email",
                                "Id=" + contact.getUuid());

                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{contact.getEmail()});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact : " + contact.getTitle());

                        // The composer starts only if some app can handle the mailto intent;
                        // otherwise the click does nothing, which avoids an
                        // ActivityNotFoundException.
                        if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
                            startActivity(emailIntent);
                        }
                    }
                });
            }

            if (this.contact.getWebsite() != null && this.contact.getWebsite().length() > 0) {
                LinearLayout_website.setVisibility(View.VISIBLE);
                TextView_website.setText(this.contact.getWebsite());

                Button_openWebsite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppComponent.getInstance().getStorageModule().disableClickTemporarily(Button_openWebsite, 5);
                        AppComponent.getInstance().getAnalytics().logEvent(activity, "Contacts->open website",
                                "Id=" + contact.getUuid());

                        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                        String website = contact.getWebsite();
                        if (Uri.parse(website).getScheme() == null) {
                            website = "http://" + website;
                        }
                        emailIntent.setData(Uri.parse(website));
                        if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
                            startActivity(emailIntent);
                        }
                    }
                });
            }
        }

        // The ad id is the contact's hashCode, or the fixed 10001 when there is no contact. The
        // native ad slot is filled on every call, whether or not a contact was rendered.
        int adId = this.contact != null ? this.contact.hashCode() : 10001;
        AppComponent.getInstance().getAdsModule().fillNativeAdView(activity, (LinearLayout) rootView.findViewById(R.id.LinearLayout_adViewContainer), adId, AdsModule.NativeAdSize.MEDIUM);
    }

    @Override
    public void onContactLoaded(Contact item) {
        // Storing the new contact and calling showContact() again rebuilds every row from it.
        activity.hideSnackbarDelayed();
        this.contact = item;
        showContact();
    }

    @Override
    public void onDestroyView() {
        // The interstitial is requested before super.onDestroyView().
        AppComponent.getInstance().getAdsModule().showInterstitialAd(activity, null);
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.menu_item_share == item.getItemId()) {
            // Share passes the current contact, which is still null while loading is in progress.
            presenter.shareContact(this.contact);
        } else if (R.id.menu_item_like == item.getItemId()) {

            presenter.toggleLike(contact);

            // After a like toggle the host activity's result becomes RESULT_OK with
            // BUNDLE_KEY_REFRESH_FAV_PAGE set to true, so the screen that started it can tell its
            // favourites need refreshing.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("BUNDLE_KEY_REFRESH_FAV_PAGE", true);
            activity.setResult(Activity.RESULT_OK, returnIntent);
        }
        // Both handled items still fall through to super, and its return value is what the caller
        // gets.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenTitle() {
        // A non-empty contact title takes precedence; otherwise the title from the arguments is
        // returned, which is empty when that key was missing.
        if (this.contact != null && this.contact.getTitle() != null && this.contact.getTitle().length() > 0) {
            return this.contact.getTitle();
        }
        return this.screenTitle;
    }
}

/*
 * Handles contact actions for a section. It builds a labelled plain-text summary of a contact for
 * sharing, pulls phone numbers out of free text, and turns a number into a dial or SMS intent.
 * With exactly one number, showCallChooser and showMessageChooser go straight to dialNumber or
 * sendSms. With several, they open a single-choice dialog and pass the picked number on. Every
 * intent, dialog and snackbar goes through the activity given to the constructor.
 */
package com.google.android.ads;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.widget.ListView;

import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.Section;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseContactsController extends BaseController {
    BaseActivity activity;
    ContactActionListener listener;
    private final String tag = "BaseContactsController";
    public Section section;
    public BaseContactsController(BaseActivity activity, Section section, ContactActionListener listener){
        super(activity, false);
        this.listener = listener;
        this.activity = activity;
        this.section = section;
    }
    /**
     * Each optional field adds a "Label : value" line only when it is non-null and non-empty. The
     * title line is always written, and a null title prints as "null" through string
     * concatenation.
     */
    private String buildContactText(Contact contact){
        String text = "Title : "+contact.getTitle()+"\n";
        if (contact.getDetail() != null && contact.getDetail().length() > 0){
            // Detail is parsed as HTML and reduced to its text. API 24 and later take the mode
            // flag, while older releases use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text += "Detail : "+ Html.fromHtml(contact.getDetail(), Html.FROM_HTML_MODE_COMPACT)+"\n";
            } else {
                text += "Detail : "+ Html.fromHtml(contact.getDetail())+"\n";
            }
        }
        if (contact.getAddress() != null && contact.getAddress().length() > 0){
            text += "Address : "+contact.getAddress()+"\n";
        }
        if (contact.getPhoneNumber() != null && contact.getPhoneNumber().length() > 0){
            text += "Phone : "+contact.getPhoneNumber()+"\n";
        }
        if (contact.getEmail() != null && contact.getEmail().length() > 0){
            text += "Email : "+contact.getEmail()+"\n";
        }
        if (contact.getWebsite() != null && contact.getWebsite().length() > 0){
            text += "Website : "+contact.getWebsite()+"\n";
        }
        return text;
    }
    public void showCallChooser(ArrayList<String> phoneNumbers){
        // A null or empty list does nothing, and no dialog or intent appears.
        if (null == phoneNumbers || phoneNumbers.size() == 0){
            return;
        }
        if (phoneNumbers.size() == 1){
            dialNumber(phoneNumbers.get(0));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The options keep the list's order, so the index 0 passed to setSingleChoiceItems
            // preselects the first number.
            final String[] options = phoneNumbers.toArray(new String[phoneNumbers.size()]);
            builder.setTitle("Choose Number to Call")
                    .setSingleChoiceItems(options, 0, new DialogInterface.OnClickListener() {
                        // Nothing happens on a tap here, because the list view itself keeps the
                        // checked row that the positive button reads.
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    })
                    .setPositiveButton("CALL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ListView lw = ((AlertDialog)dialog).getListView();
                            // A row is always checked, since the first row starts preselected. The
                            // adapter returns the number string at that row.
                            Object checkedItem = lw.getAdapter().getItem(lw.getCheckedItemPosition());
                            if (checkedItem != null){
                                dialNumber(checkedItem.toString());
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            // The dialog is shown only while the activity is not finishing. isDestroyed exists
            // only from API 17, so older releases check isFinishing alone.
            if (!activity.isFinishing()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!this.activity.isDestroyed()) {
                        builder.create().show();
                    }
                } else {
                    builder.create().show();
                }
            }
        }
    }
    /**
     * Example: "Tel: 555 123\n0800-12" has its spaces and newline removed, giving
     * "Tel:5551230800-12". That yields the single entry "5551230800-12", so numbers split only by
     * whitespace merge.
     */
    public ArrayList<String> extractPhoneNumbers(String phoneText){
        ArrayList<String> list = new ArrayList<>();
        if (phoneText != null && phoneText.length() > 0){
            // Only the newline, tab, carriage return and space characters are removed. Other
            // separators such as commas or slashes stay and split matches.
            String tmp = phoneText.replaceAll("\\n", "");
            tmp = tmp.replaceAll("\\t", "");
            tmp = tmp.replaceAll("\\r", "");
            tmp = tmp.replaceAll(" ", "");

            // Each run of digits and hyphens becomes one entry, and a lone hyphen becomes the
            // entry "-". Null or empty input returns an empty list.
            Pattern pattern = Pattern.compile("[0-9-]+");
            Matcher matcher = pattern.matcher(tmp);
            while (matcher.find()) {
                list.add(matcher.group());
            }
        }
        return list;
    }
    /**
     * Follows the same flow as showCallChooser, with the same lifecycle guard, but ends in
     * sendSms.
     */
    public void showMessageChooser(ArrayList<String> phoneNumbers){
        if (null == phoneNumbers || phoneNumbers.size() == 0){
            return;
        }
        if (phoneNumbers.size() == 1){
            sendSms(phoneNumbers.get(0));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final String[] options = phoneNumbers.toArray(new String[phoneNumbers.size()]);
            builder.setTitle("Choose Number to Message")
                    .setSingleChoiceItems(options, 0, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    })
                    .setPositiveButton("Message", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ListView lw = ((AlertDialog)dialog).getListView();
                            Object checkedItem = lw.getAdapter().getItem(lw.getCheckedItemPosition());
                            if (checkedItem != null){
                                sendSms(checkedItem.toString());
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            if (!activity.isFinishing()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!this.activity.isDestroyed()) {
                        builder.create().show();
                    }
                } else {
                    builder.create().show();
                }
            }
        }
    }
    public void sendSms(String number){
        // An smsto: URI addresses a messaging app to the number, and FLAG_ACTIVITY_NEW_TASK starts
        // that app in its own task.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no installed app handles the intent. In that case a
        // snackbar replaces startActivity, which would otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            activity.showSnackbarMessage(Gravity.CENTER_VERTICAL, "Message sender application not found.");
        }
    }
    /**
     * Does nothing for a null contact.
     */
    public void shareContact(Contact contact) {
        if (contact != null){
            String text = buildContactText(contact);
            // The analytics event records the summary before the signature line is appended, so
            // the logged text has no signature.
            AppComponent.getInstance().getAnalytics().logEvent(activity, "Contacts->share", "ID="+contact.getUuid() + ", text=" + text);
            text += "Shared by : "+getShareSignature() + "";
            String title = "Contact : "+contact.getTitle();
            String footer = " Shared By Happy Sunday: Greetings, GIF Wishes, Text Quotes App";
            // The share prompt, the title with footer, and the summary with signature are passed
            // as text/plain, and the remaining arguments are null.
            SharePayload content = new SharePayload("Share via:",title + footer, text, null, "text/plain", null, null);
            AppComponent.getInstance().getStorageModule().shareContent(activity, content);
        }
    }
    /**
     * The app's short link, else its store page.
     */
    private String getShareSignature() {
        App app = AppComponent.getInstance().getDataModule().getApp(activity);
        return app != null && app.getTinyUrl() != null ? app.getTinyUrl()
                : "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }
    public void dialNumber(String number){
        // ACTION_DIAL only fills in the dialer with the tel: number. The call itself is left to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            activity.showSnackbarMessage(Gravity.CENTER_VERTICAL, "Call dialer application not found.");
        }
    }
}

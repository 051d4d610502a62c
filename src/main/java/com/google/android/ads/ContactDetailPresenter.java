/*
 * Fetches the section's contacts from the data module through AsyncTaskRunner. When the store has
 * none, it asks the network module instead and hands the view one matched contact, or null.
 * toggleLike flips the like state in memory, updates the view, saves the contact asynchronously,
 * logs the change and shows a snackbar.
 */
package com.google.android.ads;

import android.view.Gravity;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.Section;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

/**
 * Reloads one contact of a section (from the store, else the backend) and likes it; calling,
 * messaging and sharing come from BaseContactsController.
 */
public class ContactDetailPresenter extends BaseContactsController {
    private final String tag = "ContactDetailPresenter";
    ContactDetailView view;
    /**
     * The contact the screen was opened with; only its uuid is used, to pick the fresh copy out of
     * a loaded list.
     */
    Contact contact;

    public ContactDetailPresenter(BaseActivity activity, Section section, ContactDetailView view, Contact contact) {
        super(activity, section, view);
        this.view = view;
        this.contact = contact;
    }

    public void loadContact() {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getContactsBySectionId(activity, section.getUuid()),
                this::onContactsQueried);
    }

    private void onContactsQueried(List<Contact> contacts) {
        if (contacts != null && contacts.size() > 0) {
            view.onContactLoaded(findContact(contacts));
            return;
        }
        AppComponent.getInstance().getLogger().log(tag, "not found in db, going to download.");
        AppComponent.getInstance().getNetworkModule().getContacts(section.getUuid(), activity, new DataCallback<Contact>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(boolean success, List<Contact> list, String message, ErrorCodes errorCode) {
                // Runs for every network result, success or not. On failure or an empty list the
                // view gets null instead of a contact.
                ErrorDialogs.showOfflineError(activity, errorCode, message);
                view.onContactLoaded(success && list != null && list.size() > 0 ? findContact(list) : null);
            }
        });
    }

    /**
     * The contact this screen shows, else the section's first contact.
     */
    private Contact findContact(List<Contact> contacts) {
        // Example: with contacts [A, B] and an opened contact whose uuid matches B, B is returned.
        // With no match, or a null contact, A is returned. Callers pass only non-empty lists, so
        // get(0) always has an element.
        for (Contact item : contacts) {
            if (contact != null && item.getUuid().equals(contact.getUuid())) {
                return item;
            }
        }
        return contacts.get(0);
    }

    /**
     * Works on the contact passed in, not the field, and changes it in place before it is saved.
     */
    public void toggleLike(Contact contact) {
        contact.setLiked(!contact.isLiked());
        view.setLiked(contact.isLiked());
        AppComponent.getInstance().getDataModule().updateContactAsync(activity, contact);
        String msg;
        if (contact.isLiked()) {
            AppComponent.getInstance().getAnalytics().logEvent(activity, "Contacts->add in fav", "Id=" + contact.getUuid());
            msg = "Added in your favourites.";
        } else {
            AppComponent.getInstance().getAnalytics().logEvent(activity, "Contacts->remove from fav", "Id=" + contact.getUuid());
            msg = "Removed from your favourites.";
        }
        activity.showSnackbarMessage(Gravity.CENTER_VERTICAL, msg);
    }
}

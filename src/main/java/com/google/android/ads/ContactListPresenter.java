/*
 * Each load runs a data-module query through AsyncTaskRunner and passes the result to the view's
 * showContacts. Only load() falls back to the network module when the store returns nothing. isFav
 * plays no part in loading; it is only passed on when a contact is opened.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.Section;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

/**
 * Loads the contacts of one section (from the store, else the backend), searches them, or loads
 * the liked contacts, and opens a contact.
 */
public class ContactListPresenter extends BaseContactsController {
    private final String tag = "ContactListPresenter";
    ContactListView view;
    boolean isFav;

    public ContactListPresenter(BaseActivity activity, Section section, ContactListView view, boolean isFav) {
        super(activity, section, view);
        this.view = view;
        this.isFav = isFav;
    }

    public void load() {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getContactsBySectionId(activity, section.getUuid()),
                this::onContactsQueried);
    }

    private void onContactsQueried(List<Contact> contacts) {
        if (contacts != null && contacts.size() > 0) {
            view.showContacts(contacts);
            return;
        }
        AppComponent.getInstance().getLogger().log(tag, "not found in db, going to download.");
        AppComponent.getInstance().getNetworkModule().getContacts(section.getUuid(), activity, new DataCallback<Contact>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(boolean success, List<Contact> list, String message, ErrorCodes errorCode) {
                ErrorDialogs.showOfflineError(activity, errorCode, message);
                // On failure the view gets null, while a successful but empty download is passed
                // on as an empty list.
                view.showContacts(success ? list : null);
            }
        });
    }

    /**
     * Returns liked contacts from every section; the presenter's section plays no part.
     */
    public void loadFavorites() {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getLikedContacts(activity),
                contacts -> view.showContacts(contacts));
    }

    /**
     * Filters within this presenter's section, with no network fallback, so an empty result is
     * shown as it is.
     */
    public void search(String query) {
        AsyncTaskRunner.getInstance().execute(
                () -> AppComponent.getInstance().getDataModule().getContactsBySectionIdAndFilter(activity, section.getUuid(), query),
                contacts -> view.showContacts(contacts));
    }

    /**
     * Opens the contact with the section passed here, which may differ from the presenter's own.
     */
    public void openContact(Section section, Contact contact) {
        AppComponent.getInstance().getAnalytics().logEvent(activity, "Contacts->open details", "Id=" + contact.getUuid());
        Router.getInstance().openContactDetail(activity, contact, section, isFav);
    }
}

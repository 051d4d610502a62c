/*
 * Receives ContactListPresenter's lists, which can be null after a failed download.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.Contact;

import java.util.List;

public interface ContactListView extends ContactActionListener {
    void showContacts(List<Contact> contacts);
}

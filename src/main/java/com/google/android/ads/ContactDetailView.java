/*
 * Receives the loaded contact, possibly null, and its like state.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.Contact;

public interface ContactDetailView extends ContactActionListener {
    void setLiked(boolean liked);

    void onContactLoaded(Contact contact);
}

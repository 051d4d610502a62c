package com.google.android.ads;

/**
 * A screen served by a BaseContactsController: the contact list or one contact.
 */
public interface ContactActionListener {
}

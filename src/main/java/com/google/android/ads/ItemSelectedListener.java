/*
 * Callback for a chosen list entry, given its position and text.
 */
package com.google.android.ads;

public interface ItemSelectedListener {
    void onItemSelected(int position, String item);
}

package com.google.android.ads;

/**
 * A screen served by a BaseWebUrlController: the link list or one link.
 */
public interface WebUrlListener {
}

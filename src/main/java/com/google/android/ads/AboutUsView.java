package com.google.android.ads;

import com.evdenia.dtos.entity.SocialMediaLink;

import java.util.List;

/**
 * Receives the social media links, or null when none could be loaded.
 */
public interface AboutUsView {
    /**
     * Check for null before use, because null means the links could not be loaded.
     */
    void onLinksLoaded(List<SocialMediaLink> socialMediaLinks);
}

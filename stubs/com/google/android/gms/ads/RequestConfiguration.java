// Stand-in for com.google.android.gms.ads.RequestConfiguration of the Google Mobile Ads SDK (not
// served here).
package com.google.android.gms.ads;

public class RequestConfiguration {

    public static final String MAX_AD_CONTENT_RATING_G = "G";
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE = 1;

    final String maxAdContentRating;
    final int tagForChildDirectedTreatment;
    final int tagForUnderAgeOfConsent;

    private RequestConfiguration(Builder builder) {
        maxAdContentRating = builder.maxAdContentRating;
        tagForChildDirectedTreatment = builder.tagForChildDirectedTreatment;
        tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.maxAdContentRating = maxAdContentRating;
        builder.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        builder.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        return builder;
    }

    public static class Builder {
        // -1 and null mean unspecified.
        private String maxAdContentRating = null;
        private int tagForChildDirectedTreatment = -1;
        private int tagForUnderAgeOfConsent = -1;

        /**
         * Package-private in this stub, unlike the SDK, where the Builder constructor is public;
         * outside this package a builder comes only from toBuilder.
         */
        Builder() {
        }

        public Builder setMaxAdContentRating(String maxAdContentRating) {
            this.maxAdContentRating = maxAdContentRating;
            return this;
        }

        public Builder setTagForChildDirectedTreatment(int tag) {
            this.tagForChildDirectedTreatment = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            this.tagForUnderAgeOfConsent = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}

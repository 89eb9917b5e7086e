/*
 * Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here):
 * a request built with its Builder.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** The request could not reach an ad server. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

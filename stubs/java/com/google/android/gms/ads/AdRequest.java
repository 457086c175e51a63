package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdRequest. It carries
 * nothing: the stand-in ads never load.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for Google Mobile Ads: no served version has what the code calls; it is an ad service, so no ad ever loads.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

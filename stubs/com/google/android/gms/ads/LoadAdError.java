// Stand-in for Google Mobile Ads: no served version has what the code calls; it is an ad service, so no ad ever loads.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}

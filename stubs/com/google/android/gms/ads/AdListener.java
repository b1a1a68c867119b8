// Stand-in for Google Mobile Ads: no served version has what the code calls; it is an ad service, so no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }

    public void onAdImpression() {
    }
}

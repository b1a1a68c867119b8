// Stand-in for the ironSource mediation SDK: it is not served and it is an ad service, so no interstitial is ever ready.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSource {

    private static final int NO_AD_ERROR_CODE = 1;

    private static InterstitialListener interstitialListener;

    private IronSource() {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void loadInterstitial() {
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdLoadFailed(
                    new IronSourceError(NO_AD_ERROR_CODE, "No ad server is reachable"));
        }
    }

    public static void showInterstitial() {
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdShowFailed(
                    new IronSourceError(NO_AD_ERROR_CODE, "No interstitial is ready"));
        }
    }
}

// Stand-in for the ad SDK's fullscreen ad: the last one asked for is the one SDKManager reports to.
package com.inappertising.ads;

import android.content.Context;

import com.inappertising.ads.ad.AdParameters;
import com.inappertising.ads.ad.models.InterstitialAd;

public class Interstitial {

    static Interstitial current;

    InterstitialListener listener;

    public static Interstitial get(Context context, AdParameters parameters) {
        current = new Interstitial();
        return current;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public enum ErrorCode {
        NO_CONNECTION
    }

    public interface InterstitialListener {
        void onAdLoaded(InterstitialAd interstitialAd);

        void onAdLoadFailed(ErrorCode errorCode);

        void onAdReady(InterstitialAd interstitialAd);

        void onAdReadyFailed(ErrorCode errorCode);

        void onDismiss(InterstitialAd interstitialAd);

        void onAdClick(InterstitialAd interstitialAd);
    }
}

// Stand-in for the ad SDK's manager (no ad service is reached): a preload reports the current
// Interstitial ready, or failed when the device has no connection; a show only logs the ad.
package com.inappertising.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.inappertising.ads.ad.models.InterstitialAd;

public class SDKManager {

    private static final String TAG = "SDKManager";
    private static final SDKManager instance = new SDKManager();

    public static SDKManager get() {
        return instance;
    }

    public void preloadFullscreenAd(Activity activity) {
        Interstitial interstitial = Interstitial.current;
        if (interstitial == null || interstitial.listener == null) {
            return;
        }
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            interstitial.listener.onAdReady(new InterstitialAd());
        } else {
            interstitial.listener.onAdReadyFailed(Interstitial.ErrorCode.NO_CONNECTION);
        }
    }

    public void showFullscreenAd(Activity activity) {
        Log.i(TAG, "fullscreen ad shown on " + activity.getClass().getSimpleName());
    }
}

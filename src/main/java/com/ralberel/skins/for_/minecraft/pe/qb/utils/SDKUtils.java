/*
 * Static front for preloading and showing a fullscreen ad through one shared listener object.
 * preloadFullscreenAd(context) must come first: it stores the context, which must be an Activity,
 * registers the loader as listener and starts a preload. The listener's onAdReady marks the loader
 * ready. showFullscreenAd displays the ad only when ready and then starts the next preload.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.inappertising.ads.Interstitial;
import com.inappertising.ads.SDKManager;
import com.inappertising.ads.ad.models.InterstitialAd;

public class SDKUtils
{
    private static FullscreenLoader loader = new FullscreenLoader();
    /**
     * Held statically between calls; both SDKManager calls cast it to Activity.
     */
    private static Context mContext;

    public static void preloadFullscreenAd(Context context)
    {
        mContext = context;
        loader.preloadFullscreenAd();
    }

    public static boolean isReady()
    {
        return loader.isReady();
    }

    public static void showFullscreenAd()
    {
        loader.showFullscreenAd();
    }

    private static class FullscreenLoader implements Interstitial.InterstitialListener
    {
        private static boolean isReady = false;

        public boolean isReady()
        {
            return isReady;
        }

        public void preloadFullscreenAd()
        {
            // Cleared before each preload so a shown ad cannot be shown again until the next
            // onAdReady.
            isReady = false;

            Interstitial.get(mContext, DeviceUtils.getAdFullscreenParams(mContext)).setListener(this);

            SDKManager.get().preloadFullscreenAd((Activity) mContext);
        }

        public void showFullscreenAd()
        {
            if (isReady)
            {
                SDKManager.get().showFullscreenAd((Activity) mContext);

                preloadFullscreenAd();
            }
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd)
        {

        }

        @Override
        public void onAdLoadFailed(Interstitial.ErrorCode errorCode)
        {

        }

        @Override
        public void onAdReady(InterstitialAd interstitialAd)
        {
            isReady = true;
        }

        @Override
        public void onAdReadyFailed(Interstitial.ErrorCode errorCode)
        {
            // retry the preload after 30 seconds
            Runnable runnable = new Runnable() {
                public void run() {
                    preloadFullscreenAd();
                }
            };

            // The Handler binds to the looper of the thread running this callback, which must have
            // one; a new retry is scheduled after every failure.
            new Handler().postDelayed(runnable, 30000);
        }

        @Override
        public void onDismiss(InterstitialAd interstitialAd)
        {

        }

        @Override
        public void onAdClick(InterstitialAd interstitialAd)
        {

        }
    }
}

/*
 * Builds ad request parameters for the inappertising library from the app's string resources. Both
 * methods fill the same fields from R.string values and turn on scale-to-fit with SMART_BANNER
 * size. They differ only in the placement key, "r_game" or "ir_game".
 */
package com.ralberel.skins.for_.minecraft.pe.qb.utils;

import android.content.Context;

import com.ralberel.skins.for_.minecraft.pe.qb.R;
import com.inappertising.ads.ad.AdParameters;
import com.inappertising.ads.ad.AdParametersBuilder;
import com.inappertising.ads.ad.AdSize;

public class DeviceUtils {

    /**
     * Builds a new AdParameters on each call and keeps nothing, so the resource lookups run again
     * every time.
     */
    public static AdParameters getAdParams(Context context) {
        return new AdParametersBuilder()
                .setAppKey(context.getString(R.string.app_key))
                .setAffId(context.getString(R.string.aff_id))
                .setPlacementKey("r_game")
                .setPublisherId(context.getString(R.string.user_id))
                .setMarket(context.getString(R.string.market))
                .setCreatedDate(context.getString(R.string.created_date))
                .setScaleToFit(true)
                .setSize(AdSize.SMART_BANNER)
                .build();
    }

    public static AdParameters getAdFullscreenParams(Context context) {
        // Apart from the placement key, every builder call matches getAdParams, so a change to one
        // set of fields usually has to be made in both.
        return new AdParametersBuilder()
                .setAppKey(context.getString(R.string.app_key))
                .setAffId(context.getString(R.string.aff_id))
                .setPlacementKey("ir_game")
                .setPublisherId(context.getString(R.string.user_id))
                .setMarket(context.getString(R.string.market))
                .setCreatedDate(context.getString(R.string.created_date))
                .setScaleToFit(true)
                .setSize(AdSize.SMART_BANNER)
                .build();
    }
}

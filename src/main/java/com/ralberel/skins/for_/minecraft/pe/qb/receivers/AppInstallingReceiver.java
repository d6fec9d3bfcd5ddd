/*
 * Reacts to package-added and package-install broadcasts by looking up the installed package in
 * two JSON maps kept by SharedPrefs, the regular one and the promo one. For each map that holds
 * true for the package, it flips the entry to false and sends an install event through
 * ModernTracker, so a second install of the same package sends nothing.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralberel.skins.for_.minecraft.pe.qb.analytics.AnalyticsHelper;
import com.ralberel.skins.for_.minecraft.pe.qb.sharedpreferences.SharedPrefs;
import com.inappertising.ads.tracking.ModernTracker;

import org.json.JSONObject;

public class AppInstallingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) || intent.getAction().equals(Intent.ACTION_PACKAGE_INSTALL)){
            SharedPrefs sharedPrefs = new SharedPrefs(context);

            try{
                // The data string has the form "package:com.example.app", so splitting on the
                // colon and taking index 1 gives "com.example.app".
                String pkgName = intent.getDataString().split(":", -1)[1];
                JSONObject packages = new JSONObject(sharedPrefs.getPackages4Install());
                // getBoolean throws when the package has no entry, so untracked packages reach the
                // catch and send no event.
                if(packages.getBoolean(pkgName)){
                    sharedPrefs.setPackages4Install(pkgName, false);
                    ModernTracker.getInstance(context).sendEvent(
                            ModernTracker.TrackEvent.INSTALL,
                            AnalyticsHelper.constructParamsAppWall(context));
                }
            }catch (Exception ex){

            }

            // Runs in its own try, so a failure in the first map does not skip the promo check.
            try{
                String pkgName = intent.getDataString().split(":", -1)[1];
                JSONObject packages = new JSONObject(sharedPrefs.getPackages4InstallPromo());
                if(packages.getBoolean(pkgName)){
                    sharedPrefs.setPackages4InstallPromo(pkgName, false);
                    ModernTracker.getInstance(context).sendEvent(
                            "PROMO_INSTALL",
                            AnalyticsHelper.constructParamsAppWall(context));
                }
            }catch (Exception ex){

            }


        }
    }
}

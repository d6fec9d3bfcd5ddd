/*
 * Wraps one private SharedPreferences file that stores a sound ID string and two JSON maps from
 * package name to a waiting flag. Each map setter reads the stored JSON, puts one key and writes
 * the whole object back, so keys stored earlier are kept.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class SharedPrefs {

    private static final String APP_SHARED_PREFS = SharedPrefs.class.getSimpleName();
    /**
     * The handle is static, so each construction replaces it for all instances; because the file
     * name is fixed, every instance reads the same data.
     */
    static SharedPreferences sPref;

    private static final String MUSIC_NAME = "MUSIC_NAME";
    private static final String PACKAGES = "PACKAGES";
    private static final String PACKAGES_PROMO = "PACKAGES_PROMO";

    public SharedPrefs(Context context) {
        sPref = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
    }

    public void setSoundID(String id) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(MUSIC_NAME, id);
        // commit writes synchronously, whereas the package maps are saved with apply.
        ed.commit();
    }

    public String getSoundID() {
        return sPref.getString(MUSIC_NAME, "");
    }

    public void setPackages4Install(String packageName, boolean isWaiting){
        try{
            // A missing key reads as "{}", so putting "com.example.app" with true gives
            // {"com.example.app":true}. Any parse failure leaves the stored value unchanged.
            JSONObject object = new JSONObject(getPackages4Install());
            object.put(packageName, isWaiting);

            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(PACKAGES, object.toString());
            ed.apply();
        }catch (Exception ex){

        }
    }

    public String getPackages4Install(){
        // The "{}" default lets callers build a JSONObject before anything has been stored.
        return sPref.getString(PACKAGES, "{}");
    }

    public void setPackages4InstallPromo(String packageName, boolean isWaiting){
        try{
            JSONObject object = new JSONObject(getPackages4InstallPromo());
            object.put(packageName, isWaiting);

            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(PACKAGES_PROMO, object.toString());
            ed.apply();
        }catch (Exception ex){

        }
    }

    public String getPackages4InstallPromo(){
        return sPref.getString(PACKAGES_PROMO, "{}");
    }
}

package com.ralberel.skins.for_.minecraft.pe.qb;

import android.app.Application;

import com.ralberel.skins.for_.minecraft.pe.qb.db.ContentLoader;
import com.ralberel.skins.for_.minecraft.pe.qb.db.factory.HelperFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Opens the database, fills it from the content file on the first start, and sets up the image
 * loader that the gallery uses.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HelperFactory.setHelper(this);
        ContentLoader.loadIfEmpty(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}

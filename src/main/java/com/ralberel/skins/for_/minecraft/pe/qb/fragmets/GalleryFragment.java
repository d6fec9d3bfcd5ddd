/*
 * Shows a set of images for either a tab item or a screen: one large zoomable preview above a
 * strip of thumbnails, where tapping a thumbnail loads that image into the preview and resets its
 * zoom. The constructor fixes the content source. Its string ID and the isTab flag are written in
 * onSaveInstanceState and read back in onCreate, which fetches the record from the database again.
 * onCreateView then loads the images linked to the record's numeric id and applies the record's
 * background. Image names that pass URLUtil.isValidUrl are loaded as URLs, and any other name is
 * resolved as a drawable resource name.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.fragmets;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.ralberel.skins.for_.minecraft.pe.qb.R;
import com.ralberel.skins.for_.minecraft.pe.qb.adapters.GalleryAdapter;
import com.ralberel.skins.for_.minecraft.pe.qb.db.factory.HelperFactory;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.TabItem;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Image;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens.Screen;
import com.ralberel.skins.for_.minecraft.pe.qb.widgets.TouchImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.SQLException;
import java.util.List;

public class GalleryFragment extends Fragment {


    private static final String TAG_TAB_ID = "tabId";
    private static final String TAG_IS_TAB = "isTab";
    /**
     * At most one of tab and screen is set by a constructor, and isTab tells which one the rest of
     * the class reads.
     */
    private TabItem tab = null;
    /**
     * Set by the constructor, and saved with the ID for the no-argument constructor.
     */
    private boolean isTab;
    /**
     * The content source when isTab is false. It is null after the no-argument constructor until
     * onCreate restores it.
     */
    private Screen screen;

    /**
     * The framework needs this constructor to recreate the fragment; the content is then reloaded
     * from the saved ID in onCreate.
     */
    public GalleryFragment() {

    }

    @SuppressLint("ValidFragment")
    public GalleryFragment(TabItem tab) {

        this.tab = tab;
        isTab = true;
    }

    @SuppressLint("ValidFragment")
    public GalleryFragment(Screen screen) {

        this.screen = screen;
        isTab = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the ID string and which table it is from are saved. Any exception here is
        // swallowed and the key is left unset.
        outState.putBoolean(TAG_IS_TAB, isTab);
        try {
            if (isTab){
                // The string ID is saved, while the image query uses the numeric getId(), so
                // onCreate must turn this string back into a full record.
                outState.putString(TAG_TAB_ID, tab.getIdTabItem());
            }else {
                outState.putString(TAG_TAB_ID, screen.getScreenId());
            }
        } catch (Exception ignore) {

        }
    }

    public static GalleryFragment newInstance(TabItem tab) {

        return new GalleryFragment(tab);
    }

    public static GalleryFragment newInstance(Screen screen) {

        return new GalleryFragment(screen);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the constructor fields are null. The saved ID is looked up in the tab
        // or screen table chosen by isTab, and only if that field is still empty. This is done
        // here, so that a page has its ID even when it is saved again before it gets a view.
        if (savedInstanceState != null) {
            // getBoolean gives false when the key is absent, so a bundle without the flag is
            // treated as a screen page.
            isTab = savedInstanceState.getBoolean(TAG_IS_TAB);
            String id = savedInstanceState.getString(TAG_TAB_ID);

            if (isTab && tab == null) {
                try {
                    tab = HelperFactory.getHelper().getTabItemDao().getTab(id);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else if (!isTab && screen == null) {
                try {
                    screen = HelperFactory.getHelper().getScreenDao().getScreen(id);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        // Screen pages are retained across configuration changes, so their screen field survives.
        // Tab pages are recreated and depend on the lookup above.
        if (!isTab) setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.gallery_layout_fragment, null);

        // The tab is checked before the screen. If both are null, the bare layout is returned with
        // no images and the layout's own background.
        if (tab != null) {

            try {
                List<Image> images = HelperFactory.getHelper().getImageDao().getImagesFromTab(tab.getId());
                // initGallery reads images.get(0), so it is only called for a non-empty list. An
                // empty list leaves the preview and the strip unfilled.
                if (images != null && images.size() > 0) {
                    initGallery(view, images);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // typeBg decides how valueBg is read. "image" means a mipmap resource name, and
            // "color" means a string for Color.parseColor, such as "#336699". Any other type keeps
            // the layout's background.
            if (!TextUtils.isEmpty(tab.getTypeBg())) {

                if (tab.getTypeBg().equals("image")) {

                    if (!TextUtils.isEmpty(tab.getValueBg()))
                        view.setBackgroundResource(getBackgroundID(tab.getValueBg()));

                } else if (tab.getTypeBg().equals("color")) {

                    if (!TextUtils.isEmpty(tab.getValueBg()))
                        view.setBackgroundColor(Color.parseColor(tab.getValueBg()));
                }

            }

        } else if (screen != null) {

            try {
                List<Image> images = HelperFactory.getHelper().getImageDao().getImagesFromScreen(screen.getId());
                if (images != null && images.size() > 0) {
                    initGallery(view, images);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(screen.getTypeBg())) {

                if (screen.getTypeBg().equals("image")) {

                    if (!TextUtils.isEmpty(screen.getValueBg()))
                        view.setBackgroundResource(getBackgroundID(screen.getValueBg()));

                } else if (screen.getTypeBg().equals("color")) {

                    if (!TextUtils.isEmpty(screen.getValueBg()))
                        view.setBackgroundColor(Color.parseColor(screen.getValueBg()));
                }

            }
        }

        return view;
    }

    /**
     * Resolves a mipmap resource by name in the app's package. getIdentifier returns 0 when no
     * resource matches.
     */
    private int getBackgroundID(String name) {
        return getActivity().getResources().getIdentifier(name, "mipmap", getActivity().getPackageName());
    }

    /**
     * Shows the first image in the preview and binds every image to the thumbnail strip. The click
     * listener captures both the list and the preview view, so each tap indexes the same list the
     * adapter shows.
     */
    private void initGallery(View view, final List<Image> images) {
        final TouchImageView image = (TouchImageView) view.findViewById(R.id.galleryPreview);

        if (URLUtil.isValidUrl(images.get(0).getName())) {  // Loading image from URL
            ImageLoader.getInstance().displayImage(images.get(0).getName(), image, imageOptions);
        } else {                                         // Loading image from Drawable
            ImageLoader.getInstance().displayImage("drawable://" + getImageID(images.get(0).getName()), image, imageOptions);
        }

        // The Gallery's positions match indices in images, because the adapter is built from the
        // same list.
        Gallery gallery = (Gallery) view.findViewById(R.id.gallery);
        gallery.setAdapter(new GalleryAdapter(getActivity(), images));
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (URLUtil.isValidUrl(images.get(position).getName())) {  // Loading image from URL
                    ImageLoader.getInstance().displayImage(images.get(position).getName(), image, imageOptions);
                } else {                                         // Loading image from Drawable
                    ImageLoader.getInstance().displayImage("drawable://" + getImageID(images.get(position).getName()), image, imageOptions);
                }

                // Resets the zoom so that the new image does not inherit the scale the user
                // applied to the previous one.
                image.setZoom(1f);
            }
        });
    }

    private int getImageID(String name) {
        return getResources().getIdentifier(name, "drawable", getActivity().getPackageName());
    }

    /**
     * Built once per instance when the fragment is constructed, before any lifecycle call. Images
     * are cached in memory and on disk, EXIF orientation is honoured, and RGB_565 decoding uses
     * two bytes per pixel with no alpha channel. An empty URI shows the placeholder drawable.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageForEmptyUri(R.drawable.youtube)
            .build();
}

/*
 * Supplies square thumbnails for a Gallery over a list of Image rows, handing every load to the
 * shared ImageLoader that App sets up at start.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Image;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Thumbnails for the gallery strip. A name that is a URL is loaded from it, any other name is a
 * drawable's name.
 */
public class GalleryAdapter extends BaseAdapter {

    private final Context context;
    private final List<Image> images;

    public GalleryAdapter(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only an ImageView can be reused; any other recycled view is replaced by a new one.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 100 dp in pixels: at density 2.0 this is 200, giving a 200 by 200 pixel cell.
        int size = (int) (100 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new Gallery.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String name = images.get(position).getName();
        // Names that URLUtil accepts as URLs go to the loader as they are.
        if (URLUtil.isValidUrl(name)) {
            ImageLoader.getInstance().displayImage(name, view);
        } else {
            ImageLoader.getInstance().displayImage("drawable://"
                    + context.getResources().getIdentifier(name, "drawable", context.getPackageName()), view);
        }
        return view;
    }
}

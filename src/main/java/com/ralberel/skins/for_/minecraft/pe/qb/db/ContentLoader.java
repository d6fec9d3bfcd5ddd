/*
 * Reads content.json from the assets in one piece and writes its sections in a fixed order: texts,
 * sounds, videos, screens with their nested items and images, then a single Navigation row with
 * its items. Screens, tab items and text options are each saved before the rows that point at
 * them, so every foreign key refers to a stored row. Nested items recurse through loadItems and
 * loadItem to any depth. Any read, parse or database error is rethrown unchecked to the caller.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db;

import android.content.Context;

import com.ralberel.skins.for_.minecraft.pe.qb.db.factory.HelperFactory;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.NavigationItem;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.TabItem;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Image;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Sound;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Text;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Video;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.options.TextOptions;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens.Navigation;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens.Screen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Scanner;

/**
 * Fills an empty database from the content file in the assets. A text without a language is the
 * default row of its key; screens are created before the navigation items that name them.
 */
public class ContentLoader {

    private static final String CONTENT_FILE = "content.json";

    public static void loadIfEmpty(Context context) {
        try {
            DatabaseHelper helper = HelperFactory.getHelper();
            // Any stored screen counts as already loaded, so the file is read only while the
            // screens table is empty.
            if (helper.getScreenDao().countOf() > 0) {
                return;
            }
            JSONObject content = new JSONObject(readAsset(context, CONTENT_FILE));

            JSONArray texts = content.getJSONArray("texts");
            for (int i = 0; i < texts.length(); i++) {
                JSONObject text = texts.getJSONObject(i);
                // optString gives an empty string for a missing key, and that empty language marks
                // the row as its key's default. Example: an entry with id title_main and no
                // language becomes the default text for title_main.
                String language = text.optString("language");
                helper.getTextDAO().create(new Text(text.getString("id"), language.isEmpty(), language,
                        text.getString("text")));
            }

            JSONArray sounds = content.getJSONArray("sounds");
            for (int i = 0; i < sounds.length(); i++) {
                JSONObject sound = sounds.getJSONObject(i);
                helper.getSoundDao().create(new Sound(sound.getString("id"), sound.getString("file")));
            }

            JSONArray videos = content.getJSONArray("videos");
            for (int i = 0; i < videos.length(); i++) {
                JSONObject video = videos.getJSONObject(i);
                helper.getVideoDao().create(new Video(video.getString("id"), video.getString("link")));
            }

            JSONArray screens = content.getJSONArray("screens");
            for (int i = 0; i < screens.length(); i++) {
                loadScreen(helper, screens.getJSONObject(i));
            }

            // One Navigation row is the parent of every navigation item below.
            Navigation navigation = new Navigation();
            helper.getNavigationDao().create(navigation);
            JSONArray items = content.getJSONArray("navigation");
            for (int i = 0; i < items.length(); i++) {
                JSONObject json = items.getJSONObject(i);
                // The item keeps the screen id as given; screens were stored above, before any
                // item names them.
                NavigationItem item = new NavigationItem(navigation, json.getString("screen"));
                item.setTitle(textOptions(helper, json.getJSONObject("title")));
                item.setColor(json.optString("color", null));
                item.setImage(json.optString("image", null));
                // Position is the index in the file as text: the third item gets "2".
                item.setPosition(String.valueOf(i));
                helper.getNavigationItemDao().create(item);
            }
        } catch (IOException | JSONException | SQLException e) {
            // Every checked failure is wrapped, so it reaches the caller at start instead of being
            // dropped here.
            throw new RuntimeException("cannot load " + CONTENT_FILE, e);
        }
    }

    private static void loadScreen(DatabaseHelper helper, JSONObject json) throws JSONException, SQLException {
        JSONObject background = json.optJSONObject("background");
        JSONObject description = json.optJSONObject("description");
        // The description's own background is read only when a description exists.
        JSONObject descriptionBackground = description == null ? null : description.optJSONObject("background");
        // A missing background or description leaves its columns null; when one is present, its
        // type and value are both required.
        Screen screen = new Screen(json.getString("id"), json.getString("type"),
                background == null ? null : background.getString("type"),
                background == null ? null : background.getString("value"),
                description == null ? null : textOptions(helper, description),
                descriptionBackground == null ? null : descriptionBackground.getString("type"),
                descriptionBackground == null ? null : descriptionBackground.getString("value"));
        // Created before its images and items, which refer to it.
        helper.getScreenDao().create(screen);

        loadImages(helper, null, screen, json.optJSONArray("images"));
        loadItems(helper, screen, null, json.optJSONArray("items"));
    }

    /**
     * Stores the item, then its images and its child items, which point at it as their parent.
     */
    private static void loadItem(DatabaseHelper helper, TabItem tab, JSONObject json) throws JSONException, SQLException {
        JSONObject background = json.optJSONObject("background");
        if (background != null) {
            // Within a background, type and value are required; the title and description are
            // optional.
            tab.setBg(background.getString("type"), background.getString("value"));
        }
        if (json.has("title")) {
            tab.setTitle(textOptions(helper, json.getJSONObject("title")));
        }
        if (json.has("description")) {
            tab.setDescription(textOptions(helper, json.getJSONObject("description")));
        }
        helper.getTabItemDao().create(tab);

        loadImages(helper, tab, null, json.optJSONArray("images"));
        loadItems(helper, null, tab, json.optJSONArray("items"));
    }

    /**
     * Items of a screen, or child items of a parent tab when the screen is null.
     */
    private static void loadItems(DatabaseHelper helper, Screen screen, TabItem parent, JSONArray items)
            throws JSONException, SQLException {
        // A null array runs no iterations, so items without children end the recursion.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String id = item.getString("id");
            String type = item.getString("type");
            String name = item.getString("name");
            // value and icon are optional and stored as null when absent.
            String value = item.optString("value", null);
            String icon = item.optString("icon", null);
            // Top-level items belong to the screen and have no parent tab; nested items belong to
            // their parent tab and have no screen.
            loadItem(helper, screen != null ? new TabItem(screen, id, type, name, value, icon, null)
                    : new TabItem(parent, id, type, name, value, icon, null), item);
        }
    }

    private static void loadImages(DatabaseHelper helper, TabItem tab, Screen screen, JSONArray images)
            throws JSONException, SQLException {
        for (int i = 0; images != null && i < images.length(); i++) {
            // Each caller passes exactly one owner, the tab or the screen, and leaves the other
            // null.
            helper.getImageDao().create(new Image(tab, screen, images.getString(i)));
        }
    }

    private static TextOptions textOptions(DatabaseHelper helper, JSONObject json) throws JSONException, SQLException {
        // A new TextOptions row is created for every use, even when two entries share the same
        // text, colour and font.
        TextOptions options = new TextOptions(json.getString("text"), json.optString("color", null),
                json.optString("font", null));
        helper.getTextOptionsDao().create(options);
        return options;
    }

    private static String readAsset(Context context, String name) throws IOException {
        try (InputStream is = context.getAssets().open(name)) {
            // The \A delimiter matches only at the start of input, so next returns the whole file
            // as one token; an empty asset makes next throw NoSuchElementException, which is
            // outside the caught types.
            return new Scanner(is, "UTF-8").useDelimiter("\\A").next();
        }
    }
}

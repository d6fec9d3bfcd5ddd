/*
 * Robolectric tests of the database helper obtained from HelperFactory. They check the DAOs'
 * lookups by string id and by owner, including row order and an unknown id. They check the
 * language fallback of text keys under a changed default Locale. They also check that onUpgrade
 * leaves every listed table empty but writable, and that after close the getters return new DAO
 * objects.
 */
package com.ralberel.skins.for_.minecraft.pe.qb;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.ralberel.skins.for_.minecraft.pe.qb.db.DatabaseHelper;
import com.ralberel.skins.for_.minecraft.pe.qb.db.factory.HelperFactory;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.PageContent;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.TabItem;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.TabItemContent;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Image;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Sound;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The database as the app's start leaves it, filled from the content file. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Keeps the DAO's order, so the assertions check order as well as membership.
     */
    private static List<String> names(List<Image> images) {
        List<String> names = new ArrayList<>();
        for (Image image : images) {
            names.add(image.getName());
        }
        return names;
    }

    @Test
    public void lookupsFindRowsByStringIdAndByOwner() throws Exception {
        DatabaseHelper helper = HelperFactory.getHelper();
        Screen catalogue = helper.getScreenDao().getScreen("catalogue");
        assertEquals("list", catalogue.getType());
        // An unknown idScreen yields null rather than an exception.
        assertNull(helper.getScreenDao().getScreen("missing"));
        assertEquals("#FFFFFF", catalogue.getTextDescription().getColor());
        // Seven tab rows belong to the catalogue screen in the content file.
        assertEquals(7, helper.getTabItemDao().getTabsFromScreen(catalogue.getId()).size());

        TabItem popular = helper.getTabItemDao().getTab("tab_popular");
        List<TabItem> children = popular.getItems();
        // Child order is fixed: the trailer item comes before the music item.
        assertEquals("item_popular_trailer", children.get(0).getIdTabItem());
        assertEquals("item_menu_music", children.get(1).getIdTabItem());
        assertEquals(2, children.size());

        Screen gallery = helper.getScreenDao().getScreen("gallery");
        // A screen and a tab return their images in different orders. The tab's list has two of
        // the screen's three images, in its own order.
        assertEquals(asList("skin_blue", "skin_red", "skin_green"), names(helper.getImageDao().getImagesFromScreen(gallery.getId())));
        int pictures = helper.getTabItemDao().getTab("tab_pictures").getId();
        assertEquals(asList("skin_green", "skin_blue"), names(helper.getImageDao().getImagesFromTab(pictures)));

        assertEquals("sounds/menu.ogg", helper.getSoundDao().getSound("sound_menu").getValue());
        assertEquals("https://media.example.org/skins/tutorial.mp4", helper.getVideoDao().getVideo("video_tutorial").getValue());
        // The last two getText calls resolve the key to a Text row and then to its string.
        assertEquals("Catalogue", helper.getNavigationItemDao().getAllNavigationItems().get(0).getTitle().getText().getText());

        // A 'text' content treats its value as a key, so item_news becomes 'News'. A 'plain'
        // content keeps its raw string 'Top ten'.
        helper.getPageContentDao().create(new PageContent(catalogue, "text", "item_news", null, null, 14, null));
        assertEquals("News", helper.getPageContentDao().getPageContents(catalogue.getId()).get(0).getValue().getText());
        helper.getTabContentsDao().create(new TabItemContent(popular, "plain", "Top ten", null, null, 14, null));
        assertEquals("Top ten", helper.getTabContentsDao().getTabItemContents(popular.getId()).get(0).getValue().getText());
        // A tab with no content rows gives an empty list, not null.
        assertTrue(helper.getTabContentsDao().getTabItemContents(pictures).isEmpty());
    }

    @Test
    public void textsPickTheDeviceLanguageThenTheDefaultRowThenTheKey() throws Exception {
        DatabaseHelper helper = HelperFactory.getHelper();
        // The default Locale is shared by the whole JVM, so the original is restored in finally
        // and later tests are not affected.
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("ru"));
            // Under ru, a key with a Russian row uses it. tab_popular and the third navigation
            // item have no Russian row, so their default rows show.
            assertEquals("Каталог", new PageContent(null, "text", "nav_catalogue", null, null, 0, null).getValue().getText());
            assertEquals("Каталог", helper.getNavigationItemDao().getAllNavigationItems().get(0).getTitle().getText().getText());
            assertEquals("Popular", helper.getTabItemDao().getTab("tab_popular").getName().getText());
            assertEquals("Gallery", helper.getNavigationItemDao().getAllNavigationItems().get(2).getTitle().getText().getText());

            // A key with no rows at all comes back as the key itself. A 'plain' content never
            // looks its value up, even when that value is an existing key.
            assertEquals("no_such_key", new PageContent(null, "text", "no_such_key", null, null, 0, null).getValue().getText());
            TabItem unnamed = new TabItem((Screen) null, "x", "url", "no_such_name", null, null, null);
            assertEquals("no_such_name", unnamed.getName().getText());
            assertEquals("nav_catalogue", new PageContent(null, "plain", "nav_catalogue", null, null, 0, null).getValue().getText());

            Locale.setDefault(Locale.ENGLISH);
            assertEquals("Catalogue", new PageContent(null, "text", "nav_catalogue", null, null, 0, null).getValue().getText());
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void upgradeLeavesEveryTableEmptyAndUsable() throws Exception {
        DatabaseHelper helper = HelperFactory.getHelper();
        // Runs the upgrade directly on the open database. Afterwards every listed table counts
        // zero rows.
        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);

        for (BaseDaoImpl<?, Integer> dao : asList(helper.getScreenDao(), helper.getTabItemDao(), helper.getTextDAO(),
                helper.getTextOptionsDao(), helper.getNavigationDao(), helper.getNavigationItemDao(), helper.getSoundDao(),
                helper.getVideoDao(), helper.getImageDao(), helper.getPageContentDao(), helper.getTabContentsDao(),
                helper.getGlobalOptionsDao(), helper.getButtonStyleDao(), helper.getLinkDAO())) {
            assertEquals(0, dao.countOf());
        }
        // A fresh insert followed by a lookup shows that the emptied tables still exist with
        // working columns.
        helper.getSoundDao().create(new Sound("sound_new", "sounds/new.ogg"));
        assertEquals("sounds/new.ogg", helper.getSoundDao().getSound("sound_new").getValue());
    }

    @Test
    public void closeMakesTheGettersBuildNewDaos() throws Exception {
        DatabaseHelper helper = HelperFactory.getHelper();
        Object before = helper.getScreenDao();
        // A DAO taken before close is not the one handed out afterwards.
        helper.close();
        assertNotSame(before, helper.getScreenDao());
    }
}

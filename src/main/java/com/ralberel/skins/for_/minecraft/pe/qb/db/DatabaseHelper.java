/*
 * Opens the app's SQLite database through OrmLite, creating one table per entity class on first
 * open and rebuilding all of them when the version changes. Callers obtain typed DAOs through the
 * getter methods. Each getter builds its DAO once on the helper's current connection source and
 * caches it in a field. close releases the connection and clears every cached DAO, so the next
 * getter call builds a fresh one. Adding an entity needs five matching edits: a createTable line,
 * a dropTable line, a cache field, a getter and a reset in close.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralberel.skins.for_.minecraft.pe.qb.db.dao.ButtonStyleDAO;
import com.ralberel.skins.for_.minecraft.pe.qb.db.dao.GlobalOptionsDAO;
import com.ralberel.skins.for_.minecraft.pe.qb.db.dao.ImageDAO;
import com.ralberel.skins.for_.minecraft.pe.qb.db.dao.LinkDAO;
import com.ralberel.skins.for_.minecraft.pe.qb.db.dao.NavigationDAO;
import com.ralberel.skins.for_.minecraft.pe.qb.db.dao.NavigationItemDAO;
import com.ralberel.skins.for_.minecraft.pe.qb.db.dao.PageContentDAO;
import com.ralberel.skins.for_.minecraft.pe.qb.db.dao.ScreenDAO;
import com.ralberel.skins.for_.minecraft.pe.qb.db.dao.SoundDAO;
import com.ralberel.skins.for_.minecraft.pe.qb.db.dao.TabContentDAO;
import com.ralberel.skins.for_.minecraft.pe.qb.db.dao.TabItemDAO;
import com.ralberel.skins.for_.minecraft.pe.qb.db.dao.TextDAO;
import com.ralberel.skins.for_.minecraft.pe.qb.db.dao.TextOptionsDAO;
import com.ralberel.skins.for_.minecraft.pe.qb.db.dao.VideoDAO;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.NavigationItem;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.PageContent;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.TabItem;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.TabItemContent;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Image;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Link;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Sound;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Text;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Video;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.options.ButtonStyle;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.options.GlobalOptions;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.options.TextOptions;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens.Navigation;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens.Screen;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Name of the SQLite file the helper opens; changing it makes the app start from a new, empty
     * file and run onCreate again.
     */
    private static final String DATABASE_NAME = "database.db";

    /**
     * Raising this number makes Android call onUpgrade on existing installs, which drops and
     * recreates every table, so all stored rows are lost.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Log tag for the error messages written by onCreate and onUpgrade.
     */
    private static final String TAG = DatabaseHelper.class.getSimpleName();

    /**
     * Cached DAOs, one per entity; each starts null, is built by its getter on first request and
     * is set back to null in close.
     */
    private TabItemDAO tabDao = null;

    private PageContentDAO contentDao = null;

    private GlobalOptionsDAO globalOptions = null;

    private NavigationDAO navigationDao = null;

    private NavigationItemDAO navigationItemDao = null;

    private ScreenDAO screenDao = null;

    private SoundDAO soundDao = null;

    private TabContentDAO tabContentDao = null;

    private TextOptionsDAO textOptionsDao = null;

    private VideoDAO videoDao = null;

    private ImageDAO imageDao = null;

    private ButtonStyleDAO buttonStyleDAO = null;

    private TextDAO textDAO = null;

    private LinkDAO linkDAO = null;

    /**
     * The null argument selects SQLite's default cursor factory; the version is compared with the
     * one stored in the file to decide whether onCreate or onUpgrade runs.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the database file is new and creates all fourteen entity tables on the given
     * connection source.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Sound.class);
            TableUtils.createTable(connectionSource, Video.class);
            TableUtils.createTable(connectionSource, PageContent.class);
            TableUtils.createTable(connectionSource, Navigation.class);
            TableUtils.createTable(connectionSource, NavigationItem.class);
            TableUtils.createTable(connectionSource, Screen.class);
            TableUtils.createTable(connectionSource, TextOptions.class);
            TableUtils.createTable(connectionSource, GlobalOptions.class);
            TableUtils.createTable(connectionSource, TabItem.class);
            TableUtils.createTable(connectionSource, TabItemContent.class);
            TableUtils.createTable(connectionSource, Image.class);
            TableUtils.createTable(connectionSource, ButtonStyle.class);
            TableUtils.createTable(connectionSource, Text.class);
            TableUtils.createTable(connectionSource, Link.class);
        } catch (SQLException e) {
            // A failed table creation is logged and rethrown unchecked, so the code that opened
            // the database receives the error instead of a helper with tables missing.
            Log.e(TAG, "error creating DB " + DATABASE_NAME);
            throw new RuntimeException(e);
        }

    }

    /**
     * oldVer and newVer do not choose a migration path: any version change wipes the schema and
     * rebuilds it, and the versions appear only in the log message.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVer, int newVer) {
        try {
            // The true flag makes OrmLite ignore errors for each drop, so a table that does not
            // exist does not stop the remaining drops.
            TableUtils.dropTable(connectionSource, TabItem.class, true);
            TableUtils.dropTable(connectionSource, PageContent.class, true);
            TableUtils.dropTable(connectionSource, Navigation.class, true);
            TableUtils.dropTable(connectionSource, NavigationItem.class, true);
            TableUtils.dropTable(connectionSource, Screen.class, true);
            TableUtils.dropTable(connectionSource, Sound.class, true);
            TableUtils.dropTable(connectionSource, TabItemContent.class, true);
            TableUtils.dropTable(connectionSource, TextOptions.class, true);
            TableUtils.dropTable(connectionSource, Video.class, true);
            TableUtils.dropTable(connectionSource, GlobalOptions.class, true);
            TableUtils.dropTable(connectionSource, Image.class, true);
            TableUtils.dropTable(connectionSource, ButtonStyle.class, true);
            TableUtils.dropTable(connectionSource, Text.class, true);
            TableUtils.dropTable(connectionSource, Link.class, true);
            // Reuses onCreate so an upgraded schema matches a fresh install; it must run after
            // every drop, because createTable fails on a table that already exists.
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            // Logs the old version and rethrows unchecked, so the open fails rather than
            // continuing with a half-dropped schema.
            Log.e(TAG, "error upgrading db " + DATABASE_NAME + "from ver " + oldVer);
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the DAO on the first call and returns that same instance afterwards until close
     * clears it; every getter below follows this pattern for its own entity.
     */
    public ButtonStyleDAO getButtonStyleDao() throws SQLException {
        if (buttonStyleDAO == null) {
            buttonStyleDAO = new ButtonStyleDAO(getConnectionSource(), ButtonStyle.class);
        }
        return buttonStyleDAO;
    }

    public TabItemDAO getTabItemDao() throws SQLException {
        if (tabDao == null) {
            tabDao = new TabItemDAO(getConnectionSource(), TabItem.class);
        }
        return tabDao;
    }

    public PageContentDAO getPageContentDao() throws SQLException {
        if (contentDao == null) {
            contentDao = new PageContentDAO(getConnectionSource(), PageContent.class);
        }
        return contentDao;
    }

    /**
     * The cache field here is named globalOptions but holds the GlobalOptionsDAO instance.
     */
    public GlobalOptionsDAO getGlobalOptionsDao() throws SQLException {
        if (globalOptions == null) {
            globalOptions = new GlobalOptionsDAO(getConnectionSource(), GlobalOptions.class);
        }
        return globalOptions;
    }

    public NavigationDAO getNavigationDao() throws SQLException {
        if (navigationDao == null) {
            navigationDao = new NavigationDAO(getConnectionSource(), Navigation.class);
        }
        return navigationDao;
    }

    public NavigationItemDAO getNavigationItemDao() throws SQLException {
        if (navigationItemDao == null) {
            navigationItemDao = new NavigationItemDAO(getConnectionSource(), NavigationItem.class);
        }
        return navigationItemDao;
    }

    public ScreenDAO getScreenDao() throws SQLException {
        if (screenDao == null) {
            screenDao = new ScreenDAO(getConnectionSource(), Screen.class);
        }
        return screenDao;
    }

    public SoundDAO getSoundDao() throws SQLException {
        if (soundDao == null) {
            soundDao = new SoundDAO(getConnectionSource(), Sound.class);
        }
        return soundDao;
    }

    /**
     * Named getTabContentsDao, but builds and caches the DAO for TabItemContent rows.
     */
    public TabContentDAO getTabContentsDao() throws SQLException {
        if (tabContentDao == null) {
            tabContentDao = new TabContentDAO(getConnectionSource(), TabItemContent.class);
        }
        return tabContentDao;
    }

    public TextOptionsDAO getTextOptionsDao() throws SQLException {
        if (textOptionsDao == null) {
            textOptionsDao = new TextOptionsDAO(getConnectionSource(), TextOptions.class);
        }
        return textOptionsDao;
    }

    public VideoDAO getVideoDao() throws SQLException {
        if (videoDao == null) {
            videoDao = new VideoDAO(getConnectionSource(), Video.class);
        }
        return videoDao;
    }

    public ImageDAO getImageDao() throws SQLException {
        if (imageDao == null) {
            imageDao = new ImageDAO(getConnectionSource(), Image.class);
        }
        return imageDao;
    }

    public TextDAO getTextDAO() throws SQLException {
        if (textDAO == null) {
            textDAO = new TextDAO(getConnectionSource(), Text.class);
        }
        return textDAO;
    }

    public LinkDAO getLinkDAO() throws SQLException {
        if (linkDAO == null) {
            linkDAO = new LinkDAO(getConnectionSource(), Link.class);
        }
        return linkDAO;
    }


    /**
     * Closes the connection first, then drops every cached DAO, because each one was built on the
     * connection source that has just been closed; a later getter call creates new DAOs.
     */
    @Override
    public void close() {
        super.close();
        tabDao = null;
        tabContentDao = null;
        contentDao = null;
        globalOptions = null;
        navigationDao = null;
        navigationItemDao = null;
        screenDao = null;
        soundDao = null;
        textOptionsDao = null;
        videoDao = null;
        imageDao = null;
        buttonStyleDAO = null;
        textDAO = null;
        linkDAO = null;
    }
}

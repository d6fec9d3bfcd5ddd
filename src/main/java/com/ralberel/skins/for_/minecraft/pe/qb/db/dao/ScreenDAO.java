/*
 * Data-access object for Screen rows that reads all screens or finds one by its idScreen text.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.dao;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens.Screen;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class ScreenDAO extends BaseDaoImpl<Screen, Integer> {
    public ScreenDAO(ConnectionSource connectionSource, Class<Screen> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Screen> getAllScreens() throws SQLException {
        return queryForAll();
    }

    /**
     * Searches the idScreen text column, not the integer primary key. Under SQLite, LIKE ignores
     * ASCII case and treats % and _ as wildcards, so only the first matching row comes back, or
     * null if none matches.
     */
    public Screen getScreen(String idScreen) throws SQLException {
        QueryBuilder<Screen, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("idScreen", idScreen);
        PreparedQuery<Screen> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }

}

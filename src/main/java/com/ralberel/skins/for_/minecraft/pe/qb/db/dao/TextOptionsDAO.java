/*
 * ORMLite DAO for TextOptions rows keyed by integer id; NavigationItem and TabItem use it to
 * reload the full row behind a foreign-key field.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.dao;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.options.TextOptions;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class TextOptionsDAO extends BaseDaoImpl<TextOptions, Integer> {

    public TextOptionsDAO(ConnectionSource connectionSource,
                          Class<TextOptions> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Loads every row into memory at once.
     */
    public List<TextOptions> getAllTextOptions() throws SQLException {
        return queryForAll();
    }

    public TextOptions getTextOptions(int textID) throws SQLException {
        QueryBuilder<TextOptions, Integer> queryBuilder = queryBuilder();
        // Matches the id column against the number; when no row matches, queryForFirst yields
        // null, which is returned unchanged.
        queryBuilder.where().like("id", textID);
        PreparedQuery<TextOptions> preparedQuery = queryBuilder.prepare();

        return queryForFirst(preparedQuery);
    }
}

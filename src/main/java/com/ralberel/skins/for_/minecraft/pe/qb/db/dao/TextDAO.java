/*
 * ORMLite DAO for Text rows keyed by integer id. It adds two lookups by the string textID column,
 * which Content and TabItem chain together: first by language, then by the default row. Each
 * lookup builds a where clause, prepares it and returns the first match from queryForFirst, or
 * null when nothing matches.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.dao;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Text;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class TextDAO extends BaseDaoImpl<Text, Integer> {

    public TextDAO(ConnectionSource connectionSource,
                   Class<Text> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public Text getDefaultText(String textID) throws SQLException {
        QueryBuilder<Text, Integer> queryBuilder = queryBuilder();
        // Matches rows whose default column is true; if several rows qualify, only the first one
        // the database returns is used.
        queryBuilder.where().like("textID", textID).and().like("default", true);
        PreparedQuery<Text> preparedQuery = queryBuilder.prepare();

        return queryForFirst(preparedQuery);
    }

    public Text getTextByLanguage(String textID, String language) throws SQLException {
        QueryBuilder<Text, Integer> queryBuilder = queryBuilder();
        // Callers pass a language code such as "en", taken from Locale.getDefault().getLanguage().
        queryBuilder.where().like("textID", textID).and().like("language", language);
        PreparedQuery<Text> preparedQuery = queryBuilder.prepare();

        return queryForFirst(preparedQuery);
    }
}

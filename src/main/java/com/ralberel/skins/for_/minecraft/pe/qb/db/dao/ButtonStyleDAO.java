/*
 * Data-access object for ButtonStyle rows with integer keys, adding a lookup by style identifier
 * to OrmLite's inherited methods.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.dao;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.options.ButtonStyle;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class ButtonStyleDAO extends BaseDaoImpl<ButtonStyle, Integer> {


    public ButtonStyleDAO(ConnectionSource connectionSource, Class<ButtonStyle> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Matches styleID with SQL LIKE, so under SQLite the match ignores ASCII case and % or _ in id
     * act as wildcards; returns the first matching row, or null when none matches.
     */
    public ButtonStyle getButtonStyle(String id)throws SQLException{
        QueryBuilder<ButtonStyle, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("styleID",id);
        PreparedQuery<ButtonStyle> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }
}

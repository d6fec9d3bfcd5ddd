/*
 * Data-access object for PageContent rows that reads either the whole table or the rows tied to
 * one screen.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.dao;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.PageContent;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class PageContentDAO extends BaseDaoImpl<PageContent, Integer> {
    public PageContentDAO(ConnectionSource connectionSource, Class<PageContent> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<PageContent> getAllPageContents() throws SQLException {
        return queryForAll();
    }

    /**
     * Selects rows whose screen column matches idScreen through LIKE; with no wildcard in a number
     * this is an exact match, so for 3 only rows holding 3 match, not 13 or 30. A screen with no
     * rows gives an empty list.
     */
    public List<PageContent> getPageContents(int idScreen) throws SQLException {
        QueryBuilder<PageContent, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("screen", idScreen);
        PreparedQuery<PageContent> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }
}

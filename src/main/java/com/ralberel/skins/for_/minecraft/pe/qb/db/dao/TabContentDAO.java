/*
 * Data-access object for TabItemContent rows that reads the whole table or the rows pointing at
 * one tab item.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.dao;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.TabItemContent;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class TabContentDAO extends BaseDaoImpl<TabItemContent, Integer> {
    public TabContentDAO(ConnectionSource connectionSource, Class<TabItemContent> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<TabItemContent> getAllTabContents() throws SQLException {
        return queryForAll();
    }

    /**
     * Filters the tab column by idTabItem using LIKE; with a plain number this works as an exact
     * match, e.g. 5 matches 5 but not 15. A tab with no content gives an empty list.
     */
    public List<TabItemContent> getTabItemContents(int idTabItem) throws SQLException {
        QueryBuilder<TabItemContent, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("tab", idTabItem);
        PreparedQuery<TabItemContent> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }
}

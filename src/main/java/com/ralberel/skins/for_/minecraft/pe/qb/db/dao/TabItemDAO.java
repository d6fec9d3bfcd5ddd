/*
 * Data-access object for TabItem rows that looks them up by their idTabItem text, by the screen
 * column or by the tab_item column.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.dao;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.TabItem;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class TabItemDAO extends BaseDaoImpl<TabItem, Integer> {
    public TabItemDAO(ConnectionSource connectionSource, Class<TabItem> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<TabItem> getAllTabItems() throws SQLException {
        return queryForAll();
    }

    /**
     * Looks up by the idTabItem text column rather than the integer key. Under SQLite, LIKE
     * ignores ASCII case and treats % and _ as wildcards, and only the first matching row is
     * returned, or null.
     */
    public TabItem getTab(String idTabItem) throws SQLException {
        QueryBuilder<TabItem, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("idTabItem", idTabItem);
        PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }

    /**
     * Returns the rows whose screen column matches idScreen; since a number holds no wildcard, 4
     * matches 4 but not 14. No match gives an empty list.
     */
    public List<TabItem> getTabsFromScreen(int idScreen) throws SQLException {
        QueryBuilder<TabItem, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("screen", idScreen);
        PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }

    /**
     * Differs from getTabsFromScreen only in the column it filters, tab_item instead of screen,
     * and it likewise returns an empty list when nothing matches.
     */
    public List<TabItem> getItemsFromTab(int idTabItem) throws SQLException {
        QueryBuilder<TabItem, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("tab_item", idTabItem);
        PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }
}

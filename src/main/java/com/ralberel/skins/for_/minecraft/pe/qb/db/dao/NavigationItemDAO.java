/*
 * Data-access object for NavigationItem rows with integer keys, adding a whole-table read to
 * OrmLite's inherited methods.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.dao;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.NavigationItem;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class NavigationItemDAO extends BaseDaoImpl<NavigationItem, Integer> {
    public NavigationItemDAO(ConnectionSource connectionSource, Class<NavigationItem> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns all rows across every navigation, unfiltered; an empty table gives an empty list.
     */
    public List<NavigationItem> getAllNavigationItems() throws SQLException {
        return queryForAll();
    }
}

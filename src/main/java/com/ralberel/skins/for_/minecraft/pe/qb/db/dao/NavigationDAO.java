/*
 * Data-access object for Navigation rows with integer keys, adding a whole-table read to OrmLite's
 * inherited methods.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.dao;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens.Navigation;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class NavigationDAO extends BaseDaoImpl<Navigation, Integer> {


    public NavigationDAO(ConnectionSource connectionSource, Class<Navigation> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns every row with no filter; an empty table gives an empty list.
     */
    public List<Navigation> getAllNavigations() throws SQLException {
        return queryForAll();
    }
}

/*
 * Data-access object for GlobalOptions rows with integer keys, adding a whole-table read to
 * OrmLite's inherited methods.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.dao;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.options.GlobalOptions;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class GlobalOptionsDAO extends BaseDaoImpl<GlobalOptions, Integer> {


    public GlobalOptionsDAO(ConnectionSource connectionSource, Class<GlobalOptions> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns every row without filtering; an empty table gives an empty list rather than null.
     */
    public List<GlobalOptions> getAllGlobalOptions() throws SQLException {
        return queryForAll();
    }
}

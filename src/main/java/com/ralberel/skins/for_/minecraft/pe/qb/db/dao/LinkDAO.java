/*
 * Data-access object for Link rows with integer keys, adding a whole-table read to OrmLite's
 * inherited methods.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.dao;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Link;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class LinkDAO extends BaseDaoImpl<Link, Integer> {

    public LinkDAO(ConnectionSource connectionSource, Class<Link> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns every stored link; an empty table yields an empty list, not null.
     */
    public List<Link> getAllLinks() throws SQLException {
        return queryForAll();
    }
}

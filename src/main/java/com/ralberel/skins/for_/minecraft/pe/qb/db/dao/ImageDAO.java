/*
 * Data-access object for Image rows that reads either all images or those whose TabItem or Screen
 * column matches a numeric id.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.dao;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Image;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class ImageDAO extends BaseDaoImpl<Image, Integer> {
    public ImageDAO(ConnectionSource connectionSource, Class<Image> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Image> getAllImages() throws SQLException {
        return queryForAll();
    }

    /**
     * Filters the TabItem column with SQL LIKE; a number has no wildcard, so this acts as an exact
     * match, e.g. 7 matches 7 but not 17 or 70. With no match, the result is an empty list.
     */
    public List<Image> getImagesFromTab(int id) throws SQLException {
        QueryBuilder<Image, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("TabItem", id);
        PreparedQuery<Image> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }

    /**
     * Works like getImagesFromTab, but filters on the Screen column.
     */
    public List<Image> getImagesFromScreen(int id) throws SQLException {
        QueryBuilder<Image, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("Screen", id);
        PreparedQuery<Image> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }
}

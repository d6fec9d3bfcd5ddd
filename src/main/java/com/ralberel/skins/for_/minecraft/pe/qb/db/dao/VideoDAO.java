/*
 * ORMLite DAO for Video rows that returns either all rows or a single row looked up by the string
 * idVideo column rather than the integer primary key.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.dao;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Video;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class VideoDAO extends BaseDaoImpl<Video, Integer> {

    public VideoDAO(ConnectionSource connectionSource, Class<Video> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Video> getAllVideos() throws SQLException {
        return queryForAll();
    }

    public Video getVideo(String id) throws SQLException {
        QueryBuilder<Video, Integer> queryBuilder = queryBuilder();
        // The integer primary key is not used here; the first row whose idVideo matches id is
        // returned, or null if none does.
        queryBuilder.where().like("idVideo", id);
        PreparedQuery<Video> preparedQuery = queryBuilder.prepare();

        return queryForFirst(preparedQuery);
    }
}

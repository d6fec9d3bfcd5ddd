/*
 * Data-access object for Sound rows that reads all sounds or finds one by its idSound text.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.dao;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Sound;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class SoundDAO extends BaseDaoImpl<Sound, Integer> {
    public SoundDAO(ConnectionSource connectionSource, Class<Sound> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Sound> getAllSounds() throws SQLException {
        return queryForAll();
    }

    /**
     * Searches the idSound column with LIKE rather than equality, so under SQLite the match
     * ignores ASCII case; when several rows match, only the first is returned, and null is
     * returned when none match.
     */
    public Sound getSound(String idSound) throws SQLException {
        QueryBuilder<Sound, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("idSound", idSound);
        PreparedQuery<Sound> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }
}

/*
 * An ORMLite-mapped table whose rows carry only a generated integer id.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.tables.options;

import com.j256.ormlite.field.DatabaseField;

public class GlobalOptions {

    @DatabaseField(generatedId = true)
    private int Id;

    public GlobalOptions() {
    }
}

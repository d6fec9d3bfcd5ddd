/*
 * An ORMLite-mapped table whose rows hold only a generated integer id.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items;

import com.j256.ormlite.field.DatabaseField;

public class Link {

    @DatabaseField(generatedId = true)
    private int Id;

    public Link() {
    }
}

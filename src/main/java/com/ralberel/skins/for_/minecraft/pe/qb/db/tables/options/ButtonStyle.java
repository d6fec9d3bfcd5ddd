/*
 * An ORMLite-mapped table row with a generated integer id and a styleID string column. The class
 * has no getters or setters.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.tables.options;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class ButtonStyle {

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = "styleID", dataType = DataType.STRING)
    private String styleID;

    public ButtonStyle() {
    }
}

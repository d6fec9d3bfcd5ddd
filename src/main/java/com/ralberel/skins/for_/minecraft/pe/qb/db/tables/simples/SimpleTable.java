/*
 * Base row for a screen's entries, mapped by ORMLite. It holds a generated id, a foreign reference
 * to the owning Screen stored under the column 'screen' as that row's id, and a type string. The
 * two public constants name these columns for queries.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.tables.simples;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens.Screen;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * Shared columns of a screen's entries: the generated id, the owning screen and the type.
 */
public class SimpleTable {

    public static final String NAME_FIELD_SCREEN = "screen";
    public static final String NAME_FIELD_TYPE = "type";

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_SCREEN, foreign = true)
    private Screen screen;

    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    public SimpleTable() {
    }

    public SimpleTable(Screen screen, String type) {
        this.screen = screen;
        this.type = type;
    }

    public int getId() {
        return Id;
    }

    public String getType() {
        return type;
    }
}

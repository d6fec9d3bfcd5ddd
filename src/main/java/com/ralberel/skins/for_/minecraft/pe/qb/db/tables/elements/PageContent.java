/*
 * Content row attached to a Screen through the screen foreign column. All other columns and the
 * getValue behaviour come from Content, and the screen link is set only through the constructor.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens.Screen;
import com.j256.ormlite.field.DatabaseField;

public class PageContent extends Content {

    public static final String NAME_FIELD_ID = "screen";

    @DatabaseField(columnName = NAME_FIELD_ID, foreign = true)
    private Screen screen;

    public PageContent() {
        super();
    }

    public PageContent(Screen screen, String type, String value, String font, String color, int size, String style) {
        super(type, value, font, color, size, style);
        this.screen = screen;
    }

}

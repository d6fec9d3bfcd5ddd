package com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;

/**
 * Content row owned by a TabItem through the tab foreign column; the link is set only in the full
 * constructor, and ORMLite needs the no-argument constructor to build rows.
 */
public class TabItemContent extends Content {

    public static final String NAME_FIELD_ID_TAB = "tab";

    @DatabaseField(columnName = NAME_FIELD_ID_TAB, foreign = true)
    private TabItem tabItem;

    public TabItemContent() {
    }

    public TabItemContent(TabItem tabItem, String type, String value, String font, String color, int size, String style) {
        super(type, value, font, color, size, style);
        this.tabItem = tabItem;
    }

}

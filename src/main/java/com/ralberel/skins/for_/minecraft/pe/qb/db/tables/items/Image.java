package com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.TabItem;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens.Screen;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A gallery image of a tab or of a screen. The name is a URL or a drawable's name.
 */
public class Image {

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = "name", dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = "TabItem", foreign = true)
    private TabItem tabItem;

    @DatabaseField(columnName = "Screen", foreign = true)
    private Screen screen;

    public Image() {
    }

    public Image(TabItem tabItem, Screen screen, String name) {
        this.tabItem = tabItem;
        this.screen = screen;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

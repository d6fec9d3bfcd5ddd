package com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens;

import com.j256.ormlite.field.DatabaseField;

/**
 * A navigation menu; its NavigationItem rows point at it.
 */
public class Navigation {

    @DatabaseField(generatedId = true)
    private int Id;

    public Navigation() {
    }
}

/*
 * Holds a tab's display name with its TypeTab kind, as a plain mutable pair whose values are set
 * at construction and can be replaced later through the setters.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.models.rss;

import com.ralberel.skins.for_.minecraft.pe.qb.db.enumerations.TypeTab;

public class Tab {

    private String name;
    private TypeTab typeTab;

    public Tab(String name, TypeTab typeTab) {
        this.name = name;
        this.typeTab = typeTab;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TypeTab getTypeTab() {
        return typeTab;
    }

    public void setTypeTab(TypeTab typeTab) {
        this.typeTab = typeTab;
    }
}

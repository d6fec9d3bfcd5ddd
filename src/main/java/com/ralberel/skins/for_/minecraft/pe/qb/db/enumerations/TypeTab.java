/*
 * Fixed set of tab kinds; ordinal() follows this declaration order.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.enumerations;

public enum TypeTab {
    LIST,
    CONTACTS,
    SINGLEPAGE,
    RSS,
    AUDIO,
    VIDEO,
    IMAGE,
    MAIL,
}

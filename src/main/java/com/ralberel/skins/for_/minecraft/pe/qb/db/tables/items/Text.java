package com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * One translation of a text key: its language, or the default row used when the device language
 * has none.
 */
public class Text {

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = "textID", dataType = DataType.STRING)
    private String textID;

    @DatabaseField(columnName = "default", dataType = DataType.BOOLEAN)
    private boolean isDefault;

    @DatabaseField(columnName = "language", dataType = DataType.STRING)
    private String language;

    @DatabaseField(columnName = "text", dataType = DataType.STRING)
    private String text;

    public Text() {
    }

    public Text(String textID, boolean isDefault, String language, String text) {
        this.textID = textID;
        this.isDefault = isDefault;
        this.language = language;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

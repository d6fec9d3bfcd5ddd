package com.ralberel.skins.for_.minecraft.pe.qb.db.tables.options;

import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.Content;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Text;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * How a text is shown: its text key, colour and font (a path in the assets).
 */
public class TextOptions {

    public static final String NAME_FIELD_ID = "id";

    @DatabaseField(generatedId = true, columnName = NAME_FIELD_ID)
    private int id;

    @DatabaseField(columnName = "text", dataType = DataType.STRING)
    private String text;

    @DatabaseField(columnName = "color", dataType = DataType.STRING)
    private String color;

    @DatabaseField(columnName = "font", dataType = DataType.STRING)
    private String font;

    public TextOptions() {
    }

    public TextOptions(String text, String color, String font) {
        this.text = text;
        this.color = color;
        this.font = font;
    }

    public int getID() {
        return id;
    }

    /**
     * The key is resolved as a content row of type "text" is: device language, then the default
     * row, then the raw key.
     */
    public Text getText() {
        return new Content("text", text, font, color, 0, null).getValue();
    }

    public String getColor() {
        return color;
    }

    public String getFont() {
        return font;
    }
}

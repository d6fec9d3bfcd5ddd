/*
 * Base ORMLite-mapped record for a piece of displayed content: a type and a value plus font,
 * color, size and style. Subclasses add a foreign key to their owner, and ORMLite maps these
 * inherited annotated fields into each subclass's table. getValue turns the stored value into a
 * Text, resolving it through TextDAO when the type is "text".
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements;

import com.ralberel.skins.for_.minecraft.pe.qb.db.factory.HelperFactory;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Text;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

public class Content {


    public static final String NAME_FIELD_COLOR = "color";
    public static final String NAME_FIELD_SIZE = "size";
    public static final String NAME_FIELD_FONT = "font";
    public static final String NAME_FIELD_TYPE = "type";
    public static final String NAME_FIELD_VALUE = "value";

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;

    @DatabaseField(columnName = NAME_FIELD_COLOR, dataType = DataType.STRING)
    private String color;

    @DatabaseField(columnName = NAME_FIELD_SIZE, dataType = DataType.INTEGER)
    private int size;

    @DatabaseField(columnName = NAME_FIELD_FONT, dataType = DataType.STRING)
    private String font;

    @DatabaseField(columnName = "style", dataType = DataType.STRING)
    private String style;

    public Content() {
    }

    public Content(String type, String value, String font, String color, int size, String style) {
        this.type = type;
        this.value = value;
        this.color = color;
        this.size = size;
        this.font = font;
        this.style = style;
    }

    public int getId() {
        return Id;
    }

    /**
     * type must be non-null, because it is compared with equals. Database errors are printed and
     * treated as no match, so the method never throws SQLException and never returns null.
     */
    public Text getValue() {
        Text text = null;
        // For "text", value is a textID. With device language "de" and value "greeting", the "de"
        // row for "greeting" is tried first, then its default row, then a Text made from
        // "greeting" itself.
        if (type.equals("text")) {

            try {
                text = HelperFactory.getHelper().getTextDAO().getTextByLanguage(value,
                        Locale.getDefault().getLanguage());
            } catch (SQLException e) {
                e.printStackTrace();
            }

            if (text == null) {
                try {
                    text = HelperFactory.getHelper().getTextDAO().getDefaultText(value);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                if (text == null) {
                    text = new Text("", false, "", value);
                }
            }
        } else {
            // Any other type wraps the raw value directly, without a database lookup.
            text = new Text("", false, "", value);
        }

        return text;
    }


    public String getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }


    public String getFont() {
        return font;
    }


    public String getType() {
        return type;
    }

    public String getStyle() {
        return style;
    }
}

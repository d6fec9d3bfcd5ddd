/*
 * Maps one screen row for ORMLite. It has plain string columns for the screen's type and its two
 * backgrounds, plus a foreign reference to the description's TextOptions row. ORMLite builds
 * instances through the no-argument constructor when reading. The full constructor is for creating
 * rows. The getters return the stored columns as they are, except getTextDescription, which asks
 * the shared database helper for the referenced options row by its id.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens;

import com.ralberel.skins.for_.minecraft.pe.qb.db.factory.HelperFactory;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.options.TextOptions;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

/**
 * One screen: "list", "tabs" or "image", found by its idScreen string. It carries its background
 * and a description text with a background of its own.
 */
public class Screen {

    /**
     * Public name of the idScreen column, so that queries can refer to it without repeating the
     * string.
     */
    public static final String NAME_FIELD_ID_SCREEN = "idScreen";

    /**
     * Set by ORMLite when the row is created. It is 0 on an instance made with the constructor
     * until then.
     */
    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_ID_SCREEN, dataType = DataType.STRING)
    private String idScreen;

    @DatabaseField(columnName = "type", dataType = DataType.STRING)
    private String type;

    /**
     * The background is stored as a type and value pair. This class does not interpret either
     * string.
     */
    @DatabaseField(columnName = "background_type", dataType = DataType.STRING)
    private String typeBg;

    @DatabaseField(columnName = "background_value", dataType = DataType.STRING)
    private String valueBg;

    /**
     * The column 'description' holds the referenced row's id. The field is null when the screen
     * has no description.
     */
    @DatabaseField(columnName = "description", foreign = true)
    private TextOptions textDescription;

    /**
     * The description's background is a separate type and value pair, independent of the screen's
     * own.
     */
    @DatabaseField(columnName = "description_background_type", dataType = DataType.STRING)
    private String typeBgDescription;

    @DatabaseField(columnName = "description_background_value", dataType = DataType.STRING)
    private String valueBgDescription;

    /**
     * Required by ORMLite, which creates instances through it when reading the table.
     */
    public Screen() {
    }

    public Screen(String idScreen, String type, String typeBg, String valueBg, TextOptions textDescription,
                  String typeBgDescription, String valueBgDescription) {
        this.idScreen = idScreen;
        this.type = type;
        this.typeBg = typeBg;
        this.valueBg = valueBg;
        this.textDescription = textDescription;
        this.typeBgDescription = typeBgDescription;
        this.valueBgDescription = valueBgDescription;
    }

    public int getId() {
        return Id;
    }

    public String getScreenId() {
        return idScreen;
    }

    public String getType() {
        return type;
    }

    public String getTypeBg() {
        return typeBg;
    }

    public String getValueBg() {
        return valueBg;
    }

    /**
     * The foreign field holds only the id, so the full options row is reloaded, as TabItem.getTitle
     * does. Returns null when no description was set.
     */
    public TextOptions getTextDescription() throws SQLException {
        // Each call queries again. The loaded row is not stored back into the field.
        return textDescription == null ? null
                : HelperFactory.getHelper().getTextOptionsDao().getTextOptions(textDescription.getID());
    }

    public String getTypeBgDescription() {
        return typeBgDescription;
    }

    public String getValueBgDescription() {
        return valueBgDescription;
    }
}

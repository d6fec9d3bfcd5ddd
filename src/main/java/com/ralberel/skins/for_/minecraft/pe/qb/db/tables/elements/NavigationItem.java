/*
 * ORMLite-mapped menu entry that belongs to a Navigation through the navigation foreign column and
 * names its target screen as a string. Its title is stored as a TextOptions foreign key, and
 * getTitle reloads the full TextOptions row through the helper's DAO. Color, position and image
 * are plain string columns set after construction.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements;

import com.ralberel.skins.for_.minecraft.pe.qb.db.factory.HelperFactory;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.options.TextOptions;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens.Navigation;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

public class NavigationItem{

    public static final String NAME_FIELD_ID = "navigation";
    public static final String NAME_FIELD_SCREEN = "screen";
    public static final String NAME_FIELD_TITLE = "title";


    @DatabaseField(generatedId = true)
    private int Id;

    /**
     * Because this is a foreign field, ORMLite fills in only the id of this object when loading,
     * which is why getTitle queries again.
     */
    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;

    @DatabaseField(columnName = "color", dataType = DataType.STRING)
    private String color;


    @DatabaseField(columnName = NAME_FIELD_SCREEN, dataType = DataType.STRING)
    private String screen;

    @DatabaseField(columnName = "position", dataType = DataType.STRING)
    private String position;

    @DatabaseField(columnName = "image", dataType = DataType.STRING)
    private String image;


    @DatabaseField(columnName = NAME_FIELD_ID, foreign = true )
    private Navigation navigation;

    public NavigationItem() {

    }

    /**
     * Title, color, position and image are left null here and must be set through their setters.
     */
    public NavigationItem(Navigation navigation, String screen) {
        this.screen = screen;
        this.navigation = navigation;
    }

    public void setTitle(TextOptions title) {
        this.title = title;
    }

    /**
     * title must be non-null; the method returns null if the referenced row no longer exists.
     */
    public TextOptions getTitle() throws SQLException {

        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
    }


    public String getScreen() {
        return screen;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}

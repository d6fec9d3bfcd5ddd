/*
 * ORMLite-mapped tab entry built on SimpleTable, which receives the screen and type. An item hangs
 * either off a Screen or, through the self-referencing tab_item foreign column, off a parent
 * TabItem. Its name is a textID resolved to a localized Text in the same way as Content.getValue.
 * Title and description are TextOptions foreign keys reloaded on demand, and getItems asks the tab
 * item DAO for items using this row's id.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements;

import com.ralberel.skins.for_.minecraft.pe.qb.db.factory.HelperFactory;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items.Text;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.options.TextOptions;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.screens.Screen;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.simples.SimpleTable;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

public class TabItem extends SimpleTable {

    public static final String NAME_FIELD_BACKGROUND_TYPE = "background_type";
    public static final String NAME_FIELD_BACKGROUND_VALUE = "background_value";
    public static final String NAME_FIELD_TAB_ITEM = "tab_item";
    public static final String NAME_FIELD_ICON = "icon";
    public static final String NAME_FIELD_ID_TAB_ITEM = "idTabItem";
    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_NAME = "name";
    public static final String NAME_FIELD_DESCRIPTION = "description";
    public static final String NAME_FIELD_VALUE = "value";

    /**
     * Foreign fields: ORMLite populates only the id, so the getters reload the full row.
     */
    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;

    @DatabaseField(columnName = NAME_FIELD_DESCRIPTION, foreign = true)
    private TextOptions description;

    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_TYPE, dataType = DataType.STRING)
    private String typeBg;

    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_VALUE, dataType = DataType.STRING)
    private String valueBg;

    @DatabaseField(columnName = NAME_FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = NAME_FIELD_ID_TAB_ITEM, dataType = DataType.STRING)
    private String idTabItem;

    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;

    @DatabaseField(columnName = NAME_FIELD_ICON, dataType = DataType.STRING)
    private String icon;

    @DatabaseField(columnName = "style", dataType = DataType.STRING)
    private String style;

    /**
     * Parent item for nested entries; it stays null for items created with the Screen constructor.
     */
    @DatabaseField(columnName = NAME_FIELD_TAB_ITEM, foreign = true)
    private TabItem tabItem;

    public TabItem() {
        super();
    }

    public TabItem(Screen screen, String id, String type, String name, String value, String icon, String style) {
        super(screen, type);
        this.name = name;
        this.idTabItem = id;
        this.value = value;
        this.icon = icon;
        this.style = style;
    }

    /**
     * Nested item: screen is passed as null and the parent goes into tabItem. Title, description
     * and background remain unset in both constructors.
     */
    public TabItem(TabItem tabItem, String id, String type, String name, String value, String icon, String style) {
        super(null, type);
        this.name = name;
        this.idTabItem = id;
        this.value = value;
        this.icon = icon;
        this.style = style;
        this.tabItem = tabItem;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Resolves name as a textID: the row for the current language, else the default row, else a
     * Text built from name itself. SQL errors are printed and fall through to the next step, so
     * the result is never null.
     */
    public Text getName() {
        Text text = null;
        try {
            text = HelperFactory.getHelper().getTextDAO().getTextByLanguage(
                    name, Locale.getDefault().getLanguage());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (text == null) {
            try {
                text = HelperFactory.getHelper().getTextDAO().getDefaultText(name);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (text == null)
                text = new Text("", false, "", name);
        }
        return text;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdTabItem() {
        return idTabItem;
    }

    public String getIcon() {
        return icon;
    }

    public TextOptions getTitle() throws SQLException {
        // Returns null when no title is linked; otherwise returns the freshly queried TextOptions,
        // which is itself null if that row is gone.
        return title == null ? null : HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
    }

    public void setTitle(TextOptions title) {
        this.title = title;
    }

    public TextOptions getDescription() throws SQLException {

        // Uses the same null handling as getTitle.
        return description == null ? null : HelperFactory.getHelper().getTextOptionsDao().getTextOptions(description.getID());
    }

    public void setDescription(TextOptions description) {
        this.description = description;
    }

    public String getTypeBg() {
        return typeBg;
    }

    /**
     * The background type and value are assigned only together, through this method.
     */
    public void setBg(String typeBg, String valueBg) {
        this.typeBg = typeBg;
        this.valueBg = valueBg;
    }

    public String getValueBg() {
        return valueBg;
    }

    public String getStyle() {
        return style;
    }

    public List<TabItem> getItems() throws SQLException {
        // Passes this row's id from SimpleTable as the query argument; unlike in getName, a
        // SQLException propagates to the caller.
        return HelperFactory.getHelper().getTabItemDao().getItemsFromTab(getId());
    }
}

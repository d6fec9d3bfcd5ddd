package com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A sound of the music player: its id and the asset path of its file.
 */
public class Sound {

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = "idSound", dataType = DataType.STRING)
    private String idSound;

    @DatabaseField(columnName = "value", dataType = DataType.STRING)
    private String value;

    public Sound() {
    }

    public Sound(String idSound, String value) {
        this.idSound = idSound;
        this.value = value;
    }

    public String getSoundId() {
        return idSound;
    }

    public String getValue() {
        return value;
    }
}

package com.ralberel.skins.for_.minecraft.pe.qb.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A video: its id and its link, a YouTube page or a file to stream.
 */
public class Video {

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = "idVideo", dataType = DataType.STRING)
    private String idVideo;

    @DatabaseField(columnName = "value", dataType = DataType.STRING)
    private String value;

    public Video() {
    }

    public Video(String idVideo, String value) {
        this.idVideo = idVideo;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

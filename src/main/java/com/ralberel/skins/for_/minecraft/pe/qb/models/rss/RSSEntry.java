/*
 * A plain holder of the title, description and link strings that RSSParser sets while reading an
 * item. Any of them stays null when the item lacks that element.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.models.rss;

/**
 * One item of an RSS feed.
 */
public class RSSEntry {

    private String title;
    private String description;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

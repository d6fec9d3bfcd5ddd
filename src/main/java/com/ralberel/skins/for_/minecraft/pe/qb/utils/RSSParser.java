/*
 * Parses with a SAX handler created for each call, so its state lasts only for that parse.
 * startElement opens a new entry at each item and clears the text buffer at every element.
 * characters collects text into the buffer. endElement copies the trimmed buffer into the matching
 * field of the open entry, and adds the entry to the result when its item closes. Element names
 * are matched by qName, so prefixed names do not match.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.utils;

import com.ralberel.skins.for_.minecraft.pe.qb.models.rss.RSSEntry;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads an RSS 2.0 document into one entry per item, in document order. Elements outside an item,
 * such as the channel's own title, are skipped. Malformed XML throws.
 */
public class RSSParser {

    public List<RSSEntry> parse(InputSource source) throws ParserConfigurationException, SAXException, IOException {
        final List<RSSEntry> entries = new ArrayList<>();
        SAXParserFactory.newInstance().newSAXParser().parse(source, new DefaultHandler() {

            // Null outside an item. This is how the channel's own elements are told apart and
            // ignored.
            private RSSEntry entry;
            private final StringBuilder text = new StringBuilder();

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                if ("item".equals(qName)) {
                    entry = new RSSEntry();
                }
                // Clearing at every start leaves only the text after the most recently opened
                // element. For <title>Hi</title> the buffer holds "Hi" when title ends.
                text.setLength(0);
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                // SAX may deliver one element's text in several chunks, so the chunks are appended
                // rather than assigned.
                text.append(ch, start, length);
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                if (entry == null) {
                    return;
                }
                String value = text.toString().trim();
                if ("title".equals(qName)) {
                    entry.setTitle(value);
                } else if ("description".equals(qName)) {
                    entry.setDescription(value);
                } else if ("link".equals(qName)) {
                    entry.setLink(value);
                } else if ("item".equals(qName)) {
                    entries.add(entry);
                    entry = null;
                }
            }
        });
        return entries;
    }
}

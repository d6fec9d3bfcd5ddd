/*
 * Points the list screen's News item at a local feed URL, taps it, and checks the RSS screen. A
 * good feed lists each entry's title and description, and a tap opens the entry's link. Malformed
 * XML or a refused connection hides the list and shows the error message. The parser is also
 * checked on its own for entry order, fields given in either order, and rejection of malformed
 * input.
 */
package com.ralberel.skins.for_.minecraft.pe.qb;

import static com.ralberel.skins.for_.minecraft.pe.qb.AppDriver.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.ralberel.skins.for_.minecraft.pe.qb.activities.MainActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.db.factory.HelperFactory;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.TabItem;
import com.ralberel.skins.for_.minecraft.pe.qb.fragmets.RssFragment;
import com.ralberel.skins.for_.minecraft.pe.qb.models.rss.RSSEntry;
import com.ralberel.skins.for_.minecraft.pe.qb.utils.RSSParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.StringReader;
import java.net.ServerSocket;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RssTest {

    /**
     * The two items give their fields in different orders, and the channel title must not become
     * an entry.
     */
    private static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Skin news</title>"
            + "<item><title>New skins</title><description>Ten new skins</description><link>https://news.example.org/1</link></item>"
            + "<item><title>Contest</title><link>https://news.example.org/2</link><description>Draw a skin</description></item>"
            + "</channel></rss>";

    private HttpServer server;

    @Before
    public void serveFeeds() throws Exception {
        server = server();
        answer(server, "/feed", 200, null, FEED);
        // The body is cut off inside a title, so parsing fails part way through.
        answer(server, "/broken", 200, null, "<rss><channel><item><title>Cut");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Points the list screen's rss item at the URL, then taps it. */
    private static MainActivity openFeed(String url) throws Exception {
        // The row is changed before start(), so the screen reads the new URL when it is built.
        TabItem news = HelperFactory.getHelper().getTabItemDao().getTab("item_news");
        news.setValue(url);
        HelperFactory.getHelper().getTabItemDao().update(news);
        MainActivity activity = start();
        tap(activity.findViewById(R.id.screenRecyclerView), "News");
        assertTrue(shown(activity) instanceof RssFragment);
        return activity;
    }

    @Test
    public void tappingAnRssItemListsTheFeedAndATapOpensTheEntry() throws Exception {
        MainActivity activity = openFeed(url(server, "/feed"));
        ListView list = activity.findViewById(R.id.rssList);
        // The list gets an adapter only once the feed has loaded; idle then lets the rows lay out.
        waitFor(() -> list.getAdapter() != null);
        idle();

        // Each row gives its title and then its description, in feed order.
        assertEquals(asList("New skins", "Ten new skins", "Contest", "Draw a skin"), texts(list));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://news.example.org/1"), intent.getData());

        activity.onBackPressed();
        idle();
        // Back leaves the RSS screen.
        assertFalse(shown(activity) instanceof RssFragment);
    }

    @Test
    public void brokenXmlAndNoServerShowTheMessage() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket unbinds it, so a connection to
        // that port is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Both the truncated body and the refused connection must end in the same message.
        for (String url : asList(url(server, "/broken"), "http://127.0.0.1:" + closedPort + "/feed")) {
            MainActivity activity = openFeed(url);
            View message = activity.findViewById(R.id.rssMessage);
            waitFor(() -> message.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.rssList).getVisibility());
            // With the list hidden, the message is the first text that the container yields.
            assertEquals("The feed cannot be loaded. Check the connection and try again.",
                    texts(activity.findViewById(R.id.container)).get(0));
        }
    }

    @Test
    public void parserKeepsTheItemsOrderAndFieldsAndSkipsTheChannelTitle() throws Exception {
        // Only the two items come back; the channel's own title is skipped.
        List<RSSEntry> entries = new RSSParser().parse(new InputSource(new StringReader(FEED)));

        assertEquals(2, entries.size());
        assertEquals("New skins", entries.get(0).getTitle());
        assertEquals("Ten new skins", entries.get(0).getDescription());
        assertEquals("https://news.example.org/1", entries.get(0).getLink());
        assertEquals("Contest", entries.get(1).getTitle());
        assertEquals("Draw a skin", entries.get(1).getDescription());
        assertEquals("https://news.example.org/2", entries.get(1).getLink());
        try {
            // Unclosed tags make the parser throw SAXException instead of returning a partial
            // list.
            new RSSParser().parse(new InputSource(new StringReader("<rss><item>")));
            fail("malformed XML was read");
        } catch (SAXException expected) {
        }
    }
}

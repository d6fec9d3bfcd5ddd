/*
 * Tests the two network helpers against a local HTTP server that is started before each test and
 * stopped after it. One test covers the catalogue feed download, which must keep its last good
 * body when a later request fails. The other covers redirect following, which must end at the
 * final location, or at the given URL when no redirect comes back. The feed test sends plain HTTP
 * to the local server through Java's proxy properties, so the after-method clears them.
 */
package com.ralberel.skins.for_.minecraft.pe.qb;

import static com.ralberel.skins.for_.minecraft.pe.qb.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.ralberel.skins.for_.minecraft.pe.qb.utils.RedirectURL;
import com.ralberel.skins.for_.minecraft.pe.qb.utils.RequestTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = server();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
        // The proxy properties apply to the whole JVM, so leaving them set would send later
        // plain-HTTP requests in the run to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The feed's host is this machine's server, reached through Java's proxy setting. */
    @Test
    public void requestTaskDownloadsTheCatalogueFeedAndKeepsItWhenALoadFails() throws Exception {
        answer(server, "/cb2/minecraft.json", 200, null, "{\"skins\":[\"red\"]}");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // result is a static field shared across instances and tests, so it is cleared here; the
        // wait below then sees only this download's value.
        RequestTask.result = null;

        new RequestTask(RuntimeEnvironment.getApplication()).execute();
        waitFor(() -> RequestTask.result != null);
        assertEquals("{\"skins\":[\"red\"]}", RequestTask.result);

        // The old context is removed before the 500 answer is bound, because HttpServer will not
        // create a second context for a path that is already bound.
        server.removeContext("/cb2/minecraft.json");
        answer(server, "/cb2/minecraft.json", 500, null, "");
        new RequestTask(RuntimeEnvironment.getApplication()).execute();
        // A failed load leaves result unchanged, so there is nothing to wait for; the fixed pause
        // lets the request finish before the check.
        Thread.sleep(500);
        assertEquals("{\"skins\":[\"red\"]}", RequestTask.result);
    }

    @Test
    public void redirectsAreFollowedToTheMarketUrlAndAPlainUrlGivesItself() throws Exception {
        // The chain has three hops: /start to /hop by 302, /hop to /last by 301, then /last to a
        // market: address, which is not HTTP and so ends the chain.
        answer(server, "/start", 302, url(server, "/hop"), "");
        answer(server, "/hop", 301, url(server, "/last"), "");
        answer(server, "/last", 302, "market://details?id=com.example.skins", "");
        answer(server, "/plain", 200, null, "ok");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RedirectURL redirect = new RedirectURL();
        redirect.exec(activity, url(server, "/start"));
        waitFor(() -> "market://details?id=com.example.skins".equals(redirect.getResultUrl()));

        RedirectURL plain = new RedirectURL();
        plain.exec(activity, url(server, "/plain"));
        // With no redirect there is no new value to wait for, so the test pauses and then drains
        // the main looper before it compares.
        Thread.sleep(500);
        idle();
        assertEquals(url(server, "/plain"), plain.getResultUrl());
    }
}

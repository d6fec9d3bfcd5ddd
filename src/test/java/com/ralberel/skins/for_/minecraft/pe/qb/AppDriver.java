/*
 * Helpers that drive the app in Robolectric tests. start builds MainActivity through its full
 * lifecycle and drains the main looper. The later steps (opening the drawer, tapping, waiting)
 * drain it too, so queued work runs before the test asserts. Views are found by their shown text.
 * A JDK HttpServer on a free local port serves canned responses, and url builds addresses to it.
 * All methods are static and share no state.
 */
package com.ralberel.skins.for_.minecraft.pe.qb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralberel.skins.for_.minecraft.pe.qb.activities.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the app started as a user starts it, taps, waits and a local HTTP server.
 */
public final class AppDriver {

    public static MainActivity start() {
        // setup drives the activity through create, start, post-create, resume and becoming
        // visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds of real time, draining the looper each time so
        // that results posted from worker threads get delivered. A condition that already holds
        // returns without draining.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
        }
    }

    public static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static ListView openDrawer(MainActivity activity) {
        ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        idle();
        return activity.findViewById(R.id.navigationList);
    }

    public static void openDrawerItem(MainActivity activity, int position) {
        ListView drawer = openDrawer(activity);
        // getChildAt counts only the rows currently laid out, so position must be one of the
        // visible rows. The same number is passed as both position and id.
        drawer.performItemClick(drawer.getChildAt(position), position, position);
        idle();
    }

    /** The texts shown under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also checks every ancestor, so text under a hidden parent is skipped. A TextView
        // is not descended into, so a Button contributes one entry.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the clickable view that holds the shown text. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no " + text);
        }
        // Climbs to the nearest clickable ancestor, so tapping a row's label clicks the row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // Search is depth-first and the first match wins, so an earlier shown TextView with the
        // same text is the one returned.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A server on 127.0.0.1 that answers each path with the given status, headers and body. */
    public static HttpServer server() throws IOException {
        // Port 0 lets the system choose a free port, which url reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        return server;
    }

    public static void answer(HttpServer server, String path, int status, String location, String body) {
        // Each path gets its own handler. Registering the same path twice on one server throws.
        // body must not be null.
        server.createContext(path, exchange -> {
            if (location != null) {
                exchange.getResponseHeaders().add("Location", location);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // An empty body is sent with length -1, which HttpServer treats as no body at all.
            // Otherwise the exact byte count is sent.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}

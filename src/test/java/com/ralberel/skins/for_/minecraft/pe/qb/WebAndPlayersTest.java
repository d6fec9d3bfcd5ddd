/*
 * Starts each of WebActivity, VideoPlayerActivity and YoutubePlayerActivity with a single intent
 * extra and checks what its root view received. Robolectric shadows supply the loaded HTML, loaded
 * URL, video URI and playback state.
 */
package com.ralberel.skins.for_.minecraft.pe.qb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import com.ralberel.skins.for_.minecraft.pe.qb.activities.VideoPlayerActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.activities.WebActivity;
import com.ralberel.skins.for_.minecraft.pe.qb.activities.YoutubePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class WebAndPlayersTest {

    /**
     * setup() drives the activity through create, start and resume. The first child of the content
     * frame is the view the activity set as its content, so a cast in a test fails with
     * ClassCastException if that root is another view type.
     */
    private static <T extends Activity> View content(Class<T> type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void webActivityShowsTheHtml() {
        WebView web = (WebView) content(WebActivity.class, "html", "<p>Guide</p>");
        // The shadow records the last loadDataWithBaseURL call, and its data field holds the HTML
        // passed in.
        assertEquals("<p>Guide</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void webActivityShowsThePolicyWithTheAppsName() {
        // With the extra "type" set to "private", the loaded page must name the app and must not
        // contain the other name.
        WebView web = (WebView) content(WebActivity.class, "type", "private");
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Skins Catalogue's Privacy Policy"));
        assertFalse(page.contains("AppStudio"));
    }

    @Test
    public void videoPlayerPlaysTheLink() {
        VideoView video = (VideoView) content(VideoPlayerActivity.class, "videoLink", "https://media.example.org/a.mp4");
        assertEquals("https://media.example.org/a.mp4", shadowOf(video).getVideoURIString());
        // START shows that start() was the last playback call on the view.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void youtubePlayerLoadsTheEmbedPageOfTheLinksVideo() {
        // The extra holds a full short link, but the loaded URL keeps only the video id from its
        // path, inside the embed address with autoplay=1.
        WebView web = (WebView) content(YoutubePlayerActivity.class, "youtubeID", "https://youtu.be/Xk3pLm8Qw2A");
        assertEquals("https://www.youtube.com/embed/Xk3pLm8Qw2A?autoplay=1", shadowOf(web).getLastLoadedUrl());
        // The test also requires JavaScript to be enabled in the WebView's settings.
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}

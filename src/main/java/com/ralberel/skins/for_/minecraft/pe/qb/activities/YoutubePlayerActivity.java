/*
 * Loads YouTube's embed page in a WebView for the id that VideoUtils.getYoutubeId returns for the
 * extra.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralberel.skins.for_.minecraft.pe.qb.utils.VideoUtils;

/**
 * Plays the YouTube video whose link is the "youtubeID" extra, through YouTube's embed page.
 */
public class YoutubePlayerActivity extends AppCompatActivity {

    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The embed page runs its player in JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // The URL is the embed path, then the id, then an autoplay query, so playback starts
        // without a tap.
        webView.loadUrl(EMBED_URL + VideoUtils.getYoutubeId(getIntent().getStringExtra("youtubeID")) + "?autoplay=1");
    }
}

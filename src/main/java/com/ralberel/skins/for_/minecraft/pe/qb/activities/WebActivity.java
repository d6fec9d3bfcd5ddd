package com.ralberel.skins.for_.minecraft.pe.qb.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.ralberel.skins.for_.minecraft.pe.qb.utils.htmls.PrivatePolicy;

/**
 * Shows the "html" extra as a page, or the privacy policy when the "type" extra is "private".
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String html = "private".equals(getIntent().getStringExtra("type"))
                ? PrivatePolicy.getText(this) : getIntent().getStringExtra("html");
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}

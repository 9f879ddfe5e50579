/*
 * Displays either the privacy policy or the terms page in a WebView, chosen by the "type" Intent
 * extra, with a back icon that finishes the activity. Links followed inside the page load in the
 * same WebView through myWebClient.
 */
package com.calmeza.makeappicon;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Privacy_Policy extends AppCompatActivity {

    public TextView headerText;
    public WebView webView;
    public RelativeLayout backIcon;
    public String pageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy__policy);
        headerText = findViewById(R.id.headerText);
        webView = findViewById(R.id.webview);
        backIcon = findViewById(R.id.backicon);

        // "type" selects the privacy policy ("pp") or the terms and conditions page
        if (getIntent().getStringExtra("type").equalsIgnoreCase("pp")) {
            headerText.setText("Privacy Policy");
            pageUrl = "https://policies.example/mai/pp.html";
        } else {
            // Any type other than "pp", compared ignoring case, lands here; a missing extra makes
            // getStringExtra return null, so callers must always pass "type".
            headerText.setText("Terms and Conditions");
            pageUrl = "https://policies.example/mai/tc.html";
        }
        final WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        webView.setWebViewClient(new myWebClient());
        webView.loadUrl(pageUrl);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every clicked link in this same WebView and returns true so the system does
            // not hand the URL to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}

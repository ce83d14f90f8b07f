/*
 * Screen that loads a fixed shopping address in a WebView and gives its back image to
 * WebBackListener.
 */
package com.fensabex.removechinaapps.SplashExit.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.fensabex.removechinaapps.R;

import listeners.WebBackListener;

public class ShoppingAdActivity extends AppCompatActivity {

    public ImageView backButton;
    public String shopUrl = "https://www.deals.example";
    public WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        webView = findViewById(R.id.webview_shop);
        backButton = findViewById(R.id.button_shop_back);
        // JavaScript is enabled before loadUrl so scripts run from the first page load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(shopUrl);
        backButton.setOnClickListener(new WebBackListener(ShoppingAdActivity.this));

    }
}

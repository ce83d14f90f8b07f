/*
 * Screen of the More button: loads AppConfig.playStoreUrl in a WebView and gives its back image
 * to WebBackListener.
 */
package com.fensabex.removechinaapps.SplashExit.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fensabex.removechinaapps.R;

import config.AppConfig;

import f.m_2;

import listeners.WebBackListener;

public class WebActivity extends m_2 {

    public ImageView backButton;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        webView = (WebView) findViewById(R.id.webview_shop);
        backButton = (ImageView) findViewById(R.id.button_shop_back);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(AppConfig.playStoreUrl);
        backButton.setOnClickListener(new WebBackListener(WebActivity.this));
    }
}

/*
 * Screen of the More button: the shopping page's screen, loading AppConfig.playStoreUrl instead.
 */
package com.fensabex.removechinaapps.SplashExit.Activity;

import config.AppConfig;

public class WebActivity extends ShoppingAdActivity {

    public WebActivity() {
        shopUrl = AppConfig.playStoreUrl;
    }
}

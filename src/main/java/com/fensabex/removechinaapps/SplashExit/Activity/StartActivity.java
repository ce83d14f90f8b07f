/*
 * Splash and launcher. Online it asks the promo service for the promoted apps, whose names, links,
 * icons and banners StartDataListener puts in the four static lists that the home screen's promo
 * card reads, and then opens the home screen; offline, or when the request fails, it opens the
 * home screen at once.
 */
package com.fensabex.removechinaapps.SplashExit.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.fensabex.removechinaapps.R;

import config.AppConfig;

import java.util.ArrayList;

import listeners.StartDataErrorListener;
import listeners.StartDataListener;

import setup.ActivitySetup;

import util.VolleyUtils;

public class StartActivity extends Activity {

    /**
     * Static parallel lists: index i in each holds the icon URL, link, banner URL and name of the
     * same promoted app.
     */
    public static ArrayList<String> appIconUrls = new ArrayList<>();
    public static ArrayList<String> appLinks = new ArrayList<>();
    public static ArrayList<String> bannerImageUrls = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash);
        ActivitySetup.apply(this);
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            VolleyUtils.getRequestQueue(this).add(new StringRequest(Request.Method.GET,
                    BackActivity.serviceUrl + "app_link/start_2/" + AppConfig.appCode,
                    new StartDataListener(this), new StartDataErrorListener(this)));
        } else {
            openHome();
        }
    }

    public void openHome() {
        startActivity(new Intent(this, MainStartActivity.class));
        finish();
    }
}

/*
 * Exit screen that shows a grid of promoted apps. onCreate calls decideExitScreen, which reuses
 * the JSON cached in SharedPrefs when it was saved under six hours ago or when there is no
 * network, and otherwise requests fresh data with ExitDataListener and ExitDataErrorListener as
 * callbacks. loadExitData parses the cached JSON into three static parallel lists, builds a
 * GridAdapter and hands it to the UI thread. Pressing back opens a dialog whose two images get
 * their own click listeners.
 */
package com.fensabex.removechinaapps.SplashExit.Activity;

import util.VolleyUtils;

import adapters.GridAdapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.fensabex.removechinaapps.R;

import config.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import listeners.DialogActionListener;
import listeners.DialogDismissListener;
import listeners.ExitDataErrorListener;
import listeners.ExitDataListener;
import listeners.ExitListUpdater;
import listeners.ItemClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.SharedPrefs;

public class BackActivity extends Activity {

    public String exitUrl;
    public RequestQueue requestQueue;
    /**
     * Base address for the exit-data request; fetchExitData appends the path and
     * AppConfig.appCode.
     */
    public static String serviceUrl = "https://apps.example/app/service/";
    public StringRequest exitRequest;

    /**
     * Static parallel lists: index i in each holds the icon URL, name and link of the same app,
     * and they outlive any one activity instance.
     */
    public static ArrayList<String> iconUrls = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appLinks = new ArrayList<>();
    public GridView gridView;
    public SharedPrefs prefs;
    /**
     * Whole hours since the last saved fetch time, or 0 when that time cannot be read.
     */
    public int timeDiffHours;
    /**
     * When true, an empty cached array does not trigger a new request.
     */
    public boolean skipFetch = false;


    public static String getExitUrl(BackActivity backActivity) {

        return backActivity.exitUrl;
    }

    /**
     * Uses the queue from VolleyUtils and adds a StringRequest; the response and any error go to
     * the two listener objects, not back to this method.
     */
    public final void fetchExitData() {
        requestQueue = VolleyUtils.getRequestQueue(BackActivity.this);

        exitRequest = new StringRequest(Request.Method.GET, serviceUrl + "app_link/exit_2/" + AppConfig.appCode,
                new ExitDataListener(BackActivity.this),
                new ExitDataErrorListener(BackActivity.this));
        requestQueue.add(exitRequest);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * The timestamp is formatted and parsed with one pattern, so seconds are the finest unit, and
     * integer division drops partial hours: a save 5 h 59 min ago gives 5 and uses the cache, one
     * 7 h ago gives 7 and fetches. An unparseable saved string is caught and counts as 0, so the
     * cache path runs; a saved time over an hour in the future gives a negative count and fetches
     * when online.
     */
    public void decideExitScreen() {
        Calendar cal;
        cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String now = sdf.format(cal.getTime());
        String timeSavedExit = prefs.getString("time_of_get_app_EXIT");
        java.util.Date dateNow = null;
        java.util.Date oldDate = null;
        try {
            dateNow = sdf.parse(now);
            oldDate = sdf.parse(timeSavedExit);
            long diff = dateNow.getTime() - oldDate.getTime();
            timeDiffHours = (int) (diff / (60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            timeDiffHours = 0;
        }

        // Offline always takes the cache path, even when stale; an empty cache still leads
        // loadExitData to call fetchExitData.
        if ((timeDiffHours >= 0 && timeDiffHours < 6) || !isNetworkAvailable()) {
            loadExitData();
        } else {
            fetchExitData();
        }
    }

    /**
     * Writes the current time in the pattern decideExitScreen parses, so the two patterns must
     * stay identical.
     */
    public void saveExitTime() {
        Calendar cal;
        cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String now = sdf.format(cal.getTime());

        prefs.putString("time_of_get_app_EXIT", now);

    }

    /**
     * Expects an object whose data array holds items with application_name, application_link and
     * icon strings; each icon name is prefixed with the image base URL. The lists are cleared only
     * when the array has items, so an empty array keeps earlier entries. A missing key throws
     * JSONException mid-loop, which is only printed, leaving the lists partly refilled and no new
     * adapter.
     */
    public final void loadExitData() {
        String exitJson = prefs.getString("exit_json");
        if (!TextUtils.isEmpty(exitJson)) {
            try {
                JSONArray array = new JSONObject(exitJson).getJSONArray("data");
                if (array.length() > 0) {
                    iconUrls.clear();
                    appNames.clear();
                    appLinks.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String app_name = object.getString("application_name");
                        String app_link = object.getString("application_link");
                        String app_icon = object.getString("icon");
                        System.out.println("photo_name -" + app_name);
                        System.out.println("photo_link -" + app_link);
                        System.out.println("photo_icon -" + app_icon);
                        iconUrls.add("https://apps.example/app/images/" + app_icon);
                        appNames.add(app_name);
                        appLinks.add(app_link);
                    }
                    GridAdapter gridAdapter = new GridAdapter(BackActivity.this, appLinks, iconUrls, appNames);
                    // The adapter is handed to ExitListUpdater, which runs on the UI thread.
                    runOnUiThread(new ExitListUpdater(BackActivity.this, gridAdapter));
                } else {
                    // An empty array fetches unless skipFetch is set; an empty or null cached
                    // string always fetches.
                    if (!skipFetch) {
                        fetchExitData();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fetchExitData();
        }
        // Runs on every path, including after a fetch or a parse failure, so the grid gets its
        // item listener whichever branch ran.
        gridView.setOnItemClickListener(new ItemClickListener(BackActivity.this));
    }

    @Override
    public void onBackPressed() {
        // Builds a new dialog on each press; the default back behaviour is never called here, so
        // back alone does not finish this activity.
        final Dialog dialog = new Dialog(BackActivity.this,
                R.style.Theme_Design);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.layout_exit_dialogueone);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation1;
        final ImageView dialogClickExit = dialog.findViewById(R.id.image_dialog_Exit);
        final ImageView dialogClickFeed = dialog.findViewById(R.id.image_dialog_Feed);
        dialogClickExit.setOnClickListener(new DialogDismissListener(BackActivity.this, dialog));
        dialogClickFeed.setOnClickListener(new DialogActionListener(BackActivity.this, dialog));
        dialog.show();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_exit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = SharedPrefs.getInstance(BackActivity.this);

        Intent intent = getIntent();
        intent.hasExtra("fromNotification");
        gridView = findViewById(R.id.gridview);
        // Needs prefs and gridView from the lines above: the time check reads prefs and
        // loadExitData sets the grid's click listener.
        decideExitScreen();
        // The ad is shown unless the starting intent sets AdShow to false; a missing extra counts
        // as true.
        if (intent.getBooleanExtra("AdShow", true)) {
            VolleyUtils.showAd(BackActivity.this);
        }
    }
}

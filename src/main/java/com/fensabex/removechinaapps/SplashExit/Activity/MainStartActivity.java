/*
 * Home screen of the app. onCreate shows an ad, then chooses between a native ad plus a
 * promoted-app card when online and a default layout when offline, filling the card from
 * StartActivity's static lists at a random index. Each button is wired either to this activity's
 * onClick or to its own listener class. The other methods open web tabs, the store page and the
 * shopping page, share an image and lay out a loaded native ad; onClick calls openPlayStore
 * directly. Back either opens the BackActivity exit screen or, with no cached exit data and no
 * network, needs two presses.
 */
package com.fensabex.removechinaapps.SplashExit.Activity;

import util.VolleyUtils;

import a.c_2;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.fensabex.removechinaapps.R;

import config.AppConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import listeners.AnimatedButtonListener;
import listeners.BackDelayRunnable;
import listeners.GameButtonListener;
import listeners.GifButtonListener;
import listeners.GiftButtonListener;
import listeners.LeftButtonListener;
import listeners.NativeAdListener;
import listeners.PromoClickListener;

import pl.droidsonroids.gif.GifImageView;

import prefs.SharedPrefs;

import qa.b_2;

public class MainStartActivity extends AppCompatActivity implements View.OnClickListener {
    public SharedPrefs prefs;
    public String label;
    public ImageView rateButton, shareButton, startButton, webButton, gameButton, animatedButton;
    public ImageView promoIcon, promoImage;
    public GifImageView giftButton, gifButtonOne;
    public RatingBar ratingBar;
    public TextView promoTitle, promoAction;
    /**
     * Index into StartActivity's promo lists, drawn once per onCreate.
     */
    public int randomIndex;
    public LinearLayout promoLayout, defaultLayout;
    public NativeAdLayout nativeAdLayout;
    public NativeAd nativeAd;
    public LinearLayout adLayoutInflated;
    /**
     * Set by the first back press when the exit screen is skipped; a second press while it is set
     * goes on to the default back action, which closes this screen.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {


        // The exit screen is skipped only when there is neither cached exit JSON nor a network to
        // fetch it.
        if (TextUtils.isEmpty(prefs.getString("exit_json")) && !isOnline()) {
            if (backPressedOnce) {
                getOnBackPressedDispatcher().onBackPressed();
            } else {
                backPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // BackDelayRunnable is posted to run 2000 ms later on this thread's Handler.
                new Handler().postDelayed(new BackDelayRunnable(this), 2000);
            }
        } else {
            // AdShow true makes BackActivity show its ad; finish removes this screen so back does
            // not return here.
            Intent exitIntent = new Intent(MainStartActivity.this, BackActivity.class);
            exitIntent.putExtra("AdShow", true);
            startActivity(exitIntent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        VolleyUtils.showAd(MainStartActivity.this);
        prefs = SharedPrefs.getInstance(MainStartActivity.this);
        promoLayout = findViewById(R.id.promo_layout);
        defaultLayout = findViewById(R.id.default_layout);
        rateButton = findViewById(R.id.app_start_rate_now);
        giftButton = findViewById(R.id.giftImageButton);
        webButton = findViewById(R.id.app_start_more);
        startButton = findViewById(R.id.button_start);
        animatedButton = findViewById(R.id.gifImageButton);
        shareButton = findViewById(R.id.share);

        nativeAdLayout = findViewById(R.id.bottom_banner_container_native);

        // The two isOnline blocks run in order and the second overrides the first: online, the
        // native ad and the promo card end visible with the default layout hidden; offline, only
        // the default layout shows. isOnline is queried twice, so a change in between can mix the
        // two outcomes.
        if (isOnline()) {
            promoLayout.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.VISIBLE);
            // The placement id comes from AppConfig; NativeAdListener receives the load callbacks,
            // and loadAd only starts the request.
            nativeAd = new NativeAd(this, AppConfig.nativeAdPlacementId);
            nativeAd.setAdListener(new NativeAdListener(MainStartActivity.this));
            nativeAd.loadAd();
        } else {
            defaultLayout.setVisibility(View.VISIBLE);
            nativeAdLayout.setVisibility(View.GONE);
        }
        if (isOnline()) {
            defaultLayout.setVisibility(View.GONE);
            promoLayout.setVisibility(View.VISIBLE);
            promoImage = findViewById(R.id.feature_image);
            ratingBar = findViewById(R.id.ratingBar);
            promoIcon = findViewById(R.id.app_icon_all);
            promoAction = findViewById(R.id.appactionbuttonall);
            promoTitle = findViewById(R.id.appname_all);
            // nextInt(100000) % 10 yields 0 to 9, for example 48213 gives 3; only the last of
            // these four draws is kept.
            randomIndex = new Random().nextInt(100000) % 10;
            randomIndex = new Random().nextInt(100000) % 10;
            randomIndex = new Random().nextInt(100000) % 10;
            randomIndex = new Random().nextInt(100000) % 10;
            // The fallback runs only when all four lists are empty; otherwise every list is read
            // at randomIndex, so each must hold at least ten entries for any draw to be in range.
            if (StartActivity.appIconUrls.isEmpty() && StartActivity.appLinks.isEmpty() && StartActivity.bannerImageUrls.isEmpty() && StartActivity.appNames.isEmpty()) {
                promoLayout.setVisibility(View.GONE);
                defaultLayout.setVisibility(View.VISIBLE);
            } else {
                b_2.a(this).a(StartActivity.bannerImageUrls.get(randomIndex)).a(promoImage);
                b_2.a(this).a(StartActivity.appIconUrls.get(randomIndex)).a(promoIcon);
                promoTitle.setText(StartActivity.appNames.get(randomIndex));
                ratingBar.setRating(4);
                promoAction.setOnClickListener(new PromoClickListener(MainStartActivity.this));
            }
        } else {
            defaultLayout.setVisibility(View.VISIBLE);
            promoLayout.setVisibility(View.GONE);
        }

        // Share uses its own listener class, while rate, more and start go through onClick below.
        shareButton.setOnClickListener(new LeftButtonListener(MainStartActivity.this));
        rateButton.setOnClickListener(this);
        webButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        final AlphaAnimation fadeInAnimation = new AlphaAnimation(1, 0);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setInterpolator(new LinearInterpolator());
        fadeInAnimation.setRepeatCount(Animation.INFINITE);
        fadeInAnimation.setRepeatMode(Animation.REVERSE);
        animatedButton.setOnClickListener(new AnimatedButtonListener(MainStartActivity.this));

        gifButtonOne = findViewById(R.id.gifImageButtonOne);
        gameButton = findViewById(R.id.gamesImageButton);
        gameButton.setOnClickListener(new GameButtonListener(MainStartActivity.this));
        gifButtonOne.setOnClickListener(new GifButtonListener(MainStartActivity.this));
        giftButton.setOnClickListener(new GiftButtonListener(MainStartActivity.this));

    }

    /**
     * Builds a Custom Tabs intent by hand. The session extra is put even with a null binder
     * because its presence marks the intent as a custom tab. Bundle.putBinder exists from API 18;
     * below that, putIBinder is looked up once by reflection and cached in c_2.k, with c_2.l_3
     * recording that the lookup was tried, and a failed invocation clears c_2.k so later calls
     * skip it. The toolbar color and instant-apps flag are added, the target package is set, and
     * the URL becomes the intent data.
     */
    public final void openGamezopTab() {
        String url = "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID";
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        Bundle extras = new Bundle();
        String KEY_SESSION_ID = "android.support.customtabs.extra.SESSION";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            extras.putBinder(KEY_SESSION_ID, null);
        } else {
            // Older platforms only expose putIBinder through reflection
            if (!c_2.l_3) {
                try {
                    c_2.k = Bundle.class.getMethod("putIBinder", String.class, IBinder.class);
                    c_2.k.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    Log.i("BundleCompatBaseImpl", "Failed to retrieve putIBinder method", e);
                }
                // Set even when the lookup fails, so a missing method is looked up only once.
                c_2.l_3 = true;
            }
            Method putIBinder = c_2.k;
            if (putIBinder != null) {
                try {
                    putIBinder.invoke(extras, KEY_SESSION_ID, null);
                } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException e) {
                    Log.i("BundleCompatBaseImpl", "Failed to invoke putIBinder via reflection", e);
                    c_2.k = null;
                }
            }
        }
        String KEY_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR";
        intent.putExtras(extras);
        intent.putExtra(KEY_TOOLBAR_COLOR, ContextCompat.getColor(this, R.color.colorPrimaryDark));
        String KEY_INSTANT_APPS = "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS";

        intent.putExtra(KEY_INSTANT_APPS, true);
        p.a_2 builder = new p.a_2(intent, null);
        builder.a.setPackage("com.android.chrome");
        builder.a.setData(Uri.parse(url)); //data-> the url of the website
        ContextCompat.startActivity(MainStartActivity.this, builder.a, builder.b);
    }

    /**
     * Same steps as the tab method above with only the URL different, so a change to the extras
     * must be made in both methods.
     */
    public final void openQurekaTab() {
        String url = "https://250.win.qureka.com";
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        Bundle extras = new Bundle();
        String KEY_SESSION_ID = "android.support.customtabs.extra.SESSION";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            extras.putBinder(KEY_SESSION_ID, null);
        } else {
            // Older platforms only expose putIBinder through reflection
            if (!c_2.l_3) {
                try {
                    c_2.k = Bundle.class.getMethod("putIBinder", String.class, IBinder.class);
                    c_2.k.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    Log.i("BundleCompatBaseImpl", "Failed to retrieve putIBinder method", e);
                }
                c_2.l_3 = true;
            }
            Method putIBinder = c_2.k;
            if (putIBinder != null) {
                try {
                    putIBinder.invoke(extras, KEY_SESSION_ID, null);
                } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException e) {
                    Log.i("BundleCompatBaseImpl", "Failed to invoke putIBinder via reflection", e);
                    c_2.k = null;
                }
            }
        }
        String KEY_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR";
        intent.putExtras(extras);
        intent.putExtra(KEY_TOOLBAR_COLOR, ContextCompat.getColor(this, R.color.colorPrimaryDark));
        String KEY_INSTANT_APPS = "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS";

        intent.putExtra(KEY_INSTANT_APPS, true);
        p.a_2 builder = new p.a_2(intent, null);
        builder.a.setPackage("com.android.chrome");
        builder.a.setData(Uri.parse(url)); //data-> the url of the website
        ContextCompat.startActivity(MainStartActivity.this, builder.a, builder.b);
    }


    /**
     * Clears any earlier interaction registration, then inflates layout_unified with attachToRoot
     * false so the parent's layout params apply, and adds it to the native ad container; each call
     * adds another child. Fields are filled from the ad, and the call-to-action button is made
     * INVISIBLE, keeping its space, when the ad has none.
     */
    public final void inflateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.bottom_banner_container_native);
        LayoutInflater inflater = LayoutInflater.from(MainStartActivity.this);
        adLayoutInflated = (LinearLayout) inflater.inflate(R.layout.layout_unified, nativeAdLayout, false);
        nativeAdLayout.addView(adLayoutInflated);

// Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container_unified);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // The container is looked up through the activity's whole tree, which now includes the
        // layout just added, and emptied so repeated calls keep a single options view at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView adIconView = adLayoutInflated.findViewById(R.id.nativeAdIcon);
        TextView nativeAdTitle = adLayoutInflated.findViewById(R.id.native_ad_title);

        MediaView nativeAdMedia = adLayoutInflated.findViewById(R.id.native_ad_media);

        TextView nativeAdSocialContext = adLayoutInflated.findViewById(R.id.native_ad_social_context);

        TextView nativeAdBody = adLayoutInflated.findViewById(R.id.native_ad_body);

        TextView sponsoredLabel = adLayoutInflated.findViewById(R.id.native_ad_sponsored_label);

        Button nativeAdCallToAction = adLayoutInflated.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action are clickable; the media and icon views are passed
        // separately to registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

// Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adLayoutInflated,
                nativeAdMedia,
                adIconView,
                clickableViews);

    }


    /**
     * Opens the store listing for this app's own package through the market scheme; with no app to
     * handle it a toast is shown instead.
     */
    public void openPlayStore() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG)
                    .show();
        }
    }


    /**
     * Counts a network that is still connecting as online; a null active network means offline.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.button_start:
                // Starts the StartActivity in the dj package, not the same-package StartActivity
                // whose lists onCreate reads.
                intent = new Intent(getApplicationContext(), com.fensabex.removechinaapps.dj.StartActivity.class);
                startActivity(intent);
                break;


            case R.id.app_start_rate_now:
                // Checks the network before opening the store; offline it shows a toast instead.
                if (isOnline())
                    openPlayStore();
                else
                    Toast.makeText(this, "Check Your Internet Connection",
                            Toast.LENGTH_SHORT).show();
                break;
            case R.id.app_start_more:
                intent = new Intent(getApplicationContext(), WebActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    /**
     * Like openPlayStore, but opens the address in AppConfig.playStoreUrl.
     */
    public void openAppPage() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.playStoreUrl)));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Opens ShoppingAdActivity inside this app.
     */
    public final void openShoppingAd() {
        Intent intent = new Intent(MainStartActivity.this, ShoppingAdActivity.class);

        startActivity(intent);
    }

    /**
     * Each call decodes the app_share drawable, inserts it into the MediaStore as a new image, and
     * shares its content URI with the share text through a chooser. insertImage returns null when
     * the insert fails, and then only the text is shared.
     */
    public void shareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(android.content.Intent.EXTRA_TEXT, AppConfig.shareText);
        ContentResolver resolver = getContentResolver();

        String image = MediaStore.Images.Media.insertImage(resolver,
                BitmapFactory.decodeResource(getResources(), R.drawable.app_share), null, null);
        if (image != null) share.putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
        startActivity(Intent.createChooser(share, "Share Image using"));
    }
}

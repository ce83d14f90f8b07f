/*
 * Fixed settings of the app: its code at the promo service, the store and share texts, and the
 * ad placement ids.
 */
package config;

public class AppConfig {
    public static String appCode = "removechinaapps";
    public static String playStoreUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String shareText = "Try this app: https://play.google.com/store/apps/details?id=com.fensabex.removechinaapps";
    public static String nativeAdPlacementId = "YOUR_NATIVE_PLACEMENT_ID";
    public static String interstitialAdPlacementId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
}

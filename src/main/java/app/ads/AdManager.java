package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

/**
 * The update and ad settings that the update check fills from the server, the click counter that
 * paces interstitials, and the banner and interstitial calls.
 */
public class AdManager {
    public static String updateTitle = "";
    public static String updateMessage = "";
    public static String updateUrl = "";
    public static int updateVersion;
    public static boolean forceUpdate;
    public static boolean bannerAdEnabled;
    public static String bannerAdId = "";
    public static String interstitialAdId = "";
    /**
     * The app's own unit id, handed to the ad network beside the server's ids.
     */
    public static String adUnitId = "";

    /**
     * The counter starts at 0 in each process; adInterval is 3 until something assigns a new
     * value.
     */
    public static int clickCount = 0;
    public static int adInterval = 3;

    /**
     * Shows a banner of the given size in the container when the server enables banners.
     */
    public static void loadBanner(Context context, String bannerId, RelativeLayout container, AdSize size, String unitId) {
        // With banners off or no container the call returns early, so the container keeps whatever
        // it already shows.
        if (!bannerAdEnabled || container == null) {
            return;
        }
        TextView banner = new TextView(context);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setTextColor(Color.DKGRAY);
        float density = context.getResources().getDisplayMetrics().density;
        // Earlier views are removed first, so repeated calls leave a single banner.
        container.removeAllViews();
        // The ad height is in dp and is scaled to pixels: 50 dp at density 2.0 gives 100 px.
        container.addView(banner, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (size.getHeight() * density)));
    }

    public static void showInterstitial(Context context, String interstitialId, String unitId) {
        Log.i("AdManager", "interstitial " + interstitialId);
    }
}

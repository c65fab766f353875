/*
 * Holds the screen size and banner height in static fields filled by fInit. fInit must run before
 * any BannerY is built, because BannerY reads these fields then.
 */
package set;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DataY {
    public static final int BANNER_ALIGN_TOP = 0;
    public static final int BANNER_ALIGN_BOTTOM = 1;

    public static int DISPLAY_WIDTH;
    public static int DISPLAY_HEIGHT;


    public static int BANNER_WIDTH_PX;
    public static int BANNER_HEIGHT_PX;
    public static int DISPLAY_HEIGHT_DP;

    public static void fInit(Activity activity) {

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DISPLAY_WIDTH = metrics.widthPixels;
        DISPLAY_HEIGHT = metrics.heightPixels;

        float density = activity.getResources().getDisplayMetrics().density;
        // Screen height in dp. For 1920 px at density 2 this is 960, which exceeds 720, so the
        // banner is 90 dp, or 180 px.
        DISPLAY_HEIGHT_DP = (int) (DISPLAY_HEIGHT / density);
        if ( DISPLAY_HEIGHT_DP <= 720) {
            BANNER_HEIGHT_PX = (int) (50 * density);
        } else {
            BANNER_HEIGHT_PX = (int) (90 * density);
        }

        BANNER_WIDTH_PX = DISPLAY_WIDTH;

    }

}

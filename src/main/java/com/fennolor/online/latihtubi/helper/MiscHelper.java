/*
 * Static helpers that read display metrics to choose orientation and icon size, map an average
 * mark to a colour resource in steps of ten, and wrap a string in single quotes.
 */
package com.fennolor.online.latihtubi.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;

import com.fennolor.online.latihtubi.R;

public class MiscHelper {

    public static boolean isLargeScreen(Activity act) {
        DisplayMetrics dm = act.getResources().getDisplayMetrics();
        // The longer side in dp decides: 1280x800 pixels at density 1.0 gives 1280, which is over
        // 960, so true; 1920x1080 at 3.0 gives 640, so false.
        if (Math.max(dm.heightPixels, dm.widthPixels) / dm.density > 960)
            return true;
        return false;
    }

    public static Float getScreenWidthInDp(Activity act){
        DisplayMetrics displayMetrics = act.getResources().getDisplayMetrics();
        float density = act.getResources().getDisplayMetrics().density;
        // Pixels divided by density give dp, so 1080 pixels at 3.0 give 360 dp; widthPixels
        // follows the current orientation.
        float screenWidthInDp = displayMetrics.widthPixels/density;
        return screenWidthInDp;
    }

    public static int getPreferredScreenOrientation(Activity act) {
        return isLargeScreen(act) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * 85 gives mark_80 and 9.5 gives mark_0. Only exactly 100 gives mark_100, while 101 passes the
     * >= 90 test and gets mark_90. A negative value keeps 0.
     */
    public static Integer getMarkColoringResource(float averageMark) {
        Integer resId = 0;
        if (averageMark == 100) resId = R.color.mark_100;
        else if (averageMark >= 90) resId = R.color.mark_90;
        else if (averageMark >= 80) resId = R.color.mark_80;
        else if (averageMark >= 70) resId = R.color.mark_70;
        else if (averageMark >= 60) resId = R.color.mark_60;
        else if (averageMark >= 50) resId = R.color.mark_50;
        else if (averageMark >= 40) resId = R.color.mark_40;
        else if (averageMark >= 30) resId = R.color.mark_30;
        else if (averageMark >= 20) resId = R.color.mark_20;
        else if (averageMark >= 10) resId = R.color.mark_10;
        else if (averageMark >= 0) resId = R.color.mark_0;

        return resId;
    }

    public static String addSingleQuote(String str) {
        return "'" + str + "'";
    }

    public class ScreenDensity {
        public static final float LDPI = (float) 0.75;
        public static final float MDPI = 1;
        public static final float HDPI = (float) 1.5;
        public static final float XHDPI = 2;
        public static final float XXHDPI = 3;
        public static final float XXXHDPI = 4;
    }

    /**
     * Each density band gives a fixed size: 2.0 gives 45, 2.625 falls into the XXHDPI band and
     * gives 70, and anything above 4 gives 100.
     */
    public static Integer getMarkingIconSize(Context cxt) {
        Float density = cxt.getResources().getDisplayMetrics().density;

        if(density<=ScreenDensity.LDPI){
            return 15;
        }else if(density<=ScreenDensity.MDPI){
            return 20;
        }else if(density<=ScreenDensity.HDPI){
            return 30;
        }else if(density<=ScreenDensity.XHDPI){
            return 45;
        }else if(density<=ScreenDensity.XXHDPI){
            return 70;
        }else if(density<=ScreenDensity.XXXHDPI){
            return 90;
        }
        return 100; // default icon size
    }

}

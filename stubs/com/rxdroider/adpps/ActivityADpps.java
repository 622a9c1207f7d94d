/*
 * Stand-in for the ad library's base activity (the library can't be had). It shows no ad:
 * setBanner leaves the banner slot empty and logs the banner key it would have used.
 */
package com.rxdroider.adpps;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class ActivityADpps extends Activity {

    public void setBanner(int id) {
        View hueco = findViewById(id);
        if (hueco instanceof ViewGroup) {
            ((ViewGroup) hueco).removeAllViews();
        }
        if (ADpps.claves != null) {
            Log.i("ADpps", "no ad shown; banner key " + ADpps.claves.bannerKey());
        }
    }
}

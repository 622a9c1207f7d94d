/*
 * Stand-in for the ad library's entry point (the library can't be had). It keeps the keys that
 * the app hands it, and goes back with no interstitial ad.
 */
package com.rxdroider.adpps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rxdroider.adpps.b.a.c;

public class ADpps {
    static c claves;

    public static void init(c keys) {
        claves = keys;
    }

    public static void onBackActivity(Activity activity, Class<?> destino, Bundle extras) {
        Intent intent = new Intent(activity, destino);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}

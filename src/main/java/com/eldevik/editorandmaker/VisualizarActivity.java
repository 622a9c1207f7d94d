/*
 * Shows one image full-screen, decoded from the path stored in default SharedPreferences under
 * "rutaGaleria". The bitmap is decoded once in onCreate and set on the single image view. Back
 * returns to PantallaGallery_activity through ADpps, with no guard against repeated presses.
 */
package com.eldevik.editorandmaker;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rxdroider.adpps.ADpps;
import com.rxdroider.adpps.ActivityADpps;

public class VisualizarActivity extends ActivityADpps {

    ImageView img;
    SharedPreferences prefe;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_visualizar);
        prefe = PreferenceManager.getDefaultSharedPreferences(this);
        img= (ImageView)findViewById(R.id.visualizargaleria);
        // The file is decoded at full size; a missing key or unreadable file yields null, which
        // leaves the view empty.
        Bitmap b = BitmapFactory.decodeFile(
                prefe.getString("rutaGaleria",""));
        img.setImageBitmap(b);
        setBanner(R.id.hueco_banner);
    }

    @Override
    public void onBackPressed() {
        ADpps.onBackActivity(this, PantallaGallery_activity.class, null);
    }
}

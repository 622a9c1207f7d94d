/*
 * Builds a full-screen start screen, initialises ADpps and creates the save folder on external
 * storage, then waits for a tap on its one image. The tap starts the menu with no transition and
 * finishes this activity. The pulsado flag makes any further tap before it closes do nothing.
 */
package com.eldevik.editorandmaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rxdroider.adpps.ADpps;
import com.rxdroider.adpps.ActivityADpps;

import java.io.File;

/**
 * Start screen. It makes the save folder, hands the ad keys to ADpps, and its one button opens
 * the menu.
 */
public class MainActivity extends ActivityADpps {
    private ImageView empezar;
    private boolean pulsado;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        pulsado=false;
        ADpps.init(new Claves());
        // Diseno_Activity.guardarImagen writes into this folder without creating it.
        new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + getResources().getString(R.string.carpetaSave)).mkdirs();
        empezar= (ImageView)findViewById(R.id.empezar);
        empezar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!pulsado) {
                    pulsado = true;
                    Intent intent = new Intent(MainActivity.this, Pantalla2_activity.class);
                    startActivity(intent);
                    // Passing 0 for both animations suppresses the transition between the two
                    // screens.
                    overridePendingTransition(0, 0);
                    // Finishing takes the start screen off the back stack.
                    finish();
                }
            }
        });

        setBanner(R.id.hueco_banner);
    }
}

/*
 * Menu screen with two image buttons: one opens Caras_activity, the other opens
 * PantallaGallery_activity. Each button starts its screen with no transition animation and then
 * finishes this one. A single pulsado flag is shared by both buttons and the back button, so only
 * the first of these actions takes effect. Back goes to MainActivity through ADpps.
 */
package com.eldevik.editorandmaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rxdroider.adpps.ADpps;
import com.rxdroider.adpps.ActivityADpps;

public class Pantalla2_activity extends ActivityADpps {
    private ImageView newemoji,youremojis;
    /**
     * One flag for both buttons and back, so a second tap while the screen is switching cannot
     * start another activity.
     */
    private boolean pulsado;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pantalla2_activity);
        pulsado=false;
        newemoji= (ImageView)findViewById(R.id.newemoji);
        youremojis= (ImageView)findViewById(R.id.youremojis);
        newemoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!pulsado) {
                    pulsado = true;
                    Intent intent = new Intent(Pantalla2_activity.this, Caras_activity.class);
                    startActivity(intent);
                    // Zero for both resources turns off the enter and exit animations; it takes
                    // effect because it is called right after startActivity.
                    overridePendingTransition(0, 0);
                    // Finishing removes this menu from the back stack, so the next screen returns
                    // here through its own onBackPressed.
                    finish();
                }
            }
        });

        youremojis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!pulsado) {
                    pulsado = true;
                    Intent intent = new Intent(Pantalla2_activity.this, PantallaGallery_activity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }
        });

        setBanner(R.id.hueco_banner);
    }

    @Override
    public void onBackPressed() {
        if (!pulsado) {
            pulsado = true;
            ADpps.onBackActivity(this, MainActivity.class, null);
        }
    }
}

/*
 * Shows the finished design whose file path is stored in default SharedPreferences under
 * "rutaDiseno" and offers four actions. Share sends the file through a system chooser. Gallery
 * opens PantallaGallery_activity, home opens MainActivity, and delete removes the file before
 * returning home. pulsado guards gallery, home and back, so only the first of those runs; share
 * and delete are not guarded. Back leads to Caras_activity through ADpps.
 */
package com.eldevik.editorandmaker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rxdroider.adpps.ADpps;
import com.rxdroider.adpps.ActivityADpps;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class Resultado_activity extends ActivityADpps {
    private ImageView share, galeria, home, borrar, imagenfinal;
    /**
     * Set by the first gallery, home or back action so later taps cannot start a second
     * navigation.
     */
    private boolean pulsado;

    Bitmap b;
    SharedPreferences prefe;
   Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_resultado_activity);
        prefe = PreferenceManager.getDefaultSharedPreferences(this);
        pulsado = false;
        share= (ImageView)findViewById(R.id.share);
        galeria= (ImageView)findViewById(R.id.galeria);
        home= (ImageView)findViewById(R.id.home);
        borrar= (ImageView)findViewById(R.id.borrar);
        imagenfinal= (ImageView)findViewById(R.id.imagenfinal);

        // If the key is missing or the file cannot be decoded, decodeFile returns null and the
        // image view shows nothing.
        b = BitmapFactory.decodeFile(new File(prefe.getString("rutaDiseno", "")).getAbsolutePath());

        imagenfinal.setImageBitmap(b);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path is read again at tap time, so the shared file is whatever the
                // preference holds at that moment.
                File imageFile= new File(prefe.getString("rutaDiseno", ""));
                intent=new Intent(Intent.ACTION_SEND);
                // The JPEG MIME type is declared for every file, whatever its actual format.
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM,
                        Uri.fromFile( imageFile) );
                intent.putExtra(Intent.EXTRA_SUBJECT,"Resultado");

                // createChooser makes the system show the app picker on every share, titled with
                // the second argument.
                startActivity(Intent.createChooser(intent,  "Resultado"));
            }
        });

        galeria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!pulsado) {
                    pulsado = true;
                    Intent intent = new Intent(Resultado_activity.this, PantallaGallery_activity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!pulsado) {
                    pulsado = true;
                    Intent intent = new Intent(Resultado_activity.this, MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }
        });

        borrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File imageFile= new File(prefe.getString("rutaDiseno", ""));
                try {
                    // forceDelete throws when the file is absent or cannot be deleted; both cases
                    // land in the catch, so the return home always follows.
                    FileUtils.forceDelete(imageFile);
                }catch(Exception e){
                    //nada->el archivo no existe
                }
                // Unlike the other buttons, this path ignores pulsado, so repeated taps can each
                // start MainActivity.
                Intent intent = new Intent(Resultado_activity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        setBanner(R.id.hueco_banner);

    }


    @Override
    public void onBackPressed() {
        if (!pulsado) {
            pulsado = true;
            // Back leads to the face grid, not to whichever screen opened this one.
            ADpps.onBackActivity(this, Caras_activity.class, null);
        }
    }
}

/*
 * Lists every file in the app's save folder on external storage, decodes each one into a bitmap
 * and shows them in a two-column grid. Each grid item pairs its bitmap with share and delete
 * icons. The folder path and the file array are kept in public static fields that each onCreate
 * overwrites.
 */
package com.eldevik.editorandmaker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;

import com.eldevik.editorandmaker.utils.Galeria;
import com.eldevik.editorandmaker.utils.RVAdapter;
import com.rxdroider.adpps.ADpps;
import com.rxdroider.adpps.ActivityADpps;

import java.io.File;
import java.util.ArrayList;

public class PantallaGallery_activity extends ActivityADpps {

    /**
     * Null when the folder does not exist or cannot be listed; otherwise its order matches the
     * order of the grid items.
     */
    public static File[] lista;
    public static String dirImages;
    RecyclerView rv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pantalla_gallery_activity);
        // The string resource is appended to the storage root as it is, so it has to carry its own
        // leading path separator.
        dirImages = Environment.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.carpetaSave);
        lista = new File(dirImages).listFiles();
        rv= (RecyclerView)findViewById(R.id.view);
        ArrayList<Galeria> galeria= new ArrayList<Galeria>();
        Bitmap b;
        // A missing folder leaves the list empty, and the grid shows no items instead of failing.
        if(lista != null) {
            for (int i = 0; i < lista.length; i++) {

                // decodeFile returns null for a file it cannot decode; the item is still added, so
                // grid positions stay aligned with lista.
                b = BitmapFactory.decodeFile(lista[i].getAbsolutePath());

                galeria.add(new Galeria(R.mipmap.share, R.mipmap.delete, b));

            }
        }
        RVAdapter adapter= new RVAdapter(galeria,PantallaGallery_activity.this);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new GridLayoutManager(PantallaGallery_activity.this, 2, GridLayoutManager.VERTICAL, false));

        setBanner(R.id.hueco_banner);

    }


    @Override
    public void onBackPressed() {
        ADpps.onBackActivity(this, Pantalla2_activity.class, null);
    }
}

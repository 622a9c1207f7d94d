/*
 * Shows a scrollable four-column grid of face thumbnails and lets the user return to the previous
 * menu. onCreate builds a full-screen layout and starts CargarListas, which fills miniCaras on a
 * worker thread behind a progress dialog the user cannot dismiss. When that finishes, the list
 * goes into an RVAdapterMiniCaras on the UI thread. The two arrow images scroll the grid by a
 * fixed pixel amount per tap. The back button is guarded by pulsado, so navigation to
 * Pantalla2_activity runs only once.
 */
package com.eldevik.editorandmaker;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.eldevik.editorandmaker.utils.RVAdapterMiniCaras;
import com.rxdroider.adpps.ADpps;
import com.rxdroider.adpps.ActivityADpps;

import java.util.ArrayList;

public class Caras_activity extends ActivityADpps {
    /**
     * Null until rellenarAdapter runs; written on the worker thread and read in onPostExecute,
     * which AsyncTask runs only after doInBackground has returned, so the adapter always sees the
     * full list.
     */
    ArrayList<Integer> miniCaras;
    RecyclerView rvminis;
    ImageView flechabajo, flechaarriba;
    /**
     * Set on the first back press so repeated presses do not start a second navigation.
     */
    private boolean pulsado;
    SharedPreferences prefe;
    /**
     * Shared between onPreExecute, which creates and shows it, and onPostExecute, which closes it.
     */
    ProgressDialog pDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_caras_activity);

        prefe= PreferenceManager.getDefaultSharedPreferences(this);
        flechaarriba= (ImageView)findViewById(R.id.flechaarriba);
        flechabajo= (ImageView)findViewById(R.id.flechaabajo);
        pulsado=false;
        rvminis= (RecyclerView)findViewById(R.id.rvcaras);
        // The grid gets its adapter and layout manager only when this task finishes, so arrow taps
        // before then have nothing to scroll.
        new CargarListas().execute();
        flechaarriba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A negative dy scrolls toward the top; each tap moves 200 pixels, animated.
                rvminis.smoothScrollBy(0,-200);
            }
        });

        flechabajo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvminis.smoothScrollBy(0, 200);
            }
        });

        setBanner(R.id.hueco_banner);
    }

    /**
     * Builds the thumbnail list off the UI thread, then attaches it to the grid on the UI thread.
     */
    public class CargarListas extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(Caras_activity.this);
            pDialog.setIndeterminate(true);
            pDialog.setMessage("Loading...");
            // Not cancelable, so the user waits until the grid is ready instead of seeing an empty
            // screen.
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params) {
            // Only fills the list and touches no views, which is what makes it usable on the
            // worker thread.
            rellenarAdapter();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // dismiss can throw if the dialog's window is no longer attached; cancel is the
            // fallback so the dialog is still closed.
            if ((pDialog != null) && pDialog.isShowing()) {
                try {
                    pDialog.dismiss();
                } catch (Exception e) {
                    pDialog.cancel();
                }
            }


            RVAdapterMiniCaras adapter = new RVAdapterMiniCaras(miniCaras, Caras_activity.this);
            rvminis.setAdapter(adapter);
            // With 4 columns and the 53 entries from rellenarAdapter, the grid has 13 full rows
            // and one row holding a single item.
            rvminis.setLayoutManager(new GridLayoutManager(Caras_activity.this, 4, GridLayoutManager.VERTICAL, false));
            super.onPostExecute(result);
        }
    }

    /**
     * Replaces miniCaras with a new list each call rather than appending. The order of the add
     * calls is the grid order: four groups of six variants, then the single faces numbered 5 to
     * 33, for 53 entries.
     */
    void rellenarAdapter() {
        miniCaras = new ArrayList<>();
        miniCaras.add(R.mipmap.minicara1_1);
        miniCaras.add(R.mipmap.minicara1_2);
        miniCaras.add(R.mipmap.minicara1_3);
        miniCaras.add(R.mipmap.minicara1_4);
        miniCaras.add(R.mipmap.minicara1_5);
        miniCaras.add(R.mipmap.minicara1_6);

        miniCaras.add(R.mipmap.minicara2_1);
        miniCaras.add(R.mipmap.minicara2_2);
        miniCaras.add(R.mipmap.minicara2_3);
        miniCaras.add(R.mipmap.minicara2_4);
        miniCaras.add(R.mipmap.minicara2_5);
        miniCaras.add(R.mipmap.minicara2_6);

        miniCaras.add(R.mipmap.minicara3_1);
        miniCaras.add(R.mipmap.minicara3_2);
        miniCaras.add(R.mipmap.minicara3_3);
        miniCaras.add(R.mipmap.minicara3_4);
        miniCaras.add(R.mipmap.minicara3_5);
        miniCaras.add(R.mipmap.minicara3_6);

        miniCaras.add(R.mipmap.minicara4_1);
        miniCaras.add(R.mipmap.minicara4_2);
        miniCaras.add(R.mipmap.minicara4_3);
        miniCaras.add(R.mipmap.minicara4_4);
        miniCaras.add(R.mipmap.minicara4_5);
        miniCaras.add(R.mipmap.minicara4_6);

        miniCaras.add(R.mipmap.minicara5);
        miniCaras.add(R.mipmap.minicara6);
        miniCaras.add(R.mipmap.minicara7);
        miniCaras.add(R.mipmap.minicara8);
        miniCaras.add(R.mipmap.minicara9);
        miniCaras.add(R.mipmap.minicara10);
        miniCaras.add(R.mipmap.minicara11);
        miniCaras.add(R.mipmap.minicara12);
        miniCaras.add(R.mipmap.minicara13);
        miniCaras.add(R.mipmap.minicara14);
        miniCaras.add(R.mipmap.minicara15);
        miniCaras.add(R.mipmap.minicara16);
        miniCaras.add(R.mipmap.minicara17);
        miniCaras.add(R.mipmap.minicara18);
        miniCaras.add(R.mipmap.minicara19);
        miniCaras.add(R.mipmap.minicara20);
        miniCaras.add(R.mipmap.minicara21);
        miniCaras.add(R.mipmap.minicara22);
        miniCaras.add(R.mipmap.minicara23);
        miniCaras.add(R.mipmap.minicara24);
        miniCaras.add(R.mipmap.minicara25);
        miniCaras.add(R.mipmap.minicara26);
        miniCaras.add(R.mipmap.minicara27);
        miniCaras.add(R.mipmap.minicara28);
        miniCaras.add(R.mipmap.minicara29);
        miniCaras.add(R.mipmap.minicara30);
        miniCaras.add(R.mipmap.minicara31);
        miniCaras.add(R.mipmap.minicara32);
        miniCaras.add(R.mipmap.minicara33);
    }

    @Override
    public void onBackPressed() {
        // Once pulsado is set it is never cleared, so later back presses are ignored.
        if (!pulsado) {
            pulsado = true;
            ADpps.onBackActivity(this, Pantalla2_activity.class, null);
        }
    }
}

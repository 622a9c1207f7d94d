/*
 * Drives the face picker under Robolectric through its grid, its scroll arrows, a face tap and
 * back. Before each test, AsyncTask work is set to run on the calling thread. The main looper is
 * idled after creation and after each arrow, so anything the picker loads or posts has landed
 * before it is checked.
 */
package com.eldevik.editorandmaker;

import static com.eldevik.editorandmaker.Pasos.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** The face picker: its grid, its arrows, and a tap that opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class CarasTest {

    @Before
    public void tareasEnElHilo() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void gridOfFacesScrollsAndTapStoresRowAndOpensEditor() {
        Activity caras = Robolectric.setupActivity(Caras_activity.class);
        Pasos.esperar();
        RecyclerView rv = caras.findViewById(R.id.rvcaras);
        assertEquals(53, rv.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());

        caras.findViewById(R.id.flechaabajo).performClick();
        // The arrows may scroll over time, so two seconds of looper time are played before the
        // offset is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int abajo = rv.computeVerticalScrollOffset();
        assertTrue(abajo > 0);
        caras.findViewById(R.id.flechaarriba).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(rv.computeVerticalScrollOffset() < abajo);

        // findViewHolderForAdapterPosition gives null for an item that is not laid out, so this
        // needs row 9 to be on screen after scrolling back up.
        rv.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.minicara).performClick();
        // What is stored is the tapped row's adapter position; DisenoTest shows which face each
        // such row gives.
        assertEquals(9, Pasos.prefs().getInt("minicara", -1));
        assertEquals(Diseno_Activity.class.getName(), siguiente(caras));
        assertTrue(caras.isFinishing());
    }

    @Test
    public void backGoesToMenuOnce() {
        Activity caras = Robolectric.setupActivity(Caras_activity.class);
        caras.onBackPressed();
        assertEquals(Pantalla2_activity.class.getName(), siguiente(caras));
        // A second back starts nothing once the first has navigated.
        caras.onBackPressed();
        assertEquals(null, siguiente(caras));
    }
}

/*
 * Drives the face editor under Robolectric through its panels, first-run hint, face-change warning
 * and sticker layer. Each test writes the preferences the editor reads on create before building
 * it. It then clicks views, sends raw touches through Pasos.tocar, and reads visibility, child
 * counts and started intents. Sticker positions are worked out from bitmap and canvas sizes,
 * because StickerView first centres each image unscaled.
 */
package com.eldevik.editorandmaker;

import static com.eldevik.editorandmaker.Pasos.siguiente;
import static com.eldevik.editorandmaker.Pasos.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The editor: the face, the first-run hint, the panels, the face warning and the stickers. */
@RunWith(RobolectricTestRunner.class)
public class DisenoTest {

    /**
     * The editor reads "emergente" on create, so it is written first: 0 shows the first-run hint
     * and 1 leaves it hidden.
     */
    private static Activity editor(int emergente) {
        Pasos.prefs().edit().putInt("emergente", emergente).commit();
        return Robolectric.setupActivity(Diseno_Activity.class);
    }

    private static int visible(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Stores a picker row under "minicara", opens the editor with the hint off, and returns the
     * resource the shown face drawable was built from.
     */
    private static int cara(int minicara) {
        Pasos.prefs().edit().putInt("minicara", minicara).commit();
        ImageView face = editor(1).findViewById(R.id.caraseleccionada);
        return shadowOf(face.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void ponerCaraShowsTheFaceOfTheStoredRow() {
        // Rows do not map to resources by a plain number: row 9 gives cara2_4, 24 gives cara5 and
        // 52 gives cara33. Row 53, one past the picker's last row, falls back to cara1_1.
        assertEquals(R.mipmap.cara2_4, cara(9));
        assertEquals(R.mipmap.cara5, cara(24));
        assertEquals(R.mipmap.cara33, cara(52));
        assertEquals(R.mipmap.cara1_1, cara(53));
    }

    @Test
    public void hintShowsUntilOkOrTheFirstBack() {
        Activity a = editor(0);
        assertEquals(View.VISIBLE, visible(a, R.id.fldedos));
        a.findViewById(R.id.okdedos).performClick();
        assertEquals(View.GONE, visible(a, R.id.fldedos));
        assertEquals(1, Pasos.prefs().getInt("emergente", 0));

        a = editor(0);
        a.findViewById(R.id.botonOjos).performClick();
        // With both the hint and a panel open, the first back closes only the hint and starts
        // nothing.
        a.onBackPressed();
        assertEquals(View.GONE, visible(a, R.id.fldedos));
        assertEquals(View.VISIBLE, visible(a, R.id.flojos));
        assertNull(siguiente(a));
        assertEquals(View.GONE, visible(editor(1), R.id.fldedos));
    }

    @Test
    public void panelsOpenAndCloseAndBackClosesAPanelElseGoesToFacePicker() {
        Activity a = editor(1);
        int[][] paneles = {{R.id.botonOjos, R.id.flojos}, {R.id.botonBocas, R.id.flbocas},
                {R.id.botonPeinados, R.id.flpelo}, {R.id.botonComplementos, R.id.flComplementos},
                {R.id.botonFondos, R.id.flfondos}};
        // Every panel shares the overlay flEmergente and the close button, and closing hides both
        // the overlay and the panel.
        for (int[] p : paneles) {
            a.findViewById(p[0]).performClick();
            assertEquals(View.VISIBLE, visible(a, R.id.flEmergente));
            assertEquals(View.VISIBLE, visible(a, p[1]));
            assertEquals(View.VISIBLE, visible(a, R.id.flCerrar));
            a.findViewById(R.id.cerrar).performClick();
            assertEquals(View.GONE, visible(a, R.id.flEmergente));
            assertEquals(View.GONE, visible(a, p[1]));
        }
        // Back closes an open panel without leaving. With no panel open it opens the face picker,
        // and after that it starts nothing more.
        a.findViewById(R.id.botonPeinados).performClick();
        a.onBackPressed();
        assertEquals(View.GONE, visible(a, R.id.flpelo));
        assertEquals(View.GONE, visible(a, R.id.flEmergente));
        assertNull(siguiente(a));
        a.onBackPressed();
        assertEquals(Caras_activity.class.getName(), siguiente(a));
        a.onBackPressed();
        assertNull(siguiente(a));
    }

    @Test
    public void thumbnailsAddAStickerOrSetTheBackgroundAndClosePanels() {
        Activity a = editor(1);
        ViewGroup capa = a.findViewById(R.id.flImagenes);
        a.findViewById(R.id.botonOjos).performClick();
        // Picking a thumbnail adds one child to the sticker layer and closes both its panel and
        // the overlay.
        a.findViewById(R.id.miniojos21).performClick();
        assertEquals(1, capa.getChildCount());
        assertEquals(View.GONE, visible(a, R.id.flojos));
        assertEquals(View.GONE, visible(a, R.id.flEmergente));

        a.findViewById(R.id.botonFondos).performClick();
        a.findViewById(R.id.minifondo4).performClick();
        View lienzo = a.findViewById(R.id.flEdicion);
        assertEquals(R.mipmap.fondo4, shadowOf(lienzo.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, visible(a, R.id.flfondos));
        assertEquals(View.GONE, visible(a, R.id.flEmergente));
    }

    @Test
    public void faceWarningCancelKeepsTheCanvasAndOkOpensFacePicker() {
        Activity a = editor(1);
        // performClick runs the listener whether or not its panel is shown, so this puts one
        // sticker straight onto the canvas.
        a.findViewById(R.id.minic3).performClick();
        a.findViewById(R.id.botonCara).performClick();
        assertEquals(View.VISIBLE, visible(a, R.id.flaviso));
        a.findViewById(R.id.cancelemergente).performClick();
        assertEquals(View.GONE, visible(a, R.id.flaviso));
        assertEquals(View.GONE, visible(a, R.id.flEmergente));
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.flImagenes)).getChildCount());
        assertNull(siguiente(a));

        a.findViewById(R.id.botonCara).performClick();
        a.onBackPressed();
        assertEquals(View.GONE, visible(a, R.id.flaviso));
        assertNull(siguiente(a));

        a.findViewById(R.id.botonCara).performClick();
        // Only OK leaves for the face picker, and the back that follows starts nothing.
        a.findViewById(R.id.okemergente).performClick();
        assertEquals(Caras_activity.class.getName(), siguiente(a));
        a.onBackPressed();
        assertNull(siguiente(a));
    }

    @Test
    public void stickersSelectMoveDeleteRedoAndClear() {
        Activity a = editor(1);
        ViewGroup capa = a.findViewById(R.id.flImagenes);
        a.findViewById(R.id.minipelo1).performClick();
        View pelo = capa.getChildAt(0);
        a.findViewById(R.id.miniboca1).performClick();
        Pasos.esperar();
        assertEquals(2, capa.getChildCount());
        assertSame(pelo, capa.getChildAt(0));

        // Both start centred; the hair is wider and taller than the mouth.
        android.graphics.Bitmap b = BitmapFactory.decodeResource(a.getResources(), R.mipmap.pelo1);
        // StickerView.colocar first translates by ((W - w) / 2, (H - h) / 2), so (izq, arriba) is
        // the hair's top-left corner, where its delete handle is centred.
        float izq = (capa.getWidth() - b.getWidth()) / 2f, arriba = (capa.getHeight() - b.getHeight()) / 2f;
        float cx = capa.getWidth() / 2f;

        // The hair left edit state: its delete handle, just outside its corner, takes no touch.
        tocar(capa, MotionEvent.ACTION_DOWN, izq - 6, arriba - 6);
        tocar(capa, MotionEvent.ACTION_UP, izq - 6, arriba - 6);
        // The point is about 8.5 px from that corner, inside the handle's reach of 1.5 × 14 dp.
        // With edit state gone the handle check is skipped, and the point lies outside both
        // images, so neither sticker takes the touch.
        assertEquals(2, capa.getChildCount());

        // Touching the hair where the mouth is not selects it and brings it on top; a drag moves it.
        tocar(capa, MotionEvent.ACTION_DOWN, cx, arriba + 5);
        assertSame(pelo, capa.getChildAt(1));
        // The drag shifts the matrix by (30, 20), the change from (cx, arriba + 5), so the hair's
        // corner is now at (izq + 30, arriba + 20).
        tocar(capa, MotionEvent.ACTION_MOVE, cx + 30, arriba + 25);
        tocar(capa, MotionEvent.ACTION_UP, cx + 30, arriba + 25);

        // Its delete handle has moved with it and now removes it.
        tocar(capa, MotionEvent.ACTION_DOWN, izq - 6, arriba - 6);
        // The old spot is now about 44 px from the moved corner and outside the image, so nothing
        // is removed.
        assertEquals(2, capa.getChildCount());
        // (izq + 24, arriba + 14) has the same (-6, -6) offset from the moved corner, so it hits
        // the delete handle.
        tocar(capa, MotionEvent.ACTION_DOWN, izq + 24, arriba + 14);
        assertEquals(1, capa.getChildCount());
        assertEquals(View.VISIBLE, capa.getChildAt(0).getVisibility());

        a.findViewById(R.id.rehacer).performClick();
        Pasos.esperar();
        a.findViewById(R.id.rehacer).performClick();
        assertEquals(2, capa.getChildCount());

        // The redone hair, centred again, shrinks to half by its scale handle; its delete handle
        // comes in with its corner.
        float cy = capa.getHeight() / 2f;
        // The scale handle sits on the bottom-right corner and answers only in edit state, so this
        // touch needs the redone hair to be selected. The drag goes from half a diagonal away from
        // the centre (cx, cy) to a quarter away along the same line, which makes girar scale by
        // 0.5 and turn by 0.
        tocar(capa, MotionEvent.ACTION_DOWN, izq + b.getWidth(), arriba + b.getHeight());
        tocar(capa, MotionEvent.ACTION_MOVE, cx + b.getWidth() / 4f, cy + b.getHeight() / 4f);
        tocar(capa, MotionEvent.ACTION_UP, cx + b.getWidth() / 4f, cy + b.getHeight() / 4f);
        // After halving about the centre, the top-left corner and its delete handle sit at (cx -
        // w/4, cy - h/4).
        tocar(capa, MotionEvent.ACTION_DOWN, cx - b.getWidth() / 4f, cy - b.getHeight() / 4f);
        assertEquals(1, capa.getChildCount());

        // delete empties the layer, and redo after it brings nothing back.
        a.findViewById(R.id.delete).performClick();
        assertEquals(0, capa.getChildCount());
        a.findViewById(R.id.rehacer).performClick();
        assertEquals(0, capa.getChildCount());
    }
}

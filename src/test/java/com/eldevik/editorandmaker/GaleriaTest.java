/*
 * Drives the gallery and viewer under Robolectric against PNGs that Pasos writes into the save
 * folder. Cards are reached through the RecyclerView after idling the looper. The file behind a
 * card is read from the gallery's static lista array, so position 1 is taken to show lista[1]. The
 * gallery hands a file to the viewer only through the "rutaGaleria" preference.
 */
package com.eldevik.editorandmaker;

import static com.eldevik.editorandmaker.Pasos.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** The gallery of saved images and the viewer of one of them. */
@RunWith(RobolectricTestRunner.class)
public class GaleriaTest {

    /**
     * Idles first so the adapter has bound its cards; the holder is null for a position that is
     * not laid out.
     */
    private static View tarjeta(Activity galeria, int posicion, int id) {
        Pasos.esperar();
        RecyclerView rv = galeria.findViewById(R.id.view);
        return rv.findViewHolderForAdapterPosition(posicion).itemView.findViewById(id);
    }

    @Test
    public void savedImagesShowAsCardsAndOneOpensInTheViewer() throws Exception {
        Pasos.png("foto20260101120000.PNG", 40, 60, Color.BLUE);
        Pasos.png("foto20260101120001.PNG", 50, 70, Color.GREEN);
        Activity galeria = Robolectric.setupActivity(PantallaGallery_activity.class);
        RecyclerView rv = galeria.findViewById(R.id.view);
        assertEquals(2, rv.getAdapter().getItemCount());
        File primero = PantallaGallery_activity.lista[1];

        // Share starts a chooser wrapping ACTION_SEND with this file's Uri.
        tarjeta(galeria, 1, R.id.imgShare).performClick();
        Pasos.compartido(galeria, primero);

        tarjeta(galeria, 1, R.id.imgFondo).performClick();
        assertEquals(primero.getAbsolutePath(), Pasos.prefs().getString("rutaGaleria", ""));
        assertEquals(VisualizarActivity.class.getName(), siguiente(galeria));
        assertTrue(galeria.isFinishing());

        // A new viewer reads the stored path itself, and equal widths show it decoded that same
        // file.
        Activity visor = Robolectric.setupActivity(VisualizarActivity.class);
        ImageView imagen = visor.findViewById(R.id.visualizargaleria);
        assertEquals(BitmapFactory.decodeFile(primero.getPath()).getWidth(),
                ((BitmapDrawable) imagen.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void withNoSaveFolderTheGalleryIsEmpty() {
        // The folder is checked to be absent first, so the zero count is for a missing folder
        // rather than an empty one.
        assertFalse(Pasos.carpeta().exists());
        Activity galeria = Robolectric.setupActivity(PantallaGallery_activity.class);
        assertEquals(0, ((RecyclerView) galeria.findViewById(R.id.view)).getAdapter().getItemCount());
    }

    @Test
    public void deleteAsksAndCancelKeepsWhileOkDeletesAndReopens() throws Exception {
        File file = Pasos.png("foto20260101120000.PNG", 40, 60, Color.BLUE);
        Activity galeria = Robolectric.setupActivity(PantallaGallery_activity.class);
        tarjeta(galeria, 0, R.id.imgBorrar1).performClick();
        // Delete only opens a confirmation dialog, and the file stays until its positive button is
        // pressed.
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Pasos.esperar();
        assertTrue(file.exists());
        assertNull(siguiente(galeria));

        tarjeta(galeria, 0, R.id.imgBorrar1).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Pasos.esperar();
        assertFalse(file.exists());
        // After deleting, the gallery starts a new instance of itself and finishes, which is how
        // the cards are rebuilt.
        assertEquals(PantallaGallery_activity.class.getName(), siguiente(galeria));
        assertTrue(galeria.isFinishing());
    }
}

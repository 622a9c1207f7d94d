/*
 * Drives saving from the editor and the result screen under Robolectric, with native graphics so
 * that saved pixels can be compared. The editor writes its canvas into the save folder, stores the
 * file path under "rutaDiseno" and opens the result screen, which reads that preference. Whether
 * the save folder exists depends on whether MainActivity was created first.
 */
package com.eldevik.editorandmaker;

import static com.eldevik.editorandmaker.Pasos.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Saving a design from the editor, and the result screen that shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultadoTest {

    @Test
    public void saveWritesTheCanvasWithoutHandlesAndOpensTheResult() {
        // Makes any AsyncTask the save uses run on the calling thread, so it completes within the
        // idle below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The save folder is made only here; the second test leaves out this step, and its save
        // fails.
        Robolectric.setupActivity(MainActivity.class);
        Pasos.prefs().edit().putInt("emergente", 1).commit();
        Activity editor = Robolectric.setupActivity(Diseno_Activity.class);
        // Adds one mouth sticker, centred, unscaled and in edit state, so its handles are drawn on
        // screen.
        editor.findViewById(R.id.miniboca1).performClick();
        Pasos.esperar();
        View lienzo = editor.findViewById(R.id.flEdicion);
        editor.findViewById(R.id.save).performClick();
        Pasos.esperar();

        File[] guardados = Pasos.carpeta().listFiles();
        assertEquals(1, guardados.length);
        assertTrue(guardados[0].getName().matches("foto\\d{14}\\.PNG"));
        assertEquals(guardados[0].getAbsolutePath(), Pasos.prefs().getString("rutaDiseno", ""));
        assertEquals(Resultado_activity.class.getName(), siguiente(editor));
        assertTrue(editor.isFinishing());

        Bitmap png = BitmapFactory.decodeFile(guardados[0].getAbsolutePath());
        // The PNG has exactly the canvas view's size, so canvas pixels map one to one.
        assertEquals(lienzo.getWidth(), png.getWidth());
        assertEquals(lienzo.getHeight(), png.getHeight());
        Bitmap boca = BitmapFactory.decodeResource(editor.getResources(), R.mipmap.boca1);
        Bitmap fondo = BitmapFactory.decodeResource(editor.getResources(), R.mipmap.fondo1);
        int cx = png.getWidth() / 2, cy = png.getHeight() / 2;
        // The centre pixel matches the mouth bitmap's centre because the sticker was centred and
        // never moved or scaled.
        assertEquals(boca.getPixel(boca.getWidth() / 2, boca.getHeight() / 2), png.getPixel(cx, cy));
        assertEquals(fondo.getPixel(0, 0), png.getPixel(1, 1));
        // Where the delete handle was drawn in edit state, the saved image has the face.
        int x = cx - boca.getWidth() / 2 - 8, y = cy - boca.getHeight() / 2;
        assertNotEquals(Color.RED, png.getPixel(x, y));
        assertEquals(png.getPixel(cx, cy - boca.getHeight()), png.getPixel(x, y));

        Activity resultado = Robolectric.setupActivity(Resultado_activity.class);
        ImageView imagen = resultado.findViewById(R.id.imagenfinal);
        // The result screen decodes the file at "rutaDiseno", and the matching width shows it is
        // the saved image.
        assertEquals(png.getWidth(), ((BitmapDrawable) imagen.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void saveWithNoSaveFolderKeepsTheEditorOpenAndStoresNoPath() {
        // MainActivity is not created here, so the save folder is missing, and each check below
        // follows from the failed write.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Pasos.prefs().edit().putInt("emergente", 1).commit();
        Activity editor = Robolectric.setupActivity(Diseno_Activity.class);
        editor.findViewById(R.id.save).performClick();
        Pasos.esperar();
        assertFalse(Pasos.carpeta().exists());
        assertEquals("", Pasos.prefs().getString("rutaDiseno", ""));
        assertNull(siguiente(editor));
        assertFalse(editor.isFinishing());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultSharesTheFileAndDeletesIt() throws Exception {
        File file = Pasos.png("foto20260101120000.PNG", 40, 60, Color.BLUE);
        Pasos.prefs().edit().putString("rutaDiseno", file.getAbsolutePath()).commit();
        Activity a = Robolectric.setupActivity(Resultado_activity.class);
        a.findViewById(R.id.share).performClick();
        Pasos.compartido(a, file);
        // Sharing starts a chooser but keeps the result screen open.
        assertFalse(a.isFinishing());

        a.findViewById(R.id.borrar).performClick();
        assertFalse(file.exists());
        assertEquals(MainActivity.class.getName(), siguiente(a));
        assertTrue(a.isFinishing());

        // With the file already gone, delete still goes home.
        a = Robolectric.setupActivity(Resultado_activity.class);
        a.findViewById(R.id.borrar).performClick();
        assertEquals(MainActivity.class.getName(), siguiente(a));
    }

    @Test
    public void resultGalleryHomeAndBack() {
        Activity a = Robolectric.setupActivity(Resultado_activity.class);
        a.findViewById(R.id.galeria).performClick();
        assertEquals(PantallaGallery_activity.class.getName(), siguiente(a));
        a.findViewById(R.id.home).performClick();
        // Once the gallery button has navigated, neither home nor back starts anything more.
        a.onBackPressed();
        assertEquals(null, siguiente(a));

        a = Robolectric.setupActivity(Resultado_activity.class);
        a.findViewById(R.id.home).performClick();
        assertEquals(MainActivity.class.getName(), siguiente(a));

        a = Robolectric.setupActivity(Resultado_activity.class);
        // Back from the result goes to the face picker, not to the editor.
        a.onBackPressed();
        assertEquals(Caras_activity.class.getName(), siguiente(a));
    }
}

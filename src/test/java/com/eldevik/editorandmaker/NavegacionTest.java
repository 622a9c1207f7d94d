/*
 * Checks screen-to-screen navigation under Robolectric by reading the next intent each activity
 * started. It covers the launcher entry, the start and menu screens, and back from the gallery and
 * viewer. A new menu is built between cases so that an earlier navigation's guard does not block
 * the next one.
 */
package com.eldevik.editorandmaker;

import static com.eldevik.editorandmaker.Pasos.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start and menu screens, and where back goes from each screen that has no other test of it. */
@RunWith(RobolectricTestRunner.class)
public class NavegacionTest {

    @Test
    public void launcherStartsMainWhichMakesSaveFolderAndOpensMenu() {
        // Resolves MAIN with LAUNCHER in this package the way a home screen would, to check that
        // the manifest points at MainActivity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.eldevik.editorandmaker");
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), name);
        // The folder is absent before MainActivity is created, so the directory found afterwards
        // was made by its onCreate.
        assertFalse(Pasos.carpeta().exists());

        Activity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(Pasos.carpeta().isDirectory());
        main.findViewById(R.id.empezar).performClick();
        assertEquals(Pantalla2_activity.class.getName(), siguiente(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnStartScreenLeavesTheApp() {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        // Since nothing else is started, finishing here means back leaves the app.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertNull(siguiente(main));
    }

    @Test
    public void menuOpensFacePickerOrGalleryAndBackGoesToStart() {
        Activity menu = Robolectric.setupActivity(Pantalla2_activity.class);
        menu.findViewById(R.id.newemoji).performClick();
        assertEquals(Caras_activity.class.getName(), siguiente(menu));
        assertTrue(menu.isFinishing());

        menu = Robolectric.setupActivity(Pantalla2_activity.class);
        menu.findViewById(R.id.youremojis).performClick();
        assertEquals(PantallaGallery_activity.class.getName(), siguiente(menu));
        // pulsado: once a button has navigated, back does nothing more.
        menu.onBackPressed();
        assertNull(siguiente(menu));

        menu = Robolectric.setupActivity(Pantalla2_activity.class);
        menu.onBackPressed();
        assertEquals(MainActivity.class.getName(), siguiente(menu));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backFromGalleryAndViewer() {
        Activity gallery = Robolectric.setupActivity(PantallaGallery_activity.class);
        gallery.onBackPressed();
        assertEquals(Pantalla2_activity.class.getName(), siguiente(gallery));

        // This test stores no "rutaGaleria", yet the viewer opens, and back returns to the gallery
        // and finishes the viewer.
        Activity viewer = Robolectric.setupActivity(VisualizarActivity.class);
        viewer.onBackPressed();
        assertEquals(PantallaGallery_activity.class.getName(), siguiente(viewer));
        assertTrue(viewer.isFinishing());
    }
}

/*
 * Runs the picture editor where the user builds a face over a chosen base face and saves the
 * result. onCreate binds every view, then wires the buttons. Each toolbar button opens a popup
 * panel of thumbnails. Tapping a thumbnail either adds a StickerView over the canvas through
 * addStickerView, or, in the backgrounds panel, changes the canvas background. The stickers on
 * screen are tracked in mViews, removed ones in stickersBorrados, and the one being edited in
 * mCurrentView; the flags emergente, borrado and pulsado decide what the back, redo, delete and
 * face buttons do. Saving runs Guardar, which builds the canvas drawing cache on the UI thread
 * before captura writes it to a PNG in the background.
 */
package com.eldevik.editorandmaker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eldevik.editorandmaker.utils.StickerView;
import com.rxdroider.adpps.ADpps;
import com.rxdroider.adpps.ActivityADpps;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Extends ActivityADpps; the setBanner call at the end of onCreate comes from that superclass and
 * is given the id of the banner slot in this layout.
 */
public class Diseno_Activity extends ActivityADpps {
	/**
	 * Thumbnails in the eyes panel. Numbers 1 to 20 add the matching ojos image, while 21 to 29
	 * add cejas1 to cejas9, so eyebrows are picked from the same panel.
	 */
	private ImageView miniojos1, miniojos2, miniojos3, miniojos4, miniojos5, miniojos6, miniojos7, miniojos8, miniojos9, miniojos10, miniojos11, miniojos12, miniojos13, miniojos14, miniojos15, miniojos16, miniojos17, miniojos18,miniojos19, miniojos20, miniojos21, miniojos22, miniojos23, miniojos24, miniojos25, miniojos26, miniojos27, miniojos28, miniojos29;
	/**
	 * Thumbnails in the mouths panel; each one adds the boca image with the same number.
	 */
	private ImageView miniboca1, miniboca2, miniboca3, miniboca4, miniboca5, miniboca6, miniboca7, miniboca8, miniboca9, miniboca10, miniboca11, miniboca12, miniboca13, miniboca14, miniboca15, miniboca16, miniboca17, miniboca18, miniboca19, miniboca20, miniboca21, miniboca22, miniboca23, miniboca24, miniboca25, miniboca26, miniboca27, miniboca28;
	/**
	 * Thumbnails in the hair panel; each one adds the pelo image with the same number.
	 */
	private ImageView minipelo1, minipelo2, minipelo3, minipelo4, minipelo5, minipelo6, minipelo7, minipelo8, minipelo9, minipelo10, minipelo11, minipelo12, minipelo13, minipelo14, minipelo15, minipelo16;
	/**
	 * Thumbnails in the complements panel; each one adds the complemento image with the same
	 * number.
	 */
	private ImageView minic1, minic2, minic3, minic4, minic5, minic6, minic7, minic8, minic9, minic10, minic11, minic12, minic13, minic14, minic15, minic16, minic17, minic18,minic19, minic20, minic21, minic22, minic23, minic24, minic25, minic26, minic27, minic28,minic29, minic30, minic31, minic32, minic33, minic34, minic35;
	/**
	 * Thumbnails in the backgrounds panel. These do not add stickers: they replace the background
	 * of flEdicion, which is part of the captured picture.
	 */
	private ImageView minifondo1, minifondo2, minifondo3, minifondo4, minifondo5, minifondo6;
	/**
	 * emergente is true while a popup panel or the face warning is open, and onBackPressed reads
	 * it to choose between closing the popup and leaving. borrado is set by delete and blocks both
	 * delete and redo until pulsar clears it. pulsado makes each of the two exits to
	 * Caras_activity fire only once, and nothing here resets it.
	 */
	private boolean emergente, borrado, pulsado, limpiado;
	private ImageView botoncara, botonojos, botonbocas, botonpelo, botoncomplementos, botonfondos, cerrar, deshacer, rehacer, save;
	/**
	 * caraseleccionada shows the base face that ponerCara picks from the "minicara" preference.
	 */
	private ImageView caraseleccionada, okemergente, cancelemergente, delete, okdedos;
	/**
	 * Default shared preferences. Keys used here: "emergente" (0 until the hint overlay is
	 * dismissed), "minicara" (index of the base face) and "rutaDiseno" (path of the last saved
	 * picture).
	 */
	SharedPreferences prefe;
	/**
	 * flemergente is the popup backdrop, and the panels flojos, flbocas, flpelo, flcomplementos
	 * and flfondos, the face warning flaviso and the close button frame flCerrar are shown on top
	 * of it. flImagenes holds the sticker views, flEdicion is the area captured on save, and
	 * fldedos is the first-run hint overlay.
	 */
	private FrameLayout flemergente, flaviso, flfondos, flImagenes, flEdicion, flCerrar, flojos, flbocas, flpelo, flcomplementos, fldedos;
	/**
	 * Stickers currently on the canvas, in the order they were added; onTop moves a sticker to the
	 * end. Cleared by the delete button.
	 */
	private ArrayList<View> mViews;
	/**
	 * Stack of drawable ids of stickers removed through their own delete control. The redo button
	 * pops the last entry first; the delete button empties the stack.
	 */
	ArrayList<Integer> stickersBorrados;
	/**
	 * Sticker in edit state. It starts as a StickerView made in onCreate and never added to any
	 * layout, so the setInEdit calls in addStickerView and onEdit have a target before the first
	 * real sticker exists.
	 */
	private StickerView mCurrentView;
	/**
	 * Set by captura to the same view as flEdicion.
	 */
	private View viewToBeCaptured;
	Context context = this;
	/**
	 * Created and shown by Guardar.onPreExecute, dismissed in onPostExecute.
	 */
	ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView adds content; Android rejects
		// the request once content is present.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Every findViewById call below depends on this layout being set first; before it they
		// would return null and the listener setup would fail.
		setContentView(R.layout.activity_diseno_);
		// Read again by ponerCara and the hint logic further down, so it must be assigned before
		// those calls.
		prefe = PreferenceManager.getDefaultSharedPreferences(this);
		// The four flags start false on every creation, so no popup is considered open and both
		// exits to Caras_activity are armed.
		emergente = false;
		pulsado=false;
		borrado = false;
		limpiado=false;
		rehacer = (ImageView) findViewById(R.id.rehacer);
		deshacer = (ImageView) findViewById(R.id.deshacer);
		save = (ImageView) findViewById(R.id.save);
		cerrar = (ImageView) findViewById(R.id.cerrar);
		botonbocas = (ImageView) findViewById(R.id.botonBocas);
		botoncara = (ImageView) findViewById(R.id.botonCara);
		botonojos = (ImageView) findViewById(R.id.botonOjos);
		botonpelo = (ImageView) findViewById(R.id.botonPeinados);
		botoncomplementos = (ImageView) findViewById(R.id.botonComplementos);
		botonfondos = (ImageView) findViewById(R.id.botonFondos);
		caraseleccionada = (ImageView) findViewById(R.id.caraseleccionada);
		okemergente = (ImageView) findViewById(R.id.okemergente);
		cancelemergente = (ImageView) findViewById(R.id.cancelemergente);
		delete = (ImageView) findViewById(R.id.delete);
		okdedos=(ImageView) findViewById(R.id.okdedos);
		flEdicion = (FrameLayout) findViewById(R.id.flEdicion);
		flemergente = (FrameLayout) findViewById(R.id.flEmergente);
		flaviso = (FrameLayout) findViewById(R.id.flaviso);
		flbocas = (FrameLayout) findViewById(R.id.flbocas);
		flCerrar = (FrameLayout) findViewById(R.id.flCerrar);
		flojos = (FrameLayout) findViewById(R.id.flojos);
		flpelo = (FrameLayout) findViewById(R.id.flpelo);
		flcomplementos = (FrameLayout) findViewById(R.id.flComplementos);
		flfondos = (FrameLayout) findViewById(R.id.flfondos);
		flImagenes = (FrameLayout) findViewById(R.id.flImagenes);
		fldedos=(FrameLayout) findViewById(R.id.fldedos);
		// Thumbnail views. Each one gets its own click listener below; a view missing from the
		// layout would make its setOnClickListener call throw.
		miniojos1 = (ImageView) findViewById(R.id.miniojos1);
		miniojos2 = (ImageView) findViewById(R.id.miniojos2);
		miniojos3 = (ImageView) findViewById(R.id.miniojos3);
		miniojos4 = (ImageView) findViewById(R.id.miniojos4);
		miniojos5 = (ImageView) findViewById(R.id.miniojos5);
		miniojos6 = (ImageView) findViewById(R.id.miniojos6);
		miniojos7 = (ImageView) findViewById(R.id.miniojos7);
		miniojos8 = (ImageView) findViewById(R.id.miniojos8);
		miniojos9 = (ImageView) findViewById(R.id.miniojos9);
		miniojos10 = (ImageView) findViewById(R.id.miniojos10);
		miniojos11 = (ImageView) findViewById(R.id.miniojos11);
		miniojos12 = (ImageView) findViewById(R.id.miniojos12);
		miniojos13 = (ImageView) findViewById(R.id.miniojos13);
		miniojos14 = (ImageView) findViewById(R.id.miniojos14);
		miniojos15 = (ImageView) findViewById(R.id.miniojos15);
		miniojos16 = (ImageView) findViewById(R.id.miniojos16);
		miniojos17 = (ImageView) findViewById(R.id.miniojos17);
		miniojos18 = (ImageView) findViewById(R.id.miniojos18);
		miniojos19 = (ImageView) findViewById(R.id.miniojos19);
		miniojos20 = (ImageView) findViewById(R.id.miniojos20);
		miniojos21 = (ImageView) findViewById(R.id.miniojos21);
		miniojos22 = (ImageView) findViewById(R.id.miniojos22);
		miniojos23 = (ImageView) findViewById(R.id.miniojos23);
		miniojos24 = (ImageView) findViewById(R.id.miniojos24);
		miniojos25 = (ImageView) findViewById(R.id.miniojos25);
		miniojos26 = (ImageView) findViewById(R.id.miniojos26);
		miniojos27 = (ImageView) findViewById(R.id.miniojos27);
		miniojos28 = (ImageView) findViewById(R.id.miniojos28);
		miniojos29 = (ImageView) findViewById(R.id.miniojos29);
		miniboca1 = (ImageView) findViewById(R.id.miniboca1);
		miniboca2 = (ImageView) findViewById(R.id.miniboca2);
		miniboca3 = (ImageView) findViewById(R.id.miniboca3);
		miniboca4 = (ImageView) findViewById(R.id.miniboca4);
		miniboca5 = (ImageView) findViewById(R.id.miniboca5);
		miniboca6 = (ImageView) findViewById(R.id.miniboca6);
		miniboca7 = (ImageView) findViewById(R.id.miniboca7);
		miniboca8 = (ImageView) findViewById(R.id.miniboca8);
		miniboca9 = (ImageView) findViewById(R.id.miniboca9);
		miniboca10 = (ImageView) findViewById(R.id.miniboca10);
		miniboca11 = (ImageView) findViewById(R.id.miniboca11);
		miniboca12 = (ImageView) findViewById(R.id.miniboca12);
		miniboca13 = (ImageView) findViewById(R.id.miniboca13);
		miniboca14 = (ImageView) findViewById(R.id.miniboca14);
		miniboca15 = (ImageView) findViewById(R.id.miniboca15);
		miniboca16 = (ImageView) findViewById(R.id.miniboca16);
		miniboca17 = (ImageView) findViewById(R.id.miniboca17);
		miniboca18 = (ImageView) findViewById(R.id.miniboca18);
		miniboca19 = (ImageView) findViewById(R.id.miniboca19);
		miniboca20 = (ImageView) findViewById(R.id.miniboca20);	
		miniboca21 = (ImageView) findViewById(R.id.miniboca21);
		miniboca22 = (ImageView) findViewById(R.id.miniboca22);
		miniboca23 = (ImageView) findViewById(R.id.miniboca23);
		miniboca24 = (ImageView) findViewById(R.id.miniboca24);
		miniboca25 = (ImageView) findViewById(R.id.miniboca25);
		miniboca26 = (ImageView) findViewById(R.id.miniboca26);
		miniboca27 = (ImageView) findViewById(R.id.miniboca27);
		miniboca28 = (ImageView) findViewById(R.id.miniboca28);
		miniboca28 = (ImageView) findViewById(R.id.miniboca28);
		minipelo1 = (ImageView) findViewById(R.id.minipelo1);
		minipelo2 = (ImageView) findViewById(R.id.minipelo2);
		minipelo3 = (ImageView) findViewById(R.id.minipelo3);
		minipelo4 = (ImageView) findViewById(R.id.minipelo4);
		minipelo5 = (ImageView) findViewById(R.id.minipelo5);
		minipelo6 = (ImageView) findViewById(R.id.minipelo6);
		minipelo7 = (ImageView) findViewById(R.id.minipelo7);
		minipelo8 = (ImageView) findViewById(R.id.minipelo8);
		minipelo9 = (ImageView) findViewById(R.id.minipelo9);
		minipelo10 = (ImageView) findViewById(R.id.minipelo10);
		minipelo11 = (ImageView) findViewById(R.id.minipelo11);
		minipelo12 = (ImageView) findViewById(R.id.minipelo12);
		minipelo13 = (ImageView) findViewById(R.id.minipelo13);
		minipelo14 = (ImageView) findViewById(R.id.minipelo14);
		minipelo15 = (ImageView) findViewById(R.id.minipelo15);
		minipelo16 = (ImageView) findViewById(R.id.minipelo16);
		minic1 = (ImageView) findViewById(R.id.minic1);
		minic2 = (ImageView) findViewById(R.id.minic2);
		minic3 = (ImageView) findViewById(R.id.minic3);
		minic4 = (ImageView) findViewById(R.id.minic4);
		minic5 = (ImageView) findViewById(R.id.minic5);
		minic6 = (ImageView) findViewById(R.id.minic6);
		minic7 = (ImageView) findViewById(R.id.minic7);
		minic8 = (ImageView) findViewById(R.id.minic8);
		minic9 = (ImageView) findViewById(R.id.minic9);
		minic10 = (ImageView) findViewById(R.id.minic10);
		minic11 = (ImageView) findViewById(R.id.minic11);
		minic12 = (ImageView) findViewById(R.id.minic12);
		minic13 = (ImageView) findViewById(R.id.minic13);
		minic14 = (ImageView) findViewById(R.id.minic14);
		minic15 = (ImageView) findViewById(R.id.minic15);
		minic16 = (ImageView) findViewById(R.id.minic16);
		minic17 = (ImageView) findViewById(R.id.minic17);
		minic18 = (ImageView) findViewById(R.id.minic18);
		minic19 = (ImageView) findViewById(R.id.minic19);
		minic20 = (ImageView) findViewById(R.id.minic20);
		minic21 = (ImageView) findViewById(R.id.minic21);
		minic22 = (ImageView) findViewById(R.id.minic22);
		minic23 = (ImageView) findViewById(R.id.minic23);
		minic24 = (ImageView) findViewById(R.id.minic24);
		minic25 = (ImageView) findViewById(R.id.minic25);
		minic26 = (ImageView) findViewById(R.id.minic26);
		minic27 = (ImageView) findViewById(R.id.minic27);
		minic28 = (ImageView) findViewById(R.id.minic28);
		minic29 = (ImageView) findViewById(R.id.minic29);
		minic30 = (ImageView) findViewById(R.id.minic30);
		minic31 = (ImageView) findViewById(R.id.minic31);
		minic32 = (ImageView) findViewById(R.id.minic32);
		minic33 = (ImageView) findViewById(R.id.minic33);
		minic34 = (ImageView) findViewById(R.id.minic34);
		minic35 = (ImageView) findViewById(R.id.minic35);
		minifondo1 = (ImageView) findViewById(R.id.minifondo1);
		minifondo2 = (ImageView) findViewById(R.id.minifondo2);
		minifondo3 = (ImageView) findViewById(R.id.minifondo3);
		minifondo4 = (ImageView) findViewById(R.id.minifondo4);
		minifondo5 = (ImageView) findViewById(R.id.minifondo5);
		minifondo6 = (ImageView) findViewById(R.id.minifondo6);
		// Both lists start empty and must exist before any listener, including the sticker
		// callbacks, can read them.
		mViews = new ArrayList<View>();
		stickersBorrados = new ArrayList<Integer>();
		// Placeholder so mCurrentView is not null; onEdit calls setInEdit on it without a null
		// check.
		mCurrentView = new StickerView(this);

		// The start background is the same image minifondo1 sets, so picking the first background
		// leaves the canvas unchanged.
		flEdicion.setBackgroundResource(R.mipmap.fondo1);
		 
		// Runs after caraseleccionada and prefe are assigned, since it uses both.
		ponerCara();
		
		// The preference "emergente" is separate from the field of the same name. It reads 0 until
		// the user dismisses the hint once with okdedos or back; after that it is 1 and the hint
		// stays hidden on later launches.
		if (prefe.getInt("emergente", 0) == 0) {
			fldedos.setVisibility(View.VISIBLE);
		}else{
			fldedos.setVisibility(View.GONE);
		}
		okdedos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// commit writes synchronously, so the flag is stored before the overlay is hidden.
				prefe.edit().putInt("emergente",1).commit();
				fldedos.setVisibility(View.GONE);
			}
		});
		

		// Setting a listener also makes the frame clickable, so it consumes the touch instead of
		// letting it reach the canvas under the popup.
		flemergente.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Swallows taps on the popup background
			}
		});

		// Unlike the other toolbar buttons this opens the warning frame flaviso, not a thumbnail
		// panel; its OK leaves for Caras_activity and its cancel closes it.
		botoncara.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				emergente = true;
				flemergente.setVisibility(View.VISIBLE);
	
				flaviso.setVisibility(View.VISIBLE);

			}
		});

		okemergente.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the first tap navigates; the activity is finishing, and pulsado stays true
				// so a quick second tap does not start Caras_activity twice.
				if (!pulsado) {
					pulsado=true;
					Intent intent = new Intent(Diseno_Activity.this,Caras_activity.class);
					startActivity(intent);
					// Passing 0 for both animations switches off the transition.
					overridePendingTransition(0, 0);
					// Finishing drops this editor from the back stack, so the current canvas is
					// discarded.
					finish();
				}
			}
		});

		cancelemergente.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides only the backdrop and the warning, the two views the face button showed.
				emergente = false;
				flemergente.setVisibility(View.GONE);
				flaviso.setVisibility(View.GONE);
			}
		});

		// Each panel button shows the backdrop, its own panel and the close button frame, and sets
		// emergente so a back press closes the popup instead of leaving.
		botonojos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				emergente = true;
				flemergente.setVisibility(View.VISIBLE);
				flojos.setVisibility(View.VISIBLE);
				flCerrar.setVisibility(View.VISIBLE);
			}
		});

		botonbocas.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				emergente = true;
				flemergente.setVisibility(View.VISIBLE);
				flbocas.setVisibility(View.VISIBLE);
				flCerrar.setVisibility(View.VISIBLE);
			}
		});

		botonpelo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				emergente = true;
				flemergente.setVisibility(View.VISIBLE);
				flpelo.setVisibility(View.VISIBLE);
				flCerrar.setVisibility(View.VISIBLE);
			}
		});

		botoncomplementos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				emergente = true;
				flemergente.setVisibility(View.VISIBLE);
				flcomplementos.setVisibility(View.VISIBLE);
				flCerrar.setVisibility(View.VISIBLE);
			}
		});

		botonfondos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				emergente = true;
				flemergente.setVisibility(View.VISIBLE);
				flfondos.setVisibility(View.VISIBLE);
				flCerrar.setVisibility(View.VISIBLE);
			}
		});

		// Hides every popup view, including the face warning, so this works whichever panel is
		// open.
		cerrar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				emergente = false;
				flCerrar.setVisibility(View.GONE);
				flaviso.setVisibility(View.GONE);
				flemergente.setVisibility(View.GONE);
				flbocas.setVisibility(View.GONE);
				flojos.setVisibility(View.GONE);
				flpelo.setVisibility(View.GONE);
				flojos.setVisibility(View.GONE);
				flcomplementos.setVisibility(View.GONE);
				flfondos.setVisibility(View.GONE);
			}
		});

		// Redo pops the last removed drawable id and adds a new sticker with it through
		// addStickerView. Example: stickers A then B removed gives [A, B]; one tap adds B and
		// leaves [A]. While borrado is true after a delete nothing happens, and redo does not call
		// pulsar, so it does not clear borrado.
		rehacer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!borrado) {
					if (stickersBorrados.size() > 0) {
						addStickerView(stickersBorrados.get(stickersBorrados.size() - 1));
						stickersBorrados.remove(stickersBorrados.size() - 1);
					}
				}
			}
		});

		// Clears the canvas: every sticker leaves mViews and flImagenes, and the redo stack is
		// emptied, so nothing removed here can be brought back. borrado then blocks this button
		// and redo until a thumbnail tap runs pulsar.
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!borrado) {
					borrado = true;
					// Removing from the last index down keeps the indexes of the remaining items
					// from shifting during the loop.
					for (int i = mViews.size() - 1; i >= 0; i--) {
						mViews.remove(i);
					}
					for (int i = stickersBorrados.size() - 1; i >= 0; i--) {
						stickersBorrados.remove(i);
					}
					flImagenes.removeAllViews();
					// mCurrentView still refers to a sticker that was just removed, or to the
					// placeholder; it is only hidden here and replaced by the next addStickerView
					// call.
					mCurrentView.setVisibility(View.GONE);
				}
			}
		});

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new task is needed for each save because an AsyncTask instance can be executed
				// only once; the non-cancelable dialog it shows blocks further taps while it runs.
				new Guardar().execute();

			}
		});

		// Every sticker thumbnail follows this pattern: add a new sticker with its drawable, then
		// pulsar closes the panels and clears borrado so redo and delete work again.
		miniojos1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos1);
				pulsar();
			}
		});

		miniojos2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos2);
				pulsar();
			}
		});

		miniojos3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos3);
				pulsar();
			}
		});
		miniojos4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos4);
				pulsar();
			}
		});

		miniojos5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos5);
				pulsar();
			}
		});
		miniojos6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos6);
				pulsar();
			}
		});

		miniojos7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos7);
				pulsar();
			}
		});

		miniojos8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos8);
				pulsar();
			}
		});

		miniojos9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos9);
				pulsar();
			}
		});
		
		miniojos10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos10);
				pulsar();
			}
		});

		miniojos11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos11);
				pulsar();
			}
		});

		miniojos12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos12);
				pulsar();
			}
		});
		miniojos13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos13);
				pulsar();
			}
		});

		miniojos14.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos14);
				pulsar();
			}
		});

		miniojos15.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos15);
				pulsar();
			}
		});

		miniojos16.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos16);
				pulsar();
			}
		});
		
		miniojos17.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos17);
				pulsar();
			}
		});

		miniojos18.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos18);
				pulsar();
			}
		});

		miniojos19.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos19);
				pulsar();
			}
		});
		miniojos20.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.ojos20);
				pulsar();
			}
		});

		// From here the eyes panel thumbnails add cejas images, 21 giving cejas1 through 29 giving
		// cejas9.
		miniojos21.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.cejas1);
				pulsar();
			}
		});

		miniojos22.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.cejas2);
				pulsar();
			}
		});

		miniojos23.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.cejas3);
				pulsar();
			}
		});
		miniojos24.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.cejas4);
				pulsar();
			}
		});

		miniojos25.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.cejas5);
				pulsar();
			}
		});
		miniojos26.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.cejas6);
				pulsar();
			}
		});

		miniojos27.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.cejas7);
				pulsar();
			}
		});

		miniojos28.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.cejas8);
				pulsar();
			}
		});

		miniojos29.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.cejas9);
				pulsar();
			}
		});
		

		// Mouth thumbnails: miniboca n adds boca n, for n from 1 to 28.
		miniboca1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca1);
				pulsar();
			}
		});

		miniboca2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca2);
				pulsar();
			}
		});

		miniboca3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca3);
				pulsar();
			}
		});

		miniboca4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca4);
				pulsar();
			}
		});

		miniboca5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca5);
				pulsar();
			}
		});

		miniboca6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca6);
				pulsar();
			}
		});

		miniboca7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca7);
				pulsar();
			}
		});

		miniboca8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca8);
				pulsar();
			}
		});

		miniboca9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca9);
				pulsar();
			}
		});

		miniboca10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca10);
				pulsar();
			}
		});

		miniboca11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca11);
				pulsar();
			}
		});

		miniboca12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca12);
				pulsar();
			}
		});

		miniboca13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca13);
				pulsar();
			}
		});

		miniboca14.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca14);
				pulsar();
			}
		});

		miniboca15.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca15);
				pulsar();
			}
		});

		miniboca16.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca16);
				pulsar();
			}
		});

		miniboca17.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca17);
				pulsar();
			}
		});

		miniboca18.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca18);
				pulsar();
			}
		});

		miniboca19.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca19);
				pulsar();
			}
		});

		miniboca20.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca20);
				pulsar();
			}
		});
		
		miniboca21.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca21);
				pulsar();
			}
		});

		miniboca22.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca22);
				pulsar();
			}
		});

		miniboca23.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca23);
				pulsar();
			}
		});

		miniboca24.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca24);
				pulsar();
			}
		});

		miniboca25.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca25);
				pulsar();
			}
		});

		miniboca26.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca26);
				pulsar();
			}
		});
		
		miniboca27.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca27);
				pulsar();
			}
		});

		miniboca28.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.boca28);
				pulsar();
			}
		});

		// Hair thumbnails: minipelo n adds pelo n, for n from 1 to 16.
		minipelo1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.pelo1);
				pulsar();
			}
		});

		minipelo2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.pelo2);
				pulsar();
			}
		});

		minipelo3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.pelo3);
				pulsar();
			}
		});

		minipelo4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.pelo4);
				pulsar();
			}
		});

		minipelo5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.pelo5);
				pulsar();
			}
		});

		minipelo6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.pelo6);
				pulsar();
			}
		});

		minipelo7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.pelo7);
				pulsar();
			}
		});

		minipelo8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.pelo8);
				pulsar();
			}
		});

		minipelo9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.pelo9);
				pulsar();
			}
		});

		minipelo10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.pelo10);
				pulsar();
			}
		});

		minipelo11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.pelo11);
				pulsar();
			}
		});

		minipelo12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.pelo12);
				pulsar();
			}
		});

		minipelo13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.pelo13);
				pulsar();
			}
		});

		minipelo14.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.pelo14);
				pulsar();
			}
		});

		minipelo15.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.pelo15);
				pulsar();
			}
		});

		minipelo16.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.pelo16);
				pulsar();
			}
		});

		
		// Complement thumbnails: minic n adds complemento n, for n from 1 to 35.
		minic1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento1);
				pulsar();
			}
		});

		minic2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento2);
				pulsar();
			}
		});

		minic3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento3);
				pulsar();
			}
		});

		minic4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento4);
				pulsar();
			}
		});

		minic5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento5);
				pulsar();
			}
		});

		minic6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento6);
				pulsar();
			}
		});

		minic7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento7);
				pulsar();
			}
		});

		minic8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento8);
				pulsar();
			}
		});

		minic9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento9);
				pulsar();
			}
		});

		minic10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento10);
				pulsar();
			}
		});

		minic11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento11);
				pulsar();
			}
		});
		
		minic12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento12);
				pulsar();
			}
		});

		minic13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento13);
				pulsar();
			}
		});

		minic14.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento14);
				pulsar();
			}
		});

		minic15.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento15);
				pulsar();
			}
		});

		minic16.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento16);
				pulsar();
			}
		});

		minic17.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento17);
				pulsar();
			}
		});

		minic18.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento18);
				pulsar();
			}
		});

		minic19.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento19);
				pulsar();
			}
		});

		minic20.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento20);
				pulsar();
			}
		});

		minic21.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento21);
				pulsar();
			}
		});

		minic22.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento22);
				pulsar();
			}
		});
		minic23.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento23);
				pulsar();
			}
		});

		minic24.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento24);
				pulsar();
			}
		});

		minic25.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento25);
				pulsar();
			}
		});

		minic26.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento26);
				pulsar();
			}
		});

		minic27.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento27);
				pulsar();
			}
		});
		
		minic28.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento28);
				pulsar();
			}
		});

		minic29.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento29);
				pulsar();
			}
		});

		minic30.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento30);
				pulsar();
			}
		});

		minic31.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento31);
				pulsar();
			}
		});

		minic32.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento32);
				pulsar();
			}
		});

		minic33.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento33);
				pulsar();
			}
		});

		minic34.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento34);
				pulsar();
			}
		});

		minic35.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addStickerView(R.mipmap.complemento35);
				pulsar();
			}
		});

		// Background thumbnails change the canvas background and close the popup themselves
		// instead of calling pulsar, so borrado keeps its value and the sticker panels are left as
		// they are.
		minifondo1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flEdicion.setBackgroundResource(R.mipmap.fondo1);
				emergente = false;
				flemergente.setVisibility(View.GONE);
				flCerrar.setVisibility(View.GONE);
				flfondos.setVisibility(View.GONE);
			}
		});
		
		minifondo2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flEdicion.setBackgroundResource(R.mipmap.fondo2);
				emergente = false;
				flemergente.setVisibility(View.GONE);
				flCerrar.setVisibility(View.GONE);
				flfondos.setVisibility(View.GONE);
			}
		});
		
		minifondo3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flEdicion.setBackgroundResource(R.mipmap.fondo3);
				emergente = false;
				flemergente.setVisibility(View.GONE);
				flCerrar.setVisibility(View.GONE);
				flfondos.setVisibility(View.GONE);
			}
		});
		
		minifondo4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flEdicion.setBackgroundResource(R.mipmap.fondo4);
				emergente = false;
				flemergente.setVisibility(View.GONE);
				flCerrar.setVisibility(View.GONE);
				flfondos.setVisibility(View.GONE);
			}
		});
		
		minifondo5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flEdicion.setBackgroundResource(R.mipmap.fondo5);
				emergente = false;
				flemergente.setVisibility(View.GONE);
				flCerrar.setVisibility(View.GONE);
				flfondos.setVisibility(View.GONE);
			}
		});
		
		minifondo6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flEdicion.setBackgroundResource(R.mipmap.fondo6);
				emergente = false;
				flemergente.setVisibility(View.GONE);
				flCerrar.setVisibility(View.GONE);
				flfondos.setVisibility(View.GONE);
			}
		});

		// Last step of onCreate, once the layout and every listener are in place.
		setBanner(R.id.hueco_banner);

	}
	/**
	 * Maps the stored "minicara" index to a face drawable. Indexes 0 to 23 cover cara1_1 to
	 * cara4_6 in groups of six, giving group index/6+1 and item index%6+1; for example 7 gives
	 * cara2_2 and 23 gives cara4_6. Indexes 24 to 52 give cara(index−19), so 24 is cara5 and 52 is
	 * cara33. A missing key reads 0, and any other value, negatives included, falls to the default
	 * cara1_1.
	 */
	void ponerCara(){
	
		switch (prefe.getInt("minicara", 0)) {
		case 0:
			caraseleccionada.setImageResource(R.mipmap.cara1_1);
			break;
		case 1:
			caraseleccionada.setImageResource(R.mipmap.cara1_2);
			break;
		case 2:
			caraseleccionada.setImageResource(R.mipmap.cara1_3);
			break;
		case 3:
			caraseleccionada.setImageResource(R.mipmap.cara1_4);
			break;
		case 4:
			caraseleccionada.setImageResource(R.mipmap.cara1_5);
			break;
		case 5:
			caraseleccionada.setImageResource(R.mipmap.cara1_6);
			break;
		case 6:
			caraseleccionada.setImageResource(R.mipmap.cara2_1);
			break;
		case 7:
			caraseleccionada.setImageResource(R.mipmap.cara2_2);
			break;
		case 8:
			caraseleccionada.setImageResource(R.mipmap.cara2_3);
			break;
		case 9:
			caraseleccionada.setImageResource(R.mipmap.cara2_4);
			break;
		case 10:
			caraseleccionada.setImageResource(R.mipmap.cara2_5);
			break;
		case 11:
			caraseleccionada.setImageResource(R.mipmap.cara2_6);
			break;
		case 12:
			caraseleccionada.setImageResource(R.mipmap.cara3_1);
			break;
		case 13:
			caraseleccionada.setImageResource(R.mipmap.cara3_2);
			break;
		case 14:
			caraseleccionada.setImageResource(R.mipmap.cara3_3);
			break;
		case 15:
			caraseleccionada.setImageResource(R.mipmap.cara3_4);
			break;
		case 16:
			caraseleccionada.setImageResource(R.mipmap.cara3_5);
			break;
		case 17:
			caraseleccionada.setImageResource(R.mipmap.cara3_6);
			break;
		case 18:
			caraseleccionada.setImageResource(R.mipmap.cara4_1);
			break;
		case 19:
			caraseleccionada.setImageResource(R.mipmap.cara4_2);
			break;
		case 20:
			caraseleccionada.setImageResource(R.mipmap.cara4_3);
			break;
		case 21:
			caraseleccionada.setImageResource(R.mipmap.cara4_4);
			break;
		case 22:
			caraseleccionada.setImageResource(R.mipmap.cara4_5);
			break;
		case 23:
			caraseleccionada.setImageResource(R.mipmap.cara4_6);
			break;
		case 24:
			caraseleccionada.setImageResource(R.mipmap.cara5);
			break;
		case 25:
			caraseleccionada.setImageResource(R.mipmap.cara6);
			break;
		case 26:
			caraseleccionada.setImageResource(R.mipmap.cara7);
			break;
		case 27:
			caraseleccionada.setImageResource(R.mipmap.cara8);
			break;
		case 28:
			caraseleccionada.setImageResource(R.mipmap.cara9);
			break;
		case 29:
			caraseleccionada.setImageResource(R.mipmap.cara10);
			break;
		case 30:
			caraseleccionada.setImageResource(R.mipmap.cara11);
			break;
		case 31:
			caraseleccionada.setImageResource(R.mipmap.cara12);
			break;
		case 32:
			caraseleccionada.setImageResource(R.mipmap.cara13);
			break;
		case 33:
			caraseleccionada.setImageResource(R.mipmap.cara14);
			break;
		case 34:
			caraseleccionada.setImageResource(R.mipmap.cara15);
			break;
		case 35:
			caraseleccionada.setImageResource(R.mipmap.cara16);
			break;
		case 36:
			caraseleccionada.setImageResource(R.mipmap.cara17);
			break;
		case 37:
			caraseleccionada.setImageResource(R.mipmap.cara18);
			break;
		case 38:
			caraseleccionada.setImageResource(R.mipmap.cara19);
			break;
		case 39:
			caraseleccionada.setImageResource(R.mipmap.cara20);
			break;
		case 40:
			caraseleccionada.setImageResource(R.mipmap.cara21);
			break;
		case 41:
			caraseleccionada.setImageResource(R.mipmap.cara22);
			break;
		case 42:
			caraseleccionada.setImageResource(R.mipmap.cara23);
			break;
		case 43:
			caraseleccionada.setImageResource(R.mipmap.cara24);
			break;
		case 44:
			caraseleccionada.setImageResource(R.mipmap.cara25);
			break;
		case 45:
			caraseleccionada.setImageResource(R.mipmap.cara26);
			break;
		case 46:
			caraseleccionada.setImageResource(R.mipmap.cara27);
			break;
		case 47:
			caraseleccionada.setImageResource(R.mipmap.cara28);
			break;
		case 48:
			caraseleccionada.setImageResource(R.mipmap.cara29);
			break;
		case 49:
			caraseleccionada.setImageResource(R.mipmap.cara30);
			break;
		case 50:
			caraseleccionada.setImageResource(R.mipmap.cara31);
			break;
		case 51:
			caraseleccionada.setImageResource(R.mipmap.cara32);
			break;
		case 52:
			caraseleccionada.setImageResource(R.mipmap.cara33);
			break;

		default:
			caraseleccionada.setImageResource(R.mipmap.cara1_1);
			break;
		}

	}

	
	/**
	 * Writes the bitmap as PNG and returns its absolute path, or null if the file could not be
	 * written, in which case no file is left. The name is "foto" plus fourteen
	 * timestamp digits to the second, plus ".PNG". Two saves in the same second share a name, and
	 * the older file is deleted first.
	 */
	private String guardarImagen(Bitmap imagen) {
		// Obtener Nombre Carpeta, obtener fecha actual, Nombre del Archivo, ruta
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String nombre = "foto" + dateFormat.format(new Date());
		// The folder is external storage root plus the carpetaSave string. It is not created here;
		// if it is missing, opening the stream throws FileNotFoundException and the method returns
		// null.
		File file = new File(
				Environment.getExternalStorageDirectory().getAbsolutePath()
						+ getResources().getString(R.string.carpetaSave));
		File file2 = new File(file, nombre + ".PNG");
		if (file2.exists()) {
			file2.delete();
		}

		try {
			FileOutputStream out = new FileOutputStream(file2);
			// PNG is lossless, so the quality argument of 100 has no effect on the output;
			// compress returns false when the bitmap could not be written.
			boolean escrita = imagen.compress(Bitmap.CompressFormat.PNG, 100, out);
			// Flushing and closing before the path is returned means the file is complete by the
			// time the caller stores the path.
			out.flush();
			out.close();
			if (escrita) {
				return file2.getAbsolutePath();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached when compress returned false or an exception was caught; the delete removes any
		// partly written file.
		file2.delete();
		return null;

	}

	/**
	 * Runs once per sticker in mViews, but each pass sets the edit state only on mCurrentView:
	 * false when uno is true, true otherwise. Each sticker is invalidated so it redraws. With an
	 * empty list nothing happens, not even the setInEdit call. Guardar.onPreExecute does the same
	 * as uno = true inline.
	 */
	private void limpiaStickers(boolean uno) {
		for (int i = 0; i < mViews.size(); i++) {
			if (uno) {
				mCurrentView.setInEdit(false);
			}else{
				mCurrentView.setInEdit(true);
			}
			mViews.get(i).invalidate();
		}
	}

	// Funcion para realizar una captura de una vista.
	// Returns false when nothing was saved.
	public boolean captura() {
		try {
			// Looked up again on each call; it is the same view as the flEdicion field that
			// onPreExecute prepared.
			viewToBeCaptured = findViewById(R.id.flEdicion);
			// The cache was already enabled and built by onPreExecute, so this call reads the
			// bitmap drawn there.
			viewToBeCaptured.setDrawingCacheEnabled(true); // habilitamos la
															// cache
			Bitmap cacheBmp = viewToBeCaptured.getDrawingCache(); // Obtenemos el
																	// mapa de
																	// bits de
																	// la vista
			String ruta = cacheBmp == null ? null : guardarImagen(cacheBmp);
			// Null when there was no cached bitmap or guardarImagen could not write the file.
			if (ruta == null) {
				return false;
			}
			// The path is stored under "rutaDiseno" so it outlives this activity, which finishes
			// right after saving. If the capture or the write fails, the preference keeps its
			// previous value.
			prefe.edit().putString("rutaDiseno", ruta).commit();
			return true;

		} catch (Exception e) {
			// Any exception, such as a failure while reading the view on the worker thread, ends
			// as a failed save.
			return false;
		}

	}

	/**
	 * Save flow. It shows a blocking dialog, takes every sticker out of edit state, draws the canvas
	 * into its drawing cache on the UI thread, writes the image in the background, then opens
	 * Resultado_activity and finishes this one. If nothing was saved, the editor stays open.
	 */
	public class Guardar extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled, which keeps the user from leaving or saving again
			// while the background write runs.
			pDialog = new ProgressDialog(Diseno_Activity.this);
			pDialog.setIndeterminate(true);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
			// addStickerView and onEdit clear the previous sticker's edit state before marking a
			// new one, so clearing mCurrentView is enough to leave no sticker in edit state when
			// the canvas is drawn. With no stickers the loop does not run.
			for (int i = 0; i < mViews.size(); i++) {
				if (mCurrentView != null) {
					mCurrentView.setInEdit(false);
				}
				mViews.get(i).invalidate();
			}
			// The views are drawn only here, on the UI thread; captura then reads this cache.
			flEdicion.setDrawingCacheEnabled(true);
			flEdicion.buildDrawingCache();
			// Shown right after the dialog so the user sees that the save has started.
			Toast.makeText(getApplicationContext(), "Saving Image...", Toast.LENGTH_SHORT).show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// captura catches its own errors and returns false; onPostExecute, on the UI thread,
			// closes the dialog and tells the user.
			return captura();
		}

		@Override
		protected void onPostExecute(Boolean guardado) {
			// If dismiss throws, cancel is tried as a second way to close the dialog, so a dismiss
			// error does not stop the save flow.
			if (pDialog != null){
	    		if(pDialog.isShowing())
	    		try {
					pDialog.dismiss();
				} catch (Exception e) {
					pDialog.cancel();
				}
	    	}
			// On failure the editor stays open with its canvas, so the user can try again.
			if (!guardado) {
				Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
				return;
			}
			// The saved path is already stored under "rutaDiseno" by captura before this activity
			// is started.
			Intent intent = new Intent(Diseno_Activity.this,Resultado_activity.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
			// Finishing after the start drops the editor from the back stack; the transition
			// animation is turned off as in the other exits.
			finish();
			
			super.onPostExecute(guardado);
		}
	}
	
	/**
	 * Called after every sticker thumbnail tap. It clears borrado so delete and redo work again,
	 * and closes the backdrop, the close button and the four sticker panels. It does not touch
	 * flfondos or flaviso, which belong to the other buttons.
	 */
	private void pulsar(){
		borrado=false;
		emergente=false;
		flemergente.setVisibility(View.GONE);
		flCerrar.setVisibility(View.GONE);
		flojos.setVisibility(View.GONE);
		flbocas.setVisibility(View.GONE);
		flpelo.setVisibility(View.GONE);
		flcomplementos.setVisibility(View.GONE);
	}

	/**
	 * Creates a sticker with the given drawable, hooks its callbacks, adds it to flImagenes and
	 * mViews, then makes it the only sticker in edit state.
	 */
	private void addStickerView(final int resource) {
		
	    final StickerView stickerView = new StickerView(this);
	    stickerView.setImageResource(resource);
	    // The callbacks capture this sticker and its drawable id. A delete pushes the id onto
	    // stickersBorrados so the redo button can rebuild it later.
	    stickerView.setOperationListener(new StickerView.OperationListener() {
	       
	    	@Override
	        public void onDeleteClick() {
	            // The sticker leaves both the tracking list and the layout, and its id is pushed
	            // last, so redo restores the most recently removed sticker first.
	            mViews.remove(stickerView);
	            flImagenes.removeView(stickerView);
	            stickersBorrados.add(resource);
	        }

	        @Override
	        public void onEdit(StickerView stickerView) {
	            // Moves the edit state from the previous sticker to the touched one, keeping at
	            // most one sticker in edit state.
	            mCurrentView.setInEdit(false);
	            mCurrentView = stickerView;
	            mCurrentView.setInEdit(true);
	            
	        }

	        @Override
	        public void onTop(StickerView stickerView) {
	            // Moves the sticker to the end of mViews, for example [A, B, C] with A becoming
	            // [B, C, A]; a sticker that is already last returns early. Only the list order
	            // changes here; the child order in flImagenes is not touched.
	            int position = mViews.indexOf(stickerView);
	            if (position == mViews.size() - 1) {
	                return;
	            }
	            mViews.add(mViews.remove(position));
	        }
	    });

	    // Match parent in both directions, so each sticker view covers the whole flImagenes area.
	    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	    flImagenes.addView(stickerView, layoutParams);
	    mViews.add(stickerView);

	    // The previous sticker leaves edit state before the new one takes it, so only the newest
	    // sticker is being edited.
	    if (mCurrentView != null) {
	    	 mCurrentView.setInEdit(false);
	    }
	  
	    mCurrentView = stickerView;
	    mCurrentView.setInEdit(true);
	}

	/**
	 * Back has three outcomes. If the hint has never been dismissed, it is dismissed and recorded.
	 * Otherwise, with no popup open, it leaves once for Caras_activity through
	 * ADpps.onBackActivity, guarded by pulsado. With a popup open, it closes every popup view, the
	 * same as the close button.
	 */
	@Override
	public void onBackPressed() {
		if (prefe.getInt("emergente", 0) == 0) {
			// Recording 1 here means later back presses and later launches skip the hint.
			prefe.edit().putInt("emergente",1).commit();
			fldedos.setVisibility(View.GONE);
		}else{
			if (!emergente) {
				if (!pulsado) {
					pulsado=true;
					// pulsado stays true, so more back presses during the exit do nothing.
					ADpps.onBackActivity(this, Caras_activity.class, null);
				}
				
			 }else{
				 
				// Same hiding as the close button, so back works whichever panel or the face
				// warning is open.
				emergente = false;
				flCerrar.setVisibility(View.GONE);
				flaviso.setVisibility(View.GONE);
				flemergente.setVisibility(View.GONE);
				flbocas.setVisibility(View.GONE);
				flojos.setVisibility(View.GONE);
				flpelo.setVisibility(View.GONE);
				flojos.setVisibility(View.GONE);
				flcomplementos.setVisibility(View.GONE);
				flfondos.setVisibility(View.GONE);
			   
			}
		
		}
	
	}
}

/*
 * Binds a list of Galeria rows to cards in a RecyclerView, each card with share, delete and open
 * actions. Each action finds its image file by the row position. Share indexes a fresh listing of
 * PantallaGallery_activity.dirImages, while delete and open index PantallaGallery_activity.lista,
 * so those listings must follow the same order as the Galeria list. Delete restarts the gallery
 * activity, and open saves the chosen path under rutaGaleria and then starts VisualizarActivity;
 * both finish the current activity.
 */
package com.eldevik.editorandmaker.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.eldevik.editorandmaker.PantallaGallery_activity;
import com.eldevik.editorandmaker.R;
import com.eldevik.editorandmaker.VisualizarActivity;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class RVAdapter extends RecyclerView.Adapter<RVAdapter.GaleriaViewHolder>  {
    Galeria g = new Galeria();
    /**
     * Backing rows; getItemCount and every bind read it by adapter position.
     */
    List<Galeria> galeria;
    /**
     * The listeners cast it to Activity, so it must be an Activity.
     */
    Context context;
    /**
     * Shared by every share tap and rebuilt before each send.
     */
    Intent intent;
    /**
     * Set again on each bind from the default preferences of context; the open listener writes the
     * selected path through it.
     */
    SharedPreferences prefe;

    public RVAdapter(List<Galeria> galeria, Context context) {
        this.context = context;
        this.galeria = galeria;
    }
    @Override
    public int getItemCount() {
        return galeria.size();
    }
    @Override
    public GaleriaViewHolder onCreateViewHolder(final ViewGroup parent, int viewType ) {
        // attachToRoot is false so RecyclerView adds the view itself; the parent only supplies
        // layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.elemento, parent, false);
        return new GaleriaViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final GaleriaViewHolder holder, final int position) {
        if (holder != null) {
            // share and borrar hold drawable resource ids, while fondo holds a bitmap.
            holder.share.setImageResource(galeria.get(position).share);
            holder.borrar.setImageResource(galeria.get(position).borrar);
            holder.fondo.setImageBitmap(galeria.get(position).fondo);
            // FIT_START scales the bitmap to fit inside the view, keeping its aspect ratio and
            // aligning it to the top-left.
            holder.fondo.setScaleType(ImageView.ScaleType.FIT_START);
            prefe = PreferenceManager.getDefaultSharedPreferences(context);

            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time, so a tap on row 2 shares the third entry
                    // of the directory listing.
                    String rutaFile = PantallaGallery_activity.dirImages;
                    File dirFile = new File(rutaFile);
                    File[] archivos = dirFile.listFiles();
                    // The file is picked by index, so row n shares the n-th entry returned by
                    // listFiles; this is the shown image only if that listing order matches the
                    // rows.
                    File file = archivos[position];
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/jpeg");
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Resultado");
                    // createChooser shows the app picker with this title instead of going straight
                    // to a default app.
                    context.startActivity(Intent.createChooser(intent, "Resultado"));
                }
            });
            holder.borrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // Deletion happens only from the OK button; the cancel button just closes the
                    // dialog.
                    builder.setMessage("Are you sure you want to delete this image?");
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // forceDelete throws if the file cannot be removed. The catch
                                // below tells the user, and the gallery is then not reopened.
                                FileUtils.forceDelete(PantallaGallery_activity.lista[position]);
                                // Restart the gallery so the list reflects the deleted file
                                Intent intent = new Intent(context, PantallaGallery_activity.class);
                                // The new gallery starts before this one finishes, and both
                                // transition animations are set to 0, so the swap shows no
                                // animation.
                                context.startActivity(intent);
                                ((Activity) context).overridePendingTransition(0, 0);
                                ((Activity) context).finish();
                            } catch (Exception e) {
                                // An exception from either the delete or the restart lands here,
                                // so the user sees this toast and stays on the current gallery.
                                Toast.makeText(context, "Image not deleted", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
            holder.fondo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // commit writes synchronously, so the path is stored before VisualizarActivity
                    // starts.
                    prefe.edit().putString("rutaGaleria", PantallaGallery_activity.lista[position].getAbsolutePath()).commit();
                    // Starting the viewer and then finishing removes the gallery from the back
                    // stack.
                    context.startActivity(new Intent(context, VisualizarActivity.class));
                    ((Activity) context).finish();
                }
            }) ;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only defers to the base class.
        super.onAttachedToRecyclerView(recyclerView);
    }
    /**
     * Looks up the card's views once when the holder is created, so each bind only sets images and
     * listeners.
     */
    public static class GaleriaViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        ImageView share;
        ImageView borrar;
        ImageView fondo;
        GaleriaViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in R.layout.elemento, or the matching field is null and the bind
            // throws when it uses it.
            cv = (CardView)itemView.findViewById(R.id.cv);
            borrar = (ImageView)itemView.findViewById(R.id.imgBorrar1);
            share = (ImageView)itemView.findViewById(R.id.imgShare);
            fondo = (ImageView)itemView.findViewById(R.id.imgFondo);

        }
    }

}

/*
 * Shows a list of drawable resource ids as tappable thumbnails in a RecyclerView. A tap saves the
 * tapped row's position, not its resource id, under the preference key minicara. It then starts
 * Diseno_Activity and finishes the current activity, which must be the context passed in.
 */
package com.eldevik.editorandmaker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldevik.editorandmaker.Diseno_Activity;
import com.eldevik.editorandmaker.R;

import java.util.List;

public class RVAdapterMiniCaras extends RecyclerView.Adapter<RVAdapterMiniCaras.MiniCaraViewHolder>  {
    List<Integer> miniCaras;
    /**
     * Static, so all instances share one context: the one given to the adapter constructed last.
     */
    static Context context;
    SharedPreferences prefe;

    public RVAdapterMiniCaras(List<Integer> miniCaras, Context context) {
        this.context = context;
        this.miniCaras = miniCaras;
    }

    @Override
    public int getItemCount() {
        return miniCaras.size();
    }

    @Override
    public MiniCaraViewHolder onCreateViewHolder(final ViewGroup parent, int viewType ) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardviewminicaras, parent, false);
        return new MiniCaraViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final MiniCaraViewHolder holder, final int position) {
        if (miniCaras != null) {
            // Fetched on each bind; every listener uses the field as set by the latest bind, and
            // each value comes from the default preferences of the shared context.
            prefe = PreferenceManager.getDefaultSharedPreferences(context);
            holder.mini.setImageResource(miniCaras.get(position));
            holder.mini.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the third thumbnail stores 2, so whatever reads minicara must index
                    // a list in the same order to get the image back.
                    prefe.edit().putInt("minicara", position).commit();
                    // Started through the shared static context, which must be an Activity for the
                    // cast that follows.
                    context.startActivity(new Intent(context, Diseno_Activity.class));
                    ((Activity) context).finish();
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
    public static class MiniCaraViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cv;
        ImageView mini;
        MiniCaraViewHolder(View itemView) {
            super(itemView);
            cv = (LinearLayout)itemView.findViewById(R.id.cv);
            // R.id.minicara must exist in R.layout.cardviewminicaras, or mini is null and the bind
            // throws.
            mini = (ImageView)itemView.findViewById(R.id.minicara);


        }
    }

}

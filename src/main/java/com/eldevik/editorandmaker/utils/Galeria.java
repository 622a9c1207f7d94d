/*
 * Holds one gallery row: two drawable resource ids, which RVAdapter passes to setImageResource for
 * the share and delete icons, and the bitmap shown as the row image.
 */
package com.eldevik.editorandmaker.utils;

import android.graphics.Bitmap;

public class Galeria {
    int share;
    int borrar;
    Bitmap fondo;

    public Galeria(int share, int borrar,Bitmap fondo) {
        this.share = share;
        this.borrar = borrar;
        this.fondo = fondo;

    }

    /**
     * Leaves both ids at 0 and the bitmap null.
     */
    Galeria(){

    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getBorrar() {
        return borrar;
    }

    public void setBorrar(int borrar) {
        this.borrar = borrar;
    }

    public Bitmap getFondo() {
        return fondo;
    }

    public void setFondo(Bitmap fondo) {
        this.fondo = fondo;
    }
}

package com.eldevik.editorandmaker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One image sticker on the editor canvas. It fills its parent and draws its image through a
 * matrix, first centred. In edit state it also draws a frame, a delete handle at the top left and
 * a scale/rotate handle at the bottom right. A touch outside the image and handles is not taken,
 * so the sticker below gets it.
 */
public class StickerView extends View {

    /**
     * Told of a touch on the delete handle, and of a touch on the image (onEdit, then onTop once
     * the view is in front).
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private static final int NINGUNO = 0, MOVER = 1, GIRAR = 2, PELLIZCAR = 3;

    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    private boolean mInEdit, mColocado;
    private OperationListener mListener;
    private final Paint mMarco = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTexto = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadio;
    private int mModo = NINGUNO;
    private float mUltimoX, mUltimoY, mUltimaDistancia, mUltimoAngulo;

    public StickerView(Context context) {
        super(context);
        mRadio = 14 * getResources().getDisplayMetrics().density;
        mMarco.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mTexto.setColor(Color.WHITE);
        mTexto.setTextAlign(Paint.Align.CENTER);
        mTexto.setTextSize(mRadio);
        mTexto.setFakeBoldText(true);
    }

    public void setImageResource(int resId) {
        mBitmap = BitmapFactory.decodeResource(getResources(), resId);
        mColocado = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        mInEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        mListener = listener;
    }

    /** The image's corners on the view, clockwise from the top left. */
    private float[] esquinas() {
        float[] p = {0, 0, mBitmap.getWidth(), 0, mBitmap.getWidth(), mBitmap.getHeight(), 0, mBitmap.getHeight()};
        mMatrix.mapPoints(p);
        return p;
    }

    /** Centres the image once the view has its size. */
    private void colocar() {
        if (!mColocado && getWidth() > 0) {
            mMatrix.setTranslate((getWidth() - mBitmap.getWidth()) / 2f, (getHeight() - mBitmap.getHeight()) / 2f);
            mColocado = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        colocar();
        canvas.drawBitmap(mBitmap, mMatrix, null);
        if (mInEdit) {
            float[] p = esquinas();
            mMarco.setColor(Color.DKGRAY);
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], mMarco);
            }
            asa(canvas, p[0], p[1], Color.RED, "X");
            asa(canvas, p[4], p[5], Color.BLUE, "<>");
        }
    }

    private void asa(Canvas canvas, float x, float y, int color, String signo) {
        mMarco.setColor(color);
        canvas.drawCircle(x, y, mRadio, mMarco);
        canvas.drawText(signo, x, y + mRadio / 3, mTexto);
    }

    private boolean enAsa(float[] p, int i, float x, float y) {
        return Math.hypot(x - p[i], y - p[i + 1]) <= mRadio * 1.5f;
    }

    private boolean enImagen(float x, float y) {
        Matrix inversa = new Matrix();
        if (!mMatrix.invert(inversa)) {
            return false;
        }
        float[] p = {x, y};
        inversa.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= mBitmap.getWidth() && p[1] <= mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        colocar();
        float x = event.getX(), y = event.getY();
        float[] p = esquinas();
        // The scale/rotate handle and two fingers both turn about the image's centre.
        float cx = (p[0] + p[4]) / 2, cy = (p[1] + p[5]) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mInEdit && enAsa(p, 0, x, y)) {
                    mModo = NINGUNO;
                    if (mListener != null) {
                        mListener.onDeleteClick();
                    }
                    return true;
                }
                if (mInEdit && enAsa(p, 4, x, y)) {
                    mModo = GIRAR;
                } else if (enImagen(x, y)) {
                    mModo = MOVER;
                    if (mListener != null) {
                        mListener.onEdit(this);
                    }
                    bringToFront();
                    if (mListener != null) {
                        mListener.onTop(this);
                    }
                } else {
                    return false;
                }
                mUltimoX = x;
                mUltimoY = y;
                medir(cx, cy, x, y);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mModo != NINGUNO && event.getPointerCount() == 2) {
                    mModo = PELLIZCAR;
                    medir(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mModo == MOVER) {
                    mMatrix.postTranslate(x - mUltimoX, y - mUltimoY);
                    mUltimoX = x;
                    mUltimoY = y;
                } else if (mModo == GIRAR) {
                    girar(cx, cy, x, y, cx, cy);
                } else if (mModo == PELLIZCAR && event.getPointerCount() >= 2) {
                    girar(event.getX(0), event.getY(0), event.getX(1), event.getY(1), cx, cy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mModo = NINGUNO;
                return true;
            default:
                return mModo != NINGUNO;
        }
    }

    /** Keeps the distance and the direction, in degrees, from (x0, y0) to (x1, y1). */
    private void medir(float x0, float y0, float x1, float y1) {
        mUltimaDistancia = (float) Math.hypot(x1 - x0, y1 - y0);
        mUltimoAngulo = (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }

    /**
     * Scales by the change of distance and rotates by the change of direction from (x0, y0) to
     * (x1, y1) since the last measure, about (cx, cy).
     */
    private void girar(float x0, float y0, float x1, float y1, float cx, float cy) {
        float distancia = mUltimaDistancia, angulo = mUltimoAngulo;
        medir(x0, y0, x1, y1);
        if (distancia > 0 && mUltimaDistancia > 0) {
            float escala = mUltimaDistancia / distancia;
            mMatrix.postScale(escala, escala, cx, cy);
        }
        mMatrix.postRotate(mUltimoAngulo - angulo, cx, cy);
    }
}

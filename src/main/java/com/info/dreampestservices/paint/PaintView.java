package com.info.dreampestservices.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.info.dreampestservices.paint.interfaces.PaintViewCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * A transparent layer to draw on with a finger, laid over the picture being edited. Painter type
 * 1 is the pen, in the pen's colour and size; type 2 is the eraser, which wipes strokes off the
 * layer at the pen's size. Each stroke, and each undoable clear, is one step of the undo and redo
 * history.
 */
public class PaintView extends View {
    private static final int PAINTER_PEN = 1;
    private static final int PAINTER_ERASER = 2;

    private static class Stroke {
        final Path path;
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    // Steps in the order drawn; a null step clears everything drawn before it.
    private final List<Stroke> mSteps = new ArrayList<>();
    private final List<Stroke> mUndone = new ArrayList<>();
    private Stroke mCurrent;
    private Bitmap mLayer;
    private Canvas mLayerCanvas;
    private int mPainterType = PAINTER_PEN;
    private int mPenColor = Color.BLACK;
    private int mPenSize = 4;
    private PaintViewCallBack mCallBack;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(PaintViewCallBack callBack) {
        mCallBack = callBack;
    }

    public void setCurrentPainterType(int painterType) {
        mPainterType = painterType;
    }

    public void setPenColor(int color) {
        mPenColor = color;
    }

    /**
     * Pen and eraser width in dp.
     */
    public void setPenSize(int size) {
        mPenSize = size;
    }

    public boolean canUndo() {
        return !mSteps.isEmpty();
    }

    public boolean canRedo() {
        return !mUndone.isEmpty();
    }

    public void undo() {
        if (canUndo()) {
            mUndone.add(mSteps.remove(mSteps.size() - 1));
            redrawLayer();
        }
    }

    public void redo() {
        if (canRedo()) {
            mSteps.add(mUndone.remove(mUndone.size() - 1));
            redrawLayer();
        }
    }

    /**
     * Wipes the whole layer. An undoable clear is one more history step; otherwise the history
     * goes with it.
     */
    public void clearAll(boolean undoable) {
        if (undoable) {
            mSteps.add(null);
        } else {
            mSteps.clear();
        }
        mUndone.clear();
        redrawLayer();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            mLayer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mLayerCanvas = new Canvas(mLayer);
            redrawLayer();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLayer != null) {
            canvas.drawBitmap(mLayer, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLayerCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mCallBack != null) {
                    mCallBack.onTouchDown();
                }
                Path path = new Path();
                path.moveTo(x, y);
                mCurrent = new Stroke(path, newPaint());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) {
                    mCurrent.path.lineTo(x, y);
                    mLayerCanvas.drawPath(mCurrent.path, mCurrent.paint);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mCurrent != null) {
                    mCurrent.path.lineTo(x, y);
                    mLayerCanvas.drawPath(mCurrent.path, mCurrent.paint);
                    mSteps.add(mCurrent);
                    mUndone.clear();
                    mCurrent = null;
                    invalidate();
                    if (mCallBack != null) {
                        mCallBack.onHasDraw();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mCurrent = null;
                redrawLayer();
                return true;
            default:
                return false;
        }
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(mPenSize * getResources().getDisplayMetrics().density);
        if (mPainterType == PAINTER_ERASER) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setColor(mPenColor);
        }
        return paint;
    }

    private void redrawLayer() {
        if (mLayer == null) {
            return;
        }
        mLayer.eraseColor(Color.TRANSPARENT);
        for (Stroke step : mSteps) {
            if (step == null) {
                mLayer.eraseColor(Color.TRANSPARENT);
            } else {
                mLayerCanvas.drawPath(step.path, step.paint);
            }
        }
        invalidate();
    }
}

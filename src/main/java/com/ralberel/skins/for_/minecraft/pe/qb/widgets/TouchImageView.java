/*
 * Every change of zoom, focus, drawable or size goes through updateMatrix. It rebuilds the image
 * matrix from scratch: scale the drawable to fit, center it, then scale by zoom around the last
 * focus point. The pinch listener multiplies zoom by each gesture step and clamps the result to
 * 1..MAX_ZOOM. setZoom takes zoom as given and moves the focus to the view's center.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose image fits the view at zoom 1 and is scaled by a pinch, up to MAX_ZOOM, around
 * the fingers' focus point.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private final ScaleGestureDetector scaleDetector;
    /**
     * The focus is the view point that stays fixed while zooming. It is 0,0 until a pinch or
     * setZoom sets it.
     */
    private float zoom = 1f;
    private float focusX;
    private float focusY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: zoom 3 with a step factor of 1.5 gives 4.5, which is clamped to 4. A
                // factor below 1 cannot take zoom under 1.
                zoom = Math.max(1f, Math.min(zoom * detector.getScaleFactor(), MAX_ZOOM));
                focusX = detector.getFocusX();
                focusY = detector.getFocusY();
                updateMatrix();
                return true;
            }
        });
    }

    /**
     * 1 shows the whole image fitted to the view.
     */
    public void setZoom(float zoom) {
        this.zoom = zoom;
        focusX = getWidth() / 2f;
        focusY = getHeight() / 2f;
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture's events coming to this view. Only scaling
        // is handled, not drags or taps.
        scaleDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        // Drawables without an intrinsic size, such as a plain color, report -1 and give no fit
        // ratio, so the previous matrix stays.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio makes the whole image visible. A 200x100 image in a 400x400 view gives
        // min(2, 4) = 2, and the offsets (0, 100) then center it.
        float fit = Math.min(getWidth() / (float) drawable.getIntrinsicWidth(),
                getHeight() / (float) drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(fit, fit);
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fit) / 2f,
                (getHeight() - drawable.getIntrinsicHeight() * fit) / 2f);
        // Scaling around the focus keeps that point fixed. Zoom 2 at focus (200,200) moves
        // (100,100) to (0,0).
        matrix.postScale(zoom, zoom, focusX, focusY);
        setImageMatrix(matrix);
    }
}

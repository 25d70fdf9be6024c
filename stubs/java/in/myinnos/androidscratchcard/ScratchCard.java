/*
 * Replacement for the scratch card view library (in.myinnos.androidscratchcard), which no registry here serves.
 */
package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Covers its area with the scratch drawable; a finger clears the cover where it goes. After each
 * touch it tells the listener which share of the area (0 to 1) is uncovered, counted on a grid.
 */
public class ScratchCard extends View {

    private static final int GRID = 20;

    private final boolean[][] cleared = new boolean[GRID][GRID];
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable scratchDrawable;
    private Bitmap cover;
    private Canvas coverCanvas;
    private OnScratchListener listener;

    public ScratchCard(Context context) {
        super(context);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(cover);
        if (scratchDrawable != null) {
            scratchDrawable.setBounds(0, 0, w, h);
            scratchDrawable.draw(coverCanvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cover == null) {
            return false;
        }
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        coverCanvas.drawCircle(event.getX(), event.getY(), radius, eraser);
        int count = 0;
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                float x = (i + 0.5f) * getWidth() / GRID, y = (j + 0.5f) * getHeight() / GRID;
                cleared[i][j] |= Math.hypot(x - event.getX(), y - event.getY()) <= radius;
                count += cleared[i][j] ? 1 : 0;
            }
        }
        invalidate();
        if (listener != null) {
            listener.onScratch(this, count / (float) (GRID * GRID));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }
}

/*
 * Replacement for the LuckyWheel view library (com.bluehomestudio.luckywheel), which no registry here serves.
 */
package com.bluehomestudio.luckywheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its items as equal slices, slot 1 clockwise from the pointer at the top. rotateWheelTo(n)
 * turns the wheel until slot n is under the pointer, then reports n. setaction enables or disables
 * the wheel. The wheel has no sound of its own.
 */
public class LuckyWheel extends View {

    private static final int TURNS = 5;
    private static final long DURATION = 4000;

    private final List<WheelItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private OnLuckyWheelReachTheTarget listener;

    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addWheelItems(List<WheelItem> wheelItems) {
        items.addAll(wheelItems);
        invalidate();
    }

    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget listener) {
        this.listener = listener;
    }

    /** The wheel turns only through rotateWheelTo, which names its slot. */
    public void setTarget(int target) {
    }

    public void setaction(boolean action) {
        setEnabled(action);
    }

    public void setsound(boolean sound) {
    }

    public void stopsound() {
    }

    public void rotateWheelTo(int number) {
        float sweep = 360f / items.size();
        float centre = (Math.floorMod(number - 1, items.size()) + 0.5f) * sweep;
        setRotation(getRotation() % 360);
        animate().rotation(360 * TURNS - centre).setDuration(DURATION)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> {
                    if (listener != null) {
                        listener.onReachTarget(number);
                    }
                });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        float sweep = 360f / items.size();
        for (int i = 0; i < items.size(); i++) {
            paint.setColor(items.get(i).color);
            canvas.drawArc(bounds, -90 + i * sweep, sweep, true, paint);
        }
    }
}

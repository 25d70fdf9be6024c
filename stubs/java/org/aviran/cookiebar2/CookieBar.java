/*
 * Replacement for the CookieBar library (org.aviran.cookiebar2), which no registry here serves.
 */
package org.aviran.cookiebar2;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows a custom view over the activity, at the top or bottom, with the title and message in its
 * android:id/title and android:id/message views; it goes after its duration or when swiped aside.
 */
public class CookieBar {

    public static final int TOP = Gravity.TOP;
    public static final int BOTTOM = Gravity.BOTTOM;

    private final Activity activity;
    private int layout;
    private CustomViewInitializer initializer;
    private CharSequence title, message;
    private boolean autoDismiss = true, swipeToDismiss;
    private int position = TOP;
    private long duration = 2000;

    private CookieBar(Activity activity) {
        this.activity = activity;
    }

    public static CookieBar build(Activity activity) {
        return new CookieBar(activity);
    }

    public CookieBar setCustomView(int layout) {
        this.layout = layout;
        return this;
    }

    public CookieBar setCustomViewInitializer(CustomViewInitializer initializer) {
        this.initializer = initializer;
        return this;
    }

    public CookieBar setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public CookieBar setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public CookieBar setEnableAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public CookieBar setSwipeToDismiss(boolean swipeToDismiss) {
        this.swipeToDismiss = swipeToDismiss;
        return this;
    }

    public CookieBar setCookiePosition(int position) {
        this.position = position;
        return this;
    }

    public CookieBar setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void show() {
        ViewGroup root = activity.findViewById(android.R.id.content);
        View cookie = activity.getLayoutInflater().inflate(layout, root, false);
        TextView titleView = cookie.findViewById(android.R.id.title);
        TextView messageView = cookie.findViewById(android.R.id.message);
        if (titleView != null) {
            titleView.setText(title);
        }
        if (messageView != null) {
            messageView.setText(message);
        }
        if (initializer != null) {
            initializer.initView(cookie);
        }
        // Unlike the CookieBar library, which slides the bar in and out with animations, this stub
        // adds the view and later removes it at once, with no animation.
        root.addView(cookie, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, position));
        if (autoDismiss) {
            cookie.postDelayed(() -> root.removeView(cookie), duration);
        }
        if (swipeToDismiss) {
            float[] downX = new float[1];
            cookie.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX[0] = event.getRawX();
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        && Math.abs(event.getRawX() - downX[0]) > v.getWidth() / 3f) {
                    root.removeView(cookie);
                }
                return true;
            });
        }
    }

    public interface CustomViewInitializer {
        void initView(View view);
    }
}

/*
 * A dialog in the PauseDialog style, with no title bar and a spinning ProgressBar as its only
 * content. The caller decides whether back dismisses it.
 */
package com.garterix.jkard;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

public class Loader extends Dialog {

    public Loader(Activity activity, boolean cancelable) {
        super(activity, R.style.PauseDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setContentView(new ProgressBar(activity));
    }
}

/*
 * Gives a damped bounce curve for Android animations. Progress overshoots 1, swings back and
 * settles at 1, and the two constructor arguments set how fast the swing dies out and how often it
 * repeats.
 */
package com.garterix.jkard.Utils;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {

    /**
     * The constructor always overwrites both field defaults.
     */
    private double mAmplitude = 1.0;
    private double mFrequency = 21.0;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }


    @Override
    public float getInterpolation(float time) {
        // Computes 1 − e^(−t/amplitude)·cos(frequency·t). At t=0 the result is 0. With amplitude
        // 0.2 and frequency 20 at t=0.1 it gives 1 + 0.607·0.416 ≈ 1.25, an overshoot, and by t=1
        // it is within 0.01 of 1.
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}

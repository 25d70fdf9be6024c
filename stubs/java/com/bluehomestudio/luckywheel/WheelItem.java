/*
 * Replacement for the LuckyWheel view library (com.bluehomestudio.luckywheel), which no registry here serves.
 */
package com.bluehomestudio.luckywheel;

public class WheelItem {

    public final int color;

    public WheelItem(int color) {
        this.color = color;
    }
}

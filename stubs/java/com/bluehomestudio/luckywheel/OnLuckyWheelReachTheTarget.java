/*
 * Replacement for the LuckyWheel view library (com.bluehomestudio.luckywheel), which no registry here serves.
 */
package com.bluehomestudio.luckywheel;

public interface OnLuckyWheelReachTheTarget {
    void onReachTarget(int position);
}

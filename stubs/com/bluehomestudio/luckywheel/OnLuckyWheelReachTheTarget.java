// Stand-in for the LuckyWheel view library (see LuckyWheel): told which item the wheel stopped on.
package com.bluehomestudio.luckywheel;

public interface OnLuckyWheelReachTheTarget {

    void onReachTarget(WheelItem item);
}

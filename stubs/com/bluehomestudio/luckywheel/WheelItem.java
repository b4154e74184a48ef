// Stand-in for the LuckyWheel view library, which no registry here serves: one slice of the wheel.
package com.bluehomestudio.luckywheel;

public class WheelItem {

    public int id;
    public int color;
    public String text;

    public WheelItem(int id, int color, String text) {
        this.id = id;
        this.color = color;
        this.text = text;
    }
}

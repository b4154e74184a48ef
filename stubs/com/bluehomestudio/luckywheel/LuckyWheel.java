// Stand-in for the LuckyWheel view library, which no registry here serves: a wheel of coloured
// slices with their texts that turns until the target item (counted from 1) stands under the
// pointer at the top, then tells the listener which item that is.
package com.bluehomestudio.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class LuckyWheel extends View {

    private static final int TURNS = 4;
    private final List<WheelItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnLuckyWheelReachTheTarget listener;
    private int target = 1;

    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addWheelItems(List<WheelItem> wheelItems) {
        items.addAll(wheelItems);
        invalidate();
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget listener) {
        this.listener = listener;
    }

    /** Turns a few times and stops with item number (from 1) under the pointer. */
    public void rotateWheelTo(int number) {
        target = number;
        float sweep = 360f / items.size();
        setRotation(getRotation() % 360);
        animate().rotation(TURNS * 360 + (360 - (number - 1) * sweep) % 360)
                .setDuration(3000)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        if (listener != null) {
                            listener.onReachTarget(items.get(target - 1));
                        }
                    }
                });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = size / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.size();
        paint.setTextSize(radius / 6);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < items.size(); i++) {
            // Item 1 is centred under the pointer at the top when the wheel is not turned.
            float start = 270 - sweep / 2 + i * sweep;
            paint.setColor(items.get(i).color);
            canvas.drawArc(oval, start, sweep, true, paint);
            canvas.save();
            canvas.rotate(start + sweep / 2 + 90, cx, cy);
            paint.setColor(Color.WHITE);
            canvas.drawText(items.get(i).text, cx, cy - radius * 0.65f, paint);
            canvas.restore();
        }
    }
}

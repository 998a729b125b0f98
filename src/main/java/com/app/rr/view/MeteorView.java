/*
 * Paints translucent falling streaks and circles in five vertical lanes. onDraw invalidates itself
 * at the end of each pass, so every frame moves each object a step down. The five meteors and five
 * drops are created on the first draw, and each is reset in place once it has fallen below the
 * bottom edge.
 */
package com.app.rr.view;

import app.ui.binding.DimenUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MeteorView extends RelativeLayout {

    private static final String TAG = "MeteorView";
    private Path path;
    private Paint meteorPaint;
    private Paint dropPaint;

    private int width;
    private int height;
    private List<Meteor> meteors = new ArrayList<Meteor>();
    private List<Drop> drops = new ArrayList<Drop>();
    private int meteorLength;
    private Random random;


    /**
     * The low alpha prefixes make these a faint translucent white.
     */
    private static final int meteorColor = Color.parseColor("#23ffffff");
    private static final int dropColor = Color.parseColor("#22ffffff");


    public MeteorView(Context context) {
        super(context);
        init(context);
    }

    public MeteorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MeteorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // Thirty dp in pixels; only the drop size and speed use it.
        meteorLength= DimenUtils.dpToPx(30);
        random=new Random();
        this.path = new Path();
        this.meteorPaint = new Paint();
        meteorPaint.setAntiAlias(true);
        meteorPaint.setColor(meteorColor);
        meteorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        meteorPaint.setStrokeWidth(3);


        this.dropPaint = new Paint();
        dropPaint.setAntiAlias(true);
        dropPaint.setColor(dropColor);
        dropPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        if (meteors.isEmpty()) {
            meteors.add(createMeteor(null, 1));
            meteors.add(createMeteor(null, 2));
            meteors.add(createMeteor(null, 3));
            meteors.add(createMeteor(null, 4));
            meteors.add(createMeteor(null, 5));
        }

        if (drops.isEmpty()) {
            drops.add(createDrop(null, 1));
            drops.add(createDrop(null, 2));
            drops.add(createDrop(null, 3));
            drops.add(createDrop(null, 4));
            drops.add(createDrop(null, 5));
        }

        // Returning here skips the final invalidate, so a zero-sized view stops its redraw loop
        // until something else invalidates it.
        if (width == 0 || height == 0) return;

        for (int i = 0, meteorsSize = meteors.size(); i < meteorsSize; i++) {
            path.reset();
            Meteor meteor = meteors.get(i);
            // The head is the upper end, because the tail is placed below it, so resetting when
            // the head passes the bottom means the whole streak has left the view.
            if (meteor.head.y > height) {
                createMeteor(meteor,meteor.slot);
            }
            Coord head = meteor.head, tail = meteor.tail;
            if (head != null) {
                path.moveTo(head.x, head.y);
            }
            if (tail == null) {
                continue;
            }
            path.lineTo(tail.x, tail.y);
            canvas.drawPath(path, meteorPaint);
            // The movement is 30 px per frame, so the visible speed depends on the frame rate.
            head.y += 30;
            tail.y += 30;
        }


        for (Drop drop : drops) {

            // A drop is reset once its top edge passes the bottom.
            if (drop.y - drop.radius > height) {
                createDrop(drop,drop.slot);
            }

            if (drop.x + drop.radius < 0) {
                if (width <= 0 || height <= 0) {
                    break;
                } else {
                    continue;
                }
            }
            canvas.drawCircle(drop.x, drop.y, drop.radius, dropPaint);

            // The compound assignment truncates back to int; for a speed of 2, adding 2.83 moves a
            // drop 2 px per frame.
            drop.y+=drop.speed*Math.sqrt(2);


        }

        invalidate();
    }

    private Meteor createMeteor(Meteor meteor, int slot) {
        if (meteor == null) {
            meteor = new Meteor(slot);
            meteor.head = new Coord();
            meteor.tail = new Coord();
        }
        meteor.slot=slot;
        // Lanes sit at slot × width / 6, so slots 1..5 spread evenly; width 600 gives x 100..500.
        // The head starts at a random y between -height/2 and 0.
        meteor.head.set(meteor.slot * width / 6, (int) ((-Math.random()) * height / 2));
        // The tail lies 50..249 × √2, about 70..352 px, below the head.
        int randomLength=random.nextInt(200)+50;
        meteor.tail.set(meteor.head.x, (int) (meteor.head.y + randomLength*Math.sqrt(2)));
        return meteor;
    }

    private Drop createDrop(Drop drop, int slot) {
        if (drop == null) {
            drop = new Drop(slot);
        }
        drop.slot=slot;
        // The division happens before the multiplication, unlike for meteors; width 605 puts drops
        // at 100 × slot while meteors sit at (int)(100.83 × slot).
        drop.x=width/6*slot;
        drop.y=(int) (height*Math.random()/2);
        // For example, meteorLength 90 gives a radius from 11 to 100.
        drop.radius=meteorLength/8+random.nextInt(meteorLength);
        // radius / meteorLength is integer division, so it is 0 and the speed is 2 unless the
        // radius reaches meteorLength. In that case the speed is 2 to 11.
        drop.speed= (int) (drop.radius/meteorLength *random.nextInt(10)+2.0F);
        return drop;
    }


    private class Coord {
        public int x, y;

        public void set(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    private class Meteor {
        public int slot;
        public Coord head, tail;

        public Meteor(int slot) {
            this.slot = slot;
        }
    }

    private class Drop {
        public int x, y;
        public int slot;
        public int radius;
        public int speed;

        public Drop(int slot) {
            this.slot = slot;
        }
    }
}

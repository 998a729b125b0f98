/*
 * Animates a cleaning effect inside a RelativeLayout that holds a lid image (cab), a bin image and
 * an ok image, all looked up by id. Each dispatchDraw does the work in order. It consumes a queued
 * lid flip, rasterizes the icons, and builds the start lines and target lines once. Then it
 * spawns, draws and prunes particles, draws the children on top, and invalidates again while
 * active is set. setRunning(true) sets active and queues an opening flip. A closing flip is queued
 * only while flipRequested and capOpen both hold, active is false and no particles remain.
 * onDetachedFromWindow frees the bitmaps and particles, and onAttachedToWindow reloads them.
 */
package com.app.rr.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wf.qd.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class CleanProgressView extends RelativeLayout {

        /**
         * The index into this array is also the index into bubbleBitmaps, so its length fixes how
         * many bubble images exist.
         */
        private static final int[] junkIcons = {
                R.drawable.junk_files_junk_01,
                R.drawable.junk_files_junk_02,
                R.drawable.junk_files_junk_03,
                R.drawable.junk_files_junk_04,
                R.drawable.junk_files_junk_05,
                R.drawable.junk_files_junk_06
        };

        /**
         * Set when a flip starts, not when its animation ends, so it tells which way the next flip
         * will go.
         */
        public boolean capOpen = false;
        /**
         * While true, spawnParticles adds new particles and dispatchDraw invalidates after every
         * frame.
         */
        public boolean active = false;
        public boolean ready = false;
        public boolean shakeEnabled = false;

        /**
         * Never reset, so the segments keep the sizes from the first draw even if the view is
         * resized later.
         */
        private boolean layoutDone = false;
        /**
         * Five dp in pixels, rounded, set by initViews; used as the dot radius, the spark margin
         * and the unit for the bin's bobbing.
         */
        private int dp5 = 0;

        private List<Particle> particles = new ArrayList<>();
        private Context context = null;

        private ImageView cabView = null;
        private ImageView binView = null;
        private View rootView = null;

        private Paint dotPaint = null;
        private Paint bitmapPaint = null;
        private boolean initialized = false;

        /**
         * Null slots are filled by loadBitmaps; onDetachedFromWindow recycles them and sets them
         * back to null.
         */
        private Bitmap[] bubbleBitmaps = new Bitmap[junkIcons.length];
        private ObjectAnimator binAnimator;
        /**
         * One-shot flag read and cleared by the next dispatchDraw, which then flips the lid in the
         * direction opposite to capOpen.
         */
        private boolean flipPending = false;

        private Random random = new Random();

        /**
         * Values of elapsedRealtime at the last spawn round; the value -1 lets the first round
         * happen at once.
         */
        private long lastSparkTime = -1;
        private long lastBubbleTime = -1;

        /**
         * Holds the last argument passed to setRunning; while it and capOpen are true,
         * dispatchDraw keeps scheduling frames.
         */
        private boolean flipRequested = false;
        /**
         * Duration of the opening flip only, in ms; 0 makes the lid jump straight to -135 degrees,
         * and the closing flip always takes 1000 ms.
         */
        private long flipDuration = 1000;

        private ImageView okIcon = null;

        /**
         * Filled on the first layout pass: one horizontal line above the view for bubbles, and
         * three lines for sparks (the top, the left edge and the right edge).
         */
        private Segment[] bubblePaths = new Segment[1];
        private Segment[] sparkPaths = new Segment[3];

        /**
         * Horizontal target lines just inside the top of the bin; particles end at a random point
         * on them.
         */
        private Segment bubbleArea = null;
        private Segment sparkArea = null;

        private CapCloseListener capCloseListener = null;
        private FlipListener flipListener;

        /**
         * An axis-aligned line segment; all instances share one static Random for picking points.
         */
        public static class Segment {

            static Random random = new Random();

            private int startX = 0;
            private int startY = 0;
            private int endX = 0;
            private int endY = 0;

            public Segment(int startX, int startY, int endX, int endY) {
                this.startX = startX;
                this.startY = startY;
                this.endX = endX;
                this.endY = endY;
            }

            public final Point randomPoint() {
                float fraction = random.nextFloat();

                int x, y;
                // Equal x values mean a vertical segment; any other segment is treated as
                // horizontal at startY and its endY is ignored. For example, Segment(-10, 0, -10,
                // 100) with fraction 0.25 yields (-10, 25).
                if (startX == endX) {

                    x = startX;
                    y = (int) (startY + fraction * (endY - startY));
                }else {

                    x = (int) (startX + fraction * (endX - startX));
                    y = startY;
                }

                Point point = new Point();
                point.x = x;
                point.y = y;
                return point;
            }
        }

        /**
         * One moving item. Its position is interpolated linearly over duration ms, from a random
         * point on a randomly chosen start path to a random point on the target area. A null
         * bitmap means it is drawn as a circle of the given radius.
         */
        public static class Particle {

            long startTime = -1;

            int startX = 0;
            int startY = 0;
            int endX = 0;
            int endY = 0;

            int radius = 0;

            Bitmap bitmap = null;
            float startScale = 1.0f;

            long duration = 1000;

            boolean finished = false;
            Paint paint = null;

            private Segment[] paths = null;
            private Segment area = null;

            public Particle(Segment[] paths, Segment area, Bitmap bitmap, int radius) {

                this.paths = paths;
                this.area = area;

                this.bitmap = bitmap;
                this.radius = radius;

                // The clock starts at construction, so a particle begins moving on the same frame
                // it is spawned.
                this.startTime = SystemClock.elapsedRealtime();

                this.duration = 1000;
                this.startScale = 0.4f;

                // Both paths entries and area are dereferenced here, so they must already exist;
                // dispatchDraw builds them before it calls spawnParticles.
                int random = Segment.random.nextInt(this.paths.length);
                Segment path = this.paths[random];

                Point startPoint = path.randomPoint();
                this.startX = startPoint.x;
                this.startY = startPoint.y;

                Point endPoint = this.area.randomPoint();
                this.endX = endPoint.x;
                this.endY = endPoint.y;
            }
        }

        public interface CapCloseListener {
            void onCapClosed();
        }

        public CleanProgressView(Context context, AttributeSet attrs) {
            super(context, attrs, 0);

            this.context = context;
        }

        public CleanProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            this.context = context;
        }

        public void setOnCapCloseListener(CapCloseListener listener) {
            this.capCloseListener = listener;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {

            // Must run before anything below, because dp5, binView and the paints are only set
            // there.
            initViews();

            if (flipPending) {

                flipPending = false;

                if (!capOpen && cabView != null) {

                    // flip the cab open
                    cabView.setPivotX(0);
                    cabView.setPivotY(cabView.getHeight());

                    // A duration of 0 comes from setIsCabOpen(true) and snaps the lid open without
                    // animating.
                    if (flipDuration == 0) {
                        cabView.setRotation(-135.0f);
                    } else {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(cabView, "rotation", 0f, -135f);
                        animator.setDuration(flipDuration);
                        animator.start();
                    }

                    capOpen = true;
                }
                else if (capOpen && cabView != null) {
                    // flip the cab closed
                    cabView.setPivotX(0);
                    cabView.setPivotY(cabView.getHeight());

                    ObjectAnimator animator = ObjectAnimator.ofFloat(cabView, "rotation", -135.0f, 0.0f);
                    // Both listeners are told when the close ends or is cancelled; nothing is
                    // reported for the opening flip.
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }
                        @Override
                        public void onAnimationEnd(Animator animation) {

                            if (capCloseListener != null) {
                                capCloseListener.onCapClosed();
                            }

                            if (flipListener != null) {
                                flipListener.onFlipAnimationEnd();
                            }
                        }
                        @Override
                        public void onAnimationCancel(Animator animation) {

                            if (capCloseListener != null) {
                                capCloseListener.onCapClosed();
                            }

                            if (flipListener != null) {
                                flipListener.onFlipAnimationEnd();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.setDuration(1000);
                    animator.start();
                    capOpen = false;
                }
            }

            // Refills slots emptied by a detach, so bubbleBitmaps[0] is non-null on the next line.
            loadBitmaps();
            int size = dp5;
            // Half of the first icon's width serves as the bubble radius for all the layout sizes
            // below.
            int radius = bubbleBitmaps[0].getWidth() / 2;

            if (!layoutDone) {
                layoutDone = true;

                int cx = getWidth();
                int cy = getHeight();

                int binWidth = binView.getWidth();
                int binTop   = cy - binView.getHeight();

                // The side spark lines cover the top two thirds of the space above the bin; for
                // example, height 600 with a bin 150 high gives binTop 450 and sparkHeight 300.
                int sparkHeight  = binTop * 2 / 3;

                int bubbleSize = radius * 2;
                int sparkSize  = size * 2;

                // bubbles start on a line above the view, kept away from the edges
                int bubbleStart = bubbleSize;
                // With a 48 px icon and a 400 px wide view, bubbles start on x 48..304 at y -48,
                // so the icon sits fully above the view. If the view is too narrow, the line spans
                // the full width.
                int bubbleEnd   = cx - bubbleSize * 2;
                if (bubbleStart >= bubbleEnd) {
                    bubbleEnd = cx;
                    bubbleStart = 0;
                }
                int bubbleY = -bubbleSize;
                bubblePaths[0] = new Segment(bubbleStart, bubbleY, bubbleEnd, bubbleY);

                // sparks start just outside the top and both sides of the view
                int sparkLeft  = -size;
                int sparkRight = size + cx;
                // The top line runs at y = -size from x = -size to cx + size, and the two vertical
                // lines sit size pixels outside each edge.
                sparkPaths[0] = new Segment(sparkLeft, sparkLeft, sparkRight, sparkLeft);
                sparkPaths[1] = new Segment(sparkLeft, 0, sparkLeft, sparkHeight);
                sparkPaths[2] = new Segment(sparkRight, 0, sparkRight, sparkHeight);

                // The bin is assumed to be horizontally centred: its left edge is derived from the
                // widths, not read from binView's position.
                int binLeft  = (cx - binWidth) / 2;
                int binRight = binWidth + binLeft;

                // The padding is 40% of a particle's size. Bubbles are drawn rightward from their
                // x, so their line loses half a padding on the left and a full one on the right.
                // Example: size 48 gives padding 19, and a bin spanning 100..300 gives targets
                // 109..281 at binTop + 19.
                int bubblePadding = (int) (bubbleSize * 0.4f);
                int sparkPadding  = (int) (sparkSize * 0.4f);

                int left    = bubblePadding / 2 + binLeft;
                int right   = binRight - bubblePadding;
                if (left >= right) {
                    left = binLeft;
                    right = binRight;
                }
                int y       = bubblePadding + binTop;

                bubbleArea = new Segment(left, y, right, y);

                // Dots are centred on their point, so the spark padding is equal on both sides; if
                // it swallows the whole bin, the full bin width is used.
                left    = binLeft + sparkPadding;
                right   = binRight - sparkPadding;
                if (left >= right) {
                    left = binLeft;
                    right = binRight;
                }
                y       = binTop + sparkPadding;

                sparkArea = new Segment(left, y, right, y);
            }

            // Spawning before the draw loop lets new particles appear this frame at fraction near
            // 0.
            spawnParticles();

            long now = SystemClock.elapsedRealtime();
            for (Particle particle : particles) {
                if (!particle.finished) {
                    // Elapsed time over duration, clamped at 1. A particle that reaches 1 is drawn
                    // once at its end point and removed on the next spawnParticles call.
                    float fraction = (float)(now - particle.startTime) / (float)particle.duration;
                    if (fraction >= 1.0f) {
                        fraction = 1.0f;
                        particle.finished = true;
                    }

                    int x = (int)(particle.startX + fraction * (particle.endX - particle.startX));
                    int y = (int)(particle.startY + fraction * (particle.endY - particle.startY));
                    // The scale shrinks from 1 at the start to startScale at the end; with
                    // startScale 0.4 and fraction 0.5 it is 0.7.
                    float scale = particle.startScale + (1.0f - particle.startScale) * (1.0f - fraction);

                    canvas.save();
                    canvas.translate(x, y);

                    // A bitmap is drawn with its top-left corner at (x, y) and scaled about that
                    // corner, while dots are centred on (x, y).
                    if (particle.bitmap != null) {
                        canvas.scale(scale, scale);
                        canvas.drawBitmap(particle.bitmap, 0, 0, particle.paint);
                    }else {
                        canvas.drawCircle(0, 0, scale * particle.radius, particle.paint);
                    }

                    canvas.restore();
                }
            }

            // Children are drawn after the particles, so the lid and bin paint over any particle
            // that reaches them.
            super.dispatchDraw(canvas);
            if (active) {
                invalidate();
            }

            // Keeps frames coming while the lid is open, so the close is queued on the first frame
            // after the particles run out and active is cleared.
            if (flipRequested && capOpen) {
                if (particles.isEmpty() && !active) {
                    flipPending = true;
                }
                invalidate();
            }
        }

        /**
         * Runs only once. The layout must contain children with ids cab, bin and junk_ok, and
         * binView must be present for the animator. The bin then bobs between 3 and 6 times dp5 in
         * translationY, taking 500 ms each way and reversing without end.
         */
        public final void initViews() {
            if (!initialized) {
                initialized = true;
            }else {
                return;
            }

            cabView = findViewById(R.id.cab);
            binView = findViewById(R.id.bin);

            okIcon = findViewById(R.id.junk_ok);

            rootView = this;

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            dp5 = (int) (5 * metrics.density + 0.5f);

            dotPaint = new Paint();
            dotPaint.setColor(getResources().getColor(R.color.dark_white));
            dotPaint.setAntiAlias(true);

            bitmapPaint = new Paint();

            binAnimator = ObjectAnimator.ofFloat(binView, "translationY",
                    3 * dp5, 6 * dp5);
            binAnimator.setDuration(500);
            binAnimator.setRepeatMode(ValueAnimator.REVERSE);
            binAnimator.setRepeatCount(ValueAnimator.INFINITE);
            binAnimator.start();
        }

        /**
         * Renders each drawable at its intrinsic size into an ARGB_8888 bitmap and skips slots
         * that are already filled; the intrinsic sizes must be positive for createBitmap to
         * succeed.
         */
        private void loadBitmaps() {
            for (int i = 0; i < junkIcons.length; ++i) {
                if (bubbleBitmaps[i] == null) {
                    Drawable iconDrawable = context.getResources().getDrawable(junkIcons[i]);
                    int width = iconDrawable.getIntrinsicWidth();
                    int height = iconDrawable.getIntrinsicHeight();
                    bubbleBitmaps[i] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    Canvas drawCanvas = new Canvas(bubbleBitmaps[i]);
                    iconDrawable.setBounds(0, 0, drawCanvas.getWidth(), drawCanvas.getHeight());
                    iconDrawable.draw(drawCanvas);
                }
            }
        }

        /**
         * Each spark round, more than 50 ms apart, tests bits 0..11 of a random 13-bit number,
         * giving 0 to 12 dots (6 on average). Each bubble round, more than 200 ms apart, tests
         * bits 0..1 of a number from 0 to 7. For example, chance 5 (binary 101) yields two sparks
         * but only one bubble. Spawning needs active, but pruning always runs.
         */
        private void spawnParticles() {

            int chance;
            long now = SystemClock.elapsedRealtime();
            if (now - lastSparkTime > 50 && active) {

                chance = random.nextInt(8192);
                for (int i = 0; i < 12; ++i) {
                    if ((1 << i & chance) != 0) {
                        Particle particle = new Particle(sparkPaths, sparkArea, null, dp5);
                        particle.paint = dotPaint;
                        particles.add(particle);
                    }
                }
                lastSparkTime = now;
            }

            if (now - lastBubbleTime > 200 && active) {

                chance = random.nextInt(8);
                for (int i = 0; i < 2; ++i) {
                    if ((1 << i & chance) != 0 ) {

                        // pick a bubble to spawn
                        int iconIndex = random.nextInt(bubbleBitmaps.length);

                        Particle particle = new Particle(bubblePaths, bubbleArea, bubbleBitmaps[iconIndex],
                                bubbleBitmaps[iconIndex].getWidth() / 2);
                        particle.paint = bitmapPaint;
                        particles.add(particle);
                    }
                }
                lastBubbleTime = now;
            }

            // Finished particles are removed here with the iterator, not inside dispatchDraw's
            // for-each loop, where removal would throw ConcurrentModificationException.
            Iterator <Particle>iter = particles.iterator();
            while (iter.hasNext()) {
                Particle particle = iter.next();
                if (particle.finished) {
                    iter.remove();
                }
            }
        }

        /**
         * Reloads the bitmaps freed on detach. The bobbing only restarts if initViews has already
         * created the animator.
         */
        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            loadBitmaps();
            if (binAnimator != null) {
                binAnimator.start();
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();

            // Particles are cleared too, because they may still point at bitmaps recycled here,
            // and drawing a recycled bitmap throws.
            for (int i = 0; i < bubbleBitmaps.length; ++i) {
                if (bubbleBitmaps[i] != null) {
                    if (!bubbleBitmaps[i].isRecycled()) {
                        bubbleBitmaps[i].recycle();
                    }
                    bubbleBitmaps[i] = null;
                }
            }
            particles.clear();

            if (binAnimator != null) {
                binAnimator.cancel();
            }
        }

        /**
         * Passing false only clears flipRequested and leaves active as it is. Passing true again
         * while active does nothing more.
         */
        public final void setRunning(boolean running) {

            initViews();

            flipRequested = running;
            if (!flipRequested) {
                return;
            }

            if (active) {
                return;
            }

            active = true;
            flipPending = true; // flip the cab when able

            invalidate();
        }

        /**
         * Changes only how long the next opening flip takes; capOpen itself is not touched.
         */
        public void setIsCabOpen(boolean isOpen) {

            if (isOpen) {
                this.flipDuration = 0;
            }else {
                this.flipDuration = 1000;
            }
        }

        public interface FlipListener {
            void onFlipAnimationEnd();
        }

        public void setOnFlipAnimationEndListener(FlipListener flipListener) {
            this.flipListener = flipListener;
        }
    }

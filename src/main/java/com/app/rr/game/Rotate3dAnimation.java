/*
 * Spins a view once around its own vertical centre axis over two seconds at constant speed, using
 * a Camera to build the 3D rotation matrix for each frame.
 */
package com.app.rr.game;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * 绕视图中心纵轴的 3D 旋转（礼包图标）
 */
public class Rotate3dAnimation extends Animation {
    private final Camera camera = new Camera();
    private float centerX;
    private float centerY;

    public Rotate3dAnimation() {
        setDuration(2000);
        setInterpolator(new LinearInterpolator());
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // initialize passes the view's own size, so the pivot is its centre; a 100×60 view pivots
        // at 50,30.
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from piling up on the shared Camera.
        camera.save();
        // Linear time maps onto 0..360 degrees, so time 0.25 gives 90°.
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        // Camera rotates about the origin, so the view's centre is moved to the origin before the
        // rotation and moved back after it.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}

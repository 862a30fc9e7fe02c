/*
 * Animates a view rotating about the Y axis from fromDegrees to toDegrees around a given centre
 * while moving it along Z by up to depthZ. On each frame, applyTransformation builds the matrix
 * from a Camera created in initialize. It then scales the perspective terms by screen density and
 * moves the pivot to the centre.
 */
package com.by.yuquan.app.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴的 3D 翻转动画
 */
public class Rotate3dAnimation extends Animation {
    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final float mDepthZ;
    private final boolean mReverse;
    private final float mScale;
    private Camera mCamera;

    /**
     * @param reverse true 时 Z 方向由远及近，false 时由近及远
     */
    public Rotate3dAnimation(Context context, float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mReverse = reverse;
        mScale = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The Camera has to exist before applyTransformation runs; the Animation framework calls
        // initialize first.
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation of the angle: from 0 to 90 degrees, time 0.5 gives 45 degrees.
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        mCamera.save();
        // With depthZ 300 at time 0.25, the Z shift is 75 when not reversed and 225 when reversed.
        mCamera.translate(0.0f, 0.0f, mReverse ? mDepthZ * (1.0f - interpolatedTime) : mDepthZ * interpolatedTime);
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // 按屏幕密度修正透视，避免高密度屏上翻转时图片被拉得过大
        float[] values = new float[9];
        matrix.getValues(values);
        // Only the two perspective entries change; the scale and translation produced by the
        // camera stay as computed.
        values[Matrix.MPERSP_0] = values[Matrix.MPERSP_0] / mScale;
        values[Matrix.MPERSP_1] = values[Matrix.MPERSP_1] / mScale;
        matrix.setValues(values);
        // Translating before and after the rotation makes it pivot at (centerX, centerY) instead
        // of the view's top-left corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}

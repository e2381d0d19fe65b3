/*
 * Base class for label elements that share one transform Matrix and derive all placed geometry
 * from it. Subclasses supply an unrotated size and drawing; the getters map the local box
 * (0,0)-(width,height) through the matrix to get corners, bounds and center. Scale and angle are
 * read back from matrix entries. Hit testing rotates both the placed corners and the touch point
 * back by the current angle, then runs an axis-aligned rectangle test. The float arrays and RectF
 * held as fields are scratch buffers that each call overwrites.
 */
package com.landarix.phomemo.widget.labelcustomView.element;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class Element {

    /**
     * Maps element-local coordinates to canvas coordinates. setMatrix copies values into this
     * instance, while getMatrix returns the live instance, so callers that change it move the
     * element.
     */
    private Matrix matrix = new Matrix();
    //矩阵的参数
    private final float[] matrixValues = new float[9];

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * 获取元素原始边界的点的坐标数组（一未旋转时的坐标）
     *
     * @return 左上 右上 左下 右下
     */
    private final float[] boundPoints = new float[8];

    public float[] getBoundPoints() {
        float[] dst = new float[8];
        getBoundPoints(dst);
        return dst;
    }

    /**
     * Writes x,y pairs in the order top-left, top-right, bottom-left, bottom-right in unrotated
     * local coordinates; dst needs at least 8 slots.
     */
    public void getBoundPoints(float[] dst) {
        dst[0] = 0;
        dst[1] = 0;
        dst[2] = getWidth();
        dst[3] = 0;
        dst[4] = 0;
        dst[5] = getHeight();
        dst[6] = getWidth();
        dst[7] = getHeight();
    }

    /**
     * 获取元素映射后边界的点的坐标数组（有旋转角度时的坐标）
     *
     * @return 左上 右上 左下 右下
     */
    private final float[] mappedPoints = new float[8];

    public float[] getMappedPoints() {
        float[] dst = new float[8];
        getMappedPoints(dst, getBoundPoints());
        return dst;
    }

    public float[] getMappedPoints(float[] src) {
        float[] dst = new float[src.length];
        getMappedPoints(dst, src);
        return dst;
    }

    /**
     * mapPoints reads src as x,y pairs, so dst must be at least as long as src.
     */
    public void getMappedPoints(float[] dst, float[] src) {
        matrix.mapPoints(dst, src);
    }

    public RectF getBound() {
        RectF boundRF = new RectF();
        getBound(boundRF);
        return boundRF;
    }

    private void getBound(RectF dst) {
        dst.set(0, 0, getWidth(), getHeight());
    }

    /**
     * mapRect returns the axis-aligned box around the transformed rectangle, so under rotation it
     * is larger than the element itself.
     */
    public RectF getMappedBound() {
        RectF mappedRF = new RectF();
        getMappedBound(mappedRF, getBound());
        return mappedRF;
    }

    private void getMappedBound(RectF dst, RectF src) {
        matrix.mapRect(dst, src);
    }

    public PointF getCenterPoint() {
        PointF originalPF = new PointF();
        getCenterPoint(originalPF);
        return originalPF;
    }

    private void getCenterPoint(PointF dst) {
        dst.set(getWidth() * 1.0f / 2, getHeight() * 1.0f / 2);
    }

    /**
     * The local center is overwritten with its mapped position. Example: width 100, height 40 and
     * a translate of (10,20) give (50,20) mapped to (60,40).
     */
    public PointF getMappedCenterPoint() {
        PointF dst = getCenterPoint();
        // 映射后的点
        getMappedCenterPoint(dst, new float[2], new float[2]);
        return dst;
    }


    private void getMappedCenterPoint(PointF dst, float[] mappedPoint, float[] srcPoint) {
        getCenterPoint(dst);
        srcPoint[0] = dst.x;
        srcPoint[1] = dst.y;
        getMappedPoints(mappedPoint, srcPoint);
        dst.set(mappedPoint[0], mappedPoint[1]);
    }

    public float getCurrentAngle() {
        return getMatrixAngle(matrix);
    }

    public float getCurrentHeight() {
        return getMatrixScale(matrix) * getHeight();
    }

    public float getCurrentWidth() {
        return getMatrixScale(matrix) * getWidth();
    }

    public float getCurrentScale() {
        return getMatrixScale(matrix);
    }

    /**
     * Returns the length of the first matrix column. For a rotation by θ with uniform scale s,
     * that column is (s·cosθ, s·sinθ), so the length is s. Example: scale 2 rotated 90° gives
     * (0,2), so the result is 2.
     */
    public float getMatrixScale(Matrix matrix) {
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2) + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }

    /**
     * With uniform scale, MSKEW_X is −s·sinθ and MSCALE_X is s·cosθ, so the negated atan2 gives θ
     * in degrees in (−180,180]. Example: 30° gives atan2(−0.5s, 0.866s) = −30°, negated to 30.
     */
    public float getMatrixAngle(Matrix matrix) {
        return (float) Math.toDegrees(-(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X), getMatrixValue(matrix, Matrix.MSCALE_X))));
    }

    private float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    /**
     * 获取元素宽度
     *
     * @return 元素宽度
     */
    public abstract int getWidth();

    /**
     * 获取元素高度
     *
     * @return 元素高度
     */
    public abstract int getHeight();

    /**
     * 获取该元素要绘制的 Drawable，注意，这是要绘制的 Drawable，不是原始数据
     *
     * @return 该元素要绘制的 Drawable
     */
    public abstract Drawable getDrawable();

    /**
     * 设置要绘制的 Drawable，比如当文字改变时
     *
     * @param drawable 新的 Drawable
     */
    public abstract void setDrawable(Drawable drawable);

    /**
     * 绘制该 Drawable
     *
     * @param canvas 画布
     */
    public abstract void draw(Canvas canvas);


    public boolean contains(float x, float y) {
        return contains(new float[]{x, y});
    }


    private final float[] unRotatedWrapperCorner = new float[8];
    private final float[] unRotatedPoint = new float[2];
    private final RectF trapToRect = new RectF();

    /**
     * 点X是否在边框内
     *
     * @param point 触摸点
     * @return true  在工作区   false 不在
     */
    public boolean contains(float[] point) {
        // Rotating about the origin is enough because the corners and the point turn together;
        // afterwards the corners form an axis-aligned rectangle.
        Matrix unRotateMatrix = new Matrix();
        unRotateMatrix.setRotate(-getCurrentAngle());
        //获取原始的位置
        getBoundPoints(boundPoints);
        getMappedPoints(mappedPoints, boundPoints);
        //反转
        unRotateMatrix.mapPoints(unRotatedWrapperCorner, mappedPoints);
        unRotateMatrix.mapPoints(unRotatedPoint, point);
        //记录4个点的边界值
        trapToRect(trapToRect, unRotatedWrapperCorner);
        // RectF.contains includes the left and top edges but excludes the right and bottom ones.
        return trapToRect.contains(unRotatedPoint[0], unRotatedPoint[1]);
    }

    /**
     * Starting at ±infinity lets the first point set every edge. Coordinates are rounded to one
     * decimal so float drift from the rotate/unrotate round trip does not move edges, e.g. 99.9999
     * becomes 100.0.
     */
    private static void trapToRect(RectF r, float[] pts) {
        r.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < pts.length; i += 2) {
            float x = Math.round(pts[i - 1] * 10) / 10f;
            float y = Math.round(pts[i] * 10) / 10f;
            r.left = (x < r.left) ? x : r.left;
            r.top = (y < r.top) ? y : r.top;
            r.right = (x > r.right) ? x : r.right;
            r.bottom = (y > r.bottom) ? y : r.bottom;
        }
        r.sort();
    }


    /**
     * The flags are distinct powers of two (LEFT is 4), so they can be OR-ed together; SOURCE
     * retention keeps the annotation at compile time only.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Position {

        int LEFT = 1 << 2;
        int TOP = 2;
        int RIGHT = 8;
        int BOTTOM = 16;
        int CENTER = 1;

    }
}

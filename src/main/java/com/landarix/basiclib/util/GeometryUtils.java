/*
 * Computes plane geometry for drawing: line angles, a point offset along a line's angle, the
 * rotated corners of an arrow box with its matching Matrix, and the angle between two vectors from
 * a center. computeArrowRect and setArrowTransform write into the RectF or Matrix passed in, and
 * the others return their results.
 */
package com.landarix.basiclib.util;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

public class GeometryUtils {


    /**
     * 计算两点连线的角度
     * x1,y1: 第一个点坐标
     * x2,y2: 第二个点坐标
     * return: 两点连线的角度(度)
     */
    public static double angleBetweenPoints(float x1, float y1, float x2, float y2) {
        // atan of the slope gives -90 to 90 degrees, so reversing the points gives the same angle;
        // (0,0) to (1,1) gives 45, and equal x values give ±90 through an infinite slope.
        double angle=Math.toDegrees(Math.atan(((double) y2 - y1) / ((double) x2 - x1)));

        return angle;
    }

    public static Point pointByAngleAndDistance(float xTouch, float yTouch,
                                                float x1, float y1,
                                                float x2, float y2, float length) {
        Point point = new Point();

        // 计算角度（注意参数顺序：atan((y2-y1)/(x2-x1))）
        double angle = Math.atan(((double) y2 - y1) / ((double) x2 - x1));
        Log.w("TAG", "calculatePointByAngleAndDistance: radian  "+angle );
        // 计算新点坐标（基于起点）
        point.x = (int)(xTouch + length * Math.cos(angle));
        point.y = (int)(yTouch + length * Math.sin(angle));

        return point;
    }

    public static void computeArrowRect(RectF out, double cx, double cy, double angleDeg, double h, double a) {
        // Rotates two opposite corners about (cx, cy) by 180 minus angleDeg. At angleDeg 180 there
        // is no rotation, giving left cx-a/2, top cy+h/2, right cx+a/2 and bottom cy-h/2, stored
        // unsorted.
        double angleRad = (180.0 - angleDeg) * Math.PI / 180;
        double xCur, yCur, xRot, yRot;

        // 左上角
        xCur = cx - a / 2.0 - cx;
        yCur = cy + h / 2.0 - cy;
        xRot = xCur * Math.cos(angleRad) - yCur * Math.sin(angleRad);
        yRot = xCur * Math.sin(angleRad) + yCur * Math.cos(angleRad);
        double leftLeft = xRot + cx;
        double topLeft = yRot + cy;

        // 右下角
        xCur = cx + a / 2.0 - cx;
        yCur = cy - h / 2.0 - cy;
        xRot = xCur * Math.cos(angleRad) - yCur * Math.sin(angleRad);
        yRot = xCur * Math.sin(angleRad) + yCur * Math.cos(angleRad);
        double rightRight = xRot + cx;
        double bottomRight = yRot + cy;

        out.left = (float) leftLeft;
        out.top = (float) topLeft;
        out.right = (float) rightRight;
        out.bottom = (float) bottomRight;
    }
    public static void setArrowTransform(Matrix matrix, double cx, double cy, double angleDeg, double h, double a) {
        // postRotate runs after the translation, so the box's top-left is first placed at (cx-a/2,
        // cy-h/2) and the box is then turned about (cx, cy).
        matrix.setTranslate((float) (cx - a / 2.0), (float) (cy - h / 2.0));
        matrix.postRotate((float) angleDeg, (float) cx, (float) cy);
    }

    public static  double angleAtCenter(double cx,double cy,double leftX,double leftY,double rightX,double rightY){
        double result = 0;
        double vectorLeftX = leftX - cx;
        double vectorLeftY = leftY - cy;
        double vectorRightX = rightX - cx;
        double vectorRightY = rightY - cy;

        double dotProduct = vectorLeftX * vectorRightX + vectorLeftY * vectorRightY;
        double lengthA = Math.sqrt(vectorLeftX * vectorLeftX + vectorLeftY * vectorLeftY);
        double lengthB = Math.sqrt(vectorRightX * vectorRightX + vectorRightY * vectorRightY);
        // The clamp keeps rounding from pushing acos out of its domain; a zero-length vector still
        // gives NaN. Example: center (0,0) with (1,0) and (0,1) gives 90.
        double cosAngle = dotProduct / (lengthA * lengthB);
        if (cosAngle < -1){
            cosAngle = -1;
        }else  if (cosAngle > 1){
            cosAngle = 1;
        }
        double angleRadians = Math.acos(cosAngle);

        result = (180 * angleRadians / Math.PI);
        return result;
    }
}

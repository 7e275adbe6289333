/*
 * Tests whether a point lies strictly inside a circle by comparing its distance from the center
 * with the radius; a point exactly on the edge returns false.
 */
package com.cyrovia.util;

/**
 * 圆形点击区域
 */

public class CircleHitTester {

    public static boolean isInsideCircle (float x, float y, float innerCircleRaduis, float center_x, float center_y) {
        boolean flag = false;
        //判断点与圆心的距离，也就是点到圆心的线段长度
        double OA = Math.sqrt((x - center_x) * (x - center_x) + (y - center_y) * (y - center_y));
        if (OA < innerCircleRaduis) {
            flag = true;
        }
        return flag;
    }

}

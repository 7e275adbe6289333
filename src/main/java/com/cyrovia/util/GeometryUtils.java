/*
 * Plane geometry helpers: a Euclidean distance and a direction angle in degrees.
 */
package com.cyrovia.util;

public class GeometryUtils {
	public static double distance(double x1, double y1, double x2, double y2) {
		return Math.sqrt(Math.abs(x1 - x2) * Math.abs(x1 - x2)
				+ Math.abs(y1 - y2) * Math.abs(y1 - y2));
	}

	/**
	 * atan2(x, y) measures from the y axis, so (1, 0) gives 90 and (0, 1) gives 0.
	 */
	public static double angleDegrees(double x, double y) {
		return Math.toDegrees(Math.atan2(x, y));
	}
}

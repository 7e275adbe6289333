/*
 * Mutable float x/y point that carries row and column indices starting at zero, plus three static
 * int type codes.
 */
package com.cyrovia.util;

public class FloatPoint {
	public static int TYPE_NONE = 0;
	public static int TYPE_FIRST = 1;
	public static int TYPE_SECOND = 2;
	public float posX;
	public float posY;
	public int rowIndex = 0;
	public int columnIndex = 0;

	public FloatPoint() {

	}

	public FloatPoint(float posX, float posY) {
		this.posX = posX;
		this.posY = posY;
	}

}

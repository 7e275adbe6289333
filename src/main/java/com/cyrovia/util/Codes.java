/*
 * Groups byte code constants into three nested classes.
 */
package com.cyrovia.util;

public class Codes {

	public static class TypeCode {
		public static byte VALUE_0 = 0;
		public static byte VALUE_1 = 1;
		public static byte VALUE_2 = 2;
		public static byte VALUE_3 = 3;
	}

	public static class ModeCode {
		public static byte VALUE_1A = 1;
		/**
		 * VALUE_1A and VALUE_1B both equal 1, so a stored 1 matches either one.
		 */
		public static byte VALUE_1B = 1;
		public static byte VALUE_2 = 2;
	}

	public static class StatusCode {
		public static byte VALUE_0 = 0;
		public static byte VALUE_1 = 1;
		public static byte VALUE_2 = 2;
		public static byte VALUE_3 = 3;
		public static byte VALUE_4 = 4;
	}
}

package com.welsalia.plugin.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** Makes the plug-in's art, which is kept in code (see PluginRes.Images), into drawables. */
public class DrawableUtil {

	/**
	 * @param owner the plug-in class the art belongs to; the art is a plain colour, so nothing is
	 *              read through it
	 * @param image an ARGB colour from PluginRes.Images
	 */
	public static Drawable load(Class<?> owner, int image) {
		// Every image is a colour, so each call gives a new drawable and reads no file.
		return new ColorDrawable(image);
	}
}

/*
 * Replacement for AndroidAnnotations 3.3.2's HasViews. The library's interface declares
 * View findViewById(int), which an Activity on Android 26 and later, whose findViewById is
 * generic, can't implement. This copy declares the same lookup in the generic form, so the
 * generated `_` activities and fragments implement it as they are. It shadows the library's class:
 * the build puts stubs/ ahead of the jar.
 */
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {
    <T extends View> T findViewById(int id);
}

package com.cyrovia.tabs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cyrovia.AppTestSupport;

import org.robolectric.shadows.ShadowDialog;

/** What the tabs tests share: the main screen's tabs and the dialogs they show. */
abstract class TabsTestBase extends AppTestSupport {

    /** The view of the tab fragment of the given type that the main screen holds. */
    static View tab(Activity main, Class<? extends Fragment> type) {
        // Returns the first matching fragment's view, which is null if that fragment has no view
        // yet.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the main screen");
    }

    static <T extends Fragment> T fragment(Fragment parent, Class<T> type) {
        // Only the parent's direct child fragments are searched.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The text of the dialog shown last (the app's message dialogs and AlertDialogs). */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty string rather than null, so contains checks fail with a message instead of
        // throwing.
        if (d == null || !d.isShowing()) {
            return "";
        }
        return visibleText(d.getWindow().getDecorView());
    }
}

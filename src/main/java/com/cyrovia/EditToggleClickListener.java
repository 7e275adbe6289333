/*
 * Toggles MainActivity's edit mode on each click. It posts an EditModeEvent carrying the new state
 * on the default EventBus and switches the button between two labels.
 */
package com.cyrovia;

import android.view.View;

import com.cyrovia.eventbus.EditModeEvent;

import org.greenrobot.eventbus.EventBus;

class EditToggleClickListener
    implements android.view.View.OnClickListener
{

    EditToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The event carries the mode being entered: from false the click posts true and then sets
        // editMode, which keeps the flag, label and event in step.
        if (!activity.editMode) {
            EventBus.getDefault().post(new EditModeEvent(true));
            activity.editButton.setText("取消");

            activity.editMode = true;
        } else {
            EventBus.getDefault().post(new EditModeEvent(false));
            activity.editButton.setText("编辑");
            activity.editMode = false;
        }
    }

    private final MainActivity activity;
}

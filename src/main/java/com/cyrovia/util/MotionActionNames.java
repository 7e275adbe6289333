/*
 * Maps a touch action id to a readable name for logging. Only ids 0 to 4 have names.
 */
package com.cyrovia.util;

/**
 * 触摸事件动作名称
 */
public class MotionActionNames {

    /**
     * 返回触摸事件动作对应的名称
     */
    public static String actionName(int actionId) {
        String name = "Unknow:id=" + actionId;
        switch (actionId) {
            case 0:
                name = "ACTION_DOWN";
                break;
            case 1:
                name = "ACTION_UP";
                break;
            case 2:
                name = "ACTION_MOVE";
                break;
            case 3:
                name = "ACTION_CANCEL";
                break;
            case 4:
                name = "ACTION_OUTSIDE";
                break;

            // Ids 5, 6 and every other value keep the "Unknow:id=" label built above.
            case 5:
            case 6:
            default:
                break;
        }
        return name;
    }
}

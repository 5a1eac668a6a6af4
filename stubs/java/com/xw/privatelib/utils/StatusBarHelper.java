// Stand-in for com.xw.privatelib's StatusBarHelper (not served).
package com.xw.privatelib.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarHelper {

    /** Lets the screen draw under a translucent status bar. */
    public static void translucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}

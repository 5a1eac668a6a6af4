// Stand-in for com.xw.privatelib's ManagerDialog (not served): a profile's manage menu.
package com.xw.privatelib;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ManagerDialog {

    public interface CallBack {
        void onCallBack();
    }

    private final Context context;
    private CallBack callBack;

    public ManagerDialog(Context context) {
        this.context = context;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /** Block and Report under anchor; either one closes the menu and runs the callback. */
    public void showPopupwindow(View anchor, String color) {
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.parseColor(color));
        PopupWindow popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (String choice : new String[]{"Block", "Report"}) {
            TextView item = new TextView(context);
            item.setText(choice);
            item.setTextColor(Color.WHITE);
            item.setPadding(48, 24, 48, 24);
            item.setOnClickListener(view -> {
                popupWindow.dismiss();
                callBack.onCallBack();
            });
            menu.addView(item);
        }
        popupWindow.showAsDropDown(anchor);
    }
}

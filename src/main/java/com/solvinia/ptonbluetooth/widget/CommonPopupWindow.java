/*
 * PopupWindow subclass whose ViewInterface hands a page a view together with its layout resource
 * id.
 */
package com.solvinia.ptonbluetooth.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * @desc 通用弹窗，页面只实现它的 ViewInterface
 */
public class CommonPopupWindow extends PopupWindow {

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }
}

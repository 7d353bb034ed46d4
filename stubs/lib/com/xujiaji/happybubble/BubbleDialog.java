// Stand-in for BubbleDialog of HappyBubble (com.xujiaji.happybubble), written from this app's calls.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A plain dialog that shows the added view next to the clicked view, on the side given by
 * setPosition, moved down by offsetY pixels. A touch outside closes it.
 */
public class BubbleDialog extends android.app.Dialog {

    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private View mAddView;
    private View mClickedView;
    private Position mPosition = Position.TOP;
    private int mOffsetY;
    private boolean mCalBar;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * The view is shown as it is; HappyBubble wraps it in a bubble with an arrow toward the
     * clicked view, which this stub does not draw.
     */
    public BubbleDialog addContentView(View view) {
        mAddView = view;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        mClickedView = view;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        mPosition = position;
        return this;
    }

    public BubbleDialog setOffsetY(int offsetY) {
        mOffsetY = offsetY;
        return this;
    }

    /**
     * With true, the status bar's height is taken off the screen position of the clicked view.
     */
    public BubbleDialog calBar(boolean cal) {
        mCalBar = cal;
        return this;
    }

    /**
     * The screen behind the bubble is not dimmed.
     */
    public BubbleDialog setTransParentBackground() {
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    @Override
    public void show() {
        if (mAddView != null && mAddView.getParent() == null) {
            setContentView(mAddView);
        }
        place();
        super.show();
    }

    private void place() {
        Window window = getWindow();
        if (window == null || mClickedView == null) return;
        int[] location = new int[2];
        mClickedView.getLocationOnScreen(location);
        int width = 0;
        int height = 0;
        if (mAddView != null) {
            mAddView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = mAddView.getMeasuredWidth();
            height = mAddView.getMeasuredHeight();
        }
        int x = location[0];
        int y = location[1];
        switch (mPosition) {
            case LEFT:
                x -= width;
                break;
            case RIGHT:
                x += mClickedView.getWidth();
                break;
            case TOP:
                y -= height;
                break;
            case BOTTOM:
                y += mClickedView.getHeight();
                break;
        }
        y += mOffsetY;
        if (mCalBar) {
            int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) y -= getContext().getResources().getDimensionPixelSize(id);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}

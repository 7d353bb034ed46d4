/*
 * Bubble popup that shows one clickable row for each given string and sits above its anchor. A
 * click passes the clicked row's text to the listener that is registered at that moment. The
 * one-argument-array constructor uses a transparent background, and the other lets the caller
 * choose.
 */
package com.solvinia.ptonbluetooth.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solvinia.ptonbluetooth.R;
import com.xujiaji.happybubble.BubbleDialog;

/**
 * @desc 自定义BubbleDialog
 */
public class CustomBubbleDialog extends BubbleDialog {
    private ChooseDialogItemListener listener;
    public interface ChooseDialogItemListener {
        void onChooseDialogItemListener(String itemName);
    }

    public void setOnChooseDialogItemListener(ChooseDialogItemListener listener) {
        this.listener = listener;
    }

    public CustomBubbleDialog(Context context, String[] dataArray) {
        super(context);
        init(context, dataArray, true);
    }

    public CustomBubbleDialog(Context context,String[] dataArray, boolean isTransparent) {
        super(context);
        init(context, dataArray, isTransparent);
    }


    /**
     * Builds the whole popup once, at construction. Rows are added in array order. An empty array
     * gives an empty list, and a null array throws on its length.
     */
    private void init(Context context, String[] dataArray, boolean isTransparent) {
        // 计算状态栏高度
        calBar(true);
        // 设置自定义背景透明
        if (isTransparent) {
            setTransParentBackground();
        }
        // 设置显示的位置
        setPosition(Position.TOP);
        // 填充布局
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.text_pop_layout, null);
        for(int i = 0; i < dataArray.length; ++i) {
            CustomBubbleDialogItem item = new CustomBubbleDialogItem(context);
            item.setItemName(dataArray[i]);
            linearLayout.addView(item);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after construction still
                    // receives clicks. With no listener set, clicks are ignored.
                    if (listener != null) {
                        // The cast holds because this handler is attached only to
                        // CustomBubbleDialogItem rows.
                        CustomBubbleDialogItem clickedItem = (CustomBubbleDialogItem) v;
                        // The text is read back from the row itself, so two rows with equal
                        // strings report the same value.
                        listener.onChooseDialogItemListener(clickedItem.GetItemName());
                    }
                }
            });
        }
        // 添加进内容布局
        addContentView(linearLayout);
    }
}

/*
 * Row view that inflates its item layout into itself and exposes the text of its TextView as the
 * item name. Both constructors run initView, which must happen before setItemName or GetItemName
 * touch tvItemName.
 */
package com.solvinia.ptonbluetooth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvinia.ptonbluetooth.R;

public class CustomBubbleDialogItem extends LinearLayout {
    Context mContext;
    TextView tvItemName;

    public CustomBubbleDialogItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public CustomBubbleDialogItem(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Uses this view as the attached root, so the inflated children become this row's own
        // children.
        LayoutInflater.from(mContext).inflate(R.layout.text_pop_layout_item, this);
        tvItemName = findViewById(R.id.tvItemName);
    }

    public void setItemName(String name) {
        tvItemName.setText(name);
    }

    public String GetItemName() {
        return tvItemName.getText().toString();
    }
}

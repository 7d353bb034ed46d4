/*
 * Binds CheckBean rows for re-test input into a striped list. Each bind colors the row, clears
 * focus from its three input fields and writes the bean's point, value and deviation into them.
 */
package com.solvinia.ptonbluetooth.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.model.CheckBean;

import java.util.List;

/**
 *  复测输入的自定adapter
 */
public class CheckAdapter extends BaseQuickAdapter<CheckBean, BaseViewHolder> {

    public CheckAdapter(int layoutResId, @Nullable List<CheckBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckBean item) {
        LinearLayout linearLayout = helper.getView(R.id.linear_layout);
        // Position parity picks the color: even is light_blue and odd is white.
        if (helper.getAdapterPosition() % 2 == 0)
            linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_blue));
        else
            linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        // Focus is cleared before the text is set, so a recycled view does not keep focus it held
        // for a previous item.
        helper.getView(R.id.et_point).clearFocus();
        helper.getView(R.id.et_value).clearFocus();
        helper.getView(R.id.et_deviation).clearFocus();
        // All three are written, so a recycled row shows none of the previous item's numbers.
        helper.setText(R.id.et_point, item.getPoint());
        helper.setText(R.id.et_value, item.getValue1());
        helper.setText(R.id.et_deviation, item.getDeviation1());
    }
}

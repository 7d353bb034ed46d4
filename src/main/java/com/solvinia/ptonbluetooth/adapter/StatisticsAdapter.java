/*
 * Binds StatisticsBean rows into a striped table of point, result, average and deviation. It is
 * the base class of the six-channel and multi-point variants, both of which override convert. A
 * NaN value shows as an empty cell.
 */
package com.solvinia.ptonbluetooth.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.model.StatisticsBean;
import com.solvinia.ptonbluetooth.tools.ObjectHelper;

import java.util.List;

/**
 *  统计结果的自定adapter
 */
public class StatisticsAdapter extends BaseQuickAdapter<StatisticsBean, BaseViewHolder> {

    public StatisticsAdapter(int layoutResId, @Nullable List<StatisticsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticsBean item) {
        LinearLayout linearLayout = helper.getView(R.id.linear_layout);
        if (helper.getAdapterPosition() % 2 == 0)
            linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_blue));
        else
            linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        String point = "";
        if (!item.getPoint().isNaN()) {
            // The point is truncated to an integer, so 3.9 shows as "3".
            point = "" + item.getPoint().intValue();
        }
        String avg = "";
        if (!item.getAvg().isNaN()) {
            avg = ObjectHelper.toXSWDoubleString(item.getAvg(), item.getXsw());
        }
        String deviation = "";
        if (!item.getDeviation().isNaN()) {
            // The deviation is formatted with the row's xsw and gets a trailing "%". The average
            // is formatted the same way but without it.
            deviation = ObjectHelper.toXSWDoubleString(item.getDeviation(), item.getXsw()) + "%";
        }
        helper.setText(R.id.tv_point, point);
        helper.setText(R.id.tv_result, item.getResult());
        helper.setText(R.id.tv_avg, avg);
        helper.setText(R.id.tv_deviation, deviation);

    }
}

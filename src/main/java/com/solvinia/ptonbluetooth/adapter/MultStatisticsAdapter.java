/*
 * Shows multi-point calibration rows. This convert replaces StatisticsAdapter's, adds the index
 * column and prints the deviation without the percent sign the parent appends. A NaN point,
 * average or deviation shows as an empty cell.
 */
package com.solvinia.ptonbluetooth.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.model.StatisticsBean;
import com.solvinia.ptonbluetooth.tools.ObjectHelper;

import java.util.List;

/**
 *  多点标定结果的自定adapter
 */
public class MultStatisticsAdapter extends StatisticsAdapter {

    public MultStatisticsAdapter(int layoutResId, @Nullable List<StatisticsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticsBean item) {
        LinearLayout linearLayout = helper.getView(R.id.linear_layout);
        // Even positions are light_blue and odd ones white.
        if (helper.getAdapterPosition() % 2 == 0)
            linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_blue));
        else
            linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        String point = "";
        if (!item.getPoint().isNaN()) {
            // intValue() drops the fraction, so a point of 12.7 shows as "12". getPoint() must not
            // return null, since isNaN() is called on it first.
            point = "" + item.getPoint().intValue();
        }
        String avg = "";
        if (!item.getAvg().isNaN()) {
            avg = ObjectHelper.toXSWDoubleString(item.getAvg(), item.getXsw());
        }
        String deviation = "";
        if (!item.getDeviation().isNaN()) {
            deviation = ObjectHelper.toXSWDoubleString(item.getDeviation(), item.getXsw());
        }
        helper.setText(R.id.tv_tp, item.getIndex());
        helper.setText(R.id.tv_point, point);
        helper.setText(R.id.tv_result, item.getResult());
        helper.setText(R.id.tv_avg, avg);
        helper.setText(R.id.tv_deviation, deviation);

    }

}

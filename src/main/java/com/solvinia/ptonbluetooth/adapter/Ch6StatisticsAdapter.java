/*
 * Shows six-channel statistics rows. This convert replaces StatisticsAdapter's entirely, so none
 * of the parent's point, average or deviation fields are written here. Each row gets the striped
 * background and six channel values formatted with the bean's own xsw setting.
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
 *  6通道统计结果的自定adapter
 */
public class Ch6StatisticsAdapter extends StatisticsAdapter {

    public Ch6StatisticsAdapter(int layoutResId, @Nullable List<StatisticsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticsBean item) {
        LinearLayout linearLayout = helper.getView(R.id.linear_layout);
        // Even positions are light_blue and odd ones white, set on every bind so a recycled row
        // drops its old color.
        if (helper.getAdapterPosition() % 2 == 0)
            linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_blue));
        else
            linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        // All six values go through ObjectHelper.toXSWDoubleString with the same item.getXsw(), so
        // every channel in a row shares one format.
        helper.setText(R.id.tv_ch1, ObjectHelper.toXSWDoubleString(item.getVal1(),item.getXsw()));
        helper.setText(R.id.tv_ch2, ObjectHelper.toXSWDoubleString(item.getVal2(),item.getXsw()));
        helper.setText(R.id.tv_ch3, ObjectHelper.toXSWDoubleString(item.getVal3(),item.getXsw()));
        helper.setText(R.id.tv_ch4, ObjectHelper.toXSWDoubleString(item.getVal4(),item.getXsw()));
        helper.setText(R.id.tv_ch5, ObjectHelper.toXSWDoubleString(item.getVal5(),item.getXsw()));
        helper.setText(R.id.tv_ch6, ObjectHelper.toXSWDoubleString(item.getVal6(),item.getXsw()));

    }

}

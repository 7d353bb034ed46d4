/*
 * Lists device rows that show a name, a second name and two checkboxes. One checkbox mirrors the
 * bean's checked flag and the other its connect flag. Both are set on every bind, so a recycled
 * row never keeps the previous device's ticks.
 */
package com.solvinia.ptonbluetooth.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.model.ChooseDeviceBean;

import java.util.List;

/**
 *  设备名的自定adapter
 */
public class ChooseDeviceAdapter extends BaseQuickAdapter<ChooseDeviceBean, BaseViewHolder> {

    public ChooseDeviceAdapter(int layoutResId, @Nullable List<ChooseDeviceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseDeviceBean item) {
        helper.setText(R.id.tv_device_name, item.getName());
        helper.setText(R.id.tv_device_another_name, item.getAnotherName());
        CheckBox checkBoxOne = helper.getView(R.id.checkboxOne);
        checkBoxOne.setChecked(item.isChecked());
        CheckBox checkBoxTwo = helper.getView(R.id.checkboxTwo);
        checkBoxTwo.setChecked(item.isConnect());
    }

}

/*
 * Lists sensor rows showing the bean's XH text, BH text and index. Each row has a checkbox whose
 * state and visibility come from the bean, plus child click targets for edit and check.
 */
package com.solvinia.ptonbluetooth.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.model.BaseSensorBean;

import java.util.List;

/**
 *  传感器名的自定adapter
 */
public class ChooseSensorAdapter extends BaseQuickAdapter<BaseSensorBean, BaseViewHolder> {

    public ChooseSensorAdapter(int layoutResId, @Nullable List<BaseSensorBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseSensorBean item) {
        helper.setText(R.id.tv_device_name, item.getXH());
        helper.setText(R.id.tv_device_another_name, item.getBH());
        // The index is printed with a trailing space, so 3 shows as "3 ".
        helper.setText(R.id.tv_device_index, item.getIndex()+" ");
        CheckBox checkBoxOne = helper.getView(R.id.checkboxOne);
        checkBoxOne.setChecked(item.isChecked());
        checkBoxOne.setVisibility(item.isShowCheckRadio() ? View.VISIBLE : View.INVISIBLE);
        // These child views report taps through the adapter's item child click listener, not the
        // row click.
        helper.addOnClickListener(R.id.ll_edit);
        helper.addOnClickListener(R.id.sel_check);
        // getId() must not be null here. Rows whose id is "77" hide the arrow but keep its space;
        // all others show it.
        helper.getView(R.id.ll_r_arrow).setVisibility(item.getId().equals("77")?View.INVISIBLE:View.VISIBLE);

    }

}

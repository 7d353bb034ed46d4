/*
 * Adapts CheckBean rows using the given layout. convert writes nothing to the views, so rows
 * display only what the layout itself defines.
 */
package com.solvinia.ptonbluetooth.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvinia.ptonbluetooth.model.CheckBean;

import java.util.List;

/**
 *  复测输入的自定adapter
 */
public class RegularCheckAdapter extends BaseQuickAdapter<CheckBean, BaseViewHolder> {

    public RegularCheckAdapter(int layoutResId, @Nullable List<CheckBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckBean item) {

    }
}

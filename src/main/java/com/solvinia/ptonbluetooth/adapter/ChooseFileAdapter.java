/*
 * Shows one row per file name, with a check mark and an uncheck mark whose visibility comes from
 * the bean's checkStatus.
 */
package com.solvinia.ptonbluetooth.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.model.ChooseFileBean;

import java.util.List;

/**
 *  文件名的自定adapter
 */
public class ChooseFileAdapter extends BaseQuickAdapter<ChooseFileBean, BaseViewHolder> {



    public ChooseFileAdapter(int layoutResId, @Nullable List<ChooseFileBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseFileBean item) {
        helper.setText(R.id.file_view, item.getFile());
        int checkStatus = item.getCheckStatus();
        View viewCheck = helper.getView(R.id.file_check);
        View viewUncheck = helper.getView(R.id.file_uncheck);
        // A checkStatus of 0 hides both marks and 2 shows only the check mark. Any other value,
        // such as 1 or -1, shows only the uncheck mark. Each branch sets both views, so a recycled
        // row gets no stale mark.
        if (checkStatus == 0) {
            viewCheck.setVisibility(View.GONE);
            viewUncheck.setVisibility(View.GONE);
        } else if (checkStatus == 2) {
            viewCheck.setVisibility(View.VISIBLE);
            viewUncheck.setVisibility(View.GONE);
        } else {
            viewCheck.setVisibility(View.GONE);
            viewUncheck.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Binds BiaoBean rows of a table entry list through BaseQuickAdapter, which calls convert for each
 * row as it is shown or recycled. Each call stripes the row background, fills the point and the
 * three result fields from the bean, and sets the focus and input type of the first result field
 * from the bean's selectIndex.
 */
package com.solvinia.ptonbluetooth.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.model.BiaoBean;

import java.util.List;

/**
 *  表格输入的自定adapter
 */
public class BiaoAdapter extends BaseQuickAdapter<BiaoBean, BaseViewHolder> {

    public BiaoAdapter(int layoutResId, @Nullable List<BiaoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BiaoBean item) {
        LinearLayout linearLayout = helper.getView(R.id.linear_layout);
        TextView first = helper.getView(R.id.et_result1);
        TextView second = helper.getView(R.id.et_result2);
        TextView third = helper.getView(R.id.et_result3);
        TextView avg = helper.getView(R.id.et_avg);
        // Even adapter positions (0, 2, 4) get light_blue and odd ones white. Both branches set a
        // color because a recycled row keeps the background of its last item.
        if (helper.getAdapterPosition() % 2 == 0)
            linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_blue));
        else
            linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        // A point of -1 shows as an empty field. Any other value is printed as its decimal text,
        // so 5 shows as "5".
        if (item.getPoint() == -1) {
            helper.setText(R.id.et_point, "");
        } else
            helper.setText(R.id.et_point, item.getPoint() + "");
        helper.setText(R.id.et_result1, item.getResult1());
        helper.setText(R.id.et_result2, item.getResult2());
        helper.setText(R.id.et_result3, item.getResult3());
        // Any selectIndex other than -1 focuses the first result field and sets its input type to
        // TYPE_NULL. Other rows get back the layout's text type, which a recycled row may have lost.
        if (item.getSelectIndex() != -1) {
            first.requestFocus();
            first.setInputType(InputType.TYPE_NULL);
        } else {
            first.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }

    }

}

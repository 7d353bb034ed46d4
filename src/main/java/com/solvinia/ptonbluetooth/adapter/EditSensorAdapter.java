/*
 * Builds the rows of a sensor edit form, each made of a name label, an EditText holding the bean's
 * value and an arrow icon. Editable rows are either picker rows or typed rows. In picker rows the
 * field takes no focus and its taps go to the adapter's child click listener. In typed rows the
 * field can be edited, with the cursor at the end. Both kinds get an input type or digit filter, a
 * hint, the arrow and an input filter. Read-only rows lose focus and hide the arrow.
 */
package com.solvinia.ptonbluetooth.adapter;

import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.model.EditSensorBean;

import java.util.List;

/**
 * 编辑传感器的自定义适配器
 */
public class EditSensorAdapter extends BaseQuickAdapter<EditSensorBean, BaseViewHolder> {

    public EditSensorAdapter(int layoutResId, @Nullable List<EditSensorBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditSensorBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView arrowView = helper.getView(R.id.iv_arrow);
        EditText editText = helper.getView(R.id.edit_text);
        editText.setText(item.getValue());

        if (item.isEditable()){
            if (item.isSpinner()){
                //设置EditText为不可编辑
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                // With focus off, taps on the field arrive as child clicks through the adapter
                // instead of opening the keyboard.
                helper.addOnClickListener(R.id.edit_text);
            }else{
                //设置EditText为可编辑
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                // After setText, the cursor is placed after the last character, so typing appends
                // to the current value.
                editText.setSelection(editText.getText().toString().length());
            }
            // A positive input type takes precedence. The digit filter is used only when no input
            // type is set and the filter is non-empty, and getFilter() must not be null then. A row
            // with neither gets back the layout's plain text entry and no hint.
            if (item.getInputType() > 0) {
                editText.setInputType(item.getInputType());
                editText.setHint(R.string.biao_hint_onlynum);
            } else {
                if( item.getFilter().length() > 0){
                    editText.setKeyListener(DigitsKeyListener.getInstance(item.getFilter()));
                    editText.setHint(R.string.biao_hint_onlychar);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    editText.setHint(null);
                }
            }
            arrowView.setVisibility(View.VISIBLE);
            //不可输入的字符
            editText.setFilters(new InputFilter[] { new InputFilter() {
                public CharSequence filter(CharSequence charSequence,
                                           int start, int end, Spanned spanned,
                                           int dstart, int dend) {

                    if (charSequence.equals("+")) {
                        return "";
                    }

                    return null;
                }

            }});

        }else{
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            arrowView.setVisibility(View.GONE);
        }
    }
}

/*
 * Base for bottom-anchored dialogs. onAttach stores the context, onCreateDialog builds a
 * full-width window with no title from the subclass layout and binds its views with ButterKnife,
 * and onActivityCreated then runs the subclass setup hooks. The binding is released in
 * onDestroyView.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvinia.ptonbluetooth.R;

public abstract class BaseDialogFragment extends DialogFragment {
    private Unbinder unbinder;
    protected Context mContext;

    /**
     * Package-visible and 0 until setExtraParam is called, and its meaning is left to subclasses.
     */
    int mExtraParam = 0;

    public void setExtraParam(int extraParam) {
        this.mExtraParam = extraParam;
    }

    public interface DialogDismissListener {
        void onDialogDismissListener(int status);
    }

    protected abstract void initViewData();

    protected abstract void initActivityCreated(Bundle savedInstanceState);

    protected abstract int setLayout();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog and its bound views exist, calling initActivityCreated before
        // initViewData.
        initActivityCreated(savedInstanceState);
        initViewData();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Relies on mContext from onAttach, which the fragment lifecycle calls before
        // onCreateDialog.
        final Dialog dialog = new Dialog(mContext, R.style.Dialog_Bottom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must come before setContentView, because Android rejects feature requests once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(setLayout());
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.windowAnimations = R.style.anim_pop_bottom_in;
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        // Binds after setContentView so that the layout's views can be found in the dialog.
        unbinder = ButterKnife.bind(this, dialog);
        //返回dialog
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // A failing unbind, such as a second call that finds the bindings already cleared, is only
        // printed so that view teardown still completes.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}

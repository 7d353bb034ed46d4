/*
 * Connects a StatisticsFragment to its view: it assigns the recycler and three header TextViews
 * into the fragment's fields. It also attaches listeners to the email, confirm and cancel views
 * that forward every click to target.onClick. The three clickable views are kept only so unbind
 * can detach their listeners. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

public class StatisticsFragment_ViewBinding implements Unbinder
{
    private StatisticsFragment target;

    private View btnEmailView;
    private View btnConfirmView;
    private View tvCancelView;

    public StatisticsFragment_ViewBinding(StatisticsFragment target, View source)
    {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_KHMC = Utils.findRequiredViewAsType(source, R.id.tv_KHMC, "field 'tv_KHMC'", TextView.class);
        target.tv_JDRQ = Utils.findRequiredViewAsType(source, R.id.tv_JDRQ, "field 'tv_JDRQ'", TextView.class);
        target.tv_YQMC = Utils.findRequiredViewAsType(source, R.id.tv_YQMC, "field 'tv_YQMC'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_email, "method 'onClick'");
        btnEmailView = view;
        // Butterknife's DebouncingOnClickListener drops a click that arrives before the previous
        // click's re-enable has been posted back to the main thread, so rapid taps do not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind()
    {
        StatisticsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields lets the guard above catch repeated unbind calls.
        this.target = null;

        target.mRecyclerView = null;
        target.tv_KHMC = null;
        target.tv_JDRQ = null;
        target.tv_YQMC = null;

        // Removing the listeners stops the views from holding the fragment through the forwarding
        // listeners, which capture target.
        btnEmailView.setOnClickListener(null);
        btnEmailView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}

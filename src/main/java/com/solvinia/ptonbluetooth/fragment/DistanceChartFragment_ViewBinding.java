/*
 * Connects the fragment's fields and click handling to the views of its layout. The constructor
 * looks up each view by id and stores the text views in target's tv_ fields. It also gives
 * tv_selectUnit, tv_setzero, btn_saveImage and btn_openExcel a DebouncingOnClickListener that
 * forwards to target.onClick, keeping those four views in fields. unbind reverses this: it nulls
 * the target's fields, removes the four listeners and drops the target, so it can run only once
 * per binding.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

public class DistanceChartFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks a binding already released.
     */
    private DistanceChartFragment target;

    /**
     * These four views are held only so unbind can remove their click listeners.
     */
    private View view2131231310;
    private View view2131231313;
    private View view2131230788;
    private View view2131230780;
    /**
     * ButterKnife's findRequiredView throws when an id is missing from source, so the layout must
     * contain all thirteen views looked up here.
     */
    public DistanceChartFragment_ViewBinding(final DistanceChartFragment target, View source) {
        this.target = target;

        View view;
        target.tv_disVal = Utils.findRequiredViewAsType(source, R.id.tv_disVal, "field 'tv_disVal'", TextView.class);
        target.tv_disUnit = Utils.findRequiredViewAsType(source, R.id.tv_disUnit, "field 'tv_disUnit'", TextView.class);
        target.tv_speedVal = Utils.findRequiredViewAsType(source, R.id.tv_speedVal, "field 'tv_speedVal'", TextView.class);
        target.tv_speedUnit = Utils.findRequiredViewAsType(source, R.id.tv_speedUnit, "field 'tv_speedUnit'", TextView.class);
        target.tv_avg_speedVal = Utils.findRequiredViewAsType(source, R.id.tv_avg_speedVal, "field 'tv_avg_speedVal'", TextView.class);
        target.tv_avg_speedUnit = Utils.findRequiredViewAsType(source, R.id.tv_avg_speedUnit, "field 'tv_avg_speedUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_selectUnit, "field 'tv_selectUnit' and method 'onClick'");
        target.tv_selectUnit = Utils.castView(view, R.id.tv_selectUnit, "field 'tv_selectUnit'", TextView.class);
        view2131231310 = view;
        // The debouncing listener drops rapid repeated clicks. All four views share
        // target.onClick, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setzero, "field 'tv_setzero' and method 'onClick'");
        target.tv_setzero = Utils.castView(view, R.id.tv_setzero, "field 'tv_setzero'", TextView.class);
        view2131231313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_ch1_name = Utils.findRequiredViewAsType(source, R.id.tv_ch1_name, "field 'tv_ch1_name'", TextView.class);
        target.tv_ch2_name = Utils.findRequiredViewAsType(source, R.id.tv_ch2_name, "field 'tv_ch2_name'", TextView.class);
        target.tv_ch3_name = Utils.findRequiredViewAsType(source, R.id.tv_ch3_name, "field 'tv_ch3_name'", TextView.class);
        // btn_saveImage and btn_openExcel are wired only for clicks; no field of target is set for
        // them.
        view = Utils.findRequiredView(source, R.id.btn_saveImage, "method 'onClick'");
        view2131230788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_openExcel, "method 'onClick'");
        view2131230780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DistanceChartFragment target = this.target;
        // A second unbind throws IllegalStateException because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_disVal = null;
        target.tv_disUnit = null;
        target.tv_speedVal = null;
        target.tv_speedUnit = null;
        target.tv_avg_speedVal = null;
        target.tv_avg_speedUnit = null;
        target.tv_selectUnit = null;
        target.tv_setzero = null;
        target.tv_ch1_name = null;
        target.tv_ch2_name = null;
        target.tv_ch3_name = null;

        // Removing the listeners keeps a click after unbind from reaching the fragment's onClick,
        // whose views are now null.
        view2131231310.setOnClickListener(null);
        view2131231310 = null;
        view2131231313.setOnClickListener(null);
        view2131231313 = null;
        view2131230788.setOnClickListener(null);
        view2131230788 = null;
        view2131230780.setOnClickListener(null);
        view2131230780 = null;
    }
}

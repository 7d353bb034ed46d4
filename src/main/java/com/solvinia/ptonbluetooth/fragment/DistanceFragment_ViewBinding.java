/*
 * Connects the views of a DistanceFragment layout to that fragment's fields and click handler, and
 * later undoes the link. The constructor looks up each id under the given source view, casts the
 * view to the widget type the field expects and assigns it to target. Each view that takes clicks
 * also gets a debouncing listener that forwards to target.onClick, and the view is kept in a
 * private field of this binding. unbind must run after construction and at most once: it nulls
 * every field the constructor assigned on target and detaches every stored listener.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

/**
 * Holds the fragment being bound and the clickable views, so that unbind can later reverse exactly
 * what the constructor did.
 */
public class DistanceFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, and unbind uses a null value here to detect a
     * second call.
     */
    private DistanceFragment target;

    /**
     * Each of these fourteen fields keeps one view that received a click listener, in the order
     * the listeners are attached, so unbind can remove them. Views that only fill a field and take
     * no clicks are not kept here.
     */
    private View view2131231296;
    private View view2131230995;
    private View view2131230993;
    private View view2131231062;
    private View view2131231320;
    private View view2131231310;
    private View view2131231313;
    private View view2131230785;
    private View view2131230793;
    private View view2131230794;
    private View view2131230791;
    private View view2131230783;
    private View view2131230782;
    private View view2131230784;

    /**
     * Runs the lookups top to bottom and fails on the first required id that is absent from source
     * or has the wrong widget type, so a layout change must keep every id listed here. Every
     * listener sends its click to the same target.onClick, which receives the clicked view and
     * must tell the sources apart by it.
     */
    public DistanceFragment_ViewBinding(final DistanceFragment target, View source) {
        this.target = target;

        View view;
        // The description string passed to each lookup appears only in the error raised when the
        // view is missing or cannot be cast, so it names the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_lc, "field 'tv_lc' and method 'onClick'");
        target.tv_lc = Utils.castView(view, R.id.tv_lc, "field 'tv_lc'", TextView.class);
        view2131231296 = view;
        // A debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls onClick once. The anonymous class captures the
        // final target parameter, which keeps the fragment reachable from the view until unbind
        // removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The id ll_ding is stored in the field mRelativeLayoutDing and must be a RelativeLayout,
        // although its id and field name differ.
        view = Utils.findRequiredView(source, R.id.ll_ding, "field 'mRelativeLayoutDing' and method 'onClick'");
        target.mRelativeLayoutDing = Utils.castView(view, R.id.ll_ding, "field 'mRelativeLayoutDing'", RelativeLayout.class);
        view2131230995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Lookups with findRequiredViewAsType find and cast in one step because these views get no
        // listener and need not be kept for unbind.
        target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
        target.tvCiShu = Utils.findRequiredViewAsType(source, R.id.tvCiShu, "field 'tvCiShu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_cishu, "field 'll_cishu' and method 'onClick'");
        target.ll_cishu = Utils.castView(view, R.id.ll_cishu, "field 'll_cishu'", LinearLayout.class);
        view2131230993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_xsw, "field 'rl_xsw' and method 'onClick'");
        target.rl_xsw = Utils.castView(view, R.id.rl_xsw, "field 'rl_xsw'", RelativeLayout.class);
        view2131231062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The ll_type view must be a RelativeLayout despite its prefix, and it gets no click
        // listener.
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", RelativeLayout.class);
        target.tv_xsw = Utils.findRequiredViewAsType(source, R.id.tv_xsw, "field 'tv_xsw'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
        target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        view2131231320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_disVal = Utils.findRequiredViewAsType(source, R.id.tv_disVal, "field 'tv_disVal'", TextView.class);
        target.tv_disUnit = Utils.findRequiredViewAsType(source, R.id.tv_disUnit, "field 'tv_disUnit'", TextView.class);
        target.tv_speedVal = Utils.findRequiredViewAsType(source, R.id.tv_speedVal, "field 'tv_speedVal'", TextView.class);
        target.tv_speedUnit = Utils.findRequiredViewAsType(source, R.id.tv_speedUnit, "field 'tv_speedUnit'", TextView.class);
        target.tv_avg_speedVal = Utils.findRequiredViewAsType(source, R.id.tv_avg_speedVal, "field 'tv_avg_speedVal'", TextView.class);
        target.tv_avg_speedUnit = Utils.findRequiredViewAsType(source, R.id.tv_avg_speedUnit, "field 'tv_avg_speedUnit'", TextView.class);
        // The tv_selectUnit and tv_setzero views are cast to Button, so the layout must use a
        // Button or a subclass for them.
        view = Utils.findRequiredView(source, R.id.tv_selectUnit, "field 'tv_selectUnit' and method 'onClick'");
        target.tv_selectUnit = Utils.castView(view, R.id.tv_selectUnit, "field 'tv_selectUnit'", Button.class);
        view2131231310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setzero, "field 'tv_setzero' and method 'onClick'");
        target.tv_setzero = Utils.castView(view, R.id.tv_setzero, "field 'tv_setzero'", Button.class);
        view2131231313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recordexcel, "field 'btn_recordexcel' and method 'onClick'");
        target.btn_recordexcel = Utils.castView(view, R.id.btn_recordexcel, "field 'btn_recordexcel'", TextView.class);
        view2131230785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_testSp, "field 'btn_testSp' and method 'onClick'");
        target.btn_testSp = Utils.castView(view, R.id.btn_testSp, "field 'btn_testSp'", Button.class);
        view2131230793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_testSw, "field 'btn_testSw' and method 'onClick'");
        target.btn_testSw = Utils.castView(view, R.id.btn_testSw, "field 'btn_testSw'", Button.class);
        view2131230794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The tv_avgSpGroup and rl_js views are taken as plain View with no cast, so any widget
        // type in the layout satisfies them.
        target.tv_avgSpGroup = Utils.findRequiredView(source, R.id.tv_avgSpGroup, "field 'tv_avgSpGroup'");
        target.tv_disValName1 = Utils.findRequiredViewAsType(source, R.id.tv_disValName1, "field 'tv_disValName1'", TextView.class);
        target.tv_disValName2 = Utils.findRequiredViewAsType(source, R.id.tv_disValName2, "field 'tv_disValName2'", TextView.class);
        target.rl_js = Utils.findRequiredView(source, R.id.rl_js, "field 'rl_js'");
        target.tv_timecount = Utils.findRequiredViewAsType(source, R.id.tv_timecount, "field 'tv_timecount'", TextView.class);
        // The last four clickable views are looked up only for their listener and assigned to no
        // field on target; the private field is the only reference this binding keeps to them.
        view = Utils.findRequiredView(source, R.id.btn_statistics, "method 'onClick'");
        view2131230791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_record_back, "method 'onClick'");
        view2131230783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_record, "method 'onClick'");
        view2131230782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_record_reset, "method 'onClick'");
        view2131230784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fills nameViews with thirty EditText views in ten rows of point, result and deviation,
        // in that order. Row k, counting from one, sits at indices 3(k-1), 3(k-1)+1 and 3(k-1)+2.
        // For example, et_result4_1 is at index 3·3+1 = 10 and et_deviation10_2 is at the last
        // index, 29. Reordering these arguments changes which index code reading nameViews gets.
        target.nameViews = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.et_point_1_0, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_result1_1, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_deviation1_2, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_point_2_0, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_result2_1, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_deviation2_2, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_point_3_0, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_result3_1, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_deviation3_2, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_point_4_0, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_result4_1, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_deviation4_2, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_point_5_0, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_result5_1, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_deviation5_2, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_point_6_0, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_result6_1, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_deviation6_2, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_point_7_0, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_result7_1, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_deviation7_2, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_point_8_0, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_result8_1, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_deviation8_2, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_point_9_0, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_result9_1, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_deviation9_2, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_point_10_0, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_result10_1, "field 'nameViews'", EditText.class),
            Utils.findRequiredViewAsType(source, R.id.et_deviation10_2, "field 'nameViews'", EditText.class));
    }

    /**
     * Reverses the constructor: it clears the fragment's view fields and removes the listeners, so
     * neither the fragment nor the views keep the other reachable.
     */
    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the rest of the method can
        // still reach the fragment.
        DistanceFragment target = this.target;
        // A second call finds target already null and throws instead of touching the stored views,
        // which by then are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before any other step means a call that fails partway still counts as
        // done, and a repeat call throws.
        this.target = null;

        // Clears the same twenty-six fields the constructor assigned, so the fragment's view
        // fields are null after this and must not be read until a new binding is made.
        target.tv_lc = null;
        target.mRelativeLayoutDing = null;
        target.tv_point = null;
        target.tvCiShu = null;
        target.ll_cishu = null;
        target.rl_xsw = null;
        target.ll_type = null;
        target.tv_xsw = null;
        target.tv_type = null;
        target.tv_disVal = null;
        target.tv_disUnit = null;
        target.tv_speedVal = null;
        target.tv_speedUnit = null;
        target.tv_avg_speedVal = null;
        target.tv_avg_speedUnit = null;
        target.tv_selectUnit = null;
        target.tv_setzero = null;
        target.btn_recordexcel = null;
        target.btn_testSp = null;
        target.btn_testSw = null;
        target.tv_avgSpGroup = null;
        target.tv_disValName1 = null;
        target.tv_disValName2 = null;
        target.rl_js = null;
        target.tv_timecount = null;
        target.nameViews = null;

        // Detaches each stored listener before dropping the reference, because each listener holds
        // the fragment through its captured target.
        view2131231296.setOnClickListener(null);
        view2131231296 = null;
        view2131230995.setOnClickListener(null);
        view2131230995 = null;
        view2131230993.setOnClickListener(null);
        view2131230993 = null;
        view2131231062.setOnClickListener(null);
        view2131231062 = null;
        view2131231320.setOnClickListener(null);
        view2131231320 = null;
        view2131231310.setOnClickListener(null);
        view2131231310 = null;
        view2131231313.setOnClickListener(null);
        view2131231313 = null;
        view2131230785.setOnClickListener(null);
        view2131230785 = null;
        view2131230793.setOnClickListener(null);
        view2131230793 = null;
        view2131230794.setOnClickListener(null);
        view2131230794 = null;
        view2131230791.setOnClickListener(null);
        view2131230791 = null;
        view2131230783.setOnClickListener(null);
        view2131230783 = null;
        view2131230782.setOnClickListener(null);
        view2131230782 = null;
        // This is the last of the fourteen stored views. A field added in the constructor needs a
        // matching pair of lines here, or its listener stays attached.
        view2131230784.setOnClickListener(null);
        view2131230784 = null;
    }
}

/*
 * Wires the views of a distance dialog's layout to the fields and click handling of a
 * BiaoDistanceFragment. The constructor looks up each view by id in the given source and assigns
 * the typed view to the matching fragment field. For each clickable view it attaches a debouncing
 * listener that forwards to the fragment's single onClick. It also keeps its own reference to each
 * clickable view so that unbind can later detach those listeners. unbind must be called exactly
 * once: it drops every field it set, removes the listeners and fails on a repeat call.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

/**
 * Holds the fragment only between construction and unbind, and a null target marks the binding as
 * released.
 */
public class BiaoDistanceFragment_ViewBinding implements Unbinder {
    private BiaoDistanceFragment target;

    /**
     * One reference per view that received a click listener, fourteen in all, kept so that unbind
     * can reach views that have no field on the fragment.
     */
    private View btnSetzeroView;
    private View rlUnitView;
    private View rlXfView;
    private View rlXswView;
    private View rlBddsView;
    private View btnRecordView;
    private View btnRecordBackView;
    private View btnSaveView;
    private View btnExportexcelView;
    private View btnBackupallView;
    private View btnRestoreallView;
    private View btnImportexcelView;
    private View btnReaddeviceView;
    private View btnWritedeviceView;

    /**
     * Every lookup is required, so a layout lacking any of these ids makes construction throw
     * rather than leave a field null, and the quoted text names the field or method in that error.
     */
    public BiaoDistanceFragment_ViewBinding(final BiaoDistanceFragment target, View source) {
        this.target = target;

        View view;
        // Plain display and input views get a field only, with no listener.
        target.tvXH = Utils.findRequiredViewAsType(source, R.id.tvXH, "field 'tvXH'", TextView.class);
        target.tvBH = Utils.findRequiredViewAsType(source, R.id.tvBH, "field 'tvBH'", TextView.class);
        target.tvRealVal = Utils.findRequiredViewAsType(source, R.id.tvRealVal, "field 'tvRealVal'", TextView.class);
        target.tvLMD = Utils.findRequiredViewAsType(source, R.id.tvLMD, "field 'tvLMD'", TextView.class);
        target.et_zlxs = Utils.findRequiredViewAsType(source, R.id.et_zlxs, "field 'et_zlxs'", EditText.class);
        target.et_lc = Utils.findRequiredViewAsType(source, R.id.et_lc, "field 'et_lc'", EditText.class);
        // Views that have both a field and a click handler are fetched untyped first, then cast
        // and checked against the expected widget class.
        view = Utils.findRequiredView(source, R.id.btn_setzero, "field 'btn_setzero' and method 'onClick'");
        target.btn_setzero = Utils.castView(view, R.id.btn_setzero, "field 'btn_setzero'", Button.class);
        btnSetzeroView = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a quick double tap reaches onClick once. All fourteen clickable views share
        // the same target.onClick, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This row and the next three are clickable containers, each bound as a RelativeLayout
        // field as well as a click source.
        view = Utils.findRequiredView(source, R.id.rl_unit, "field 'rl_unit' and method 'onClick'");
        target.rl_unit = Utils.castView(view, R.id.rl_unit, "field 'rl_unit'", RelativeLayout.class);
        rlUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_xf, "field 'rl_xf' and method 'onClick'");
        target.rl_xf = Utils.castView(view, R.id.rl_xf, "field 'rl_xf'", RelativeLayout.class);
        rlXfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_xsw, "field 'rl_xsw' and method 'onClick'");
        target.rl_xsw = Utils.castView(view, R.id.rl_xsw, "field 'rl_xsw'", RelativeLayout.class);
        rlXswView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bdds, "field 'rl_bdds' and method 'onClick'");
        target.rl_bdds = Utils.castView(view, R.id.rl_bdds, "field 'rl_bdds'", RelativeLayout.class);
        rlBddsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Value labels for those four rows, which are display-only.
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.tv_xf = Utils.findRequiredViewAsType(source, R.id.tv_xf, "field 'tv_xf'", TextView.class);
        target.tv_xsw = Utils.findRequiredViewAsType(source, R.id.tv_xsw, "field 'tv_xsw'", TextView.class);
        target.tv_bdds = Utils.findRequiredViewAsType(source, R.id.tv_bdds, "field 'tv_bdds'", TextView.class);
        // From here on, the buttons have no field on the fragment and exist only as click sources,
        // so the saved View references are the only handle unbind has on them.
        view = Utils.findRequiredView(source, R.id.btn_record, "method 'onClick'");
        btnRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each block repeats the same pattern: find the required view by id, remember it for
        // unbind, and attach a forwarding listener, so the view id alone tells onClick which
        // button was pressed.
        view = Utils.findRequiredView(source, R.id.btn_record_back, "method 'onClick'");
        btnRecordBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exportexcel, "method 'onClick'");
        btnExportexcelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_backupall, "method 'onClick'");
        btnBackupallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_restoreall, "method 'onClick'");
        btnRestoreallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_importexcel, "method 'onClick'");
        btnImportexcelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_readdevice, "method 'onClick'");
        btnReaddeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last of the fourteen clickable views, and the count must match the references released
        // in unbind.
        view = Utils.findRequiredView(source, R.id.btn_writedevice, "method 'onClick'");
        btnWritedeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fifty edit fields in row-major order, ten rows of five: a point field, three result
        // fields and an average. A view's index is (row - 1) * 5 + column, so et_result3_2 sits at
        // (3 - 1) * 5 + 2 = 12 and et_avg10_4 is last at 49.
        target.nameViews = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.et_point_1_0, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result1_1, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result1_2, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result1_3, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_avg1_4, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_point_2_0, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result2_1, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result2_2, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result2_3, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_avg2_4, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_point_3_0, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result3_1, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result3_2, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result3_3, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_avg3_4, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_point_4_0, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result4_1, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result4_2, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result4_3, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_avg4_4, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_point_5_0, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result5_1, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result5_2, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result5_3, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_avg5_4, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_point_6_0, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result6_1, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result6_2, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result6_3, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_avg6_4, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_point_7_0, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result7_1, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result7_2, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result7_3, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_avg7_4, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_point_8_0, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result8_1, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result8_2, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result8_3, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_avg8_4, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_point_9_0, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result9_1, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result9_2, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result9_3, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_avg9_4, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_point_10_0, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result10_1, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result10_2, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_result10_3, "field 'nameViews'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_avg10_4, "field 'nameViews'", EditText.class));
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after the target reference itself has been
        // dropped.
        BiaoDistanceFragment target = this.target;
        // A second unbind finds the target already null and throws, and BaseDialogFragment's
        // onDestroyView catches and prints such exceptions.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so even if a later step fails, a repeat call still reports the bindings
        // as cleared.
        this.target = null;

        // After this block the fragment's view fields are null, so fragment code that runs after
        // its view is destroyed must not touch them.
        target.tvXH = null;
        target.tvBH = null;
        target.tvRealVal = null;
        target.tvLMD = null;
        target.et_zlxs = null;
        target.et_lc = null;
        target.btn_setzero = null;
        target.rl_unit = null;
        target.rl_xf = null;
        target.rl_xsw = null;
        target.rl_bdds = null;
        target.tv_unit = null;
        target.tv_xf = null;
        target.tv_xsw = null;
        target.tv_bdds = null;
        // The list of fifty fields is released as a single reference, and the edit views
        // themselves never received a listener from this class.
        target.nameViews = null;

        // Each listener is detached before its reference is dropped, so the views no longer call
        // back into the fragment.
        btnSetzeroView.setOnClickListener(null);
        btnSetzeroView = null;
        rlUnitView.setOnClickListener(null);
        rlUnitView = null;
        rlXfView.setOnClickListener(null);
        rlXfView = null;
        rlXswView.setOnClickListener(null);
        rlXswView = null;
        rlBddsView.setOnClickListener(null);
        rlBddsView = null;
        btnRecordView.setOnClickListener(null);
        btnRecordView = null;
        btnRecordBackView.setOnClickListener(null);
        btnRecordBackView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        btnExportexcelView.setOnClickListener(null);
        btnExportexcelView = null;
        btnBackupallView.setOnClickListener(null);
        btnBackupallView = null;
        btnRestoreallView.setOnClickListener(null);
        btnRestoreallView = null;
        btnImportexcelView.setOnClickListener(null);
        btnImportexcelView = null;
        btnReaddeviceView.setOnClickListener(null);
        btnReaddeviceView = null;
        // Last of the fourteen listeners removed, in the same order the constructor attached them.
        btnWritedeviceView.setOnClickListener(null);
        btnWritedeviceView = null;
    }
}

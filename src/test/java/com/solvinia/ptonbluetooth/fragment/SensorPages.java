package com.solvinia.ptonbluetooth.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.dlg.ChooseSensorFragment;
import com.solvinia.ptonbluetooth.sim.Phone;
import com.solvinia.ptonbluetooth.sim.SimulatedBox;
import com.solvinia.ptonbluetooth.tools.SDUtil;
import com.solvinia.ptonbluetooth.widget.CustomBubbleDialogItem;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import static org.junit.Assert.assertFalse;

/**
 * The single-channel box of the distance, angle, rotating and impact pages, and the taps their tests share.
 * Chooser rows: 0 distance 41, 1 angle 55, 2 rotating 81, 3 impact 77.
 */
public abstract class SensorPages {

    static SimulatedBox box() {
        SimulatedBox box = new SimulatedBox("Force-SIM01", "00:11:22:33:AA:01");
        box.addSensor("41", "GS-50", "D007", "50", "mm", "3");
        box.addSensor("55", "AG-1", "A001", "360", "°", "2");
        box.addSensor("81", "RS-1", "R001", "3000", "r/min", "1");
        box.addSensor("77", "IM-1", "I001", "90", "°", "2");
        return box;
    }

    /** Starts the app, connects to the box and chooses the sensor in that row of the chooser. */
    static MainActivity startWith(SimulatedBox box, int row) {
        MainActivity activity = Phone.startAndConnect(box).get();
        choose(activity, row);
        return activity;
    }

    /** In the open sensor chooser: taps that row, then confirms. */
    static void choose(MainActivity activity, int row) {
        View root = Phone.dialog(activity, ChooseSensorFragment.class).getDialog().getWindow().getDecorView();
        Phone.tapRow((RecyclerView) root.findViewById(R.id.recycler_view), row);
        Phone.tap(root.findViewById(R.id.btn_confirm));
        Phone.idle(300);
    }

    /** The last command the box received. */
    static String last(SimulatedBox box) {
        return box.getCommands().get(box.getCommands().size() - 1);
    }

    /** The page shown in the main frame. */
    static View page(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && f.isVisible()) return f.getView();
        }
        throw new AssertionError("no page shown");
    }

    static void tap(View page, int id) {
        Phone.tap(page.findViewById(id));
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps the row of the open bubble popup that reads item. */
    static void pick(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!dialog.isShowing() || !pick(dialog.getWindow().getDecorView(), item)) throw new AssertionError("no popup row " + item);
        Phone.idle(0);
    }

    private static boolean pick(View view, String item) {
        if (view instanceof CustomBubbleDialogItem && item.equals(((CustomBubbleDialogItem) view).GetItemName())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pick(((ViewGroup) view).getChildAt(i), item)) return true;
            }
        }
        return false;
    }

    /** Confirms the open alert dialog. */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.idle(0);
    }

    /** The newest .xls in pton/dir, as an export leaves it. */
    static String newestExport(String dir) {
        File newest = null;
        for (File f : new File(SDUtil.getProjectDir(), dir).listFiles()) {
            if (f.getName().endsWith(".xls") && (newest == null || f.lastModified() >= newest.lastModified())) newest = f;
        }
        return newest.getPath();
    }

    /** The first sheet of a written .xls; no '{' placeholder may be left in it. */
    static Sheet sheet(String path) throws Exception {
        Sheet sheet = Workbook.getWorkbook(new File(path)).getSheet(0);
        for (int r = 0; r < sheet.getRows(); r++) {
            for (Cell cell : sheet.getRow(r)) assertFalse(cell.getContents(), cell.getContents().contains("{"));
        }
        return sheet;
    }
}

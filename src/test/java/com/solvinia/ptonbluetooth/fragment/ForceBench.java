package com.solvinia.ptonbluetooth.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.dlg.ChooseSensorFragment;
import com.solvinia.ptonbluetooth.sim.Phone;
import com.solvinia.ptonbluetooth.sim.SimulatedBox;
import com.solvinia.ptonbluetooth.widget.CustomBubbleDialogItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The force pages' bench: a box with one force sensor ("1", BK-2, S001, 1000 N, 2 decimals), the app started,
 * connected and that sensor chosen in the chooser, and what a user's finger and eyes do on these pages.
 */
final class ForceBench {

    static SimulatedBox box(String name) {
        SimulatedBox box = new SimulatedBox(name, "00:11:22:33:AA:07");
        box.addSensor("1", "BK-2", "S001", "1000", "N", "2");
        return box;
    }

    /** Starts the app, connects to the box and chooses its first sensor. */
    static ActivityController<MainActivity> start(SimulatedBox box) throws Exception {
        ActivityController<MainActivity> controller = Phone.startAndConnect(box);
        View root = Phone.dialog(controller.get(), ChooseSensorFragment.class).getDialog().getWindow().getDecorView();
        Phone.tapRow((RecyclerView) root.findViewById(R.id.recycler_view), 0);
        Phone.tap(root.findViewById(R.id.btn_confirm));
        Phone.idle(300);
        return controller;
    }

    /** The shown page of that class. */
    static View page(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) return f.getView();
        }
        throw new AssertionError(type.getSimpleName() + " is not shown:\n" + Phone.screenText(activity));
    }

    /** The text as the screen shows it, after the view's transformation (e.g. all caps). */
    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view.getTransformationMethod() == null ? view.getText().toString()
                : view.getTransformationMethod().getTransformation(view.getText(), view).toString();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps the row with that text in the open bubble popup. */
    static void pick(String item) {
        ViewGroup list = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (item.equals(((CustomBubbleDialogItem) list.getChildAt(i)).GetItemName())) {
                Phone.tap(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no " + item + " in the popup");
    }

    /** Types into the open input dialog and confirms it. */
    static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        Phone.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    static void button(int which) {
        Phone.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
    }

    /** The last activity the app started. */
    static Intent lastStarted() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    /** The only file the app wrote in pton/dir. */
    static File written(String dir) {
        File[] files = new File(Environment.getExternalStorageDirectory(), "pton/" + dir).listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    static Sheet sheet(File file) throws Exception {
        return Workbook.getWorkbook(file).getSheet(0);
    }

    /** The cell texts of a sheet's first rows, row by row; none may still hold a '{' placeholder. */
    static List<String> cells(Sheet sheet, int rows) {
        List<String> all = new ArrayList<>();
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < sheet.getColumns(); x++) {
                String c = sheet.getCell(x, y).getContents();
                assertFalse("placeholder left at " + x + "," + y + ": " + c, c.contains("{"));
                all.add(c);
            }
        }
        return all;
    }
}

package com.solvinia.ptonbluetooth.dlg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.sim.Phone;
import com.solvinia.ptonbluetooth.sim.SimulatedBox;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the sensor editing and calibration tests: the lines the app writes, and the dialogs' views. */
class Dialogs {

    /** The lines the app writes to the box from now on, caught on their way to it. */
    static List<String> listen(SimulatedBox box) {
        return box.commandsFromNow();
    }

    /** The lines that start with prefix. */
    static List<String> sent(List<String> lines, String prefix) {
        List<String> found = new ArrayList<>();
        for (String l : lines) {
            if (l.startsWith(prefix)) found.add(l);
        }
        return found;
    }

    /** The dialog's window, laid out so that every row of its lists is bound. */
    static View root(DialogFragment dialog) {
        View root = dialog.getDialog().getWindow().getDecorView();
        Phone.layout(root);
        return root;
    }

    static View chooser(MainActivity activity) {
        return root(Phone.dialog(activity, ChooseSensorFragment.class));
    }

    /** Taps the edit link of row position in the sensor chooser and gives the editor that opens. */
    static <T extends DialogFragment> T openEditor(MainActivity activity, int position, Class<T> type) {
        RecyclerView list = chooser(activity).findViewById(R.id.recycler_view);
        Phone.tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_edit));
        return Phone.dialog(activity, type);
    }

    /** The text box of row position of an editor's list. */
    static EditText row(DialogFragment editor, int position) {
        RecyclerView list = root(editor).findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edit_text);
    }

    /** Types text into the box of the latest alert (a password) and taps its positive button. */
    static void answer(String text) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(alert).getView()).setText(text);
        button(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps a button of the latest alert. */
    static void button(int which) {
        Phone.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
    }

    /** Taps a reading cell, which takes focus and lets the user type. */
    static void type(View table, String tag, String text) {
        EditText cell = table.findViewWithTag(tag);
        cell.requestFocus();
        Phone.tap(cell);
        cell.setText(text);
    }

    /** Opens the calibration of the editor's sensor: Calibrate, then the password. */
    static <T extends DialogFragment> T calibrate(MainActivity activity, DialogFragment editor, Class<T> type) {
        Phone.tap(root(editor).findViewById(R.id.btn_biaoding));
        answer("123456");
        Phone.idle(300);
        return Phone.dialog(activity, type);
    }
}

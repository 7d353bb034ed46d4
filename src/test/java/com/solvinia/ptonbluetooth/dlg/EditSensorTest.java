/*
 * End-to-end tests of the sensor editors reached from the sensor choosers, run against a simulated
 * box. Each test connects the app to a `SimulatedBox` and captures the lines the app writes to it.
 * It then opens an editor through the `Dialogs` helpers and works its rows, buttons and alerts.
 * The checks cover the lines sent, the box's stored sensor fields, toasts, which buttons show, and
 * what the chooser lists afterwards. The editor is read-only until Edit is tapped, and saving
 * makes it read-only again. Calibrate and Delete each pass through a password alert first.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.sim.Phone;
import com.solvinia.ptonbluetooth.sim.SimulatedBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sensor editors opened from the sensor chooser: view, edit, add, delete. */
@RunWith(RobolectricTestRunner.class)
public class EditSensorTest {

    @Test
    public void editShowsTheForceSensorAndSaveLocksTheForm() {
        SimulatedBox box = new SimulatedBox("Force-SIM01", "00:11:22:33:AA:01");
        SimulatedBox.Sensor s = box.addSensor("1", "LC100", "B123", "100", "kN", "2");
        MainActivity activity = Phone.startAndConnect(box).get();
        List<String> wire = Dialogs.listen(box);
        EditSensorFragment editor = Dialogs.openEditor(activity, 0, EditSensorFragment.class);
        View root = Dialogs.root(editor);
        // `Phone.texts` joins the texts of the dialog's views with newlines, so the model, range
        // label and range appear in that order.
        assertTrue(Phone.texts(root).contains("LC100\n" + activity.getString(R.string.esensor_j_celiangfanwei) + "\n100\n"));
        assertTrue(Phone.texts(root).contains("B123"));
        // Rows cannot take focus until Edit is tapped, and Save stays hidden until then.
        assertFalse(Dialogs.row(editor, 0).isFocusable());
        assertEquals(View.GONE, root.findViewById(R.id.btn_save).getVisibility());

        Phone.tap(root.findViewById(R.id.btn_edit));
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_save).getVisibility());
        assertTrue(Dialogs.row(editor, 0).isFocusable());
        // An empty model is refused with the first error toast, and nothing is sent.
        Dialogs.row(editor, 0).setText("");
        Phone.tap(root.findViewById(R.id.btn_save));
        assertEquals(activity.getString(R.string.edit_sensor_notok1), ShadowToast.getTextOfLatestToast());
        assertTrue(Dialogs.sent(wire, "9:").isEmpty());
        Dialogs.row(editor, 0).setText("LC200");
        Dialogs.row(editor, 7).setText(".");     // a decimal point alone is no gravity factor
        Phone.tap(root.findViewById(R.id.btn_save));
        assertEquals(activity.getString(R.string.edit_sensor_notok2), ShadowToast.getTextOfLatestToast());
        assertTrue(Dialogs.sent(wire, "9:").isEmpty());
        Dialogs.row(editor, 7).setText("9.8");

        // The model is set again after the refused save, together with row 5, before the save that
        // succeeds.
        Dialogs.row(editor, 0).setText("LC200");
        Dialogs.row(editor, 5).setText("Z9");
        Phone.tap(root.findViewById(R.id.btn_save));
        Phone.idle(300);
        // Exactly one "9:" line is sent. It has the id first, then the fields joined by "+", and
        // the value from row 5 after four empty fields.
        assertEquals(Arrays.asList("9:1+LC200+B123+9.8+100+kN+2++++Z9+"), Dialogs.sent(wire, "9:"));
        assertEquals("LC200", s.xh);
        assertEquals("Z9", s.zsh);
        assertEquals(activity.getString(R.string.esensor_j_baocunchenggong), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.btn_save).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_edit).getVisibility());
        assertFalse(Dialogs.row(editor, 0).isFocusable());
        // After the save, the last line the app sends is "2:". The chooser then shows the new
        // model.
        assertEquals("2:", wire.get(wire.size() - 1));
        assertTrue(Phone.texts(Dialogs.chooser(activity)).contains("LC200"));
    }

    @Test
    public void aSensorEditedInTheMultiChooserIsHandedOnAsSaved() {
        // A two-channel box opens the multi-sensor chooser instead of the single one.
        SimulatedBox box = new SimulatedBox("Force2CH-SIM01", "00:11:22:33:AA:32");
        box.addSensor("1", "BK-1", "S001", "1000", "N", "2");
        MainActivity activity = Phone.startAndConnect(box).get();
        View chooser = Dialogs.root(Phone.dialog(activity, ChooseMultSensorFragment.class));
        RecyclerView list = chooser.findViewById(R.id.recycler_view);
        // The test picks the sensor and confirms so that a measurement starts. Reopening the
        // chooser then asks to stop it.
        Phone.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sel_check));
        Phone.tap(chooser.findViewById(R.id.btn_confirm));
        Phone.idle(300);
        // Tapping the sensor bar again rescans and asks to stop the running measurement first.
        Phone.tap(activity.findViewById(R.id.ll_sensor));     // the chooser again, on a new scan
        Dialogs.button(DialogInterface.BUTTON_POSITIVE);      // after stopping the measurement
        Phone.idle(300);
        list = Dialogs.root(Phone.dialog(activity, ChooseMultSensorFragment.class)).findViewById(R.id.recycler_view);
        Phone.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_edit));
        EditSensorFragment editor = Phone.dialog(activity, EditSensorFragment.class);
        Phone.tap(Dialogs.root(editor).findViewById(R.id.btn_edit));
        Dialogs.row(editor, 0).setText("BK-9");
        Phone.tap(Dialogs.root(editor).findViewById(R.id.btn_save));
        Phone.idle(300);
        // The editor is closed by hand after saving, so that the chooser beneath it can be
        // confirmed.
        editor.dismiss();
        Phone.idle(300);
        Phone.tap(Dialogs.root(Phone.dialog(activity, ChooseMultSensorFragment.class)).findViewById(R.id.btn_confirm));
        Phone.idle(300);
        // The main screen shows the edited name after confirming. The chooser therefore hands on
        // the sensor as saved, not as first listed.
        assertEquals("BK-9", ((TextView) activity.findViewById(R.id.tv_sensorname)).getText().toString());
    }

    @Test
    public void addCalibratesANewSensorThatTheBoxNumbersAndLists() {
        SimulatedBox box = new SimulatedBox("Force-SIM01", "00:11:22:33:AA:01");
        box.addSensor("1", "LC100", "B123", "100", "kN", "2");
        MainActivity activity = Phone.startAndConnect(box).get();
        List<String> wire = Dialogs.listen(box);
        // Add opens a blank editor with no Edit or Delete, since there is no sensor to change yet.
        Phone.tap(Dialogs.chooser(activity).findViewById(R.id.btn_add));
        EditSensorFragment editor = Phone.dialog(activity, EditSensorFragment.class);
        View root = Dialogs.root(editor);
        assertEquals(View.GONE, root.findViewById(R.id.btn_edit).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.btn_delete).getVisibility());
        Dialogs.row(editor, 0).setText("NEW1");
        Dialogs.row(editor, 1).setText("200");
        Dialogs.row(editor, 2).setText("N01");

        BiaoFragment biao = Dialogs.calibrate(activity, editor, BiaoFragment.class);
        // Opening the calibration of a new sensor first sends "4:0" twice, then "7:".
        assertEquals(Arrays.asList("4:0", "4:0", "7:"), wire.subList(0, 3));
        View table = Dialogs.root(biao);
        // no live reading from a sensor the box does not know yet: the readings are typed
        String[] readings = {"0", "0.400000", "0.800000", "1.200000", "1.600000", "2.000000"};
        // Readings are typed into rows 1 to 6 of the first column, so no box input is needed.
        for (int i = 0; i < readings.length; i++) {
            Dialogs.type(table, "et_result" + (i + 1) + "_1", readings[i]);
        }
        Phone.tap(table.findViewById(R.id.btn_save));
        Dialogs.button(DialogInterface.BUTTON_POSITIVE);
        Phone.idle(300);
        assertEquals(1, Dialogs.sent(wire, "8:").size());
        // The box gives the new sensor id 2, one past the existing sensor. The unit N and the last
        // field were not typed, so they come from the form's defaults.
        assertEquals("9:2+NEW1+N01+9.8+200+N+2+", Dialogs.sent(wire, "9:").get(0).substring(0, 25));
        Dialogs.button(DialogInterface.BUTTON_NEGATIVE);   // no export
        Phone.idle(300);
        // Declining the export closes both the calibration and the editor.
        assertNull(Phone.dialog(activity, BiaoFragment.class));
        assertNull(Phone.dialog(activity, EditSensorFragment.class));
        // The chooser's static list now holds both sensors, and the new one has the box's id "2".
        assertEquals(2, BaseChooseSensorFragment.mSensorBeans.size());
        assertEquals("2", BaseChooseSensorFragment.mSensorBeans.get(1).getId());
        assertTrue(Phone.texts(Dialogs.chooser(activity)).contains("NEW1\nN01"));
    }

    @Test
    public void deleteAsksThePasswordThenRemovesTheSensorFromBoxAndList() {
        SimulatedBox box = new SimulatedBox("Force-SIM01", "00:11:22:33:AA:01");
        box.addSensor("1", "LC100", "B123", "100", "kN", "2");
        box.addSensor("2", "LC500", "B555", "500", "kN", "2");
        MainActivity activity = Phone.startAndConnect(box).get();
        List<String> wire = Dialogs.listen(box);
        EditSensorFragment editor = Dialogs.openEditor(activity, 0, EditSensorFragment.class);
        Phone.tap(Dialogs.root(editor).findViewById(R.id.btn_delete));
        Dialogs.button(DialogInterface.BUTTON_POSITIVE);
        // A wrong password gives this toast and sends no "3:" line, so the sensor stays.
        Dialogs.answer("654321");
        assertEquals(activity.getString(R.string.esensor_j_mimacuowu), ShadowToast.getTextOfLatestToast());
        assertTrue(Dialogs.sent(wire, "3:").isEmpty());

        Phone.tap(Dialogs.root(editor).findViewById(R.id.btn_delete));
        Dialogs.button(DialogInterface.BUTTON_POSITIVE);
        // Delete has to be tapped and confirmed again, because the failed password does not reopen
        // the password alert.
        Dialogs.answer("123456");
        Phone.idle(300);
        // The right password sends "3:" with the sensor's id, closes the editor, and drops the
        // sensor from the chooser.
        assertEquals(Arrays.asList("3:1"), Dialogs.sent(wire, "3:"));
        assertNull(Phone.dialog(activity, EditSensorFragment.class));
        String list = Phone.texts(Dialogs.chooser(activity));
        assertFalse(list.contains("LC100"));
        assertTrue(list.contains("LC500"));
    }

    @Test
    public void torqueSensorsShowAndSaveTypeAngleCodeAndAngleRatio() {
        SimulatedBox box = new SimulatedBox("Torque-SIM01", "00:11:22:33:AA:02");
        SimulatedBox.Sensor s = box.addSensor("1", "TQ50", "T01", "50", "Nm", "2");
        // Sets the torque-only fields so the editor shows them. The test checks them at the end of
        // the dialog's text.
        s.lx = "1";
        s.jdmz = "1000";
        s.jdxs = "0.5";
        MainActivity activity = Phone.startAndConnect(box).get();
        List<String> wire = Dialogs.listen(box);
        EditSensorFragment editor = Dialogs.openEditor(activity, 0, EditSensorFragment.class);
        assertTrue(Phone.texts(Dialogs.root(editor)).endsWith(activity.getString(R.string.esensor_j_leixing) + "\n电压型\n"
                + activity.getString(R.string.esensor_j_jiaodumazhi) + "\n1000\n"
                + activity.getString(R.string.esensor_j_jiaoduxishu) + "\n0.5\n"));

        Phone.tap(Dialogs.root(editor).findViewById(R.id.btn_edit));
        // Row 10 holds the type, and tapping it opens a choice list instead of taking typed text.
        // Item 0 sets the type to "0".
        Phone.tap(Dialogs.row(editor, 10));    // the type row opens its choices
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // A zero in row 12 is refused with the second error toast, like the "." in the force test.
        Dialogs.row(editor, 12).setText("0");
        Phone.tap(Dialogs.root(editor).findViewById(R.id.btn_save));
        assertEquals(activity.getString(R.string.edit_sensor_notok2), ShadowToast.getTextOfLatestToast());
        Dialogs.row(editor, 12).setText("0.8");
        Phone.tap(Dialogs.root(editor).findViewById(R.id.btn_save));
        Phone.idle(300);
        // Torque saves use "9567:", with the type, the row-11 value and the row-12 ratio appended
        // after the shared fields.
        assertEquals(Arrays.asList("9567:1+TQ50+T01+9.8+50+Nm+2++++++0+1000+0.8"), Dialogs.sent(wire, "9567:"));
        assertEquals("0", s.lx);
        assertEquals("0.8", s.jdxs);
    }

    @Test
    public void distanceEditorShowsSavesAndOpensItsCalibration() {
        SimulatedBox box = new SimulatedBox("Force-SIM01", "00:11:22:33:AA:01");
        SimulatedBox.Sensor s = box.addSensor("41", "GS50", "D7", "50", "mm", "2");
        MainActivity activity = Phone.startAndConnect(box).get();
        List<String> wire = Dialogs.listen(box);
        EditDistanceSensorFragment editor = Dialogs.openEditor(activity, 0, EditDistanceSensorFragment.class);
        // The distance editor's rows differ from the force editor's: row 0 is the model and row 4
        // the unit.
        assertEquals("GS50", Dialogs.row(editor, 0).getText().toString());
        assertEquals("mm", Dialogs.row(editor, 4).getText().toString());

        Phone.tap(Dialogs.root(editor).findViewById(R.id.btn_edit));
        Dialogs.row(editor, 1).setText("60");
        Phone.tap(Dialogs.row(editor, 4));
        // The unit row opens a choice list, and item 1 gives "m".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Phone.tap(Dialogs.root(editor).findViewById(R.id.btn_save));
        Phone.idle(300);
        // The "9666:" line has no sensor id, only the model, serial, range, unit and last field.
        assertEquals(Arrays.asList("9666:GS50+D7+60+m+2"), Dialogs.sent(wire, "9666:"));
        assertEquals("60", s.lc);
        assertEquals("m", s.dw);
        assertEquals(activity.getString(R.string.esensor_j_baocunchenggong), ShadowToast.getTextOfLatestToast());
        // Calibrate stays visible after saving, so the calibration can be opened from the same
        // editor.
        assertEquals(View.VISIBLE, Dialogs.root(editor).findViewById(R.id.btn_biaoding).getVisibility());

        BiaoDistanceFragment biao = Dialogs.calibrate(activity, editor, BiaoDistanceFragment.class);
        assertTrue(Phone.texts(Dialogs.root(biao)).contains("GS50"));
        // Opening the calibration from here sends "75:41", the same line sent when it is reached
        // through the chooser.
        assertEquals("75:41", wire.get(wire.size() - 1));
    }
}

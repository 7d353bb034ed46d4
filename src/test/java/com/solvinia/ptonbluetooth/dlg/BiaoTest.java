/*
 * End-to-end tests of sensor calibration on a simulated box, from the sensor editor through
 * recording, saving, export, import and reading back. Each test starts the app connected to a
 * `SimulatedBox` and captures the lines the app writes to it. It then opens the editor and the
 * calibration dialog through the `Dialogs` helpers and drives the dialog's table by tags and view
 * ids. Live readings come from `box.setInput`, and `Phone.idle` lets the box's answers reach the
 * app before the next tap. The assertions check the table cells, the lines sent to the box, the
 * ratios the box stores, the toasts, and the spreadsheet files written or read.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvinia.ptonbluetooth.ExcelListActivity;
import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.sim.Phone;
import com.solvinia.ptonbluetooth.sim.SimulatedBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Calibration of force, torque and distance sensors (BiaoFragment, BiaoDistanceFragment), from the sensor editor. */
@RunWith(RobolectricTestRunner.class)
public class BiaoTest {

    /**
     * Cells of the calibration table are found by tag, as in "et_result2_1": the field name, then
     * the table row, then the column index.
     */
    static String cell(View table, String tag) {
        return ((TextView) table.findViewWithTag(tag)).getText().toString();
    }

    static String text(View table, int id) {
        return ((TextView) table.findViewById(id)).getText().toString();
    }

    /** Puts each load on the sensor, waits for the box's reading and records it. */
    static void record(SimulatedBox box, String id, View table, double... loads) {
        // For each load, the box's input is set and the test idles 300 ms so the new reading
        // reaches the table. Only then does it tap Record. Without the wait, Record would take the
        // previous reading.
        for (double load : loads) {
            box.setInput(id, load);
            Phone.idle(300);
            Phone.tap(table.findViewById(R.id.btn_record));
        }
    }

    @Test
    public void forceCalibrationRecordsSavesExportsAndReadsBack() throws Exception {
        SimulatedBox box = new SimulatedBox("Force-SIM01", "00:11:22:33:AA:01");
        SimulatedBox.Sensor s = box.addSensor("1", "LC100", "B123", "100", "kN", "2");
        MainActivity activity = Phone.startAndConnect(box).get();
        List<String> wire = Dialogs.listen(box);
        EditSensorFragment editor = Dialogs.openEditor(activity, 0, EditSensorFragment.class);
        BiaoFragment biao = Dialogs.calibrate(activity, editor, BiaoFragment.class);
        View table = Dialogs.root(biao);
        // Opening the force calibration sends "7:" to the box as its latest line.
        assertEquals("7:", wire.get(wire.size() - 1));
        // A force sensor has a single direction, so the direction selector is hidden.
        assertEquals(View.GONE, table.findViewById(R.id.dir_sel_panel).getVisibility());
        // The points are spread evenly from 0 to the sensor's range of 100, in steps of 20 over
        // six rows.
        assertEquals("0\n20\n40\n60\n80\n100", cell(table, "et_point_1_0") + "\n" + cell(table, "et_point_2_0") + "\n"
                + cell(table, "et_point_3_0") + "\n" + cell(table, "et_point_4_0") + "\n" + cell(table, "et_point_5_0") + "\n"
                + cell(table, "et_point_6_0"));

        Phone.tap(table.findViewById(R.id.btn_save));   // nothing recorded: nothing is sent
        Dialogs.button(DialogInterface.BUTTON_POSITIVE);
        Phone.idle(300);
        // Saving with no readings gives this toast and sends no "8:" line. The box's first ratio
        // list keeps its single entry.
        assertEquals(activity.getString(R.string.biao_j_qingxianjilu), ShadowToast.getTextOfLatestToast());
        assertEquals(0, Dialogs.sent(wire, "8:").size());
        assertEquals(1, s.ratio.get(0).size());

        box.setInput("1", 3);    // a preload, taken away by zero
        Phone.idle(300);
        // The raw and converted readings at a load of 3 before zeroing. Only the values themselves
        // are checked.
        assertEquals("20298.0", text(table, R.id.tvRealVal));
        assertEquals("0.060001", text(table, R.id.tvLMD));
        // After zeroing at 3, the recorded loads 3 to 103 count as 0 to 100 above zero, in steps
        // of 20 that match the points.
        Phone.tap(table.findViewById(R.id.btn_setzero));
        record(box, "1", table, 3, 23, 43, 63, 83, 103);
        // Loads of 20 and 100 above zero read 0.400000 and 2.000000, so each 20 adds 0.4. The
        // average column of row 2 holds the same 0.400000.
        assertEquals("0.400000", cell(table, "et_result2_1"));
        assertEquals("0.400000", cell(table, "et_avg2_4"));
        assertEquals("2.000000", cell(table, "et_result6_1"));

        Phone.tap(table.findViewById(R.id.btn_save));
        Dialogs.button(DialogInterface.BUTTON_POSITIVE);
        Phone.idle(300);
        List<String> saves = Dialogs.sent(wire, "8:");
        String saved = saves.get(saves.size() - 1);
        // The saved line starts with a fixed first pair, then has four more "+number+decimal"
        // pairs: one pair per point above zero. The box stores five entries to match.
        assertTrue(saved, saved.matches("8:135317\\+0\\.000147800\\d{6}(\\+\\d+\\+0\\.\\d{15}){4}"));
        assertEquals(5, s.ratio.get(0).size());
        assertEquals(676589, s.ratio.get(0).get(4)[0], 0);
        assertEquals(activity.getString(R.string.biao_j_chuanganqibiaodingchenggong), ShadowToast.getTextOfLatestToast());

        // This positive button is the export prompt shown after a successful save.
        Dialogs.button(DialogInterface.BUTTON_POSITIVE);    // export
        Phone.idle(300);
        // The export writes exactly one workbook under pton/BiaoFile, named with the model and
        // serial number first.
        File[] files = new File(Environment.getExternalStorageDirectory(), "pton/BiaoFile").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().startsWith("LC100-B123-"));
        Workbook book = Workbook.getWorkbook(files[0]);
        Sheet sheet = book.getSheet(0);
        assertTrue(sheet.getCell(0, 0).getContents().contains("标定记录表"));
        assertEquals("LC100", sheet.getCell(1, 1).getContents());
        assertEquals("B123", sheet.getCell(4, 1).getContents());
        // Column 1 of sheet row 7 holds the reading of table row 2. Data rows start at sheet row 6
        // for table row 1.
        assertEquals("0.400000", sheet.getCell(1, 7).getContents());
        book.close();
        // After exporting, the app starts an activity to open the file with the spreadsheet MIME
        // type.
        assertEquals("application/vnd.ms-excel", shadowOf(activity.getApplication()).getNextStartedActivity().getType());

        BiaoFragment again = Dialogs.calibrate(activity, editor, BiaoFragment.class);
        View table2 = Dialogs.root(again);
        // Read Device in a new calibration dialog sends "5:1" for sensor 1 and fills the table
        // from the box's stored values.
        Phone.tap(table2.findViewById(R.id.btn_readdevice));
        Phone.idle(300);
        assertEquals("5:1", wire.get(wire.size() - 1));
        // Points come back with two decimals. The average comes back as 0.399997, not the recorded
        // 0.400000, because it is rebuilt from the stored numbers rather than from the old text.
        assertEquals("20.00", cell(table2, "et_point_2_0"));
        assertEquals("0.399997", cell(table2, "et_avg2_4"));
        assertEquals("100.00", cell(table2, "et_point_6_0"));
    }

    @Test
    public void torqueCalibrationSavesBothDirections() {
        SimulatedBox box = new SimulatedBox("Torque-SIM01", "00:11:22:33:AA:02");
        SimulatedBox.Sensor s = box.addSensor("1", "TQ50", "T01", "50", "Nm", "2");
        MainActivity activity = Phone.startAndConnect(box).get();
        List<String> wire = Dialogs.listen(box);
        EditSensorFragment editor = Dialogs.openEditor(activity, 0, EditSensorFragment.class);
        BiaoFragment biao = Dialogs.calibrate(activity, editor, BiaoFragment.class);
        View table = Dialogs.root(biao);
        // Opening a torque calibration sends "79:", not "7:".
        assertEquals("79:", wire.get(wire.size() - 1));
        // Torque sensors have two directions, so the direction selector is shown.
        assertEquals(View.VISIBLE, table.findViewById(R.id.dir_sel_panel).getVisibility());
        record(box, "1", table, 0, 10, 20, 30, 40, 50);
        String reading = cell(table, "et_result2_1");
        // The reading is kept first so the test can check that selecting the already-shown
        // direction keeps the rows unchanged.
        Phone.tap(table.findViewById(R.id.dir_sel1));   // the shown direction again: its rows stay
        assertEquals(reading, cell(table, "et_result2_1"));

        // The second direction starts with an empty table. Copy then fills its points from the
        // first direction, so point 2 becomes 10.00.
        Phone.tap(table.findViewById(R.id.dir_sel2));
        assertEquals("", cell(table, "et_point_2_0"));
        Phone.tap(table.findViewById(R.id.btn_copy));
        assertEquals("10.00", cell(table, "et_point_2_0"));
        // Each direction needs readings for its save to be sent. This typed value makes the second
        // direction differ from the first.
        Dialogs.type(table, "et_result2_1", "0.300000");
        Phone.tap(table.findViewById(R.id.btn_save));
        Dialogs.button(DialogInterface.BUTTON_POSITIVE);
        Phone.idle(300);
        // Saving sends one "8234:" line per direction, with the direction index 0 or 1 first. The
        // box stores each direction's first value in its own ratio list.
        List<String> saved = Dialogs.sent(wire, "8234:");
        assertEquals(2, saved.size());
        assertTrue(saved.get(0).startsWith("8234:0+135317+"));
        assertTrue(saved.get(1).startsWith("8234:1+101488+"));
        assertEquals(135317, s.ratio.get(0).get(0)[0], 0);
        assertEquals(101488, s.ratio.get(1).get(0)[0], 0);
        // the box answered each direction: one export prompt each, and each takes its OK
        for (Dialog prompt : ShadowDialog.getShownDialogs()) {
            // Only alerts still on screen are tapped, so any prompt already dismissed is left
            // alone.
            if (prompt instanceof AlertDialog && prompt.isShowing()) {
                Phone.tap(((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE));
            }
        }
    }

    @Test
    public void importedTableIsSavedWithItsSensorInfo() throws Exception {
        SimulatedBox box = new SimulatedBox("Force-SIM01", "00:11:22:33:AA:01");
        SimulatedBox.Sensor s = box.addSensor("1", "LC100", "B123", "100", "kN", "2");
        MainActivity activity = Phone.startAndConnect(box).get();
        List<String> wire = Dialogs.listen(box);
        // The workbook is named like an export, with model LC300 and serial B9 first, and put
        // where the file list looks for it.
        writeTable(new File(Environment.getExternalStorageDirectory(), "pton/BiaoFile/LC300-B9-1.xls"));
        EditSensorFragment editor = Dialogs.openEditor(activity, 0, EditSensorFragment.class);
        BiaoFragment biao = Dialogs.calibrate(activity, editor, BiaoFragment.class);
        View table = Dialogs.root(biao);

        Phone.tap(table.findViewById(R.id.btn_importexcel));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ExcelListActivity.class.getName(), started.intent.getComponent().getClassName());
        // The file list is started for a result with style 1. When a file is picked, it returns
        // result code 2, and the test hands that result back to the activity.
        assertEquals(1, started.intent.getIntExtra("style", 0));
        Activity files = Robolectric.buildActivity(ExcelListActivity.class, started.intent).setup().get();
        Phone.tapRow((RecyclerView) files.findViewById(R.id.rv_files), 0);
        assertEquals(2, shadowOf(files).getResultCode());
        Intent result = shadowOf(files).getResultIntent();
        shadowOf(activity).receiveResult(started.intent, 2, result);
        Phone.idle(0);
        // Importing replaces the sensor info shown with the sheet's: model from cell (1,1) and
        // range from cell (1,2).
        assertEquals("LC300", text(table, R.id.tvXH));
        assertEquals("300", ((TextView) table.findViewById(R.id.et_lc)).getText().toString());
        // The sheet's point 150 in row 7 lands in table row 2, formatted as 150.00.
        assertEquals("150.00", cell(table, "et_point_2_0"));

        Phone.tap(table.findViewById(R.id.btn_save));
        Dialogs.button(DialogInterface.BUTTON_POSITIVE);
        Phone.idle(300);
        // The sheet has two points above zero, so the "8:" line carries two pairs and the box
        // stores two entries.
        assertEquals("8:1014884+0.000147800000000+2029769+0.000147800000000", Dialogs.sent(wire, "8:").get(0));
        // The "9:" line sends the imported model, serial, range, unit and the value from cell
        // (4,3). The 9.8 is not in the sheet, so it comes from the form.
        assertTrue(Dialogs.sent(wire, "9:").get(0).startsWith("9:1+LC300+B9+9.8+300+kN+3+"));
        // The box now holds the imported model.
        assertEquals("LC300", s.xh);
        assertEquals(2, s.ratio.get(0).size());
    }

    @Test
    public void torqueImportTakesATableWithOneDirection() throws Exception {
        SimulatedBox box = new SimulatedBox("Torque-SIM01", "00:11:22:33:AA:02");
        box.addSensor("1", "TQ50", "T01", "50", "Nm", "2");
        MainActivity activity = Phone.startAndConnect(box).get();
        writeTable(new File(Environment.getExternalStorageDirectory(), "pton/BiaoFile/LC300-B9-1.xls"));
        EditSensorFragment editor = Dialogs.openEditor(activity, 0, EditSensorFragment.class);
        View table = Dialogs.root(Dialogs.calibrate(activity, editor, BiaoFragment.class));
        Phone.tap(table.findViewById(R.id.btn_importexcel));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity files = Robolectric.buildActivity(ExcelListActivity.class, started.intent).setup().get();
        Phone.tapRow((RecyclerView) files.findViewById(R.id.rv_files), 0);
        shadowOf(activity).receiveResult(started.intent, 2, shadowOf(files).getResultIntent());
        Phone.idle(0);
        assertEquals("150.00", cell(table, "et_point_2_0"));
        // A torque calibration accepts a sheet with one direction's columns. The value in column 4
        // of sheet row 7 fills the average of table row 2.
        assertEquals("3.000000", cell(table, "et_avg2_4"));
    }

    /** A calibration table in the exported layout, as another phone or a PC would give it. */
    static void writeTable(File file) throws Exception {
        // Creates pton/BiaoFile first, because creating the workbook does not create missing
        // directories.
        file.getParentFile().mkdirs();
        WritableWorkbook book = Workbook.createWorkbook(file);
        WritableSheet sheet = book.createSheet("Sheet1", 0);
        // Each entry is {column, row, text} in the exported layout. The header and sensor info sit
        // in rows 0 to 3, and points with their readings in columns 0, 1 and 4 of rows 6 to 8.
        String[][] cells = {{"0", "0", "标定记录表"}, {"1", "1", "LC300"}, {"4", "1", "B9"}, {"1", "2", "300"},
                {"1", "3", "kN"}, {"4", "3", "3"},
                {"0", "6", "0"}, {"1", "6", "0"}, {"4", "6", "0"},
                {"0", "7", "150"}, {"1", "7", "3.000000"}, {"4", "7", "3.000000"},
                {"0", "8", "300"}, {"1", "8", "6.000000"}, {"4", "8", "6.000000"}, {"0", "15", ""}};
        for (String[] c : cells) {
            sheet.addCell(new Label(Integer.parseInt(c[0]), Integer.parseInt(c[1]), c[2]));
        }
        book.write();
        book.close();
    }

    @Test
    public void distanceCalibrationRecordsSavesAndReadsBack() {
        SimulatedBox box = new SimulatedBox("Force-SIM01", "00:11:22:33:AA:01");
        SimulatedBox.Sensor s = box.addSensor("41", "GS50", "D7", "50", "mm", "2");
        MainActivity activity = Phone.startAndConnect(box).get();
        List<String> wire = Dialogs.listen(box);
        EditDistanceSensorFragment editor = Dialogs.openEditor(activity, 0, EditDistanceSensorFragment.class);
        BiaoDistanceFragment biao = Dialogs.calibrate(activity, editor, BiaoDistanceFragment.class);
        View table = Dialogs.root(biao);
        // A distance calibration sends "75:" with the sensor's id, 41.
        assertEquals("75:41", wire.get(wire.size() - 1));
        box.setInput("41", 2.5);
        Phone.idle(300);
        // An input of 2.5 reads 2500.0, so the box gives 1000 per input unit for this sensor.
        assertEquals("2500.0", text(table, R.id.tvRealVal));
        Phone.tap(table.findViewById(R.id.btn_setzero));
        // After zeroing at 2.5, the loads 2.5 to 52.5 are 0 to 50 above zero, matching the points
        // in steps of 10.
        record(box, "41", table, 2.5, 12.5, 22.5, 32.5, 42.5, 52.5);
        // The average is whole-numbered, unlike the six-decimal force cells. 10 above zero gives
        // 10 × 1000 = 10000.0.
        assertEquals("10000.0", cell(table, "et_avg2_4"));

        Phone.tap(table.findViewById(R.id.btn_save));
        Dialogs.button(DialogInterface.BUTTON_POSITIVE);
        Phone.idle(300);
        List<String> saved = Dialogs.sent(wire, "8555:");
        assertEquals(1, saved.size());
        // The first pair is 10000 with 10 / 10000 = 0.001, and the second is 20000 with the same
        // ratio.
        assertTrue(saved.get(0).startsWith("8555:10000+0.001000000000000+20000+0.001000000000000+"));
        assertEquals(5, s.ratio.get(0).size());
        assertEquals(activity.getString(R.string.biao_j_chuanganqibiaodingchenggong), ShadowToast.getTextOfLatestToast());
        Dialogs.button(DialogInterface.BUTTON_NEGATIVE);   // no export
        Phone.idle(300);

        BiaoDistanceFragment again = Dialogs.calibrate(activity, editor, BiaoDistanceFragment.class);
        View table2 = Dialogs.root(again);
        Phone.tap(table2.findViewById(R.id.btn_readdevice));
        Phone.idle(300);
        // Read Device sends "5123:" with the sensor id, not the "5:" used for force.
        assertEquals("5123:41", wire.get(wire.size() - 1));
        // Distance values come back without decimals: 10, 10000 and 50.
        assertEquals("10", cell(table2, "et_point_2_0"));
        assertEquals("10000", cell(table2, "et_avg2_4"));
        assertEquals("50", cell(table2, "et_point_6_0"));
    }
}

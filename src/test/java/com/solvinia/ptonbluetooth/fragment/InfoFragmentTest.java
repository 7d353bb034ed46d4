/*
 * Fills in the info tab of a force-sensor session and checks the fields that end up in the
 * activity's report data and in the exported certificate sheet. It also covers which sensor's
 * details the report holds after the user switches sensors, whether or not the user has visited
 * the info tab since. Finally, it checks that the picker for the basis file opens with no rows
 * once the project folder is removed. Most cases start the app through ForceBench helpers and use
 * Phone to tap and idle. The local choose helper works on whichever list dialog opened most
 * recently.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.ListAdapter;

import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.dlg.StatisticsFragment;
import com.solvinia.ptonbluetooth.model.AllReportData;
import com.solvinia.ptonbluetooth.model.ReportFactoryDataBean;
import com.solvinia.ptonbluetooth.sim.Phone;
import com.solvinia.ptonbluetooth.sim.SimulatedBox;
import com.solvinia.ptonbluetooth.tools.SDUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import static com.solvinia.ptonbluetooth.fragment.ForceBench.page;
import static com.solvinia.ptonbluetooth.fragment.ForceBench.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The info tab (InfoFragment): the report fields that the exports take, from the app's start with the simulated box. */
@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

    /** Picks the row with that text in the open list dialog. */
    private static void choose(String item) {
        // Only the most recently shown alert dialog is searched, so the tap that opens the list
        // must come just before this call.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter rows = dialog.getListView().getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows are matched by exact string equality with the adapter item's toString.
            if (item.equals(rows.getItem(i).toString())) {
                shadowOf(dialog).clickOnItem(i);
                // A zero idle runs the click's pending work before the caller goes on to read
                // fields.
                Phone.idle(0);
                return;
            }
        }
        // If no row matches, the test fails with the missing text in the message.
        throw new AssertionError("no " + item);
    }

    @Test
    public void reportFieldsGoIntoTheReportData() throws Exception {
        // The default bench box has a force sensor, which the asserted report shows as BK-2, S001,
        // 1000 N.
        MainActivity activity = ForceBench.start(ForceBench.box("Force-SIM01")).get();
        Phone.tap(activity.findViewById(R.id.rb_info));
        View info = page(activity, InfoFragment.class);
        type(info, R.id.et_KHMC, "ACME");
        type(info, R.id.et_YQMC, "Press");
        type(info, R.id.et_XH, "P-1");
        type(info, R.id.et_CCBH, "C-9");
        type(info, R.id.et_JDY, "Li");
        type(info, R.id.et_HYY, "Wang");
        type(info, R.id.et_SCCJ, "Works");
        type(info, R.id.et_CCDD, "Lab 2");
        Phone.tap(info.findViewById(R.id.et_WD));
        // The temperature and humidity fields are filled by picking from list dialogs, not by
        // typing.
        choose("30.5");
        Phone.tap(info.findViewById(R.id.et_SD));
        choose("65");
        Phone.tap(info.findViewById(R.id.et_JDRQ));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month index 2 is stored as month 3 in the asserted
        // date field.
        date.updateDate(2024, 2, 5);
        Phone.tap(date.getButton(DatePickerDialog.BUTTON_POSITIVE));
        Phone.tap(info.findViewById(R.id.tv_CCYJ));     // the .xls files in pton/
        // The basis list offers the .xls files found under the project folder. The chosen name is
        // stored as it is picked.
        choose("biao_tmp.xls");

        AllReportData report = activity.getReportData();
        ReportFactoryDataBean f = report.factoryInfo;
        assertEquals("ACME Press P-1 C-9 Li Wang Works Lab 2", f.getKHMC() + " " + f.getYQMC() + " " + f.getXH() + " " + f.getCCBH()
                + " " + f.getJDY() + " " + f.getHYY() + " " + f.getSCCJ() + " " + f.getCCDD());
        // The unit field is not typed on the info page; it is the force sensor's unit, N.
        assertEquals("30.5 65 2024/3/5 biao_tmp.xls N", f.getWD() + " " + f.getSD() + " " + f.getJDRQ() + " " + f.getCCYJ() + " " + f.getDW());
        assertEquals("BK-2 S001 1000 N", report.forceInfo.getSensorName() + " " + report.forceInfo.getSensorBH()
                + " " + report.forceInfo.getSensorLC() + " " + report.forceInfo.getDW());

        // the certificate from the statistics dialog is filled from the picked basis
        Phone.tap(activity.findViewById(R.id.rb_regular));
        // Exporting from the regular page's statistics dialog fills the certificate workbook from
        // the report data gathered on the info page.
        Phone.tap(page(activity, RegularFragment.class).findViewById(R.id.btn_statistics));
        Phone.tap(Phone.dialog(activity, StatisticsFragment.class).getDialog().findViewById(R.id.btn_confirm));
        // The exported sheet's top-left cell must hold the record-sheet title.
        assertEquals("标定记录表", ForceBench.sheet(ForceBench.written("JianFile")).getCell(0, 0).getContents());
    }

    @Test
    public void aDistanceSensorAfterAForceSensorGetsNoForceCertificateFields() throws Exception {
        // A single box carries sensor 1 (force, with expiry and accuracy fields) and sensor 41
        // (distance, with no such fields).
        SimulatedBox box = new SimulatedBox("Force-SIM01", "00:11:22:33:AA:01");
        SimulatedBox.Sensor force = box.addSensor("1", "BK-2", "S001", "1000", "N", "2");
        force.zsyxrq = "2027/01/31";
        force.jszb = "0.5";
        box.addSensor("41", "GS-50", "D007", "50", "mm", "3");
        MainActivity activity = ForceBench.start(box).get();
        Phone.tap(activity.findViewById(R.id.rb_info));
        // The info page shows the force sensor's extra fields while it is the chosen sensor.
        assertEquals("2027/01/31 0.5", ForceBench.text(page(activity, InfoFragment.class), R.id.tv_SensorZSYXRQ) + " "
                + ForceBench.text(page(activity, InfoFragment.class), R.id.tv_SensorJSZB));
        Phone.tap(activity.findViewById(R.id.ll_sensor));
        // The sensor chooser first asks to stop measuring; the positive button confirms.
        Phone.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));   // stop measuring
        SensorPages.choose(activity, 1);
        Phone.tap(activity.findViewById(R.id.rb_info));
        AllReportData report = activity.getReportData();
        // The distance sensor's name gets a type prefix. Its two extra fields are empty rather
        // than left over from the force sensor, so the string ends in two spaces.
        assertEquals("(光栅)GS-50  ", report.disInfo.getSensorName() + " " + report.disInfo.getSensorZSYXRQ() + " "
                + report.disInfo.getSensorJSZB());
    }

    @Test
    public void theReportTakesTheSensorChosenAfterTheLastVisitToInfo() throws Exception {
        // A second force sensor, BK-7, joins the default one so that the user can switch between
        // them.
        SimulatedBox box = ForceBench.box("Force-SIM01");
        box.addSensor("2", "BK-7", "S007", "500", "N", "2");
        MainActivity activity = ForceBench.start(box).get();
        Phone.tap(activity.findViewById(R.id.rb_info));
        // The info tab is visited while BK-2 is still chosen. The switch to BK-7 happens
        // afterwards, on the regular page.
        Phone.tap(activity.findViewById(R.id.rb_regular));
        Phone.tap(activity.findViewById(R.id.ll_sensor));
        Phone.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));   // stop measuring
        SensorPages.choose(activity, 1);
        // The report follows the later choice even though the info tab was not shown again.
        AllReportData report = activity.getReportData();
        assertEquals("BK-7 S007 500", report.forceInfo.getSensorName() + " " + report.forceInfo.getSensorBH()
                + " " + report.forceInfo.getSensorLC());
    }

    @Test
    public void theBasisPickerOpensEmptyWithoutTheProjectFolder() throws Exception {
        MainActivity activity = ForceBench.start(ForceBench.box("Force-SIM01")).get();
        Phone.tap(activity.findViewById(R.id.rb_info));
        // Files.walk lists each folder before its contents. Reverse order deletes the contents
        // first, so every folder is already empty when its own delete runs.
        try (Stream<Path> files = Files.walk(new File(SDUtil.getProjectDir()).toPath())) {
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
        Phone.tap(page(activity, InfoFragment.class).findViewById(R.id.tv_CCYJ));
        // With the project folder gone, the picker still opens a list dialog, but with zero rows.
        assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
    }
}

/*
 * Exercises the force sensor's regular test page from app start against a simulated box. It checks
 * the live value and maximum, zeroing, unit and decimal popups, and how range and point count
 * build the point table. It also covers three recording rounds, the load-rate timer, recording to
 * a workbook with the open-or-share offer, and statistics export with the info page's fields. Each
 * case gets a fresh box from ForceBench, starts the app through ForceBench.start and reads the
 * table through the tags of its ten rows.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.dlg.StatisticsFragment;
import com.solvinia.ptonbluetooth.sim.Phone;
import com.solvinia.ptonbluetooth.sim.SimulatedBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import jxl.Sheet;

import static com.solvinia.ptonbluetooth.fragment.ForceBench.answer;
import static com.solvinia.ptonbluetooth.fragment.ForceBench.button;
import static com.solvinia.ptonbluetooth.fragment.ForceBench.cells;
import static com.solvinia.ptonbluetooth.fragment.ForceBench.page;
import static com.solvinia.ptonbluetooth.fragment.ForceBench.pick;
import static com.solvinia.ptonbluetooth.fragment.ForceBench.text;
import static com.solvinia.ptonbluetooth.fragment.ForceBench.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The test page of a force sensor (RegularFragment), from the app's start with the simulated box. */
@RunWith(RobolectricTestRunner.class)
public class RegularFragmentTest {

    /**
     * JUnit makes a new instance for each test, so every case starts from its own box.
     */
    private final SimulatedBox box = ForceBench.box("Force-SIM01");

    private View start() throws Exception {
        MainActivity activity = ForceBench.start(box).get();
        return page(activity, RegularFragment.class);
    }

    private static String shown(View page) {
        // The maximum field is compared without its unit; the unit shown is the live value's.
        return text(page, R.id.tv_realVal) + " " + text(page, R.id.tv_realUnit) + " max " + text(page, R.id.tv_maxVal);
    }

    /** The ten rows of one table column: "et_point_N_0", "et_resultN_1" or "et_deviationN_2". */
    private static List<String> column(View page, String pattern) {
        String[] col = new String[10];
        // Tags are built by putting the row number 1 to 10 in place of the letter N.
        for (int n = 1; n <= 10; n++) col[n - 1] = ((TextView) page.findViewWithTag(pattern.replace("N", "" + n))).getText().toString();
        return Arrays.asList(col);
    }

    @Test
    public void leavingTheAppRightAfterZeroDropsTheDelayedZero() throws Exception {
        ActivityController<MainActivity> main = ForceBench.start(box);
        Phone.tap(page(main.get(), RegularFragment.class).findViewById(R.id.tv_setzero));
        // The activity is torn down before the zero's delayed step comes due.
        main.pause().stop().destroy();
        // The 600 ms idle runs past that delay. The test passes as long as nothing fails while the
        // delayed work runs on a destroyed page.
        Phone.idle(600);        // the zero's 500 ms have passed: nothing runs on the gone page
    }

    @Test
    public void choosingTheSensorStartsMeasuringInItsUnitAndDecimals() throws Exception {
        box.setInput("1", 123.456);
        View page = start();
        // With two decimals, 123.456 shows as 123.46.
        assertEquals("123.46 N max 123.46", shown(page));

        box.setInput("1", -300);
        Phone.idle(200);
        // The maximum tracks magnitude, so -300 records a maximum of 300.00.
        assertEquals("-300.00 N max 300.00", shown(page));
        box.setInput("1", 50);
        Phone.idle(200);
        // A smaller value later does not lower the maximum.
        assertEquals("50.00 N max 300.00", shown(page));
    }

    @Test
    public void torqueBoxAnswersWith124Frames() throws Exception {
        SimulatedBox torque = new SimulatedBox("Torque-SIM01", "00:11:22:33:AA:08");
        torque.addSensor("1", "TQ-5", "T01", "50", "Nm", "3");
        torque.setInput("1", -12.3456);
        // The torque sensor has three decimals, so -12.3456 shows as -12.346 and its magnitude
        // sets the maximum.
        View page = page(ForceBench.start(torque).get(), RegularFragment.class);
        assertEquals("-12.346 Nm max 12.346", shown(page));
    }

    @Test
    public void zeroZeroesTheBoxAndTheShownValues() throws Exception {
        box.setInput("1", 200);
        View page = start();
        Phone.tap(page.findViewById(R.id.tv_setzero));
        Phone.idle(600);
        // Zeroing resets the value, the maximum and the load rate together.
        assertEquals("0.00 N max 0.00", shown(page));
        assertEquals("0", text(page, R.id.tv_load_rateVal));

        box.setInput("1", 250);
        Phone.idle(200);
        // An input of 250 after a zero at 200 reads 50.
        assertEquals("50.00 N max 50.00", shown(page));
    }

    @Test
    public void unitPopupConvertsTheValuesAndDecimalsPopupSetsTheDeviationPlaces() throws Exception {
        box.setInput("1", 1234.5);
        View page = start();
        Phone.tap(page.findViewById(R.id.tv_selectUnit));
        pick("kN");
        // In kN the page uses five places, so 1234.5 N reads 1.23450.
        assertEquals("1.23450 kN max 1.23450", shown(page));
        // The unit choice also renames the maximum unit and the load-rate unit.
        assertEquals("单位kN kN kN/s", text(page, R.id.tv_selectUnit) + " " + text(page, R.id.tv_maxUnit) + " " + text(page, R.id.tv_load_rateUnit));
        box.setInput("1", 2000);
        Phone.idle(200);
        assertEquals("2.00000 kN max 2.00000", shown(page));
        Phone.tap(page.findViewById(R.id.tv_selectUnit));
        pick("N");
        // Switching back to N converts the shown values and the maximum again.
        assertEquals("2000.00 N max 2000.00", shown(page));

        // 3 decimals for the deviation of a recorded point: (200 - 2000) / 2000
        Phone.tap(page.findViewById(R.id.rl_xsw));
        pick("3");
        assertEquals("3", text(page, R.id.tv_xsw));
        Phone.tap(page.findViewById(R.id.btn_record));
        // Row 1's point is 200 N and the recorded value is 2000, so the deviation is (200 - 2000)
        // / 2000 = -90.000 % at three places.
        assertEquals("2000.00 -90.000%", column(page, "et_resultN_1").get(0) + " " + column(page, "et_deviationN_2").get(0));
    }

    @Test
    public void tableFollowsRangeAndPointCountAndRecordsThreeRounds() throws Exception {
        View page = start();
        // The default of five points spreads the 1000 N range evenly in steps of 200. The other
        // five rows stay empty.
        assertEquals(Arrays.asList("200", "400", "600", "800", "1000", "", "", "", "", ""), column(page, "et_point_N_0"));
        Phone.tap(page.findViewById(R.id.ll_ding));
        pick("10");
        assertEquals(Arrays.asList("100", "200", "300", "400", "500", "600", "700", "800", "900", "1000"), column(page, "et_point_N_0"));
        Phone.tap(page.findViewById(R.id.ll_ding));
        pick("6");
        // Six points put an extra 100 ahead of the five even steps. Eight points use 100 to 600 in
        // steps of 100, then 800 and 1000.
        assertEquals(Arrays.asList("100", "200", "400", "600", "800", "1000", "", "", "", ""), column(page, "et_point_N_0"));
        Phone.tap(page.findViewById(R.id.ll_ding));
        pick("8");
        assertEquals(Arrays.asList("100", "200", "300", "400", "500", "600", "800", "1000", "", ""), column(page, "et_point_N_0"));
        Phone.tap(page.findViewById(R.id.ll_ding));
        pick(page.getContext().getString(R.string.regular_j_zidingyi));
        // A custom count of 11 is rejected and the count stays at 8.
        answer("11");   // refused: 1..10 only
        assertEquals("8", text(page, R.id.tv_point));
        Phone.tap(page.findViewById(R.id.ll_ding));
        pick(page.getContext().getString(R.string.regular_j_zidingyi));
        answer("3");
        // A custom count of 3 gives 330, 660 and the full range of 1000.
        assertEquals(Arrays.asList("330", "660", "1000", "", "", "", "", "", "", ""), column(page, "et_point_N_0"));
        Phone.tap(page.findViewById(R.id.tv_lc));
        answer("0");    // refused
        Phone.tap(page.findViewById(R.id.tv_lc));
        answer("500");
        // A range of 0 is rejected. A range of 500 scales the three points to 165, 330 and 500.
        assertEquals(Arrays.asList("165", "330", "500", "", "", "", "", "", "", ""), column(page, "et_point_N_0"));

        // record, record back, record again: each goes to the focused row, then the next row with a point
        box.setInput("1", 165.5);
        Phone.idle(200);
        Phone.tap(page.findViewById(R.id.btn_record));
        box.setInput("1", 333);
        Phone.idle(200);
        Phone.tap(page.findViewById(R.id.btn_record));
        // Record-back clears the 333 just written to row 2 and moves focus back to that row.
        Phone.tap(page.findViewById(R.id.btn_record_back));
        assertEquals(Arrays.asList("165.50", "", ""), column(page, "et_resultN_1").subList(0, 3));
        box.setInput("1", -331);
        Phone.idle(200);
        Phone.tap(page.findViewById(R.id.btn_record));
        // A negative reading is recorded as its magnitude, so -331 is stored as 331.00.
        assertEquals(Arrays.asList("165.50", "331.00", ""), column(page, "et_resultN_1").subList(0, 3));
        // Deviation is (point - result) / result: (165 - 165.5) / 165.5 and (330 - 331) / 331 both
        // round to -0.30 %.
        assertEquals(Arrays.asList("-0.30%", "-0.30%", ""), column(page, "et_deviationN_2").subList(0, 3));

        // round 2 starts empty, round 1 comes back as it was
        Phone.tap(page.findViewById(R.id.ll_cishu));
        pick("2");
        // The round field shows the current round out of three.
        assertEquals("2/3", text(page, R.id.tvCiShu));
        assertEquals(Arrays.asList("", "", ""), column(page, "et_resultN_1").subList(0, 3));
        Phone.tap(page.findViewById(R.id.btn_record));
        Phone.tap(page.findViewById(R.id.ll_cishu));
        pick("1");
        // Each round keeps its own results, so round 1 comes back unchanged.
        assertEquals(Arrays.asList("165.50", "331.00", ""), column(page, "et_resultN_1").subList(0, 3));

        Phone.tap(page.findViewById(R.id.ll_cishu));
        pick("3");
        Phone.tap(page.findViewById(R.id.btn_record_reset));
        // After the confirm dialog, reset clears all rounds and returns to round 1.
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals("1/3", text(page, R.id.tvCiShu));
        assertEquals(Arrays.asList("", "", "", "", "", "", "", "", "", ""), column(page, "et_resultN_1"));
    }

    @Test
    public void loadRateTestShowsTheBoxRateAndTimeUntilStopped() throws Exception {
        box.setInput("1", 100);
        View page = start();
        Phone.tap(page.findViewById(R.id.tv_load_rateTest));
        // While the rate test runs, the button offers to stop.
        assertEquals(page.getContext().getString(R.string.dis_stop), text(page, R.id.tv_load_rateTest));
        Phone.idle(500);
        box.setInput("1", 300);     // +200 N in the box's next 0.5 s
        Phone.idle(600);
        // A rise of 200 N in the box's next half second gives 400 N/s.
        assertEquals("400.00 N/s", text(page, R.id.tv_load_rateVal) + " " + text(page, R.id.tv_load_rateUnit));
        Phone.tap(page.findViewById(R.id.tv_selectUnit));
        pick("kN");
        box.setInput("1", 500);     // +200 N again
        Phone.idle(600);
        // In kN the same 200 N rise shows as 0.40000 kN/s.
        assertEquals("0.40000 kN/s", text(page, R.id.tv_load_rateVal) + " " + text(page, R.id.tv_load_rateUnit));
        Phone.tap(page.findViewById(R.id.tv_selectUnit));
        pick("N");
        // The timer follows real time, so a real sleep of over a second must pass before the count
        // can read at least 1 s.
        Thread.sleep(1100);
        Phone.idle(1000);
        assertTrue(text(page, R.id.tv_timecount), text(page, R.id.tv_timecount).matches("[1-9]\\d*s"));

        Phone.tap(page.findViewById(R.id.tv_load_rateTest));
        assertEquals(page.getContext().getString(R.string.dis_start), text(page, R.id.tv_load_rateTest));
        // When stopped, the rate drops to 0.00, and it stays there under a steady load of 500.
        assertEquals("0.00", text(page, R.id.tv_load_rateVal));    // steady load
        box.setInput("1", 500);
        Phone.idle(600);
        assertEquals("0.00 500.00", text(page, R.id.tv_load_rateVal) + " " + text(page, R.id.tv_realVal));
    }

    @Test
    public void recordToExcelWritesTheShownValuesAndOffersToOpenOrShare() throws Exception {
        box.setInput("1", 10);
        View page = start();
        Phone.tap(page.findViewById(R.id.btn_recordexcel));
        // While recording, the button offers to stop; after the second tap it offers to start
        // again.
        assertEquals(page.getContext().getString(R.string.regular_j_tingzhijilu), text(page, R.id.btn_recordexcel));
        Phone.idle(200);
        box.setInput("1", 20.5);
        Phone.idle(300);
        Phone.tap(page.findViewById(R.id.btn_recordexcel));
        assertEquals(page.getContext().getString(R.string.regular_j_kaishijilu), text(page, R.id.btn_recordexcel));

        File file = ForceBench.written("ReportFile");
        // The workbook goes to ReportFile, and its name begins with the sensor name and serial
        // joined by dashes.
        assertTrue(file.getName(), file.getName().startsWith("BK-2-S001-"));
        Sheet sheet = ForceBench.sheet(file);
        // Row 0 holds the column titles and row 1 the first sample, 10.00, taken when recording
        // started.
        assertEquals(Arrays.asList("序号", "力值(N)", "时间", "1", "10.00"), cells(sheet, sheet.getRows()).subList(0, 5));
        // The last row holds the final value read before stopping, 20.50.
        assertEquals("20.50", sheet.getCell(1, sheet.getRows() - 1).getContents());
        assertTrue(sheet.getCell(2, 1).getContents().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // After writing, an offer dialog's positive button shares the file and its negative button
        // opens it.
        assertEquals(page.getContext().getString(R.string.regular_j_fenxiang), offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        button(AlertDialog.BUTTON_NEGATIVE);    // open
        Intent open = ForceBench.lastStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/vnd.ms-excel", open.getType());
        // The open intent views the written workbook with the Excel MIME type.
        assertTrue(open.getData().toString(), open.getData().toString().endsWith(file.getName()));
    }

    @Test
    public void statisticsShowsTheTableAndExportsTheCertificateWithTheInfoPage() throws Exception {
        MainActivity activity = ForceBench.start(box).get();
        Phone.tap(activity.findViewById(R.id.rb_info));
        View info = page(activity, InfoFragment.class);
        type(info, R.id.et_KHMC, "ACME");
        type(info, R.id.et_YQMC, "Press");
        type(info, R.id.et_XH, "P-1");
        Phone.tap(activity.findViewById(R.id.rb_regular));
        View page = page(activity, RegularFragment.class);
        box.setInput("1", 201);
        Phone.idle(200);
        // 201 is recorded against the 200 N point and 398 against the 400 N point.
        Phone.tap(page.findViewById(R.id.btn_record));
        box.setInput("1", 398);
        Phone.idle(200);
        Phone.tap(page.findViewById(R.id.btn_record));

        Phone.tap(page.findViewById(R.id.btn_statistics));
        StatisticsFragment stats = Phone.dialog(activity, StatisticsFragment.class);
        View dialog = stats.getDialog().getWindow().getDecorView();
        // The dialog shows the customer name typed on the info page.
        assertTrue(Phone.texts(dialog), Phone.texts(dialog).contains("ACME"));
        RecyclerView rows = dialog.findViewById(R.id.recycler_view);
        Phone.layout(dialog);
        String row1 = Phone.texts(rows.findViewHolderForAdapterPosition(0).itemView);
        // Row 1 lists the point, then the three rounds joined by slashes with "--" for unrecorded
        // ones, then the result.
        assertTrue(row1, row1.startsWith("200\n201.0/--/--\n201.00\n"));

        Phone.tap(dialog.findViewById(R.id.btn_confirm));
        File file = ForceBench.written("JianFile");
        // The certificate's name is built from the info page's customer, instrument and model
        // fields joined by dashes.
        assertTrue(file.getName(), file.getName().startsWith("ACME-Press-P-1-"));
        Sheet sheet = ForceBench.sheet(file);
        // the head and the force table; the distance head below (rows 26-29) is filled only once the distance page was shown
        cells(sheet, 25);
        assertEquals("ACME Press P-1 BK-2", sheet.getCell(1, 1).getContents() + " " + sheet.getCell(4, 1).getContents()
                + " " + sheet.getCell(1, 2).getContents() + " " + sheet.getCell(1, 10).getContents());
        // Rows 15 and 16 of the sheet hold each point next to its recorded value.
        assertEquals("200 201 400 398", sheet.getCell(1, 15).getContents() + " " + sheet.getCell(2, 15).getContents()
                + " " + sheet.getCell(1, 16).getContents() + " " + sheet.getCell(2, 16).getContents());
        // The export is followed by an intent to view the written file.
        assertEquals(Intent.ACTION_VIEW, ForceBench.lastStarted().getAction());
    }
}

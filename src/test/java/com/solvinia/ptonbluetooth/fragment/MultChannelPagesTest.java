/*
 * Runs the multi-channel force pages (two-, three- and six-channel boxes) and the concentricity
 * pair from app start. It covers the sensor chooser's limits, the per-channel values, zeroing,
 * units, the record table, statistics, export and the sensitivity view on the chart tab. Each case
 * builds a box with six force sensors and two distance sensors. It connects, then ticks rows in
 * ChooseMultSensorFragment, which sends a channel-setup command and opens MultCHFragment or
 * CH6Fragment. Commands the app writes after connecting collect in `sent`, so cases can assert
 * their exact order. Helpers find the shown fragments and dialogs, lay out RecyclerView rows
 * before reading them, and diff the export folder to find the one new workbook.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.dlg.Ch6StatisticsFragment;
import com.solvinia.ptonbluetooth.dlg.ChooseMultSensorFragment;
import com.solvinia.ptonbluetooth.dlg.MultStatisticsFragment;
import com.solvinia.ptonbluetooth.sim.Phone;
import com.solvinia.ptonbluetooth.sim.SimulatedBox;
import com.solvinia.ptonbluetooth.tools.SDUtil;
import com.solvinia.ptonbluetooth.widget.CustomBubbleDialogItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The multi-channel pages (Force2CH, Force3CH, Force6CH boxes) from the app's start, as a user taps.
 */
@RunWith(RobolectricTestRunner.class)
public class MultChannelPagesTest {
    /** Command lines the app wrote to the box since the connection. */
    private List<String> sent;
    /**
     * Set by connect; every other helper assumes connect has already run.
     */
    private MainActivity activity;

    /** Six force sensors (1000 N, 2 decimals) and the concentricity pair 91/92 (mm, 3 decimals). */
    private SimulatedBox box(String type) {
        // The last character of the address is type.charAt(5), the digit in "Force2CH", "Force3CH"
        // or "Force6CH", so each box type gets its own address.
        SimulatedBox box = new SimulatedBox(type + "-SIM01", "00:11:22:33:AA:3" + type.charAt(5));
        // Sensors 1 to 6 share range, unit and decimals, so any difference between channels comes
        // only from inputs, zeroing or unit choice.
        for (int i = 1; i <= 6; i++) box.addSensor("" + i, "BK-" + i, "S00" + i, "1000", "N", "2");
        box.addSensor("91", "C-1", "D001", "10", "mm", "3");
        box.addSensor("92", "C-2", "D002", "10", "mm", "3");
        return box;
    }

    /** Starts and connects the app, then records what it writes to the box. */
    private void connect(SimulatedBox box) {
        activity = Phone.startAndConnect(box).get();
        // The commands list starts here, so the connection handshake never shows up in the
        // asserted sequences.
        sent = box.commandsFromNow();
    }

    /** In the multi sensor chooser: ticks the rows, confirms. */
    private void choose(int... rows) {
        // Assumes the chooser dialog opened by itself after connecting.
        ChooseMultSensorFragment chooser = Phone.dialog(activity, ChooseMultSensorFragment.class);
        RecyclerView list = chooser.getDialog().findViewById(R.id.recycler_view);
        for (int row : rows) tick(list, row);
        Phone.tap(chooser.getDialog().findViewById(R.id.btn_confirm));
        // The 300 ms idle lets the setup commands go out and the chosen page appear.
        Phone.idle(300);
    }

    private static View row(RecyclerView list, int row) {
        // Scrolling and then laying out the whole window makes sure the row's view holder is
        // bound. Without it, the lookup returns null for rows that are off screen.
        list.scrollToPosition(row);
        Phone.layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    private static void tick(RecyclerView list, int row) {
        Phone.tap(row(list, row).findViewById(R.id.sel_check));
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    private static void tap(Fragment page, int id) {
        Phone.tap(page.getView().findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Taps the row of the open unit bubble that reads name. */
    private static void pick(String name) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Does not stop at the first match, so every row named the same gets tapped.
            if (name.equals(((CustomBubbleDialogItem) rows.getChildAt(i)).GetItemName())) Phone.tap(rows.getChildAt(i));
        }
    }

    /** The texts of one row of a shown statistics list. */
    private static String statisticsRow(DialogFragment statistics, int row) {
        // Lays out the dialog window first so that the list's view holders exist before lookup.
        Phone.layout(statistics.getDialog().getWindow().getDecorView());
        RecyclerView list = statistics.getDialog().findViewById(R.id.recycler_view);
        // Row texts are joined with spaces, so the assertions compare one flat line per row.
        return Phone.texts(list.findViewHolderForAdapterPosition(row).itemView).replace('\n', ' ').trim();
    }

    /** Taps 导出 in a statistics dialog and reads back the sheet it wrote. */
    private static Sheet export(DialogFragment statistics) throws Exception {
        File dir = new File(SDUtil.getProjectDir(), "JianFile");
        // The folder may not exist before the first export; dir.list() then returns null, which
        // counts as an empty listing.
        List<String> before = dir.list() == null ? new ArrayList<String>() : Arrays.asList(dir.list());
        Phone.tap(statistics.getDialog().findViewById(R.id.btn_confirm));
        List<String> made = new ArrayList<>(Arrays.asList(dir.list()));
        // Whatever is left after removing the earlier names is the new output. Exactly one file
        // must have been written.
        made.removeAll(before);
        assertEquals(1, made.size());
        return Workbook.getWorkbook(new File(dir, made.get(0))).getSheet(0);
    }

    private static String cells(Sheet sheet, int row) {
        StringBuilder sb = new StringBuilder();
        // Cells are joined with "|" and empty ones are kept, so a blank channel shows up as two
        // bars in a row.
        for (int x = 0; x < sheet.getColumns(); x++) sb.append(x > 0 ? "|" : "").append(sheet.getCell(x, row).getContents());
        return sb.toString();
    }

    @Test
    public void chooserSelectsUpToTheChannelCountAndStartsTheTestPage() {
        SimulatedBox box = box("Force2CH");
        box.setInput("1", 120);
        box.setInput("2", 80);
        box.setInput("3", 60);
        connect(box);
        ChooseMultSensorFragment chooser = Phone.dialog(activity, ChooseMultSensorFragment.class);
        RecyclerView list = chooser.getDialog().findViewById(R.id.recycler_view);
        // Ticking order sets the channel order: row 1 (sensor 2) becomes channel 1 and row 0
        // (sensor 1) becomes channel 2.
        tick(list, 1);
        tick(list, 0);
        tick(list, 2);     // a third force sensor on two channels
        // The expected toast is the chooser's refusal. It appears when a third force sensor is
        // ticked on a two-channel box.
        assertEquals("不能选择该传感器", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // After reset, this second refusal covers a distance sensor ticked alongside force
        // sensors.
        tick(list, 6);     // concentricity mixed with force
        assertEquals("不能选择该传感器", ShadowToast.getTextOfLatestToast());
        // The index column shows each ticked row's channel number: "2", "1" and a blank for the
        // refused row.
        assertEquals("2 |1 | ", text(row(list, 0).findViewById(R.id.tv_device_index)) + "|"
                + text(row(list, 1).findViewById(R.id.tv_device_index)) + "|" + text(row(list, 2).findViewById(R.id.tv_device_index)));
        // Unticking row 0 frees a channel, so row 2 (sensor 3) is then accepted.
        tick(list, 0);     // an untick at the channel count, then another sensor
        tick(list, 2);

        Phone.tap(chooser.getDialog().findViewById(R.id.btn_confirm));
        Phone.idle(300);
        // The setup command holds six slots. Sensors 2 and 3 each take two slots and the unused
        // slots are 0, then the page's start command follows.
        assertEquals(Arrays.asList("49:2+2+3+3+0+0", "33:"), sent);
        MultCHFragment page = page(MultCHFragment.class);
        assertTrue(page.isVisible());
        // The channels show sensor 2's 80 and sensor 3's 60, confirming the order taken from the
        // ticks.
        assertEquals("80.00 60.00", text(page.tv_ch1_val) + " " + text(page.tv_ch2_val));
        // Once a multi-channel page starts, the chart tab takes a different label.
        assertEquals("灵敏度", text(activity.findViewById(R.id.rb_chart)));
    }

    @Test
    public void forceChannelsFollowTheBoxZeroPerChannelAndChangeUnits() {
        SimulatedBox box = box("Force3CH");
        connect(box);
        choose(0, 1, 2);
        box.setInput("1", 100);
        box.setInput("2", 50);
        box.setInput("3", 25.5);
        Phone.idle(300);
        MultCHFragment page = page(MultCHFragment.class);
        // The fourth field is the sum of the three channels: 100 + 50 + 25.5 = 175.5.
        assertEquals("100.00 50.00 25.50 175.50", text(page.tv_ch1_val) + " " + text(page.tv_ch2_val) + " "
                + text(page.tv_ch3_val) + " " + text(page.tv_ch4_val));

        // Zeroing channel 2 at 50 makes the later input of 60 show as 10, and the total becomes
        // 100 + 10 + 25.5 = 135.5.
        tap(page, R.id.tv_ch2_setzero);
        Phone.idle(600);
        box.setInput("2", 60);
        Phone.idle(300);
        assertEquals("100.00 10.00 25.50 135.50", text(page.tv_ch1_val) + " " + text(page.tv_ch2_val) + " "
                + text(page.tv_ch3_val) + " " + text(page.tv_ch4_val));
        // The zero button of the total field zeroes all three channels at once.
        tap(page, R.id.tv_ch4_setzero);
        Phone.idle(600);
        assertEquals("0.00 0.00 0.00 0.00", text(page.tv_ch1_val) + " " + text(page.tv_ch2_val) + " "
                + text(page.tv_ch3_val) + " " + text(page.tv_ch4_val));
        // Each zero sends its own command after the setup command and the start command.
        assertEquals(Arrays.asList("49:1+1+2+2+3+3", "33:", "187:", "189:"), sent);

        // All channels are zeroed with channel 1 at 100, so an input of 1100 reads as 1000 N.
        box.setInput("1", 1100);
        Phone.idle(300);
        tap(page, R.id.tv_ch1_sel_Unit);
        pick("kN");
        // kN is shown with five places, so 1000 N reads 1.00000. The selector's label changes to
        // name the new unit.
        assertEquals("1.00000 kN 单位kN", text(page.tv_ch1_val) + " " + text(page.tv_ch1_unit) + " " + text(page.tv_ch1_sel_Unit));
        Phone.idle(300);
        // The total stays in N (1000.00) while only channel 1 shows kN.
        assertEquals("1.00000 0.00 1000.00", text(page.tv_ch1_val) + " " + text(page.tv_ch2_val) + " " + text(page.tv_ch4_val));
    }

    @Test
    public void tableRecordsAndStatisticsExportTheThreeChannels() throws Exception {
        SimulatedBox box = box("Force3CH");
        connect(box);
        choose(0, 1, 2);
        MultCHFragment page = page(MultCHFragment.class);
        View table = page.getView();
        box.setInput("1", 100);
        box.setInput("2", 50);
        box.setInput("3", 25.5);
        Phone.idle(300);
        tap(page, R.id.btn_record);
        box.setInput("1", 999);
        Phone.idle(300);
        // The second record writes 999 into row 2. The record-back tap clears that row and steps
        // back to it.
        tap(page, R.id.btn_record);
        tap(page, R.id.btn_record_back);
        box.setInput("1", 200);
        Phone.idle(300);
        // Row 2 is recorded again at 200, so its total is 200 + 50 + 25.5 = 275.5.
        tap(page, R.id.btn_record);   // row 2 again
        assertEquals("100.00 50.00 25.50 175.50", text(table.findViewWithTag("et_point_1_0")) + " "
                + text(table.findViewWithTag("et_result1_1")) + " " + text(table.findViewWithTag("et_deviation1_2")) + " "
                + text(table.findViewWithTag("et_total1_3")));
        assertEquals("200.00 275.50", text(table.findViewWithTag("et_point_2_0")) + " " + text(table.findViewWithTag("et_total2_3")));
        ((TextView) table.findViewWithTag("et_deviation2_2")).setText("");   // the user clears channel 3 of row 2

        tap(page, R.id.btn_statistics);
        MultStatisticsFragment statistics = Phone.dialog(activity, MultStatisticsFragment.class);
        assertEquals("通道1", text(statistics.getDialog().findViewById(R.id.statisitics_t1)));
        assertEquals("100 50.0 25.50 175.50", statisticsRow(statistics, 0));
        // The cleared channel-3 cell is left out of row 2 instead of showing as zero.
        assertEquals("200 50.0 275.50", statisticsRow(statistics, 1));
        Sheet sheet = export(statistics);
        // The export writes the table header at sheet row 14 and data from row 15. The empty cell
        // of row 2 stays blank and row 17 stays empty.
        assertEquals("检测点|通道1|通道2|通道3|合计", cells(sheet, 14));
        assertEquals("|100|50|25.5|175.5", cells(sheet, 15));
        assertEquals("|200|50||275.5", cells(sheet, 16));
        assertEquals("||||", cells(sheet, 17));
        Phone.tap(statistics.getDialog().findViewById(R.id.tv_cancel));

        tap(page, R.id.btn_record_reset);
        // Reset asks for confirmation; the positive button clears every row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        Phone.idle(0);
        assertEquals("", text(table.findViewWithTag("et_point_1_0")) + text(table.findViewWithTag("et_total2_3")));
    }

    @Test
    public void chartTabStraightFromTheTestTabShowsSensitivity() {
        SimulatedBox box = box("Force3CH");
        connect(box);
        choose(0, 1, 2);
        // 500 N on a 1000 N sensor is expected to read 1 mV/V, so 250 N reads 0.5 mV/V.
        box.setInput("1", 500);   // 1 mV/V at half of 1000 N
        box.setInput("2", 250);
        Phone.idle(300);
        MultCHFragment page = page(MultCHFragment.class);

        Phone.tap(activity.findViewById(R.id.rb_chart));
        Phone.idle(300);
        // Switching to the chart tab sends a different command from the test tab's. Switching back
        // sends the test tab's command again.
        assertEquals("34:", sent.get(sent.size() - 1));
        assertEquals("1.00000 mV/V 0.50000 mV/V", text(page.tv_ch1_val) + " " + text(page.tv_ch1_unit) + " "
                + text(page.tv_ch2_val) + " " + text(page.tv_ch2_unit));
        // The unit selector is hidden while sensitivity is shown and comes back on the test tab.
        assertEquals(View.GONE, page.tv_ch1_sel_Unit.getVisibility());

        Phone.tap(activity.findViewById(R.id.rb_regular));
        Phone.idle(300);
        assertEquals("33:", sent.get(sent.size() - 1));
        assertEquals("500.00 N", text(page.tv_ch1_val) + " " + text(page.tv_ch1_unit));
        assertEquals(View.VISIBLE, page.tv_ch1_sel_Unit.getVisibility());
    }

    @Test
    public void concentricityShowsTwoChannelsAndTheirConcentricityOnBothTabs() {
        SimulatedBox box = box("Force3CH");
        box.setInput("91", 10.2);
        box.setInput("92", 9.8);
        connect(box);
        // A single tick on this row selects both distance sensors; the app sends their pair
        // command and the distance page's start command.
        choose(7);    // the ② row ticks the pair
        assertEquals(Arrays.asList("48:91+92", "35:"), sent);
        MultCHFragment page = page(MultCHFragment.class);
        // The third value matches the difference over the sum of the two inputs: (10.2 - 9.8) / 20
        // = 2 %.
        assertEquals("10.200 mm 9.800 mm 2.000 %", text(page.tv_ch1_val) + " " + text(page.tv_ch1_unit) + " "
                + text(page.tv_ch2_val) + " " + text(page.tv_ch2_unit) + " " + text(page.tv_ch4_val) + " " + text(page.tv_ch4_unit));
        assertEquals("同心度", text(page.tv_Ch4Name));
        // Channel 3 is hidden and the fourth field is renamed for the pair's ratio.
        assertEquals(View.GONE, page.tv_Ch3Group.getVisibility());

        Phone.tap(activity.findViewById(R.id.rb_chart));
        Phone.idle(300);
        // On the chart tab, the pair opens DistanceChartFragment. Its fields are reused here for
        // channel 1, channel 2 and the ratio.
        DistanceChartFragment chart = page(DistanceChartFragment.class);
        assertTrue(chart.isVisible());
        assertEquals("通道1 10.200 mm 通道2 9.800 mm 通道3 2.000 %", text(chart.tv_ch1_name) + " " + text(chart.tv_disVal) + " "
                + text(chart.tv_disUnit) + " " + text(chart.tv_ch2_name) + " " + text(chart.tv_speedVal) + " "
                + text(chart.tv_speedUnit) + " " + text(chart.tv_ch3_name) + " " + text(chart.tv_avg_speedVal) + " "
                + text(chart.tv_avg_speedUnit));
        int plotted = ((LineChart) chart.getView().findViewById(R.id.lineChart)).getData().getEntryCount();
        // At least two entries must have been plotted during the 300 ms on the chart.
        assertTrue(plotted >= 2);

        Phone.tap(chart.tv_setzero);
        Phone.idle(600);
        assertEquals("189:", sent.get(sent.size() - 1));
        // Zero is taken at 10.2 and 9.8. Inputs of 10.3 and 10.3 then read 0.1 and 0.5, and (0.5 -
        // 0.1) / 0.6 = 66.667 %.
        assertEquals("0.000 0.000 0.000", text(chart.tv_disVal) + " " + text(chart.tv_speedVal) + " " + text(chart.tv_avg_speedVal));
        box.setInput("91", 10.3);
        box.setInput("92", 10.3);
        Phone.idle(300);
        assertEquals("0.100 0.500 66.667", text(chart.tv_disVal) + " " + text(chart.tv_speedVal) + " " + text(chart.tv_avg_speedVal));
    }

    @Test
    public void sixChannelsZeroUnitsTableStatisticsAndExport() throws Exception {
        SimulatedBox box = box("Force6CH");
        connect(box);
        choose(0, 1, 2, 3, 4, 5);
        // Sensor i gets 10·i N, so the channels read 10 to 60.
        for (int i = 1; i <= 6; i++) box.setInput("" + i, 10 * i);
        Phone.idle(300);
        CH6Fragment page = page(CH6Fragment.class);
        assertEquals("10.00 20.00 30.00 40.00 50.00 60.00", text(page.tv_ch1_val) + " " + text(page.tv_ch2_val) + " "
                + text(page.tv_ch3_val) + " " + text(page.tv_ch4_val) + " " + text(page.tv_ch5_val) + " " + text(page.tv_ch6_val));

        tap(page, R.id.tv_ch3_setzero);
        Phone.idle(600);
        tap(page, R.id.tv_ch6_sel_Unit);
        pick("kN");
        Phone.idle(300);
        // The six-channel setup gives each sensor one slot. Changing channel 6's unit sends the
        // command that ends the list.
        assertEquals(Arrays.asList("49:1+2+3+4+5+6", "33:", "1800:2"), sent);
        // Channel 3 is zeroed at 30, and channel 6's 60 N shows as 0.06000 kN.
        assertEquals("0.00 0.06000 kN", text(page.tv_ch3_val) + " " + text(page.tv_ch6_val) + " " + text(page.tv_ch6_unit));

        tap(page, R.id.btn_record);
        View table = page.getView();
        // The six-channel table is reached by tags table_col1_N, one per channel of row 1.
        assertEquals("10.00 0.00 0.06000", text(table.findViewWithTag("table_col1_1")) + " "
                + text(table.findViewWithTag("table_col1_3")) + " " + text(table.findViewWithTag("table_col1_6")));
        tap(page, R.id.btn_statistics);
        Ch6StatisticsFragment statistics = Phone.dialog(activity, Ch6StatisticsFragment.class);
        // Statistics round channel 6's kN value to two places, so it shows 0.06.
        assertEquals("10.00 20.00 0.00 40.00 50.00 0.06", statisticsRow(statistics, 0));
        Sheet sheet = export(statistics);
        assertEquals("通道1", sheet.getCell(1, 14).getContents());
        Phone.tap(statistics.getDialog().findViewById(R.id.tv_cancel));

        Phone.tap(activity.findViewById(R.id.rb_chart));
        Phone.idle(300);
        assertEquals("34:", sent.get(sent.size() - 1));
        // Sensitivity follows the 500 N = 1 mV/V scale: 10 N reads 0.02 mV/V. The zeroed channel 3
        // reads 0.
        assertEquals("0.02000 mV/V 0.00000", text(page.tv_ch1_val) + " " + text(page.tv_ch1_unit) + " " + text(page.tv_ch3_val));
    }
}

/*
 * Robolectric tests of the export list, driven through the app's screens with a simulated box and
 * phone helpers. The first checks that the template workbooks are present after start. The second
 * records an export and opens it from the chart page, and the third calls the list with style 1
 * directly.
 */
package com.solvinia.ptonbluetooth;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvinia.ptonbluetooth.model.BiaoBean;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;
import com.solvinia.ptonbluetooth.model.ReportExcelBean;
import com.solvinia.ptonbluetooth.sim.Phone;
import com.solvinia.ptonbluetooth.sim.SimulatedBox;
import com.solvinia.ptonbluetooth.tools.ExportExcel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import jxl.Workbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Excel templates after the app's start, and the list of exported files.
 */
@RunWith(RobolectricTestRunner.class)
public class ExcelListActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh box with the one force
     * sensor added in sensor().
     */
    private final SimulatedBox box = new SimulatedBox("Force-SIM01", "00:11:22:33:AA:01");

    @Before
    public void sensor() {
        box.addSensor("1", "BK-2", "S001", "1000", "N", "2");
    }

    @Test
    public void templatesAreInPtonAfterTheAppStarts() throws Exception {
        Phone.start();
        for (String name : new String[]{"tmp.xls", "biao_tmp.xls", "biao_tor_tmp.xls", "biao_dis_tmp.xls",
                "tmpF3CH.xls", "tmpF3CH1.xls", "empty.xls"}) {
            // getWorkbook throws if a file is missing or is not a readable workbook, which fails
            // the test; each one is closed at once.
            Workbook.getWorkbook(new File(Environment.getExternalStorageDirectory(), "pton/" + name)).close();
        }
    }

    @Test
    public void chartPageListsTheExportsAndOpensOneThroughTheFileProvider() {
        MainActivity main = Phone.startAndConnect(box).get();
        // Row 0 is the box's only sensor, BK-2, whose name and number start the export's file
        // name.
        MainFlowTest.chooseSensor(main, 0);
        View record = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView().findViewById(R.id.btn_recordexcel);
        Phone.tap(record);      // record on the force page, then stop: one export
        Phone.idle(300);
        Phone.tap(record);
        Phone.tap(main.findViewById(R.id.rb_chart));
        Phone.tap(main.findViewById(R.id.btn_openExcel));

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ExcelListActivity.class.getName(), open.getComponent().getClassName());
        // The list is built from the captured intent, so it gets exactly the extras the chart page
        // sent.
        ExcelListActivity list = Robolectric.buildActivity(ExcelListActivity.class, open).setup().get();
        // Laying out the window makes the RecyclerView bind its rows before their texts are read
        // and a row is tapped.
        Phone.layout(list.getWindow().getDecorView());
        String shown = Phone.texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("ReportFile/BK-2-S001-"));
        Phone.tapRow((RecyclerView) list.findViewById(R.id.rv_files), 0);

        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is offered as a content URI from the app's file provider, not as a file path,
        // and it must still be an .xls.
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.solvinia.ptonbluetooth_max.fileProvider", view.getData().getAuthority());
        assertTrue(view.getData().getPath(), view.getData().getPath().endsWith(".xls"));
    }

    @Test
    public void styleOneListsTheCalibrationTablesAndReturnsTheChosenOne() {
        MainActivity main = Phone.start().get();
        ForceSensorBean sensor = ForceSensorBean.InitChooseSensorBean("2:1+F-9+B12+9.8+500+N+2");
        BiaoBean row = new BiaoBean();
        row.setPoint(100);
        // The returned path of the calibration table is what the list must give back.
        String table = ExportExcel.ExportBiaoData(sensor, Collections.singletonList(row));
        // An empty report is exported as well; the count of one below shows that style 1 lists
        // nothing but the calibration table.
        ExportExcel.ExportReportExcelData(sensor, new ArrayList<ReportExcelBean>(), "N");

        Intent intent = new Intent(main, ExcelListActivity.class).putExtra("style", 1);
        ExcelListActivity list = Robolectric.buildActivity(ExcelListActivity.class, intent).setup().get();
        RecyclerView files = list.findViewById(R.id.rv_files);
        assertEquals(1, files.getAdapter().getItemCount());
        Phone.tapRow(files, 0);
        assertEquals(2, shadowOf(list).getResultCode());
        assertEquals(table, shadowOf(list).getResultIntent().getStringExtra("file"));
        // finish() was called, so the result is final.
        assertTrue(list.isFinishing());
    }
}

/*
 * Fills report data into ExportExcel's static export methods and reopens each written .xls file
 * with jxl to check single cells. Before every test, fresh template copies are made. Each test
 * builds its beans with the helpers at the end of the file, calls one export, and passes the
 * returned path to read. read fails on an empty path or on any cell still holding a placeholder.
 * The calibration tables are also checked against the header cells the import reads, so the
 * exported files stay readable by the import.
 */
package com.solvinia.ptonbluetooth.tools;

import android.app.Activity;
import android.os.Environment;

import com.solvinia.ptonbluetooth.model.AllReportData;
import com.solvinia.ptonbluetooth.model.BiaoBean;
import com.solvinia.ptonbluetooth.model.CheckBean;
import com.solvinia.ptonbluetooth.model.DistanceSensorBean;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;
import com.solvinia.ptonbluetooth.model.ReportDisDataBean;
import com.solvinia.ptonbluetooth.model.ReportExcelBean;
import com.solvinia.ptonbluetooth.model.ReportFactoryDataBean;
import com.solvinia.ptonbluetooth.model.ReportForceDataBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each export fills a copy of its template in pton/, as the app does after SDUtil.copyTmpFile.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportExcelTest {

    /**
     * Runs before each test, so every export starts from unused template copies. Storage is
     * reported as mounted, and a fully set-up Activity supplies the context for the copy.
     */
    @Before
    public void copyTemplates() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDUtil.copyTmpFile(activity);
    }

    @Test
    public void certificateFillsFactorySensorsAndBothTables() throws Exception {
        AllReportData data = reportData();
        data.forceData = checkRows("100", "101.5", "99.5", "100.5");
        data.forceData.get(1).setPoint("200");     // a point without readings
        data.disData = checkRows("10", "10.2", "", "");
        data.disInfo = new ReportDisDataBean();
        data.disInfo.setSensorName("DS-1");
        data.disInfo.setSensorLC("50");
        data.disInfo.setDW("mm");
        data.distanceSensor = DistanceSensorBean.InitChooseSensorBean("2:41+DS-1+D7+50+mm+2", new HashMap<String, String>());

        // jxl's getCell takes column, then row, both from 0. So (1, 1) is cell B2, where the
        // customer name lands, next to its label in A2.
        Sheet s = read(ExportExcel.ExportJianData(data));
        assertEquals("客户名称", s.getCell(0, 1).getContents());
        assertEquals("ACME", s.getCell(1, 1).getContents());
        // The unit from factoryInfo goes to E4, the temperature "25.0" to B7, and the force sensor
        // name to E11.
        assertEquals("kN", s.getCell(4, 3).getContents());
        assertEquals("25.0", s.getCell(1, 6).getContents());
        assertEquals("F-9", s.getCell(4, 10).getContents());
        // row 1 of the force table: 检测点, 检定点, 示值1..3, 平均值
        assertEquals("100", s.getCell(1, 15).getContents());
        assertEquals("101.5", s.getCell(2, 15).getContents());
        assertEquals("100.5", s.getCell(5, 15).getContents());
        // Joins three cells to check them at once. The second row writes its point 200 in B17, but
        // its reading cells C17 and H17 stay empty, because that bean has no values.
        assertEquals("200||", s.getCell(1, 16).getContents() + "|" + s.getCell(2, 16).getContents() + "|" + s.getCell(7, 16).getContents());
        // The distance section keeps its own unit in E30, and its first reading, 10.2, lands in
        // B32.
        assertEquals("mm", s.getCell(4, 29).getContents());
        assertEquals("10.2", s.getCell(1, 31).getContents());
    }

    @Test
    public void threeChannelCertificateUsesEitherTemplate() throws Exception {
        // Runs the same data through both templates. hasH1 picks the template, and the header in
        // D15 shows which one was filled.
        for (boolean hasH1 : new boolean[]{false, true}) {
            AllReportData data = reportData();
            data.forceData = checkRows("1", "10.2", "9.8", "20.0");
            Sheet s = read(ExportExcel.Export3HJianData(data, hasH1));
            assertEquals("ACME", s.getCell(1, 1).getContents());
            assertEquals(hasH1 ? "同心度(%)" : "通道3", s.getCell(3, 14).getContents());
            // With the H1 template the readings start one column further left, in B rather than C.
            // Everything else in the row follows the same shift.
            int col = hasH1 ? 1 : 2;
            assertEquals("10.2", s.getCell(col, 15).getContents());
            assertEquals("9.8", s.getCell(col + 1, 15).getContents());
            // The reading "20.0" reads back as "20", so the cell's contents are not the original
            // string.
            assertEquals("20", s.getCell(col + 2, 15).getContents());
        }
    }

    @Test
    public void impactTableWritesHeadersAndRowsIntoEmptyTemplate() throws Exception {
        List<CheckBean> rows = checkRows("1", "12.5", "0.3", "2.1");
        // The four header names fill row 1 in order, so the second one is in B1. The first data
        // row follows in row 2, with index 1 in A2 and v3, "2.1", in D2.
        Sheet s = read(ExportExcel.ExportImpactJianData(rows, Arrays.asList("水平", "垂直", "Y", "")));
        assertEquals("垂直", s.getCell(1, 0).getContents());
        assertEquals("1", s.getCell(0, 1).getContents());
        assertEquals("2.1", s.getCell(3, 1).getContents());
    }

    @Test
    public void forceCalibrationTableSitsWhereTheImportReadsIt() throws Exception {
        ForceSensorBean sensor = forceSensor();
        // biaoRows gives each point p the readings p/2-0.1, p/2 and p/2+0.1, with average p/2. For
        // p = 100 that is 49.9, 50.0, 50.1 and an average of 50.0.
        Sheet s = read(ExportExcel.ExportBiaoData(sensor, biaoRows(0, 100, 200)));
        // The sensor text carries the unit N and 2 decimals. forceSensor then sets kN and 1, and
        // these later values are the ones written in the header.
        assertImportHead(s, "F-9", "B12", "500", "kN", "1");
        // The table starts at row index 6 with point 0. So point 100 is at index 7, 200 at index
        // 8, and index 9 stays empty. Column A holds the point, B the first reading and E the
        // average.
        assertEquals("100.0", s.getCell(0, 7).getContents());
        assertEquals("49.9", s.getCell(1, 7).getContents());
        assertEquals("50.0", s.getCell(4, 7).getContents());
        assertEquals("", s.getCell(0, 9).getContents());
        assertTrue(s.getRows() >= 16);
    }

    @Test
    public void torqueCalibrationTableHoldsBothDirections() throws Exception {
        List<BiaoBean>[] both = new List[]{biaoRows(0, 10), biaoRows(0, 20, 40)};
        Sheet s = read(ExportExcel.ExportTorBiaoData(forceSensor(), both));
        assertImportHead(s, "F-9", "B12", "500", "kN", "1");
        // The first direction starts at index 6, and after its last point (10) index 8 is empty.
        // The second direction starts 12 rows lower, at index 18, so its point 40 sits at index
        // 20.
        assertEquals("10.0", s.getCell(0, 7).getContents());
        assertEquals("", s.getCell(0, 8).getContents());
        assertEquals("0.0", s.getCell(0, 18).getContents());
        assertEquals("40.0", s.getCell(0, 20).getContents());
    }

    @Test
    public void distanceCalibrationTable() throws Exception {
        DistanceSensorBean sensor = DistanceSensorBean.InitChooseSensorBean("2:41+DS-1+D7+50+mm+2", new HashMap<String, String>());
        Sheet s = read(ExportExcel.ExportDstBiaoData(sensor, biaoRows(0, 5)));
        // Same header layout for a distance sensor: model, number, range, unit and decimals come
        // from the fields of the sensor text in that order.
        assertImportHead(s, "DS-1", "D7", "50", "mm", "2");
        assertEquals("5.0", s.getCell(0, 7).getContents());
    }

    @Test
    public void timeRecordIsANewWorkbook() throws Exception {
        List<ReportExcelBean> dat = new ArrayList<>();
        ReportExcelBean b = new ReportExcelBean();
        b.setVal("12.34");
        b.setIntime("0.5");
        dat.add(b);
        // Creates a new workbook instead of a template copy. Its path is built from the sensor's
        // model and number, "F-9-B12-", under pton/ReportFile.
        String path = ExportExcel.ExportReportExcelData(forceSensor(), dat, "kN");
        assertTrue(path.contains("/pton/ReportFile/F-9-B12-"));
        Sheet s = read(path);
        assertEquals("记录表", s.getName());
        // The unit argument goes into the force header in B1. Each record then takes one row: its
        // row number in A, the value in B and the time in C.
        assertEquals("力值(kN)", s.getCell(1, 0).getContents());
        assertEquals("1", s.getCell(0, 1).getContents());
        assertEquals("12.34", s.getCell(1, 1).getContents());
        assertEquals("0.5", s.getCell(2, 1).getContents());
    }

    /** Beans as MainActivity.getReportData and InfoFragment.updateData build them. */
    private static AllReportData reportData() {
        AllReportData data = new AllReportData();
        data.factoryInfo = new ReportFactoryDataBean();
        data.factoryInfo.setKHMC("ACME");
        data.factoryInfo.setYQMC("测力仪");
        data.factoryInfo.setXH("X1");
        data.factoryInfo.setWD("25.0");
        data.factoryInfo.setDW("kN");
        data.forceInfo = new ReportForceDataBean();
        data.forceInfo.setSensorName("F-9");
        data.forceInfo.setSensorXH("F-9");
        data.forceSensor = forceSensor();
        return data;
    }

    private static ForceSensorBean forceSensor() {
        // The unit and decimals are overridden after parsing, so exports show kN and 1 decimal,
        // not the N and 2 in the text.
        ForceSensorBean sensor = ForceSensorBean.InitChooseSensorBean("2:1+F-9+B12+9.8+500+N+2");
        sensor.setDW("kN");
        sensor.setXSW("1");
        return sensor;
    }

    /** One filled row, then empty rows, as the ten-row test tables hold them. */
    private static List<CheckBean> checkRows(String point, String v1, String v2, String v3) {
        // Always returns ten beans, and only the first is filled. v2 is stored as both deviation1
        // and value2, and v3 as both total1 and value3, so a template reading either field gets
        // the same value.
        List<CheckBean> rows = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            rows.add(new CheckBean());
        }
        rows.get(0).setIndex("1");
        rows.get(0).setPoint(point);
        rows.get(0).setValue1(v1);
        rows.get(0).setDeviation1(v2);
        rows.get(0).setTotal1(v3);
        rows.get(0).setValue2(v2);
        rows.get(0).setValue3(v3);
        return rows;
    }

    private static List<BiaoBean> biaoRows(double... points) {
        List<BiaoBean> rows = new ArrayList<>();
        for (double p : points) {
            BiaoBean bean = new BiaoBean();
            bean.setPoint(p);
            // Built with string concatenation of doubles, so 100/2 becomes "50.0" and 100/2-0.1
            // becomes "49.9".
            bean.setResult1("" + (p / 2 - 0.1));
            bean.setResult2("" + (p / 2));
            bean.setResult3("" + (p / 2 + 0.1));
            bean.setAvgValueString("" + (p / 2));
            rows.add(bean);
        }
        return rows;
    }

    /** The cells BiaoFragment.importexcel reads: A1 title, B2 model, E2 number, B3 range, B4 unit, E4 decimals. */
    private static void assertImportHead(Sheet s, String xh, String bh, String lc, String dw, String xsw) {
        assertTrue(s.getCell(0, 0).getContents().contains("标定记录表"));
        assertEquals(xh, s.getCell(1, 1).getContents());
        assertEquals(bh, s.getCell(4, 1).getContents());
        assertEquals(lc, s.getCell(1, 2).getContents());
        assertEquals(dw, s.getCell(1, 3).getContents());
        assertEquals(xsw, s.getCell(4, 3).getContents());
        // Requires the sheet to span at least up to column E, where the number and decimals sit.
        assertTrue(s.getColumns() >= 5);
    }

    /** Opens the written file's first sheet and checks that no placeholder is left in it. */
    private static Sheet read(String path) throws Exception {
        // An empty path is how an export reports failure, so the check stops before jxl tries to
        // open a file.
        assertFalse("export failed", "".equals(path));
        Sheet s = Workbook.getWorkbook(new File(path)).getSheet(0);
        for (int y = 0; y < s.getRows(); y++) {
            for (int x = 0; x < s.getColumns(); x++) {
                // The failure message gives the column, row and contents of the first cell that
                // still holds "{".
                assertFalse(x + "," + y + " " + s.getCell(x, y).getContents(), s.getCell(x, y).getContents().contains("{"));
            }
        }
        return s;
    }
}

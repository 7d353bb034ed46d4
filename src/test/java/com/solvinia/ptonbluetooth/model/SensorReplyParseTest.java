/*
 * Checks how "2:" sensor replies are split on '+' into a bean for each sensor kind, which fields
 * each bean takes, and that a reply with another command code gives null. Force-sensor parsing
 * depends on the static DataHelper.mCurDevice, so each test sets it and the @After hook clears it.
 */
package com.solvinia.ptonbluetooth.model;

import com.solvinia.ptonbluetooth.tools.DataHelper;

import org.junit.After;
import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** "2:" 回复按传感器类型解析：力值 <41，距离 41..76，冲击 77，旋转 81，同心度 91/92 */
public class SensorReplyParseTest {

    @After
    public void resetDevice() {
        // mCurDevice is static and shared by every test in the run, so a device left set here
        // would change parsing in later tests.
        DataHelper.mCurDevice = null;
    }

    private static void assertFields(BaseSensorBean s, String id, String xh, String bh, String lc, String dw, String xsw) {
        assertEquals(id, s.getId());
        assertEquals(xh, s.getXH());
        assertEquals(bh, s.getBH());
        assertEquals(lc, s.getLC());
        assertEquals(dw, s.getDW());
        assertEquals(xsw, s.getXSW());
    }

    @Test
    public void forceReply() {
        // The fields after the twelfth (1, 900, 2.0) are read only for a torque device; a force
        // device keeps LX 0, JDMZ 800 and JDXS 1.0.
        String reply = "2:5+XH1+BH1+9.8+100+kN+3+2020+SC+JS+ZS+2025+1+900+2.0";
        DataHelper.mCurDevice = new ChooseDeviceBean("Force-01", "01", false);
        ForceSensorBean f = ForceSensorBean.InitChooseSensorBean(reply);
        assertFields(f, "5", "XH1", "BH1", "100", "kN", "3");
        assertEquals("9.8", f.getZLXS());
        assertEquals("2020", f.getBCBDRQ());
        assertEquals("SC", f.getSCCJ());
        assertEquals("JS", f.getJSZB());
        assertEquals("ZS", f.getZSH());
        assertEquals("2025", f.getZSYXRQ());
        assertEquals("0", f.getLX());
        assertEquals("800", f.getJDMZ());
        assertEquals("1.0", f.getJDXS());
        // A reply with only two fields still parses, and the missing text fields come back as
        // empty strings.
        ForceSensorBean shortReply = ForceSensorBean.InitChooseSensorBean("2:7+XH2");
        assertEquals("XH2", shortReply.getXH());
        assertEquals("", shortReply.getZSYXRQ());
        // The code here is 12, not 2, so no bean is made even though the text contains "2:".
        assertNull(ForceSensorBean.InitChooseSensorBean("12:5+XH1"));

        DataHelper.mCurDevice = new ChooseDeviceBean("Torque-01", "01", false);
        ForceSensorBean t = ForceSensorBean.InitChooseSensorBean(reply);
        assertEquals("1", t.getLX());
        assertEquals("900", t.getJDMZ());
        assertEquals("2.0", t.getJDXS());
    }

    @Test
    public void distanceImpactRotatingAndConcentricityReplies() {
        HashMap<String, String> labels = new HashMap<>();
        labels.put("41", "(光栅)");
        labels.put("42", "(激光)");
        // The label for id 42 is put in front of the model; id 45 has no label and keeps its model
        // as sent.
        assertFields(DistanceSensorBean.InitChooseSensorBean("2:42+LS1+B2+50+mm+3", labels),
                "42", "(激光)LS1", "B2", "50", "mm", "3");
        assertEquals("X9", DistanceSensorBean.InitChooseSensorBean("2:45+X9+B2+50+mm+3", labels).getXH());
        assertNull(DistanceSensorBean.InitChooseSensorBean("4:42+LS1", labels));

        // For an impact sensor the label replaces the model field entirely.
        assertFields(ImpactBean.InitChooseSensorBean("2:77+SKIPPED+B3+10+J+1", "(冲击)"),
                "77", "(冲击)", "B3", "10", "J", "1");
        assertFields(RotatingSensorBean.InitChooseSensorBean("2:81+R1+B4+3000+rpm+0"),
                "81", "R1", "B4", "3000", "rpm", "0");
        assertNull(RotatingSensorBean.InitChooseSensorBean("76:81+R1"));

        ConcentricitySensorBean c1 = ConcentricitySensorBean.InitChooseSensorBean("2:91+C1+B5+10+mm+3", "(同心度①)");
        assertFields(c1, "91", "(同心度①)C1", "B5", "10", "mm", "3");
        assertTrue(c1.isShowCheckRadio());
        // Only id 91 shows the check radio; id 92 does not.
        assertFalse(ConcentricitySensorBean.InitChooseSensorBean("2:92+C2+B6+10+mm+3", "(同心度②)").isShowCheckRadio());
    }
}

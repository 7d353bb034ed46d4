/*
 * Checks the text frames DeviceHelper writes and how it parses replies, without using Bluetooth.
 * RecordingService stands in for the service, keeping a list of written frames and a connected
 * flag. useDevice sets the static current device and recomputes command codes with
 * changeCmdForNewDev. It then re-inits the singleton helper on a fresh recorder, so each step sees
 * only its own frames. The @After hook restores the codes for no device. Other tests cover unit
 * conversion and the reply-splitting helpers.
 */
package com.solvinia.ptonbluetooth.tools;

import com.solvinia.ptonbluetooth.model.ChooseDeviceBean;
import com.solvinia.ptonbluetooth.model.DistanceSensorBean;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {

    /** 记录 DeviceHelper 写出的帧，不走蓝牙 */
    static class RecordingService extends BluetoothService {
        final List<String> sent = new ArrayList<>();
        boolean connected = true;

        @Override
        public boolean isConnect() {
            return connected;
        }

        @Override
        public void WriteValue(String value) {
            sent.add(value);
        }
    }

    private RecordingService service;
    private DeviceHelper helper;

    private void useDevice(String name) {
        DataHelper.mCurDevice = new ChooseDeviceBean(name, null, false);
        // This call must come after mCurDevice is set, because the codes are chosen from the
        // current device type.
        DataHelper.changeCmdForNewDev();
        service = new RecordingService();
        // getInstance returns one shared helper, and init binds it to this test's recorder.
        helper = DeviceHelper.getInstance();
        helper.init(service);
    }

    @After
    public void resetDevice() {
        DataHelper.mCurDevice = null;
        // Recomputes the codes for no device, so later tests don't inherit a CH or torque code
        // set.
        DataHelper.changeCmdForNewDev();
    }

    private List<String> codeDependentFrames(String deviceName) {
        useDevice(deviceName);
        // These are seven calls, each writing one frame, and the frames are compared in order.
        helper.StopCalMessage("1");
        helper.StartBiaodingCmd("1");
        helper.DelSensorCmd("5");
        helper.SaveSensorRatioCmd("100+0.000003000000000", "5");
        helper.SendFindSensorCmd();
        helper.SelectSensorCmd("5");
        helper.GetSensorRAT("5");
        return service.sent;
    }

    @Test
    public void commandCodesFollowTheDeviceType() {
        List<String> oldCodes = Arrays.asList("1:\n", "7:\n", "3:5\n", "8:100+0.000003000000000\n",
                "2:\n", "4:5\n", "5:5\n");
        List<String> newCodes = Arrays.asList("110:\n", "79:\n", "19876:5\n", "8234:100+0.000003000000000\n",
                "2:\n", "4:5\n", "5:5\n");
        assertEquals(oldCodes, codeDependentFrames("Force-01"));
        // Force6-01 has no "CH", so it keeps the old codes, while Force6CH, Force3CH, ForceP and
        // Torque switch to the new ones.
        assertEquals(oldCodes, codeDependentFrames("Force6-01"));
        assertEquals(newCodes, codeDependentFrames("Force6CH-01"));
        assertEquals(newCodes, codeDependentFrames("Force3CH-01"));
        assertEquals(newCodes, codeDependentFrames("ForceP-01"));
        assertEquals(newCodes, codeDependentFrames("Torque-01"));
    }

    /** 机座帧与 "2:" 回复的字段顺序一致；扭力设备多三个字段 */
    @Test
    public void sensorBaseFrameEchoesTheReplyFieldsPerDeviceType() {
        String fields = "5+XH1+BH1+9.8+100+kN+3+2020+SC+JS+ZS+2025";
        useDevice("Force-01");
        helper.SaveSensorBaseCmd(ForceSensorBean.InitChooseSensorBean("2:" + fields));
        // The force base frame repeats the twelve reply fields unchanged after "9:".
        assertEquals(Arrays.asList("9:" + fields + "\n"), service.sent);

        useDevice("Torque-01");
        helper.SaveSensorBaseCmd(ForceSensorBean.InitChooseSensorBean("2:" + fields + "+1+900+2.0"));
        // Empty JDMZ and JDXS fields are written as the defaults 800 and 1.0, as the expected
        // second frame shows.
        helper.SaveSensorBaseCmd(ForceSensorBean.InitChooseSensorBean("2:" + fields + "+1++"));
        // A torque ratio read goes out as two frames, with suffixes 0 and 1, and the ratio save
        // puts the channel 1 before the values.
        helper.GetTorSensorRAT("5");
        helper.SaveTorSensorRatioCmd("100+0.5", 1);
        assertEquals(Arrays.asList("9567:" + fields + "+1+900+2.0\n", "9567:" + fields + "+1+800+1.0\n",
                "5:5+0\n", "5:5+1\n", "8234:1+100+0.5\n"), service.sent);
    }

    @Test
    public void measuringFramesFollowTheSensorId() {
        useDevice("Force-01");
        // Sensor 3 starts with "12:", 41 with "71:41", 81 with "76:" and 255 with "77:".
        helper.StartCalMessage("3");
        helper.StartCalMessage("41");
        helper.StartCalMessage("81");
        helper.StartCalMessage("255");
        helper.StopCalMessage("42");
        helper.StopCalMessage("255");
        helper.StopCalMessage("100");
        helper.SetZeroCMD("3");
        helper.SetZeroCMD("51");
        helper.SetZeroCMD("255");
        helper.SetZeroCMD("81");
        helper.StartBiaodingCmd("92");
        helper.StartBiaodingCmd("77");
        DistanceSensorBean dis = DistanceSensorBean.InitChooseSensorBean("2:41+L1+B1+50+mm+3",
                new HashMap<String, String>());
        // The distance base frame leaves out the id 41 and starts at the model.
        helper.SaveDistanceSensorBaseCmd(dis);
        helper.SaveDisSensorRatioCmd("100+0.5");
        helper.GetDisSensorRAT("41");
        // Of the sixteen calls above, StopCalMessage("100"), SetZeroCMD("81") and
        // StartBiaodingCmd("77") write nothing, so thirteen frames are expected.
        assertEquals(Arrays.asList("12:\n", "71:41\n", "76:\n", "77:\n", "111:\n", "119:\n",
                "18:\n", "181:\n", "189:\n", "75:92\n", "9666:L1+B1+50+mm+3\n", "8555:100+0.5\n",
                "5123:41\n"), service.sent);
    }

    @Test
    public void multiChannelSelectionFrames() {
        useDevice("Force3CH-01");
        // For three channels each id is paired with its channel number (1+1+2+2+3+3), while the
        // six-channel form lists the ids only.
        helper.SelectMultSensorCmd(new String[]{"1", "2", "3"});
        helper.SelecCH6SensorCmd(new String[]{"1", "2", "3", "4", "5", "6"});
        // The concentricity selection names both 91 and 92 even though only 91 is passed.
        helper.SelectConcentricitySensorCmd("91");
        helper.ClearChZero(2);
        // Under the new codes this device uses, NOT_MEAS goes out as "110:".
        helper.SendSingleCmd(DeviceHelper.NOT_MEAS);
        // An empty selection writes no frame.
        helper.SelectMultSensorCmd(new String[0]);
        assertEquals(Arrays.asList("49:1+1+2+2+3+3\n", "49:1+2+3+4+5+6\n", "48:91+92\n", "1800:2\n",
                "110:\n"), service.sent);
    }

    @Test
    public void nothingIsSentWhileDisconnected() {
        useDevice("Force-01");
        // With the flag false, none of the five send paths below writes anything.
        service.connected = false;
        helper.SendFindSensorCmd();
        helper.SendStringCmd("4:5");
        helper.StartCalMessage("3");
        helper.SendSingleCmd(33);
        helper.SaveSensorBaseCmd(new ForceSensorBean());
        assertTrue(service.sent.isEmpty());
    }

    @Test
    public void repliesSplitAtTheFirstColon() {
        DeviceHelper h = DeviceHelper.getInstance();
        // The code is the integer before the first colon; no colon, a non-number or null each give
        // 0.
        assertEquals(71, h.GetDeviceCMDType("71:12.5"));
        assertEquals(DeviceHelper.GET_SEN, h.GetDeviceCMDType("2:5+XH+BH"));
        assertEquals(8234, h.GetDeviceCMDType("8234:true"));
        assertEquals(0, h.GetDeviceCMDType("71"));
        assertEquals(0, h.GetDeviceCMDType("ab:1"));
        assertEquals(0, h.GetDeviceCMDType(null));
        assertEquals("1+2+3", h.GetDataString("35:1+2+3"));
        // The data is everything after the first colon, so later colons stay in it; without a
        // colon it is the whole text, and null gives an empty string.
        assertEquals("a:b", h.GetDataString("5:a:b"));
        assertEquals("", h.GetDataString("2:"));
        assertEquals("abc", h.GetDataString("abc"));
        assertEquals("", h.GetDataString(null));
        assertEquals(12.5, h.GetData("12:12.5"), 0);
        // GetData parses the data as a double; text that is not one number, or null, gives 0.
        assertEquals(0, h.GetData("12:1+2"), 0);
        assertEquals(0, h.GetData(null), 0);
    }

    /** 小数位随换算倍数移动：除以 10^n 加 n 位（最多 6 位），乘以 10^n 减 n 位（最少 0 位） */
    @Test
    public void unitConversionScalesValueAndDecimals() {
        // Converting 1234.5 N to kN divides by 1000, so the 2 decimals grow by 3 to 5, giving
        // 1.23450; for MN, 2 + 6 = 8 is capped at 6.
        assertEquals("1.23450", DeviceHelper.GetUnitVal(2, "N", DeviceHelper.getUnitState("kN"), 9.8, 1234.5));
        assertEquals("1.234567", DeviceHelper.GetUnitVal(2, "N", DeviceHelper.getUnitState("MN"), 9.8, 1234567));
        // 9.8 N with gravity 9.8 is 1 kgf, which is 1000 gf; the factor of 1000 would leave 2 − 3
        // decimals, which is held at 0.
        assertEquals("1000", DeviceHelper.GetUnitVal(2, "N", DeviceHelper.getUnitState("gf"), 9.8, 9.8));
        // With gravity 0 the 98 N still come out as 10.00, one decimal more than the 1 given.
        assertEquals("10.00", DeviceHelper.GetUnitVal(1, "N", DeviceHelper.getUnitState("kgf"), 0, 98));
        assertEquals("2.205", DeviceHelper.GetUnitVal(2, "N", DeviceHelper.getUnitState("lb"), 9.8, 9.8));
        assertEquals("1234", DeviceHelper.GetUnitVal(2, "kN", DeviceHelper.getUnitState("N"), 9.8, 1.234));
        // 9800 mN is 9.8 N, or 1 kgf, and it is shown with four decimals starting from the
        // caller's 0.
        assertEquals("1.0000", DeviceHelper.GetUnitVal(0, "mN", DeviceHelper.getUnitState("kgf"), 9.8, 9800));
        assertEquals("86.80", DeviceHelper.GetUnitVal(3, "Nm", DeviceHelper.getUnitState("lbin"), 9.8, 9.8));
        assertEquals("1.00000", DeviceHelper.GetUnitVal(0, "Pa", DeviceHelper.getUnitState("bar"), 9.8, 100000));
        // 1 kPa is 7.5 mmHg, and the factor of about ten takes one decimal away from 2.
        assertEquals("7.5", DeviceHelper.GetUnitVal(2, "kPa", DeviceHelper.getUnitState("mmHg"), 9.8, 1));
        // 未知单位或编号：原值按调用者的小数位
        assertEquals("1.01", DeviceHelper.GetUnitVal(2, "gf", 1, 9.8, 1.005));
        assertEquals("3.00", DeviceHelper.GetUnitVal(2, "N", DeviceHelper.getUnitState("xyz"), 9.8, 3));
        assertTrue(Arrays.asList(DeviceHelper.getUnitsFromUnit("kN")).contains("lb"));
        assertTrue(Arrays.asList(DeviceHelper.getUnitsFromUnit("MPa")).contains("mmHg"));
        assertTrue(Arrays.asList(DeviceHelper.getUnitsFromUnit("cNm")).contains("ozin"));
        // kN, MPa and cNm each list target units of their own kind, while bar has no list.
        assertNull(DeviceHelper.getUnitsFromUnit("bar"));
    }
}

// A simulated measuring box (BLE force/torque/distance meter) standing in, under Robolectric, for the device that can't be had.
package com.solvinia.ptonbluetooth.sim;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.AbstractList;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 模拟测量盒：在 Robolectric 的蓝牙影子上广播、接受 GATT 连接，收命令行 "<code>:<payload>\n"，
 * 按自身状态（传感器表、物理输入、零点、标定表）算出应答，以通知（20 字节一包）发回。
 * 测量流在主线程 Looper 的时钟上每 100 ms 发一次（ShadowLooper.idleFor 推进）。
 * <p>
 * 用法：new SimulatedBox("Force-SIM01", "00:11:22:33:44:55")；addSensor(...)；应用开始扫描后 advertise()；
 * 运行中用 setInput(id, ...) 改变传感器的物理输入。
 */
public class SimulatedBox {
    /** 串口透传服务（Nordic UART）：RX 由手机写入，TX 由盒子通知 */
    public static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final int PACKET_SIZE = 20;
    private static final long PERIOD_MS = 100;        // 测量数据周期
    private static final long ALL_PERIOD_MS = 1000;   // "77:" 力+位移+速度，1 秒一包
    private static final long SPEED_TEST_MS = 3000;   // 平均速度测试时长
    private static final long RATE_PERIOD_MS = 500;   // "118:" 加载速率，0.5 秒一包
    /** 力传感器满量程输出 2 mV/V 时的 AD 码（每码 2.956e-6 mV/V） */
    public static final double FORCE_FULL_AD = 676590;
    /** 位移传感器每单位（mm 或 °）的 AD 码 */
    public static final double DIS_AD_PER_UNIT = 1000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 盒内的一个传感器。字段即 "2:" 应答里的字段；input 是它的物理输入：
     * 力：[0] 负荷（传感器单位）；位移/角度：[0] 位移，[1] 速度（单位/min）；
     * 转速(81)：[0] r/min；冲击(77)：[0..2] 三个角度，[3] 冲击次数。
     */
    public static class Sensor {
        public final String id;
        public String xh, bh, lc, dw, xsw;
        public String zlxs = "9.8", bcbdrq = "", sccj = "", jszb = "", zsh = "", zsyxrq = "";
        public String lx = "0", jdmz = "800", jdxs = "1.0";
        public final double[] input = new double[4];
        /** 传感器硬件的灵敏度：每单位输入的 AD 码，不随标定改变 */
        public double adPerUnit;
        /** 盒内存的标定表，每个方向（扭矩有 2 个）一串 {AD, K}，K 为每个 AD 码的量 */
        public final List<List<double[]>> ratio = Arrays.asList(new ArrayList<double[]>(), new ArrayList<double[]>());
        double zeroAd;

        Sensor(String id, String xh, String bh, String lc, String dw, String xsw) {
            this.id = id;
            this.xh = xh;
            this.bh = bh;
            this.lc = lc;
            this.dw = dw;
            this.xsw = xsw;
        }
    }

    private final String name, type, address;
    private final boolean torque, multi;
    private final int notMeas, delSen, stdMeas, savRatio, savSenBase;
    private final List<Sensor> sensors = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notifyCharacteristic;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final List<String> commands = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    /**
     * The battery level stays at this value until setBattery is called, whereas a real
     * battery-powered box reports a level that falls as it runs, so a test that needs another
     * level must set it.
     */
    private int battery = 87;

    private String selected;            // "4:" 选中的传感器
    private String[] channels = {};     // "48:" / "49:" 选中的通道
    private int stream;                 // 正在发送的测量流，0 为不测量
    private String streamArg = "";
    private boolean speedTesting;
    private double speedSum, speedAvg;
    private int speedCount;
    private long speedTestEnd, countStart;
    private boolean loadRate;           // "78:" 加载速率测试中
    private double rateLast;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (stream == 0) return;
            String reply = measure();
            if (reply != null) send(reply);
            // Packets appear only when the test advances the main Looper's clock (for example with
            // ShadowLooper.idleFor), whereas a real box streams on wall-clock time whether or not
            // anything is waiting for it.
            handler.postDelayed(this, stream == 77 && !isImpact(find(selected)) ? ALL_PERIOD_MS : PERIOD_MS);
        }
    };

    /** 加载速率：选中力传感器的值每秒的变化，按其小数位，直到 "118:" */
    private final Runnable rateTick = new Runnable() {
        @Override
        public void run() {
            Sensor s = find(selected);
            if (!loadRate || !isForce(s)) return;
            double v = value(s);
            send("118:" + fmt((v - rateLast) * 1000 / RATE_PERIOD_MS, s));
            rateLast = v;
            handler.postDelayed(this, RATE_PERIOD_MS);
        }
    };

    /**
     * @param name    广播名，'-' 前为器件类型：Force, Force6, ForceP, Force2CH, Force3CH, Force6CH, Torque, Master
     * @param address 蓝牙地址，如 "00:11:22:33:44:55"
     */
    public SimulatedBox(String name, String address) {
        this.name = name;
        this.address = address;
        type = name.contains("-") ? name.substring(0, name.indexOf('-')) : name;
        torque = type.contains("Torque");
        multi = type.equals("Force2CH") || type.equals("Force3CH") || type.equals("Force6CH");
        boolean old = type.equals("Force") || type.equals("Force6");
        notMeas = old ? 1 : 110;
        delSen = old ? 3 : 19876;
        stdMeas = old ? 7 : 79;
        savRatio = old ? 8 : 8234;
        savSenBase = old ? 9 : 9567;

        service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifyCharacteristic = new BluetoothGattCharacteristic(NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyCharacteristic);

        BluetoothManager manager = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class);
        adapter = manager.getAdapter();
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(this::accept);
    }

    public String getAddress() {
        return address;
    }

    /** 增加一个传感器（id 即类型码，见 "2:" 应答），标定表为理想的一段；返回它以便设置其余字段 */
    public Sensor addSensor(String id, String xh, String bh, String lc, String dw, String xsw) {
        Sensor s = new Sensor(id, xh, bh, lc, dw, xsw);
        double range = Math.max(toDouble(lc), 1e-6);
        s.adPerUnit = isForce(s) ? FORCE_FULL_AD / range : isDistance(s) ? DIS_AD_PER_UNIT : 1;
        for (List<double[]> pairs : s.ratio) pairs.add(new double[]{Math.round(range * s.adPerUnit), 1 / s.adPerUnit});
        sensors.add(s);
        return s;
    }

    /** 设置传感器的物理输入（含义见 Sensor），从下标 0 起 */
    public void setInput(String id, double... values) {
        Sensor s = find(id);
        if (s == null) throw new IllegalArgumentException("no sensor " + id);
        System.arraycopy(values, 0, s.input, 0, Math.min(values.length, s.input.length));
    }

    /** 收到的命令行，按到达顺序（不含 '\n'） */
    public List<String> getCommands() {
        return commands;
    }

    /** 从此刻起收到的命令行，随收随增 */
    public List<String> commandsFromNow() {
        final int from = commands.size();
        return new AbstractList<String>() {
            @Override
            public String get(int index) {
                return commands.get(from + index);
            }

            @Override
            public int size() {
                return commands.size() - from;
            }
        };
    }

    /** 电量百分比；连接后推送 "13:<pct>" */
    public void setBattery(int percent) {
        battery = percent;
        if (gatt != null) send("13:" + battery);
    }

    /** 回应应用正在进行的 LE 扫描（每次调用都再广播一次） */
    public void advertise() {
        byte[] nameBytes = name.getBytes(UTF8);
        byte[] record = new byte[5 + nameBytes.length];   // flags, complete local name
        System.arraycopy(new byte[]{2, 0x01, 0x06, (byte) (nameBytes.length + 1), 0x09}, 0, record, 0, 5);
        System.arraycopy(nameBytes, 0, record, 5, nameBytes.length);
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowAdapter.getLeScanCallbacks())) {
            // Each call reports one scan result with a fixed RSSI of -60 and a record holding only
            // the flags and the complete local name, unlike a real radio, whose signal strength
            // varies from packet to packet and which advertises on its own without being asked.
            callback.onLeScan(device, -60, record);
        }
    }

    // ---------------------------------------------------------------- GATT

    /** 应用 connectGatt 时：提供服务，截住写入，稍后报告已连接 */
    private void accept(BluetoothGatt newGatt) {
        final ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notifyCharacteristic);
        gatt = newGatt;
        appCallback = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new Relay(appCallback));
        stream = 0;
        received.reset();
        // Each connection that reaches this interceptor is accepted and reported as connected on
        // the next main-loop turn, with none of the timeouts or refused links a real radio
        // connection can have.
        handler.post(() -> shadowGatt.notifyConnection(address));
    }

    /** 把应用的回调包一层：写入的数据先交给盒子，再交还应用 */
    private class Relay extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Relay(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (WRITE_UUID.equals(c.getUuid())) receive(c.getValue());
            app.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
            if (CLIENT_CONFIG_UUID.equals(d.getUuid())
                    && Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                send("13:" + battery);  // 通知打开后推送电量
            }
        }
    }

    /** 收到的分包按字节拼接，遇 '\n' 得到一条命令 */
    private void receive(byte[] chunk) {
        if (chunk == null) return;
        for (byte b : chunk) {
            if (b == '\n') {
                String frame = new String(received.toByteArray(), UTF8).replace("\r", "");
                received.reset();
                if (frame.length() > 0) handle(frame);
            } else {
                received.write(b);
            }
        }
    }

    /** 应答加 '\n'，按 20 字节分包，在主线程依次通知应用 */
    private void send(String line) {
        byte[] bytes = (line + "\n").getBytes(UTF8);
        for (int i = 0; i < bytes.length; i += PACKET_SIZE) {
            final byte[] chunk = Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + PACKET_SIZE));
            handler.post(() -> {
                // Packets still queued when the app closes the GATT are dropped silently, and all
                // others arrive in order with none lost, whereas notifications over a real link
                // can be lost or delayed.
                if (gatt == null || ((ShadowBluetoothGatt) Shadow.extract(gatt)).isClosed()) return;
                notifyCharacteristic.setValue(chunk);
                appCallback.onCharacteristicChanged(gatt, notifyCharacteristic, chunk);
            });
        }
    }

    // ---------------------------------------------------------------- protocol

    private void handle(String frame) {
        commands.add(frame);
        int colon = frame.indexOf(':');
        if (colon < 0) return;
        int code = toInt(frame.substring(0, colon));
        String arg = frame.substring(colon + 1);
        String[] args = arg.split("\\+", -1);
        Sensor sel = find(selected);
        switch (code) {
            case 2:     // 查询传感器：每个一行
                for (Sensor s : sensors) send("2:" + describe(s));
                return;
            case 4:     // 选择传感器
                selected = arg;
                send("4:" + arg);
                return;
            case 48:    // 同心度 / 多通道选择
            case 49:
                channels = args;
                selected = args[0];
                return;
            case 12: case 33: case 34: case 35: case 71: case 75: case 76: case 77:
                startStream(code, arg);
                return;
            case 72:    // 平均速度测试
                speedTesting = true;
                speedSum = 0;
                speedCount = 0;
                speedTestEnd = SystemClock.uptimeMillis() + SPEED_TEST_MS;
                return;
            case 112:
                endSpeedTest();
                return;
            case 78:    // 加载速率测试
                loadRate = isForce(sel);
                rateLast = loadRate ? value(sel) : 0;
                handler.removeCallbacks(rateTick);
                handler.postDelayed(rateTick, RATE_PERIOD_MS);
                return;
            case 118:   // 转速(81)的停止（也是加载速率的停止）
                if (stream == 76) stream = 0;
                loadRate = false;
                return;
            case 111: case 114: case 116: case 117: case 119:
                stream = 0;
                return;
            case 18:    // 清零
            case 181:
                zero(sel);
                return;
            case 186:   // 冲击计时，或通道 1 清零
                if (isImpact(sel)) {
                    send("186:" + (long) sel.input[3] + "+"
                            + fmt((SystemClock.uptimeMillis() - countStart) / 1000.0, 2));
                } else {
                    zero(channel(0));
                }
                return;
            case 187:
            case 188:
                zero(channel(code - 186));
                return;
            case 189:
                for (Sensor s : sensors) zero(s);
                return;
            case 1800:
                zero(channel(toInt(arg)));
                return;
            case 5:     // 读标定表，扭矩带方向
                Sensor r = find(args[0]);
                int dir = args.length > 1 ? toInt(args[1]) : 0;
                send("5:" + (args.length > 1 ? dir + "+" : "") + (r == null ? "" : ratioString(r, dir)));
                return;
            case 5123:
                Sensor dr = find(arg);
                send("5123:" + (dr == null ? "" : ratioString(dr, 0)));
                return;
            case 8555:  // 存位移标定表
                send("8555:" + (isDistance(sel) && setRatio(sel, 0, args, 0)));
                return;
            case 9666:  // 存位移（及转速）传感器基本信息，无 id
                boolean ok = sel != null && !isForce(sel) && args.length >= 5;
                if (ok) {
                    sel.xh = args[0];
                    sel.bh = args[1];
                    sel.lc = args[2];
                    sel.dw = args[3];
                    sel.xsw = args[4];
                }
                send("9666:" + ok);
                return;
            default:
                break;
        }
        if (code == notMeas) {
            stream = 0;
        } else if (code == stdMeas) {
            startStream(code, arg);
        } else if (code == savRatio) {
            saveRatio(sel, args);
        } else if (code == savSenBase) {
            saveBase(args);
        } else if (code == delSen) {
            Sensor s = find(arg);
            if (s != null) sensors.remove(s);
            if (s != null && s.id.equals(selected)) selected = null;
            send(delSen + ":" + (s != null));
        }
    }

    private void startStream(int code, String arg) {
        stream = code;
        streamArg = arg;
        if (code == 76) countStart = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, PERIOD_MS);
    }

    /** 由测量流的命令与当前输入算出一条应答 */
    private String measure() {
        Sensor sel = find(selected);
        if (stream == stdMeas) {    // 标定测量：原始 AD
            return sel == null ? null : stdMeas + ":" + Math.round(ad(sel));
        }
        switch (stream) {
            case 12:
                if (!isForce(sel)) return null;
                double v = value(sel);
                return torque ? "124:" + fmt(v, sel) + "+" + (v < 0 ? 1 : 0) : "12:" + fmt(v, sel);
            case 71:
                Sensor d = find(streamArg);
                if (!isDistance(d)) return null;
                if (speedTesting) {
                    speedSum += d.input[1];
                    speedCount++;
                    if (SystemClock.uptimeMillis() >= speedTestEnd) endSpeedTest();
                }
                return "71:" + d.id + "+" + fmt(value(d), d) + "+" + fmt(d.input[1], d) + "+"
                        + fmt(speedAvg, d) + "+0+" + (speedTesting ? 1 : 0);
            case 75:
                Sensor c = find(streamArg);
                return c == null ? null : "75:" + c.id + "+" + Math.round(ad(c));
            case 76:    // 转速，或冲击计数
                if (sel == null) return null;
                return isImpact(sel) ? "76:" + (long) sel.input[3] : "76:" + fmt(sel.input[0], sel);
            case 77:    // 冲击角度，或 力+位移+速度
                if (isImpact(sel)) {
                    return "77:" + fmt(sel.input[0], 2) + "+" + fmt(sel.input[1], 2) + "+" + fmt(sel.input[2], 2);
                }
                Sensor f = null, dis = null;
                for (Sensor s : sensors) {
                    if (f == null && isForce(s)) f = s;
                    if (dis == null && isDistance(s)) dis = s;
                }
                return "77:" + (f == null ? "0" : fmt(value(f), 2)) + "+" + (dis == null ? "0" : fmt(value(dis), 2))
                        + "+" + (dis == null ? "0" : fmt(dis.input[1], 2));
            case 33:
            case 34:
                int n = type.equals("Force6CH") ? 6 : 3;
                StringBuilder sb = new StringBuilder(stream + ":");
                double total = 0;
                for (int ch = 0; ch < n; ch++) {
                    Sensor s = channel(ch);
                    double x = s == null ? 0 : stream == 33 ? value(s) : Math.round(ad(s) - s.zeroAd);
                    total += x;
                    sb.append(ch > 0 ? "+" : "").append(s == null ? "0" : stream == 33 ? fmt(x, s) : fmt(x, 0));
                }
                if (n == 3) sb.append("+").append(stream == 33 ? fmt(total, toInt(channel(0) == null ? "2" : channel(0).xsw)) : fmt(total, 0));
                return sb.toString();
            case 35:    // 同心度：两路位移与偏差百分比
                Sensor s1 = find("91"), s2 = find("92");
                double c1 = s1 == null ? 0 : value(s1), c2 = s2 == null ? 0 : value(s2);
                double mean = (c1 + c2) / 2;
                double c3 = mean == 0 ? 0 : (Math.max(c1, c2) - mean) / mean * 100;
                return "35:" + fmt(c1, 4) + "+" + fmt(c2, 4) + "+" + fmt(c3, 4);
            default:
                return null;
        }
    }

    private void endSpeedTest() {
        if (!speedTesting) return;
        speedTesting = false;
        speedAvg = speedCount == 0 ? 0 : speedSum / speedCount;
    }

    /** 存标定表；选中的是新传感器（"0" 或不存在）时先建它并回新 id */
    private void saveRatio(Sensor sel, String[] args) {
        int dir = torque ? toInt(args[0]) : 0;
        int from = torque ? 1 : 0;
        if (sel == null) {
            int id = 1;
            while (find(String.valueOf(id)) != null) id++;
            Sensor s = new Sensor(String.valueOf(id), "", "", "", "N", "2");
            boolean ok = isForce(s) && setRatio(s, dir, args, from);
            if (ok) {
                s.adPerUnit = 1 / s.ratio.get(dir).get(0)[1];   // 新传感器的灵敏度取标定的第一段
                sensors.add(s);
                selected = s.id;
            }
            send(savRatio + ":" + (ok ? s.id : "false"));
            return;
        }
        send(savRatio + ":" + (isForce(sel) && setRatio(sel, dir, args, from)));
    }

    private boolean setRatio(Sensor s, int dir, String[] args, int from) {
        if (dir < 0 || dir > 1 || args.length - from < 2 || (args.length - from) % 2 != 0) return false;
        List<double[]> pairs = new ArrayList<>();
        for (int i = from; i + 1 < args.length; i += 2) {
            double adv = toDouble(args[i]), k = toDouble(args[i + 1]);
            if (adv <= 0 || k <= 0) return false;
            pairs.add(new double[]{adv, k});
        }
        s.ratio.get(dir).clear();
        s.ratio.get(dir).addAll(pairs);
        return true;
    }

    /** 存力传感器基本信息："Id+XH+BH+ZLXS+LC+DW+XSW+BCBDRQ+SCCJ+JSZB+ZSH+ZSYXRQ[+LX+JDMZ+JDXS]" */
    private void saveBase(String[] f) {
        if (f.length < 12 || toInt(f[0]) <= 0 || toInt(f[0]) >= (multi ? 91 : 41)) {
            send(savSenBase + ":false");
            return;
        }
        Sensor s = find(f[0]);
        if (s == null) s = addSensor(f[0], f[1], f[2], f[4], f[5], f[6]);
        s.xh = f[1];
        s.bh = f[2];
        s.zlxs = f[3];
        s.lc = f[4];
        s.dw = f[5];
        s.xsw = f[6];
        s.bcbdrq = f[7];
        s.sccj = f[8];
        s.jszb = f[9];
        s.zsh = f[10];
        s.zsyxrq = f[11];
        if (torque && f.length >= 15) {
            s.lx = f[12];
            s.jdmz = f[13];
            s.jdxs = f[14];
        }
        send(savSenBase + ":true");
    }

    /** "2:" 应答的内容：力传感器 12 个字段（扭矩 15 个），其余 6 个 */
    private String describe(Sensor s) {
        if (!isForce(s)) return join(s.id, s.xh, s.bh, s.lc, s.dw, s.xsw);
        String base = join(s.id, s.xh, s.bh, s.zlxs, s.lc, s.dw, s.xsw, s.bcbdrq, s.sccj, s.jszb, s.zsh, s.zsyxrq);
        return torque ? join(base, s.lx, s.jdmz, s.jdxs) : base;
    }

    private String ratioString(Sensor s, int dir) {
        StringBuilder sb = new StringBuilder();
        for (double[] p : s.ratio.get(Math.max(0, Math.min(1, dir)))) {
            if (sb.length() > 0) sb.append("+");
            sb.append(Math.round(p[0])).append("+").append(fmt(p[1], 15));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- measurement model

    /** 传感器此刻输出的 AD 码（硬件） */
    private static double ad(Sensor s) {
        // The AD code is exactly the input times the sensitivity, with no noise, drift or clipping
        // at full scale, so repeated readings of an unchanged input are identical, unlike those of
        // a real sensor and converter.
        return s.input[0] * s.adPerUnit;
    }

    /** 扣除零点后的 AD 码经盒内标定表换算成的测量值 */
    private double value(Sensor s) {
        double a = ad(s) - s.zeroAd;
        List<double[]> pairs = s.ratio.get(torque && a < 0 ? 1 : 0);
        double abs = Math.abs(a), v = 0, prev = 0, k = 1 / s.adPerUnit;
        for (double[] p : pairs) {
            k = p[1];
            if (abs <= p[0]) break;
            v += (p[0] - prev) * k;
            prev = p[0];
        }
        v += (abs - prev) * k;
        return Math.signum(a) * v;
    }

    private static void zero(Sensor s) {
        if (s != null) s.zeroAd = ad(s);
    }

    /** 通道 ch（从 0 起）上的传感器；3CH/2CH 的选择命令每个 id 发两次 */
    private Sensor channel(int ch) {
        int i = type.equals("Force6CH") ? ch : ch * 2;
        return i < channels.length ? find(channels[i]) : null;
    }

    private Sensor find(String id) {
        if (id == null) return null;
        for (Sensor s : sensors) {
            if (s.id.equals(id.trim())) return s;
        }
        return null;
    }

    private boolean isForce(Sensor s) {
        int d = s == null ? 0 : toInt(s.id);
        return d > 0 && d < (multi ? 91 : 41);
    }

    private boolean isDistance(Sensor s) {
        int d = s == null ? 0 : toInt(s.id);
        return multi ? d == 91 || d == 92 : d >= 41 && d < 77;
    }

    private boolean isImpact(Sensor s) {
        return s != null && !multi && toInt(s.id) == 77;
    }

    private static String fmt(double v, Sensor s) {
        return fmt(v, toInt(s.xsw));
    }

    private static String fmt(double v, int decimals) {
        if (Double.isNaN(v) || Double.isInfinite(v)) return "0";
        return BigDecimal.valueOf(v).setScale(Math.max(0, decimals), BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (sb.length() > 0) sb.append("+");
            sb.append(p == null ? "" : p);
        }
        return sb.toString();
    }

    private static int toInt(String s) {
        return (int) toDouble(s);
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

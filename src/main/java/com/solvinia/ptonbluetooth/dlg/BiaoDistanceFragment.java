/*
 * Runs a dialog for calibrating a distance sensor over Bluetooth. The user fills a table of up to
 * 10 rows: a point value per row, three readings and an average. Live readings arrive through a
 * broadcast receiver and are zeroed and scaled by per-device factors; the Record button writes the
 * current value into the focused cell and moves focus to the next usable cell. Save turns the rows
 * into segment K values and sends them to the device, whose confirmation offers an Excel export.
 * The device's stored table can also be read back, and the grid can be exported to or imported
 * from a spreadsheet.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvinia.ptonbluetooth.ExcelListActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.adapter.BiaoAdapter;
import com.solvinia.ptonbluetooth.model.BiaoBean;
import com.solvinia.ptonbluetooth.model.ConcentricitySensorBean;
import com.solvinia.ptonbluetooth.model.DistanceSensorBean;
import com.solvinia.ptonbluetooth.tools.BluetoothService;
import com.solvinia.ptonbluetooth.tools.DataHelper;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;
import com.solvinia.ptonbluetooth.tools.DialogHelper;
import com.solvinia.ptonbluetooth.tools.ExportExcel;
import com.solvinia.ptonbluetooth.tools.ObjectHelper;
import com.solvinia.ptonbluetooth.widget.CustomBubbleDialog;
import com.xujiaji.happybubble.BubbleDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

public class BiaoDistanceFragment extends BaseDialogFragment {

    private DeviceHelper mDeviceHelper;
    final String TAG = "BiaoFragment";
    List<EditText> nameViews;
    private BaseDialogFragment.DialogDismissListener listener;
    boolean isAdd;

    /**
     * The listener is only called from onDismiss, and only when isAdd is true.
     */
    public void setOnDialogDismissListener(BaseDialogFragment.DialogDismissListener listener) {
        this.listener = listener;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports 1 to the listener before the base class finishes dismissing, and only when isAdd
        // is set.
        if (listener != null && isAdd) {
            listener.onDialogDismissListener(1);
        }

        super.onDismiss(dialog);
    }

    @Override
    protected int setLayout() {
        return R.layout.biao_distance_fragment;
    }

    @Override
    protected void initActivityCreated(Bundle savedInstanceState) {

    }

    //当前标定的传感器
    DistanceSensorBean selectSensor;

    public void setSelectSensor(DistanceSensorBean selectSensor) {
        this.selectSensor = selectSensor;
    }

    //数据缓存
    private List<BiaoBean> mData;
    private BiaoAdapter mAdapter;
    //表头组件
    TextView tvXH;
    TextView tvBH;
    EditText et_lc;
    TextView tv_unit;
    TextView tv_xsw;
    RelativeLayout rl_bdds;
    TextView tv_bdds;
    RelativeLayout rl_unit;
    RelativeLayout rl_xf;
    TextView tv_xf;
    RelativeLayout rl_xsw;
    EditText et_zlxs;
    TextView tvLMD;
    TextView tvRealVal;
    Button btn_setzero;
    HashMap<String, EditText> editTextMap;
    EditText selectEditText;

    /**
     * Last raw value taken from a DIS_STD_MEAS message; setZero copies it into zeroAD.
     */
    double realAdVal = 0;
    /**
     * Offset taken off each later raw reading; it stays 0 until the zero button is pressed.
     */
    double zeroAD = 0;
    /**
     * Absolute difference between the latest raw reading and zeroAD, in raw units before the
     * device ratio is applied; setRecord scales it again when it records.
     */
    double realDeviceVal = 0;

    /**
     * Display settings for one device type: dataBit is passed as the digit count to
     * ObjectHelper.toXSWDoubleString, values whose magnitude is below dataAcc are shown as 0, and
     * ratio converts raw readings to displayed values.
     */
    class DataAcc {
        public DataAcc(int dataBit, double dataAcc, double ratio) {
            this.dataBit = dataBit;
            this.dataAcc = dataAcc;
            this.ratio = ratio;
        }

        public int dataBit;
        public double dataAcc;
        public double ratio;
    }

    /**
     * Overwritten in save with the current device's ratio before averages are turned back into raw
     * units.
     */
    double adTolmd = 0.000002956;

    /**
     * Keyed by the string DataHelper.getDeviceType() returns. For any other type the three getters
     * below fall back to dataBit 0, acc 1 and ratio 1, so raw values are shown unscaled and
     * magnitudes under 1 show as 0.
     */
    HashMap<String, DataAcc> deviceAcc = new HashMap<String, DataAcc>() {
        {
            put("Force",new DataAcc(0, 1.0,1.0));
            put("Force3CH",new DataAcc(5, 0.00001,0.000002956));
        }
    };

    private int getDeviceDataBit(String deviceName) {
        int dataBit = 0;
        if (deviceAcc.containsKey(deviceName)) {
            dataBit = deviceAcc.get(deviceName).dataBit;
        }

        return dataBit;
    }

    private double getDeviceDataAcc(String deviceName) {
        double acc = 1;
        if (deviceAcc.containsKey(deviceName)) {
            acc = deviceAcc.get(deviceName).dataAcc;
        }

        return acc;
    }

    private double getDeviceRatio(String deviceName) {
        double ratio = 1;
        if (deviceAcc.containsKey(deviceName)) {
            ratio = deviceAcc.get(deviceName).ratio;
        }
        return ratio;
    }

    /**
     * A tap on a result cell switches it to text input so the user can type; the focus listener
     * puts it back to TYPE_NULL when focus leaves.
     */
    private View.OnClickListener onClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            EditText editText = (EditText) v;
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    };


    private View.OnFocusChangeListener onFoucusChangeEvent = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Tracks the focused result cell, which setRecord, the text watcher and the
            // next/previous navigation all work on. Any view given this listener must have a tag,
            // or getTag().toString() throws.
            if (hasFocus && v.getTag().toString().contains("et_result")) {
                selectEditText = (EditText) v;
            }

            if (hasFocus == false && v.getTag().toString().contains("et_result")) {
                EditText editText = (EditText) v;
                editText.setInputType(InputType.TYPE_NULL);
            }
        }
    };


    /**
     * Attached only to result cells.
     */
    private TextWatcher textChangeEvent = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputes the average for selectEditText's row, not for the cell whose text
            // changed. When text is set on a cell other than the selected one, as in importexcel,
            // the selected row's average is recomputed instead.
            setAvg(selectEditText);
        }
    };

    @Override
    protected void initViewData() {

        // Lets the range field accept decimals; it feeds lc in createBiaoTable.
        et_lc.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        mDeviceHelper = DeviceHelper.getInstance();

        //实例化数据缓存
        mData = new ArrayList<>();
        // Ten empty beans back the adapter. save later replaces mData with a new list, so the
        // adapter keeps the old one.
        for (int i = 1; i <= 10; i++) {
            BiaoBean bean = new BiaoBean();
            mData.add(bean);
        }
        mData.get(0).setSelectIndex(0);
        //实例化Adapter
        mAdapter = new BiaoAdapter(R.layout.adapter_biao_item, mData);

//UI初始化

        if (selectSensor != null) {
            // Concentricity sensors get only the start command; other sensors are selected first
            // so the start command targets them.
            if (!(selectSensor instanceof ConcentricitySensorBean)){
                mDeviceHelper.SelectSensorCmd(selectSensor.getId());
            }

            mDeviceHelper.StartBiaodingCmd(selectSensor.getId());
            tvXH.setText(selectSensor.getXH());
            tvBH.setText(selectSensor.getBH());

            tvRealVal.setText("-----");
            et_lc.setText(selectSensor.getLC());
            tv_unit.setText(selectSensor.getDW());
            tv_xsw.setText(selectSensor.getXSW());
        }

        // Both values come from the views just filled; an empty or zero range makes
        // createBiaoTable return without writing any points.
        int bdds = ObjectHelper.toInt(tv_bdds.getText().toString());
        double lc = ObjectHelper.toDouble(et_lc.getText().toString());

        editTextMap = new HashMap<String, EditText>();
        // Indexes every named view by its tag. Point cells are "et_point_<row>_0", readings are
        // "et_result<row>_<1..3>" and averages are "et_avg<row>_4"; all lookups below build these
        // strings.
        for (int i = 0; i < nameViews.size(); i++) {
            String tag = nameViews.get(i).getTag().toString();
            editTextMap.put(tag, nameViews.get(i));
            // The first reading of row 1 starts focused and selected so that Record works straight
            // away.
            if (tag.equals("et_result1_1")) {
                nameViews.get(i).requestFocus();
                selectEditText = nameViews.get(i);
            }

            if (tag.contains("et_result")) {
                nameViews.get(i).addTextChangedListener(textChangeEvent);
                nameViews.get(i).setOnClickListener(onClickEvent);
                // Result cells start as TYPE_NULL; they become editable only through the click
                // listener.
                nameViews.get(i).setInputType(InputType.TYPE_NULL);
            }
            nameViews.get(i).setOnFocusChangeListener(onFoucusChangeEvent);
        }

        createBiaoTable(lc, bdds);

        // Shows the current device's threshold, dataAcc, at its display precision in the live
        // value field before any reading arrives.
        tvLMD.setText(ObjectHelper.toXSWDoubleString(getDeviceDataAcc(DataHelper.getDeviceType()), getDeviceDataBit(DataHelper.getDeviceType())));
    }

    //显示单位弹窗
    private void showUnitPop() {
        final String[] stringItems = {"m", "mm"};
        final CustomBubbleDialog dialog = new CustomBubbleDialog(getContext(), stringItems, false);

        // Anchors the bubble below the unit row; picking an item only changes the label. The
        // direction and decimal-place pickers below work the same way.
        dialog.setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10)
                .setClickedView(rl_unit);
        dialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String itemString) {
                tv_unit.setText(itemString);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //显示方向弹窗
    private void showFXPop() {
        final String[] stringItems = {getString(R.string.biao_j_laxiang), getString(R.string.biao_j_yaxiang)};

        final CustomBubbleDialog dialog = new CustomBubbleDialog(getContext(), stringItems, false);

        dialog.setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10)
                .setClickedView(rl_xf);
        dialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String itemString) {

                tv_xf.setText(itemString);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //显示小数位弹窗
    private void showXSWPop() {
        final String[] stringItems = {"1", "2", "3", "4"};
        final CustomBubbleDialog dialog = new CustomBubbleDialog(getContext(), stringItems, false);
        dialog.setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10)
                .setClickedView(rl_xsw);
        dialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String itemString) {
                tv_xsw.setText(itemString);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    //显示标定点数弹窗
    private void showBddsPop() {
        // Preset point counts plus a custom entry; choosing a preset rebuilds the point column
        // straight away from the current range.
        final String[] stringItems = {"5", "6", "8", getString(R.string.biao_j_zidingyi)};
        final CustomBubbleDialog dialog = new CustomBubbleDialog(getContext(), stringItems, false);
        dialog.setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10)
                .setClickedView(rl_bdds);
        dialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String itemString) {
                if (getString(R.string.biao_j_zidingyi).equals(itemString)) {
                    //创建输入框
                    final EditText editText_del = new EditText(getContext());
                    editText_del.requestFocus();
                    editText_del.setText(tv_bdds.getText().toString());
                    editText_del.setInputType(InputType.TYPE_CLASS_NUMBER);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(getString(R.string.biao_j_shurudianshu)).setView(editText_del);
                    builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int bdds = ObjectHelper.toInt(editText_del.getText().toString());
                            // Custom counts are limited to 1..8. A rejected value only shows a
                            // toast, and the table stays as it was.
                            if (bdds <= 0 || bdds > 8) {
                                DialogHelper.showToast(getContext(), getString(R.string.biao_j_qingshuruyouxiaoshuzi));
                                dialog.dismiss();
                            } else {
                                tv_bdds.setText(editText_del.getText().toString());
                                double lc = ObjectHelper.toDouble(et_lc.getText().toString());
                                createBiaoTable(lc, bdds);
                            }
                        }
                    }).show();
                } else {
                    double lc = ObjectHelper.toDouble(et_lc.getText().toString());
                    createBiaoTable(lc, ObjectHelper.toInt(itemString));
                    tv_bdds.setText(itemString);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 置零：以当前AD值作为零点
     */
    private void setZero() {
        // Uses the latest raw reading as the zero point. The next DIS_STD_MEAS message subtracts
        // it; until then the display is forced to 0 and the raw field is cleared.
        zeroAD = realAdVal;

        tvLMD.setText(ObjectHelper.toXSWDoubleString(0, getDeviceDataBit(DataHelper.getDeviceType())));
        tvRealVal.setText("");
    }

    /**
     * Writes the current scaled reading into the selected result cell; the text watcher then
     * updates that row's average. Focus then moves on with findNextEditText.
     */
    private void setRecord() {
        if (selectEditText != null) {
            {
                if (selectEditText.getTag().toString().contains("et_result")) {
                    // realDeviceVal is already absolute, so a recorded value is never negative.
                    // Magnitudes under the device's threshold are recorded as 0, the same rule the
                    // live display uses.
                    double v = getDeviceRatio(DataHelper.getDeviceType()) * realDeviceVal;
                    if (Math.abs(v) < getDeviceDataAcc(DataHelper.getDeviceType())) {
                        v = 0;
                    }
                    selectEditText.setText(ObjectHelper.toXSWDoubleString(v, getDeviceDataBit(DataHelper.getDeviceType())));
                }

                findNextEditText();
            }
        } else {
            DialogHelper.showToast(getContext(), "selectEditText=null");
        }
    }

    /**
     * Averages the non-empty readings in columns 1..3 of the edited row and writes the result into
     * that row's et_avg cell. For example, "1.23", "1.25" and "" give count 2 and 2.48 / 2 = 1.24,
     * written with pLen = 2. pLen is the digit count after the dot of the last non-empty reading
     * that has one, and it defaults to 1.
     */
    private void setAvg(EditText edt) {
        try {
            String tag = edt.getTag().toString();
            String[] tags = tag.replace("et_result", "").split("_");

            int row = ObjectHelper.toInt(tags[0]);
            int col = ObjectHelper.toInt(tags[1]);
            int pLen = 1;
            double value = 0;
            int count = 0;
            for (int i = 1; i <= 3; i++) {
                EditText editText = editTextMap.get("et_result" + row + "_" + i);
                String editStr = editText.getText().toString();
                if (!editStr.equals("")) {
                    if (editStr.indexOf(".") != -1) {
                        String subStr = editStr.substring(editStr.indexOf(".") + 1);
                        pLen = subStr.length();
                    }
                    count++;
                    value += ObjectHelper.toDouble(editStr);
                }
            }
            // If all three readings are empty, the average is cleared instead of being set to 0.
            if (count == 0) {
                editTextMap.get("et_avg" + row + "_4").setText("");
                return;
            }

            value = value / count;
            editTextMap.get("et_avg" + row + "_4").setText(ObjectHelper.toXSWDoubleString(value, pLen));

        } catch (Exception ex) {
            //标签格式不对时忽略
        }
    }

    /**
     * Steps back one cell and clears it, undoing the last Record.
     */
    private void setRecordBack() {
        if (selectEditText != null) {
            findPreEditText();
        }
    }

    /**
     * Walks backwards through the grid in column order: first up the rows, then to the previous
     * column. Rows whose point cell is empty are skipped, and the cell found is cleared and
     * refocused. Focusing it lets the focus listener make it the new selectEditText, and setAvg
     * refreshes that row's average.
     */
    private void findPreEditText() {
        String tag = selectEditText.getTag().toString();
        String[] tags = tag.replace("et_result", "").split("_");

        int row = ObjectHelper.toInt(tags[0]);
        int col = ObjectHelper.toInt(tags[1]);

        //循环查找上一个能输入的表格
        int maxRow = 10;
        // From row 1 the search wraps to the last row of the previous column; row is set to 11 so
        // that the decrement below lands on 10.
        if (row <= 1) {
            row = maxRow + 1;
            col--;

            if (col < 0) {
                return;
            }
        }

        row--;

        int maxLoop = 50;
        // Caps the search at 49 steps so that a grid with no point values cannot loop forever.
        for (int i = 1; i < maxLoop; i++) {
            String kdStr = editTextMap.get("et_point_" + row + "_" + 0).getText().toString();
            if (kdStr.equals("")) {
                row--;
                if (row <= 1) {
                    row = maxRow;
                    col--;
                    if (col < 0) {
                        return;
                    }
                }
                continue;
            }
            EditText editText = editTextMap.get("et_result" + row + "_" + col);
            if (editText != null) {
                editText.setText("");
                editText.requestFocus();
                editText.setInputType(InputType.TYPE_NULL);
                setAvg(editText);
            }
            return;
        }
    }

    /**
     * Moves focus forward in column order, down rows 1..10 and then to the next column, skipping
     * rows whose point cell is empty. With points in rows 1..6 and selection at et_result6_1, rows
     * 7 to 10 are skipped, row wraps to 1 and col becomes 2, so et_result1_2 gets focus. The focus
     * listener then makes it selectEditText.
     */
    private void findNextEditText() {
        if (selectEditText != null) {
            String tag = selectEditText.getTag().toString();
            String[] tags = tag.replace("et_result", "").split("_");

            int row = ObjectHelper.toInt(tags[0]);
            int col = ObjectHelper.toInt(tags[1]);

            //循环查找下一个能输入的表格
            int maxRow = 10;
            int maxCol = 3;
            // From the last row the search moves to the top of the next column; past column 3
            // nothing is focused.
            if (row >= maxRow) {
                row = 0;
                col++;

                if (col > maxCol) {
                    return;
                }
            }

            row++;

            int maxLoop = 50;
            for (int i = 1; i < maxLoop; i++) {
                String kdStr = editTextMap.get("et_point_" + row + "_" + 0).getText().toString();
                if (kdStr.equals("")) {
                    row++;
                    if (row > maxRow) {
                        row = 1;
                        col++;
                        if (col > maxCol) {
                            return;
                        }
                    }
                    continue;
                }
                EditText editText = editTextMap.get("et_result" + row + "_" + col);
                if (editText != null) {
                    editText.requestFocus();
                    editText.setInputType(InputType.TYPE_NULL);
                }
                return;
            }
        } else {
            DialogHelper.showToast(getContext(), "selectEditText=null");
        }
    }

    /**
     * 计算各标定点的K值并发送到传感器保存
     */
    private void save() {

        mData = new ArrayList<>();
        int maxPoint = 10;

        for (int row = 1; row <= maxPoint; row++) {
            EditText et_point = editTextMap.get("et_point_" + row + "_" + 0);
            if (et_point.getText().toString().equals("")) {
                continue;
            }

            BiaoBean bean = new BiaoBean();
            double point = ObjectHelper.toDouble(et_point.getText().toString());
            bean.setPoint(point);
            EditText et_avg = editTextMap.get("et_avg" + row + "_" + 4);
            //平均值转换ad
            adTolmd = getDeviceRatio(DataHelper.getDeviceType());
            // Parsed before the empty check, but a row with an empty average is not added.
            bean.setAvgValue(ObjectHelper.toDouble(et_avg.getText().toString()) / adTolmd);
            if (!"".equals(et_avg.getText().toString())){
                mData.add(bean);
            }
        }

//arraylist根据对象某特征属性排序
        Collections.sort(mData);
        int dataSize = mData.size();
        // At least two rows are needed for one segment, and the first must have point 0. Either
        // failure shows a toast and sends nothing.
        if (dataSize < 2) {
            DialogHelper.showToast(getContext(), getString(R.string.biao_j_qingxianjilu));
            return;
        }
        if (mData.get(0).getPoint() != 0){
            DialogHelper.showToast(getContext(), getString(R.string.biao_j_xianjilu0));
            return;
        }
        if (selectSensor == null){
            DialogHelper.showToast(getContext(), "传感器未选择");
            return;
        }

        String ratioString = "";
        for (int i = 1; i < dataSize; i++) {
            // Slope between adjacent rows. Two rows with equal raw averages give an infinite or
            // NaN k, because the arithmetic is in doubles.
            double k = (mData.get(i).getPoint() - mData.get(i - 1).getPoint()) / (mData.get(i).getAvgValue() - mData.get(i - 1).getAvgValue());
            mData.get(i).setK(k);

            if (i != (dataSize - 1)){
                // The raw average is cut to an int; the separator "+" is left off after the last
                // pair.
                ratioString = ratioString +new Double(mData.get(i).getAvgValue()).intValue() + "+" + ObjectHelper.toXSWDoubleString(mData.get(i).getK(), 15) + "+";
            }else {
                ratioString = ratioString +new Double(mData.get(i).getAvgValue()).intValue() + "+" + ObjectHelper.toXSWDoubleString(mData.get(i).getK(), 15) ;
            }
        }

        // The device's reply arrives in the receiver as SAV_DIS_CFG or SAV_DIS_DATA.
        mDeviceHelper.SaveDisSensorRatioCmd(ratioString);
    }

    private void exportexcel() {
        ArrayList<BiaoBean> records = new ArrayList<BiaoBean>();
        // Row 1 is always taken; after that, collection stops at the first row whose point parses
        // to 0, which includes empty point cells.
        for (int i = 1; i <= 10; i++) {
            EditText et_point = editTextMap.get("et_point_" + i + "_" + 0);
            if (i > 1) {
                if (ObjectHelper.toDouble(et_point.getText().toString()) == 0) {
                    break;
                }
            }

            BiaoBean bean = new BiaoBean();
            double point = ObjectHelper.toDouble(et_point.getText().toString());
            bean.setPoint(point / 1);//点

            EditText et_result = editTextMap.get("et_result" + i + "_" + 1);
            bean.setResult1(et_result.getText().toString());
            et_result = editTextMap.get("et_result" + i + "_" + 2);
            bean.setResult2(et_result.getText().toString());
            et_result = editTextMap.get("et_result" + i + "_" + 3);
            bean.setResult3(et_result.getText().toString());
            et_result = editTextMap.get("et_avg" + i + "_" + 4);
            bean.setAvgValueString(et_result.getText().toString());

            records.add(bean);
        }

        //保存信息
        selectSensor.setDW(tv_unit.getText().toString());
        selectSensor.setLC(et_lc.getText().toString());
        selectSensor.setXSW(tv_xsw.getText().toString());


        String path = ExportExcel.ExportDstBiaoData(selectSensor, records);
        // An empty path from ExportDstBiaoData means nothing is opened.
        if (!"".equals(path)) {
            ExportExcel.openFile(getContext(),path);
        }
    }

    /**
     * Loads a spreadsheet chosen in ExcelListActivity back into the dialog. A missing file or a
     * workbook with no sheets is only logged; any exception is printed, and the workbook is always
     * closed in finally.
     */
    private void importexcel(String filePath) {
        Workbook readWorkbook = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                Log.d(TAG, filePath + " is not exist!");
                return;
            }
            readWorkbook = Workbook.getWorkbook(file);
            //获得第一个工作表对象
            if (readWorkbook.getNumberOfSheets() == 0) {
                Log.d(TAG, filePath + " is empty!");
                return;
            }

            Sheet sheet = readWorkbook.getSheet(0);
            //得到行数
            int rowCount = sheet.getRows();
            //得到列数
            int columnCount = sheet.getColumns();
            //如果格式不对
            if (rowCount < 16 || columnCount < 5
                    || !sheet.getCell(0, 0).getContents().contains("标定记录表")) {
                Toast tos = Toast.makeText(getActivity(), getString(R.string.biao_feibiaodingbiao), Toast.LENGTH_SHORT);
                tos.setGravity(Gravity.BOTTOM, 0, 0);
                tos.show();
                return;
            }


            // jxl's getCell takes the column first, so these read header values from sheet rows 1
            // to 3.
            tvXH.setText(sheet.getCell(1, 1).getContents());
            tvBH.setText(sheet.getCell(4, 1).getContents());
            et_lc.setText(sheet.getCell(1, 2).getContents());
            tv_unit.setText(sheet.getCell(1, 3).getContents());
            tv_xsw.setText(sheet.getCell(4, 3).getContents());

            // Treats nameViews as rows of five views starting at sheet row 6: textId 7 reads
            // column 2 of row 7. This relies on the views being in that order.
            for (int textId = 0; textId < nameViews.size(); textId++) {

                int c = textId % 5;
                int r = (textId / 5) + 6;

                nameViews.get(textId).setText(sheet.getCell(c, r).getContents());

            }

            // Row 1's average is written again after the loop, because each change to a result
            // cell in the loop ran setAvg on the selected row, which can replace the imported
            // value.
            editTextMap.get("et_avg" + 1 + "_" + 4).setText(sheet.getCell(4, 6).getContents());

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (readWorkbook != null) {
                try {
                    readWorkbook.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Receives the layout's button and row clicks and dispatches on view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_setzero:
                setZero();
                break;
            case R.id.btn_record:
                setRecord();
                break;
            case R.id.btn_record_back:
                setRecordBack();
                break;
            case R.id.btn_readdevice:
                // Asks the device for its stored table; the reply is handled as READ_DIS_CFG in
                // the receiver.
                mDeviceHelper.GetDisSensorRAT(selectSensor.getId());
                break;
            case R.id.btn_save:
                //k值计算保存
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.mian_j_tishi));
                builder.setMessage(getString(R.string.biao_j_qingquerenshifouwancheng));
                // save runs only after the user confirms in this dialog.
                builder.setPositiveButton(getString(R.string.j_queding), (di, w) -> {
                    save();
                    di.dismiss();
                });
                builder.setNegativeButton(getString(R.string.j_guanbi), (di, w) -> {

                });
                builder.show();

                break;
            case R.id.btn_exportexcel:
                exportexcel();
                break;
            case R.id.btn_importexcel:
                // Request code 31 and result code 2 must match the check in onActivityResult.
                Intent intent = new Intent(getActivity(), ExcelListActivity.class);
                intent.putExtra("style", 1);
                startActivityForResult(intent, 31);
                break;
            case R.id.rl_unit:
                showUnitPop();
                break;
            case R.id.rl_xf:
                showFXPop();
                break;
            case R.id.rl_xsw:
                showXSWPop();
                break;
            case R.id.rl_bdds:
                showBddsPop();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 31 carries a path, read from the "file" extra.
        if (2 == resultCode) {
            if (requestCode == 31) {
                importexcel(data.getStringExtra("file"));
            }
        }
    }

    /**
     * Fills the point column with lc multiplied by the fractions for bdds points. Presets 5, 6, 8
     * and 10 use fixed lists that skip some fractions. Any other count uses 1/bdds rounded to 2
     * places, multiplied by each index, with the last point set exactly to 1. For bdds 7 and lc 50
     * this gives 0, 0.14, 0.28, 0.42, 0.56, 0.7, 0.84, 1, and then points 0, 7, 14, 21, 28, 35,
     * 42, 50.
     */
    private void createBiaoTable(double lc, int bdds) {
        if (lc == 0) {
            return;
        }
        if (bdds <= 0 || bdds > 10) {
            return;
        }

        Double[] kd = null;
        if (bdds == 5) {
            kd = new Double[]{0.0, 0.2, 0.4, 0.6, 0.8, 1.0};
        } else if (bdds == 8) {
            kd = new Double[]{0.0, 0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.8, 1.0};
        } else if (bdds == 6) {
            kd = new Double[]{0.0, 0.1, 0.2, 0.4, 0.6, 0.8, 1.0};
        } else if (bdds == 10) {
            kd = new Double[]{0.0, 0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 1.0};
        } else {
            List<Double> list = new ArrayList<Double>();
            list.add(ObjectHelper.toDouble(0));
            double value = new BigDecimal((double) 1 / bdds).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            for (int i = 1; i <= bdds; i++) {
                if (i == bdds) {
                    list.add(ObjectHelper.toDouble(1));
                } else {
                    list.add(new BigDecimal(value * i).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            }
            kd = list.toArray(new Double[0]);
        }


        if (kd == null) {
            return;
        }

        // All ten point cells are cleared first, so rows left over from a larger count disappear.
        for (int i = 1; i <= 10; i++) {
            editTextMap.get("et_point_" + i + "_" + 0).setText("");
        }

        for (int i = 0; i < kd.length; i++) {
            EditText editText = editTextMap.get("et_point_" + (i + 1) + "_" + 0);

            // Multiplying as BigDecimal keeps results such as 50 × 0.14 at exactly 7 before
            // doubleTrans formats them.
            double v = BigDecimal.valueOf(lc).multiply(BigDecimal.valueOf(kd[i])).doubleValue();
            if (editText != null) {
                editText.setText(doubleTrans(v));
            }
        }

    }

    /**
     * Drops ".0" from whole numbers: 5.0 gives "5", while 2.5 stays "2.5".
     */
    public static String doubleTrans(double d) {
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    /**
     * Copies the header values into the sensor bean and sends them with SaveDistanceSensorBaseCmd.
     */
    private void addSenorInfo() {
        selectSensor.setDW(tv_unit.getText().toString());
        selectSensor.setLC(et_lc.getText().toString());
        selectSensor.setXSW(tv_xsw.getText().toString());
        mDeviceHelper.SaveDistanceSensorBaseCmd(selectSensor);
    }

    /**
     * Handles every device message while the dialog exists. GetDeviceCMDType picks the branch:
     * live readings, the save replies and the stored-table read-back.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            final String action = intent.getAction();
            if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
                //显示接收的数据
                String msg = intent.getStringExtra(BluetoothService.EXTRA_DATA);
                int cmdType = mDeviceHelper.GetDeviceCMDType(msg);

                if (cmdType == DeviceHelper.DIS_STD_MEAS) {
                    // The payload follows the first ':' and holds "<sensorId>+<value>"; readings
                    // from any other sensor id are only logged.
                    String rsd = msg.substring(msg.indexOf(":") + 1);
                    String[] data = rsd.split("\\+");
                    if (data.length > 1 && selectSensor.getId().equals(data[0])) {
                        double value = mDeviceHelper.GetData(data[1]);
                        realAdVal = value;

                        // The reading is shown as an absolute offset from zero. For example, with
                        // zeroAD 1000 and raw value 1500, the offset is 500; Force3CH scales it to
                        // 0.001478, which is above its 0.00001 threshold and shown with 5 digits.
                        realDeviceVal = value - zeroAD;
                        realDeviceVal = Math.abs(realDeviceVal);

                        double v_real = realDeviceVal * getDeviceRatio(DataHelper.getDeviceType());
                        if (Math.abs(v_real) < getDeviceDataAcc(DataHelper.getDeviceType())) {
                            v_real = 0;
                        }

                        tvLMD.setText(ObjectHelper.toXSWDoubleString(v_real, getDeviceDataBit(DataHelper.getDeviceType())));
                        tvRealVal.setText("" + realDeviceVal);

                    } else {
                        Log.e(TAG, "cur sensorid " + selectSensor.getId() + " recv no process DIS_STD_MEAS data:" + msg);
                    }
                } else if (cmdType == DeviceHelper.SAV_DIS_CFG) {//文本：true
                    // A "true" payload means the device accepted the table. Calibration reads are
                    // stopped and the user is asked to export. Either answer dismisses the
                    // fragment.
                    if (mDeviceHelper.GetDataString(msg).equals("true")) {
                        DialogHelper.showToast(getContext(), getString(R.string.biao_j_chuanganqibiaodingchenggong));
                        //停止标定读取
                        mDeviceHelper.StopCalMessage(selectSensor.getId());

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle(getString(R.string.mian_j_tishi));
                        builder.setMessage(getString(R.string.biao_j_shifoudaochu));

                        builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                exportexcel();
                                dismiss();
                            }
                        });
                        builder.setNegativeButton(getString(R.string.j_guanbi), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        DialogHelper.showToast(getContext(), getString(R.string.biao_j_biaodingchuanganqishibai));
                    }
                } else if (cmdType == DeviceHelper.SAV_DIS_DATA) {//文本：true

                    // Handled like SAV_DIS_CFG; only the failure message differs.
                    if (mDeviceHelper.GetDataString(msg).equals("true")) {
                        DialogHelper.showToast(getContext(), getString(R.string.biao_j_chuanganqibiaodingchenggong));
                        //停止标定读取
                        mDeviceHelper.StopCalMessage(selectSensor.getId());

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle(getString(R.string.mian_j_tishi));
                        builder.setMessage(getString(R.string.biao_j_shifoudaochu));

                        builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                exportexcel();
                                dismiss();
                            }
                        });
                        builder.setNegativeButton(getString(R.string.j_guanbi), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        DialogHelper.showToast(getContext(), getString(R.string.biao_j_baocunchuanganqishibai));
                    }

                } else if (cmdType == DeviceHelper.READ_DIS_CFG) {//数据格式：AD+K+AD+K...
                    // Clears the whole grid before writing the table read from the device.
                    for (int i = 0; i < nameViews.size(); i++) {
                        nameViews.get(i).setText("");
                    }

                    String[] data = (mDeviceHelper.GetDataString(msg)).split("\\+");
                    List<Double> avgValues = new ArrayList<Double>();
                    List<Double> pointValues = new ArrayList<Double>();
                    avgValues.add(0.0);//最小值-ad   0
                    pointValues.add(0.0);//最小值-物理值 0
                    double pointValue = 0;
                    double preADValue = 0;
                    // Rebuilds points from "AD+K+AD+K...", the format save sends. Each point adds
                    // (AD - previous AD) × K to the running total. "200+0.05+400+0.05" gives
                    // points 10 and 20, after the fixed (0, 0) row. A trailing unpaired value is
                    // ignored by the i + 1 check.
                    for (int i = 0; i + 1 < data.length; i = i + 2) {
                        double ADValueReal = ObjectHelper.toDouble(data[i]) * getDeviceRatio(DataHelper.getDeviceType());
                        //物理值按各段K值累加
                        pointValue += (ObjectHelper.toDouble(data[i]) - preADValue) * ObjectHelper.toDouble(data[i + 1]);
                        preADValue = ObjectHelper.toDouble(data[i]);
                        avgValues.add(ADValueReal);
                        pointValues.add(pointValue);
                        Log.d("CYYY", "A: " + pointValue + "    L:" + ADValueReal);
                    }
                    // Uses the same five-per-row layout of nameViews as importexcel: column 0 gets
                    // the point rounded to 2 places and column 4 gets the scaled average, and the
                    // reading columns stay empty.
                    for (int textId = 0; textId < nameViews.size(); textId++) {
                        int textCol = textId % 5;//列
                        int textRow = textId / 5;//行
                        if (textRow < avgValues.size()) {
                            if (textCol == 0) {//第一列
                                nameViews.get(textId).setText(doubleTrans(ObjectHelper.toDouble(pointValues.get(textRow), 2)));
                            } else if (textCol == 4) {
                                nameViews.get(textId).setText(ObjectHelper.toXSWDoubleString(avgValues.get(textRow), getDeviceDataBit(DataHelper.getDeviceType())));
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
        // Registered on the application context, so it must be removed in onDestroy. The flag
        // overload is used from API 33 onward and the older overload before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().getApplicationContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().getApplicationContext().registerReceiver(receiver, intentFilter);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreateView. If a sensor was chosen, the device is also
        // told to stop calibration reads.
        getActivity().getApplicationContext().unregisterReceiver(receiver);
        if (selectSensor != null) {
            mDeviceHelper.StopCalMessage(selectSensor.getId());
        }
        super.onDestroy();
    }
}

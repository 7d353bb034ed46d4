/*
 * Shows live rotating-speed readings from the selected sensor and lets the user fill a ten-row
 * check table over three rounds. A broadcast receiver takes measurement packets, updates the
 * current and absolute-maximum values, and can append timestamped readings to a report list. The
 * table lives in mCheckBeans, one CheckBean per row, and is mirrored into EditTexts found by tag
 * in editTextMap. saveTableData and setTableData copy between the two for the round in tableIndex,
 * so each round switch saves before it loads. Record copies the shown reading into the focused
 * result cell, the row's deviation is recomputed from its point value, and focus moves to the next
 * row that has a point.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.dlg.StatisticsFragment;
import com.solvinia.ptonbluetooth.model.AllReportData;
import com.solvinia.ptonbluetooth.model.CheckBean;
import com.solvinia.ptonbluetooth.model.ReportExcelBean;
import com.solvinia.ptonbluetooth.model.RotatingSensorBean;
import com.solvinia.ptonbluetooth.tools.BluetoothService;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;
import com.solvinia.ptonbluetooth.tools.DialogHelper;
import com.solvinia.ptonbluetooth.tools.ObjectHelper;
import com.solvinia.ptonbluetooth.tools.SensorPara;
import com.solvinia.ptonbluetooth.widget.CommonPopupWindow;
import com.solvinia.ptonbluetooth.widget.CustomBubbleDialog;
import com.xujiaji.happybubble.BubbleDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RotatingSpeedFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {
    TextView tv_realVal;
    TextView tv_realUnit;
    TextView tv_maxVal;
    TextView tv_maxUnit;
    TextView tv_selectUnit;
    TextView tv_setzero;
    TextView tv_lc;
    TextView tv_xsw;
    TextView tv_point;
    /**
     * The result cell that Record writes into and that the text watcher recomputes. The focus
     * listener sets it whenever a result cell gains focus, and initView sets it to row 1's result
     * cell.
     */
    EditText selectEditText;
    RelativeLayout mRelativeLayoutDing;
    /**
     * Ten rows, where index i holds row i+1. Each bean keeps the row's point value plus one value
     * and one deviation for each of the three rounds.
     */
    private List<CheckBean> mCheckBeans;
    /**
     * Keyed by each view's tag, e.g. "et_point_3_0", "et_result3_1" and "et_deviation3_2" for row
     * 3. Every table method builds these keys from a row number, so all ten rows of each kind must
     * be present.
     */
    HashMap<String, EditText> editTextMap;
    LinearLayout ll_cishu;
    TextView tvCiShu;
    RelativeLayout rl_xsw;
    TextView btn_recordexcel;
    List<EditText> nameViews;

    @Override
    public void onActive() {
        // Other sensor types are ignored, so the table, decimals and unit stay as they were.
        if (SensorPara.getSelSensor() instanceof RotatingSensorBean) {
            setSelectSensor((RotatingSensorBean) SensorPara.getSelSensor());
        }
    }

    RotatingSensorBean selectSensor;

    public void setSelectSensor(RotatingSensorBean selectSensor) {
        this.selectSensor = selectSensor;
        initSensor();
    }

    public RotatingSensorBean getSelectSensor() {
        return selectSensor;
    }

    Unbinder unbinder;

    boolean isRecordExcel = false;
    List<ReportExcelBean> ReportExcelBeans;
    /**
     * Round number as text, "1" to "3". It picks which value/deviation pair of each CheckBean the
     * views show and saveTableData writes.
     */
    String tableIndex = "1";
    int unitState = 1;
    /**
     * Decimal places for the live and max readings, used by GetUnitVal. It is reset from the
     * sensor's XSW in initSensor.
     */
    int senorXSW = 2;
    int DefaultSenorXSW = 2;
    /**
     * Base unit of the sensor. showUnitPopup asks DeviceHelper for the units that can be chosen
     * from it.
     */
    String DefaultSenorDW = "r/min";
    double realAdVal = 0;
    double zeroAD = 0;
    double realDeviceVal = 0;
    double maxDeviceVal = 0;
    boolean isLoadRate = false;
    // Posts the delayed zero; onDestroyView drops what is still pending.
    Handler zeroHandler = new Handler();

    public static RotatingSpeedFragment newInstance() {
        Bundle args = new Bundle();
        RotatingSpeedFragment fragment = new RotatingSpeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rotating, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
        intentFilter.addAction(DeviceHelper.Fragment_Jian_Change_Unit);
        intentFilter.addAction(DeviceHelper.Fragment_Jian_SetZero);
        // Registered on the application context, and onDestroyView unregisters from that same
        // context.
        getActivity().getApplicationContext().registerReceiver(receiver, intentFilter);
        // initView reads nameViews and creates mCheckBeans and editTextMap. Every table method and
        // initSensor dereferences these, so initView has to run before any of them.
        initView();
    }

    /**
     * tv_lc is set before createBiaoTable because the table reads the range back from the view
     * text. changeUnit runs after senorXSW is updated so values are shown with the new decimals.
     * The round on screen is saved first, so a re-show keeps its readings.
     */
    private void initSensor() {
        if (selectSensor != null) {
            saveTableData(tableIndex);
            DefaultSenorXSW = ObjectHelper.toInt(selectSensor.getXSW());
            senorXSW = ObjectHelper.toInt(selectSensor.getXSW());
            DefaultSenorDW = selectSensor.getDW();
            tv_lc.setText(selectSensor.getLC());
            // The point count comes from tv_point's text. If that text is not a number from 1 to
            // 10, createBiaoTable returns early and the rows keep their old points.
            createBiaoTable(ObjectHelper.toDouble(tv_lc.getText().toString()), ObjectHelper.toInt(tv_point.getText().toString()));
            changeUnit(DefaultSenorDW);
        }
    }

    private void showPopup() {
        CustomBubbleDialog dialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(), new String[]{"5", "6", "8", "10", getString(R.string.regular_j_zidingyi)})
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10)
                .setClickedView(mRelativeLayoutDing);
        dialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String s) {
                // The last entry opens a number dialog pre-filled with the current count instead
                // of applying a preset.
                if (getString(R.string.regular_j_zidingyi).equals(s)) {
                    final EditText input = new EditText(getContext());
                    input.setText(tv_point.getText().toString());
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    input.setSelection(tv_point.getText().toString().length());
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(getString(R.string.regular_j_shurudianshu))
                            .setView(input);
                    builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int point = ObjectHelper.toInt(input.getText().toString());
                            // Same bounds createBiaoTable enforces. For example, 0 or 12 only
                            // shows a toast and leaves tv_point and the table unchanged.
                            if (point <= 0 || point > 10) {
                                DialogHelper.showToast(getContext(), getString(R.string.regular_j_qingshuruyouxiaoshuzi));
                                dialog.dismiss();
                            } else {
                                tv_point.setText(input.getText().toString());
                                double tvlc = ObjectHelper.toDouble(tv_lc.getText().toString());
                                createBiaoTable(tvlc, point);
                            }
                        }
                    }).show();
                } else {
                    // A preset count is rebuilt against the range currently shown in tv_lc.
                    double tvlc = ObjectHelper.toDouble(tv_lc.getText().toString());
                    createBiaoTable(tvlc, ObjectHelper.toInt(s));
                    tv_point.setText(s);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showXSWPop() {
        CustomBubbleDialog dialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(), new String[]{"1", "2", "3", "4"}, false)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10)
                .setClickedView(rl_xsw);
        dialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String s) {
                // Only the deviation decimal places change. setJianSZWC reads tv_xsw on each call,
                // so cells already filled keep their old format until they are recomputed.
                tv_xsw.setText(s);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showCiShuPopup() {
        CustomBubbleDialog dialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(), new String[]{"1", "2", "3"})
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10)
                .setClickedView(ll_cishu);
        dialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String s) {
                // Saving the on-screen round before switching keeps typed values. Loading the new
                // round then overwrites all result and deviation cells.
                saveTableData(tableIndex);
                tableIndex = s;
                setTableData(tableIndex);
                tvCiShu.setText(s + "/3");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showUnitPopup() {
        String[] units = DeviceHelper.getUnitsFromUnit(DefaultSenorDW);
        // A unit with no alternatives from DeviceHelper opens no popup.
        if (units == null) {
            return;
        }
        CustomBubbleDialog dialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(), units)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10)
                .setClickedView(tv_selectUnit);
        dialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String s) {
                // This fragment's own receiver does not act on this action, so the changeUnit call
                // below is what updates this screen.
                Intent intent = new Intent(DeviceHelper.Fragment_Jian_Change_Unit);
                intent.putExtra(BluetoothService.EXTRA_DATA, s);
                getContext().sendBroadcast(intent);

                changeUnit(s);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Moves focus to the next row that has a point value, wrapping around after row 10
    private void findNextEditText() {
        if (selectEditText != null) {
            // The row comes from the tag. For example, "et_result3_1" becomes "3_1" and then 3.
            int curRow = ObjectHelper.toInt(selectEditText.getTag().toString().replace("et_result", "").split("_")[0]);
            int row = curRow < 10 ? curRow + 1 : 1;

            // Up to thirteen lookups, enough to visit all ten rows with wrap. Rows with an empty
            // point are skipped, so with points in rows 1 to 5 a Record on row 5 moves to row 1.
            // If no row has a point, focus does not move.
            for (int i = 2; i <= 14; i++) {
                EditText _point = editTextMap.get("et_point_" + row + "_0");
                if (_point.getText().toString().equals("")) {
                    row = row + 1 <= 10 ? row + 1 : 1;
                    continue;
                } else {
                    EditText _result = editTextMap.get("et_result" + row + "_1");
                    if (_result != null) {
                        _result.requestFocus();
                    }
                    break;
                }
            }
        } else {
            DialogHelper.showToast(getContext(), "selectEditText=null");
        }
    }

    // Clears and focuses the previous row that has a point value, wrapping around before row 1
    private void findPreEditText() {
        // Unlike findNextEditText, there is no null check here. setRecordBack guards the call
        // instead.
        int curRow = ObjectHelper.toInt(selectEditText.getTag().toString().replace("et_result", "").split("_")[0]);
        int row = curRow > 1 ? curRow - 1 : 10;

        for (int i = 2; i <= 50; i++) {
            EditText _point = editTextMap.get("et_point_" + row + "_0");
            if (_point.getText().toString().equals("")) {
                row = row - 1 >= 1 ? row - 1 : 10;
                continue;
            } else {
                EditText _result = editTextMap.get("et_result" + row + "_1");
                if (_result != null) {
                    // Clearing the text fires the watcher while selectEditText still points at the
                    // old row. The explicit setJianSZWC call below is what empties this row's
                    // deviation cell.
                    _result.setText("");
                    _result.requestFocus();
                    setJianSZWC(_result);
                }
                break;
            }
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
                final String data = intent.getStringExtra(BluetoothService.EXTRA_DATA);
                int typeID = mDeviceHelper.GetDeviceCMDType(data);
                if (typeID == DeviceHelper.ROTATING_MEAS) {
                    // Only ROTATING_MEAS packets are used. Other command types reaching this
                    // action change nothing.
                    realAdVal = mDeviceHelper.GetData(data);

                    realDeviceVal = realAdVal;
                    //取绝对值
                    maxDeviceVal = Math.abs(maxDeviceVal) >= Math.abs(realDeviceVal) ? maxDeviceVal : realDeviceVal;
                    maxDeviceVal = Math.abs(maxDeviceVal);

                    tv_realVal.setText(GetUnitVal(realDeviceVal));
                    tv_maxVal.setText(GetUnitVal(maxDeviceVal));

                    // Each packet while recording adds one row holding the time and the formatted
                    // reading as shown, not the raw value.
                    if (isRecordExcel) {
                        ReportExcelBean bean = new ReportExcelBean();
                        bean.setIntime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                        bean.setVal(tv_realVal.getText().toString());
                        ReportExcelBeans.add(bean);
                    }
                }
            }
        }
    };

    public String getDWString() {
        return tv_realUnit.getText().toString();
    }

    @Override
    public void getChildView(View view, int layoutResId) {
    }

    private void changeUnit(String s) {
        tv_selectUnit.setText("单位" + s);
        tv_maxUnit.setText(s);
        tv_realUnit.setText(s);
        unitState = DeviceHelper.getUnitState(s);

        // Redisplays the stored numbers so the screen matches the new unit label and current
        // decimals.
        tv_realVal.setText(GetUnitVal(realDeviceVal));
        tv_maxVal.setText(GetUnitVal(maxDeviceVal));
    }

    private void showStatistics() {
        // Saves the round on screen first, so the statistics dialog sees the values just typed.
        saveTableData(tableIndex);
        AllReportData reportData = ((MainActivity) getActivity()).getReportData();

        StatisticsFragment statisticsDialog = new StatisticsFragment();
        statisticsDialog.setReportDataBean(reportData);
        statisticsDialog.setSelectSensor(selectSensor);
        // Passes the live list itself, not a copy, so later edits in this fragment reach the same
        // CheckBean objects.
        statisticsDialog.setTableJian(mCheckBeans);
        statisticsDialog.show(getFragmentManager(), RotatingSpeedFragment.class.getSimpleName());
    }

    private String GetUnitVal(double val) {
        return ObjectHelper.toXSWDoubleString(val, senorXSW);
    }

    private void saveTableData(String tableIndex) {
        for (int i = 0; i < mCheckBeans.size(); i++) {
            int row = i + 1;
            mCheckBeans.get(i).setPoint(editTextMap.get("et_point_" + row + "_0").getText().toString());
            String result = editTextMap.get("et_result" + row + "_1").getText().toString();
            String SZWC = editTextMap.get("et_deviation" + row + "_2").getText().toString();
            // A tableIndex other than "1" to "3" only updates the point column.
            if ("1".equals(tableIndex)) {
                mCheckBeans.get(i).setValue1(result);
                mCheckBeans.get(i).setDeviation1(SZWC);
            } else if ("2".equals(tableIndex)) {
                mCheckBeans.get(i).setValue2(result);
                mCheckBeans.get(i).setDeviation2(SZWC);
            } else if ("3".equals(tableIndex)) {
                mCheckBeans.get(i).setValue3(result);
                mCheckBeans.get(i).setDeviation3(SZWC);
            }
        }
    }

    private void setTableData(String tableIndex) {
        for (int i = 0; i < mCheckBeans.size(); i++) {
            int row = i + 1;
            // The point column is shared by all three rounds, so it is written the same for every
            // round.
            editTextMap.get("et_point_" + row + "_0").setText(mCheckBeans.get(i).getPoint());

            String result = "";
            String SZWC = "";
            if ("1".equals(tableIndex)) {
                result = mCheckBeans.get(i).getValue1();
                SZWC = mCheckBeans.get(i).getDeviation1();
            } else if ("2".equals(tableIndex)) {
                result = mCheckBeans.get(i).getValue2();
                SZWC = mCheckBeans.get(i).getDeviation2();
            } else if ("3".equals(tableIndex)) {
                result = mCheckBeans.get(i).getValue3();
                SZWC = mCheckBeans.get(i).getDeviation3();
            }
            editTextMap.get("et_result" + row + "_1").setText(result);
            // The deviation is set after the result. Any value the text watcher computed while the
            // result was set is replaced by the saved one.
            editTextMap.get("et_deviation" + row + "_2").setText(SZWC);
        }
    }

    private void initView() {
        mCheckBeans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CheckBean checkBean = new CheckBean();
            mCheckBeans.add(checkBean);
        }
        editTextMap = new HashMap<String, EditText>();
        for (int ii = 0; ii < nameViews.size(); ii++) {
            String tag = nameViews.get(ii).getTag().toString();
            editTextMap.put(tag, nameViews.get(ii));
            // Row 1's result cell starts focused and selected, so the first Record goes there.
            if (tag.equals("et_result1_1")) {
                nameViews.get(ii).requestFocus();
                selectEditText = nameViews.get(ii);
            }
            if (tag.contains("et_result")) {
                nameViews.get(ii).addTextChangedListener(textChangeEvent);
                nameViews.get(ii).setOnClickListener(onClickEvent);
                // Result cells start with TYPE_NULL, which keeps the soft keyboard closed. A tap
                // switches the cell to text input, and losing focus switches it back.
                nameViews.get(ii).setInputType(InputType.TYPE_NULL);
            }
            nameViews.get(ii).setOnFocusChangeListener(onFoucusChangeEvent);
        }
    }

    /**
     * Enables typing in a tapped result cell. The focus listener undoes this when focus leaves.
     */
    private View.OnClickListener onClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((EditText) v).setInputType(InputType.TYPE_CLASS_TEXT);
        }
    };

    private View.OnFocusChangeListener onFoucusChangeEvent = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Only result cells become the Record target. Focusing a point or deviation cell
            // leaves selectEditText as it was.
            if (hasFocus && view.getTag().toString().contains("et_result")) {
                selectEditText = (EditText) view;
            }
            if (hasFocus == false) {
                if (view.getTag().toString().contains("et_result")) {
                    ((EditText) view).setInputType(InputType.TYPE_NULL);
                }
            }
        }
    };

    private TextWatcher textChangeEvent = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputes the row of selectEditText, not necessarily the cell whose text changed.
            // It relies on the edited cell being the selected one.
            setJianSZWC(selectEditText);
        }
    };

    private void createBiaoTable(double LCValue, int point) {
        // A zero range or a count outside 1 to 10 returns before any row is touched.
        if (LCValue == 0) {
            return;
        }
        if (point <= 0 || point > 10) {
            return;
        }
        Double[] biaoArr = null;

        // Counts 5, 6, 8 and 10 use fixed fractions of the range. Any other count is spread evenly
        // below.
        if (point == 5) {
            biaoArr = new Double[]{0.2d, 0.4d, 0.6d, 0.8d, 1d};
        } else if (point == 6) {
            biaoArr = new Double[]{0.1d, 0.2d, 0.4d, 0.6d, 0.8d, 1d};
        } else if (point == 8) {
            biaoArr = new Double[]{0.1d, 0.2d, 0.3d, 0.4d, 0.5d, 0.6d, 0.8d, 1d};
        } else if (point == 10) {
            biaoArr = new Double[]{0.1d, 0.2d, 0.3d, 0.4d, 0.5d, 0.6d, 0.7d, 0.8d, 0.9d, 1d};
        } else {
            List<Double> biaoInfos = new ArrayList<>();
            // Step is 1/point rounded to two places, and each multiple is rounded again. The last
            // fraction is forced to 1. For example, point 7 gives a step of 0.14 and the fractions
            // 0.14, 0.28, 0.42, 0.56, 0.7, 0.84, 1.
            double value = new BigDecimal(1d / point).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            for (int ii = 1; ii <= point; ii++) {
                if (ii == point) {
                    biaoInfos.add(ObjectHelper.toDouble(1));
                } else {
                    biaoInfos.add(new BigDecimal(ii * value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            }
            biaoArr = biaoInfos.toArray(new Double[]{});
        }
        if (biaoArr == null) {
            return;
        }
        // All points are cleared first, so rows beyond the fraction count stay empty. Record and
        // Back skip those rows.
        for (int i = 0; i < mCheckBeans.size(); i++) {
            mCheckBeans.get(i).setPoint("");
        }
        if (mCheckBeans.get(0).getPoint().equals("")) {
            for (int i = 0; i < biaoArr.length; i++) {
                // BigDecimal.valueOf multiplies the decimal text forms, avoiding binary noise. For
                // example, range 3000 times 0.2 gives 600.0, which doubleTrans turns into "600".
                double value = BigDecimal.valueOf(LCValue).multiply(BigDecimal.valueOf(biaoArr[i])).doubleValue();
                mCheckBeans.get(i).setPoint(doubleTrans(value));
            }
        }
        // Reloads the views so the new points appear, along with the current round's results.
        setTableData(tableIndex);
    }

    public static String doubleTrans(double db) {
        // Whole numbers lose the ".0" suffix. 600.0 gives "600", while 37.5 stays "37.5".
        if (Math.round(db) - db == 0) {
            return String.valueOf((long) db);
        }
        return String.valueOf(db);
    }

    private void setJianSZWC(EditText editText) {
        // Deviation decimals come from tv_xsw, not from senorXSW, which formats the live readings.
        int xsw = ObjectHelper.toInt(tv_xsw.getText().toString());
        // Any exception while parsing or looking up the row leaves the deviation cell as it was.
        try {
            int row = ObjectHelper.toInt(editText.getTag().toString().replace("et_result", "").split("_")[0]);
            double point = ObjectHelper.toDouble(editTextMap.get("et_point_" + row + "_0").getText().toString());
            if ("".equals(editText.getText().toString())) {
                editTextMap.get("et_deviation" + row + "_2").setText("");
            } else {
                double result = ObjectHelper.toDouble(editText.getText().toString());
                // Percent error relative to the entered result. For example, point 600 and result
                // 598 give 2/598*100 ≈ 0.334 before formatting.
                String szwc = ObjectHelper.toXSWDoubleString((point - result) / result * 100, xsw);
                editTextMap.get("et_deviation" + row + "_2").setText(szwc + "%");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering, dropping the delayed zero and stopping calibration messages come before
        // unbind, while selectSensor is still set.
        getActivity().getApplicationContext().unregisterReceiver(receiver);
        zeroHandler.removeCallbacksAndMessages(null);
        if (selectSensor != null) {
            mDeviceHelper.StopCalMessage(selectSensor.getId());
        }
        unbinder.unbind();
    }

    private void setZero() {
        // Only the shown values are reset. realAdVal and zeroAD are left unchanged, and the next
        // packet sets realDeviceVal again.
        realDeviceVal = 0;
        maxDeviceVal = 0;
        tv_realVal.setText(GetUnitVal(realDeviceVal));
        tv_maxVal.setText(GetUnitVal(maxDeviceVal));
    }

    public List<CheckBean> getTableData() {
        return mCheckBeans;
    }

    private void setRecordBack() {
        if (selectEditText != null) {
            findPreEditText();
        }
    }

    private void setRecord() {
        if (selectEditText != null) {
            // Only a result cell receives the reading. A leading minus sign is dropped, so
            // negative readings are stored as magnitudes.
            if (selectEditText.getTag().toString().contains("et_result")) {
                String showVal = tv_realVal.getText().toString();
                if (showVal != null) {
                    if (showVal.startsWith("-")) {
                        showVal = showVal.replace("-", "");
                    }
                }
                selectEditText.setText(showVal);
            }

            // Focus always advances, even when nothing was written.
            findNextEditText();
        } else {
            DialogHelper.showToast(getContext(), "selectEditText=null");
        }
    }

    private void setRecordReset() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.mian_j_tishi));
        builder.setMessage(getString(R.string.regular_j_qingqueren));
        builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Replaces the whole list with ten new beans, so every round and the point column
                // are reset. Anyone holding the old list from getTableData still sees the old
                // rows.
                mCheckBeans = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    CheckBean checkBean = new CheckBean();
                    mCheckBeans.add(checkBean);
                }
                tableIndex = "1";
                setTableData(tableIndex);
                tvCiShu.setText(tableIndex + "/3");
                dialog.dismiss();
            }
        }).setNegativeButton(getString(R.string.j_guanbi), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    @Override
    public void startJian(String sensorId) {
        // isJian makes repeated starts send StartCalMessage only once.
        if (!isJian) {
            isJian = true;
            mDeviceHelper.StartCalMessage(sensorId);
        }
    }

    @Override
    public void stopJian(String sensorId) {
        if (isJian) {
            isJian = false;
            mDeviceHelper.StopCalMessage(sensorId);
            // After stopping, GetSensorRAT is requested for selectSensor's id, not for the
            // sensorId argument.
            mDeviceHelper.GetSensorRAT(selectSensor.getId());
        }
    }

    private void showLCEdit() {
        final EditText input = new EditText(getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setText(tv_lc.getText().toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.regular_j_shuruceliangfanwei))
                .setView(input);
        builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                double lc = ObjectHelper.toDouble(input.getText().toString());
                // A zero range is rejected with a toast. Otherwise the table is rebuilt with the
                // current point count.
                if (lc == 0) {
                    DialogHelper.showToast(getContext(), getString(R.string.regular_j_qingshuruyouxiaoshuzi));
                } else {
                    tv_lc.setText(input.getText().toString());
                    int point = ObjectHelper.toInt(tv_point.getText().toString());
                    createBiaoTable(lc, point);
                }
            }
        }).show();
    }

    /**
     * Dispatches taps by view id. Ids not listed here do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_ding:
                showPopup();
                break;
            case R.id.btn_record:
                setRecord();
                break;

            case R.id.btn_record_back:
                setRecordBack();
                break;
            case R.id.btn_record_reset:
                setRecordReset();
                break;

            case R.id.tv_setzero:
                if (selectSensor != null) {
                    mDeviceHelper.SetZeroCMD(selectSensor.getId());
                    // The zero command is sent at once, and the SetZero broadcast and screen reset
                    // follow 500 ms later. onDestroyView removes this callback if it is still
                    // pending.
                    zeroHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(DeviceHelper.Fragment_Jian_SetZero);
                            getContext().sendBroadcast(intent);

                            setZero();
                        }
                    }, 500);
                }
                break;
            case R.id.ll_cishu:
                showCiShuPopup();
                break;
            case R.id.btn_statistics:
                showStatistics();
                break;
            case R.id.rl_xsw:
                showXSWPop();
                break;
            case R.id.tv_selectUnit:
                showUnitPopup();
                break;
            case R.id.tv_lc:
                showLCEdit();
                break;
        }
    }
}

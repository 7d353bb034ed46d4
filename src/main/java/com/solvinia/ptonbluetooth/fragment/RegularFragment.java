/*
 * Runs a ten-row check table against live readings from a Bluetooth force device. Data broadcasts
 * carry readings into the receiver, which stores them and shows the live and peak values in the
 * chosen unit. While recording, it also appends each reading to a list that is later exported to
 * Excel. Each row holds a standard point, taken as a fraction of the range in tv_lc, plus the
 * result the user records from the live value and a percent deviation computed from the two. The
 * editors show one of three rounds at a time, and saveTableData and setTableData move values
 * between the editors and the CheckBean list. A sensor arriving through setSelectSensor or
 * onActive sets the decimals, unit and factor, and rebuilds the points when the sensor id changes.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.dlg.StatisticsFragment;
import com.solvinia.ptonbluetooth.model.AllReportData;
import com.solvinia.ptonbluetooth.model.CheckBean;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;
import com.solvinia.ptonbluetooth.model.ReportExcelBean;
import com.solvinia.ptonbluetooth.tools.BluetoothService;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;
import com.solvinia.ptonbluetooth.tools.DialogHelper;
import com.solvinia.ptonbluetooth.tools.ExportExcel;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The view fields are usable only between ButterKnife.bind in onCreateView and unbinder.unbind in
 * onDestroyView, and most methods here touch them without null checks.
 */
public class RegularFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {
    @BindView(R.id.tv_selectUnit)
    TextView tv_selectUnit;
    @BindView(R.id.tv_xsw)
    TextView tv_xsw;
    @BindView(R.id.tv_lc)
    TextView tv_lc;
    @BindView(R.id.tv_point)
    TextView tv_point;


    @BindView(R.id.tv_maxUnit)
    TextView tv_maxUnit;
    @BindView(R.id.tv_load_rateUnit)
    TextView tv_load_rateUnit;
    @BindView(R.id.tv_realUnit)
    TextView tv_realUnit;
    //始典零点
    @BindView(R.id.tv_setzero)
    TextView tv_setzero;
    //记录excel
    @BindView(R.id.btn_recordexcel)
    TextView btn_recordexcel;
    @BindView(R.id.tv_timecount)
    TextView tv_timecount;
    @BindView(R.id.tv_realVal)
    TextView tv_realVal;
    @BindView(R.id.tv_maxVal)
    TextView tv_maxVal;
    @BindView(R.id.tv_load_rateVal)
    TextView tv_load_rateVal;
    //负载速率测试
    @BindView(R.id.tv_load_rateTest)
    TextView tv_load_rateTest;
    @BindView(R.id.tvCiShu)
    TextView tvCiShu;


    @BindView(R.id.mRelativeLayoutDing)
    RelativeLayout mRelativeLayoutDing;
    @BindView(R.id.rl_xsw)
    RelativeLayout rl_xsw;
    @BindView(R.id.ll_cishu)
    LinearLayout ll_cishu;
    /**
     * Thirty editors, three per row: the standard point, the recorded result and the deviation.
     * Code finds them by view tag through editTextMap, so the tags must be et_point_N_0,
     * et_resultN_1 and et_deviationN_2 for N from 1 to 10; the result tag has no underscore before
     * N, and the row parsing relies on that.
     */
    @BindViews({R.id.et_point_1_0, R.id.et_result1_1, R.id.et_deviation1_2, R.id.et_point_2_0, R.id.et_result2_1, R.id.et_deviation2_2,
            R.id.et_point_3_0, R.id.et_result3_1, R.id.et_deviation3_2, R.id.et_point_4_0, R.id.et_result4_1, R.id.et_deviation4_2
            , R.id.et_point_5_0, R.id.et_result5_1, R.id.et_deviation5_2, R.id.et_point_6_0, R.id.et_result6_1, R.id.et_deviation6_2
            , R.id.et_point_7_0, R.id.et_result7_1, R.id.et_deviation7_2, R.id.et_point_8_0, R.id.et_result8_1, R.id.et_deviation8_2
            , R.id.et_point_9_0, R.id.et_result9_1, R.id.et_deviation9_2, R.id.et_point_10_0, R.id.et_result10_1, R.id.et_deviation10_2})
    List<EditText> nameViews;
    Unbinder unbinder;
    // Posts the delayed zero; onDestroyView drops what is still pending.
    Handler zeroHandler = new Handler();
    /**
     * Created in initView and replaced on reset, and always holds ten beans. Each bean keeps the
     * point plus three value/deviation pairs, one per round.
     */
    private List<CheckBean> mCheckBeans;
    /**
     * Filled in initView from each editor's tag, so lookups with any other key return null.
     */
    HashMap<String, EditText> editTextMap;
    /**
     * The result field that last gained focus. setRecord writes the live value into it, and the
     * text watcher recomputes the deviation for it.
     */
    EditText selectEditText;

    boolean isRecordExcel = false;
    /**
     * Created when Excel recording starts. The receiver appends to it only while isRecordExcel is
     * true, and it is cleared again after export.
     */
    List<ReportExcelBean> ReportExcelBeans;

    /**
     * Which round ("1", "2" or "3") the editors currently show; saveTableData and setTableData use
     * it to pick the value/deviation pair.
     */
    String tableIndex = "1";
    //单位类型
    int unitState = 1;
    ForceSensorBean selectSensor;
    /**
     * The decimal count, unit and factor below start as fallbacks and are overwritten from the
     * sensor in initSensor.
     */
    int senorXSW = 2;// 传感器小数位
    int DefaultSenorXSW = 2;// 默认传感器小数位
    double DefaultZLJSD = 9.8; //当量系数
    String DefaultSenorDW = "N";// 默认传感器单位

    /**
     * The receiver copies each incoming reading here and then into realDeviceVal unchanged.
     * setZero clears only the derived values, not this one.
     */
    double realAdVal = 0; // 最新的AD值


    double zeroAD = 0; // 零点AD值
    double realDeviceVal = 0; //最新的力值
    /**
     * Always stored as an absolute value, so the peak is shown without sign.
     */
    double maxDeviceVal = 0; //极大值

    /**
     * Toggled by the load-rate button. While it is true, timer posts a tick every 500 ms to update
     * the elapsed-time label.
     */
    boolean isLoadRate = false;// 负荷速率
    long startTime = 0;// 开始测量时间
    Timer timer = null;

    /**
     * Returns the current display unit label, or an empty string before the views are bound or
     * after they are unbound.
     */
    public String getDWString() {
        if (tv_realUnit == null)
            return "";
        return tv_realUnit.getText().toString();

    }

    /**
     * The comparison runs before the field is replaced, so the table points are rebuilt only when
     * the sensor id changes. Units, decimals and range are reapplied on every call.
     */
    public void setSelectSensor(ForceSensorBean selectSensor) {
        boolean isChange = !isSameSensor(this.selectSensor, selectSensor);
        this.selectSensor = selectSensor;
        initSensor(isChange);
    }

    /**
     * Two sensors count as the same only when both are non-null and the first has a non-null id
     * equal to the second's. Going from null to null therefore counts as a change.
     */
    private boolean isSameSensor(ForceSensorBean s1, ForceSensorBean s2) {
        boolean isSame = false;
        if (s1 != null && s2 != null) {
            String id1 = s1.getId();
            String id2 = s2.getId();
            if (id1 != null && id1.equals(id2))
                isSame = true;
        }
        return isSame;
    }

    @Override
    public void onActive() {
        // Only a ForceSensorBean selection is taken; any other selection type leaves the current
        // sensor as it is.
        if (SensorPara.getSelSensor() instanceof ForceSensorBean)
            setSelectSensor((ForceSensorBean) SensorPara.getSelSensor());
    }


    public ForceSensorBean getSelectSensor() {
        return selectSensor;
    }

    private void initSensor(boolean isReloadData) {
        if (selectSensor != null) {
            DefaultSenorXSW = ObjectHelper.toInt(selectSensor.getXSW());
            senorXSW = ObjectHelper.toInt(selectSensor.getXSW());
            DefaultSenorDW = selectSensor.getDW();
            DefaultZLJSD = ObjectHelper.toDouble(selectSensor.getZLXS());
            tv_lc.setText(selectSensor.getLC());
            double lc = ObjectHelper.toDouble(tv_lc.getText().toString());
            int point = ObjectHelper.toInt(tv_point.getText().toString());
            if (isReloadData) {
                createBiaoTable(lc, point);
            }
            // Switches the display back to the sensor's own unit and re-renders the live and peak
            // values in it.
            changeUnit(DefaultSenorDW);

        }
    }

    /**
     * Attaches an empty arguments bundle; no state is passed in.
     */
    public static RegularFragment newInstance() {
        Bundle args = new Bundle();
        RegularFragment fragment = new RegularFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_regular, container, false);
        // Keep the Unbinder, because onDestroyView must release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The receiver is registered on the application context, so it outlives the view unless
        // onDestroyView unregisters it with the same context. It also receives this fragment's own
        // unit-change and set-zero broadcasts.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
        filter.addAction(DeviceHelper.Fragment_Jian_Change_Unit);
        filter.addAction(DeviceHelper.Fragment_Jian_SetZero);
        Context appContext = getActivity().getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later require an export flag; RECEIVER_NOT_EXPORTED keeps other apps
            // from delivering these actions.
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
        // Must follow ButterKnife.bind, because initView walks nameViews.
        initView();

    }

    /**
     * Lets the user pick how many standard points to use. The last item, the regular_j_zidingyi
     * string, opens a numeric dialog instead of applying a preset.
     */
    private void showPopup() {
        final CustomBubbleDialog bubbleDialog = new CustomBubbleDialog(getContext(), new String[]{"5", "6", "8", "10", getString(R.string.regular_j_zidingyi)});
        bubbleDialog.setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10)
                .setClickedView(mRelativeLayoutDing);
        bubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String item) {
                if (getString(R.string.regular_j_zidingyi).equals(item)) {
                    final EditText input = new EditText(getContext());
                    input.setText(tv_point.getText().toString());
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    input.setSelection(tv_point.getText().toString().length());
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(getString(R.string.regular_j_shurudianshu)).setView(input);
                    builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            int point = ObjectHelper.toInt(input.getText().toString());
                            // Only 1 to 10 is accepted, matching the ten rows. Other input shows a
                            // toast and leaves tv_point and the table unchanged.
                            if (point > 0 && point <= 10) {
                                tv_point.setText(input.getText().toString());
                                double lc = ObjectHelper.toDouble(tv_lc.getText().toString());
                                createBiaoTable(lc, point);
                            } else {
                                DialogHelper.showToast(getContext(), getString(R.string.regular_j_qingshuruyouxiaoshuzi));
                                dialog.dismiss();
                            }
                        }
                    }).show();

                } else {
                    // For a preset, createBiaoTable works from its arguments alone, so updating
                    // tv_point afterwards does not change the result.
                    double lc = ObjectHelper.toDouble(tv_lc.getText().toString());
                    int point = ObjectHelper.toInt(item);
                    createBiaoTable(lc, point);
                    tv_point.setText(item);
                }
                // Dismisses the bubble right away; any AlertDialog opened above stays open on its
                // own.
                bubbleDialog.dismiss();
            }
        });
        bubbleDialog.show();
    }

    /**
     * Sets the decimal count used for deviation text. Only the label changes; existing deviations
     * are reformatted only when their result changes again.
     */
    private void showXSWPop() {
        final CustomBubbleDialog bubbleDialog = new CustomBubbleDialog(getContext(), new String[]{"1", "2", "3", "4"}, false);
        bubbleDialog.setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10)
                .setClickedView(rl_xsw);
        bubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String item) {

                tv_xsw.setText(item);
                bubbleDialog.dismiss();

            }
        });
        bubbleDialog.show();
    }

    /**
     * Switches between the three rounds.
     */
    private void showCiShuPopup() {
        final CustomBubbleDialog bubbleDialog = new CustomBubbleDialog(getContext(), new String[]{"1", "2", "3"});
        bubbleDialog.setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10)
                .setClickedView(ll_cishu);
        bubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String item) {

                // The current editors are saved under the old index before the index changes and
                // the new round is loaded. Reversing these steps would write the old round's
                // values into the new one.
                saveTableData(tableIndex);
                tableIndex = item;
                setTableData(tableIndex);
                tvCiShu.setText(item + "/3");
                bubbleDialog.dismiss();

            }
        });
        bubbleDialog.show();
    }

    /**
     * No popup appears when DeviceHelper.getUnitsFromUnit has no list for the sensor unit.
     */
    private void showUnitPopup() {
        String[] units = DeviceHelper.getUnitsFromUnit(DefaultSenorDW);
        if (units != null) {
            final CustomBubbleDialog bubbleDialog = new CustomBubbleDialog(getContext(), units);
            bubbleDialog.setPosition(BubbleDialog.Position.BOTTOM)
                    .setOffsetY(-10)
                    .setClickedView(tv_selectUnit);
            bubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
                @Override
                public void onChooseDialogItemListener(String item) {
                    // The broadcast also reaches this fragment's own receiver, which calls
                    // changeUnit again with the same item and so repeats the same label updates.
                    Intent intent = new Intent(DeviceHelper.Fragment_Jian_Change_Unit);
                    intent.putExtra(BluetoothService.EXTRA_DATA, item);
                    getContext().sendBroadcast(intent);
                    changeUnit(item);
                    bubbleDialog.dismiss();
                }
            });
            bubbleDialog.show();
        }
    }


    /**
     * Moves focus to the next row that has a standard point. The row comes from the tag:
     * "et_result5_1" becomes "5_1" after removing the prefix, and splitting on "_" gives 5. After
     * row 10 it wraps to 1 and skips rows whose point is empty. Example: at row 5 with points only
     * in rows 1 to 5, it checks 6, 7, 8, 9 and 10, then wraps and focuses row 1. The loop makes at
     * most 13 checks, so if no row has a point, focus stays where it is.
     */
    private void findNextEditText() {
        if (selectEditText != null) {
            String curTag = selectEditText.getTag().toString();
            String suffix = curTag.replace("et_result", "");
            String[] splits = suffix.split("_");
            int oldIndex = ObjectHelper.toInt(splits[0]);
            int index = oldIndex;
            if (oldIndex >= 10)
                index = 1;
            else
                index++;
            for (int i = 2; i <= 14; i++) {
                // Index stays within 1 to 10 here, so the map lookup finds an editor.
                String textVal = editTextMap.get("et_point_" + index + "_0").getText().toString();
                if (textVal.equals("")) {
                    index++;
                    if (index > 10)
                        index = 1;
                    continue;
                }
                EditText editText = editTextMap.get("et_result" + index + "_1");
                if (editText != null) {
                    editText.requestFocus();

                }
                break;
            }
        } else {
            DialogHelper.showToast(getContext(), "selectEditText=null");
        }

    }

    /**
     * Reverse of findNextEditText, used as an undo: it moves to the previous row with a point,
     * clears its result and refocuses it. Callers must ensure selectEditText is not null, because
     * it is dereferenced directly. The loop makes up to 49 checks with wrapping from 1 to 10.
     */
    private void findPreEditText() {
        String curTag = selectEditText.getTag().toString();
        String suffix = curTag.replace("et_result", "");
        String[] splits = suffix.split("_");
        int oldIndex = ObjectHelper.toInt(splits[0]);
        int index = oldIndex;
        if (oldIndex <= 1)
            index = 10;
        else
            index--;
        for (int i = 2; i <= 50; i++) {
            String textVal = editTextMap.get("et_point_" + index + "_0").getText().toString();
            if (textVal.equals("")) {
                index--;
                if (index < 1)
                    index = 10;
                continue;
            }
            EditText editText = editTextMap.get("et_result" + index + "_1");
            if (editText != null) {
                // Clearing fires the text watcher while selectEditText still points at the old
                // field, so that field's deviation is recomputed rather than this one's. The
                // explicit setJianSZWC call below clears this row's deviation.
                editText.setText("");
                editText.requestFocus();
                setJianSZWC(editText);

            }
            break;
        }
    }

    /**
     * unitState must be updated before the values are re-rendered, because GetUnitVal reads it.
     * The label for tv_selectUnit is the fixed prefix plus the unit name.
     */
    private void changeUnit(String item) {
        tv_selectUnit.setText("单位" + item);
        tv_maxUnit.setText(item);
        tv_realUnit.setText(item);
        tv_load_rateUnit.setText(item + "/s");
        unitState = DeviceHelper.getUnitState(item);
        tv_realVal.setText(GetUnitVal(realDeviceVal));
        tv_maxVal.setText(GetUnitVal(maxDeviceVal));
    }

    /**
     * Saves the visible round into mCheckBeans first so the statistics dialog sees the latest
     * edits.
     */
    private void showStatistics() {
        saveTableData(tableIndex);
        AllReportData reportData = ((MainActivity) getActivity()).getReportData();
        StatisticsFragment fragment = new StatisticsFragment();
        fragment.setReportDataBean(reportData);
        fragment.setSelectSensor(selectSensor);
        fragment.setTableJian(mCheckBeans);
        fragment.show(getFragmentManager(), RegularFragment.class.getSimpleName());
    }

    /**
     * Returns the live list, not a copy; a reset replaces the list, so earlier callers keep the
     * old one.
     */
    public List<CheckBean> getTableData() {

        return mCheckBeans;
    }

    /**
     * Converts a value in the sensor's unit into the chosen unit, using the sensor's decimal count
     * and the ZLXS factor.
     */
    private String GetUnitVal(double oldForce) {
        return DeviceHelper.GetUnitVal(senorXSW, DefaultSenorDW, unitState, DefaultZLJSD, oldForce);
    }

    /**
     * Copies each row's point and the chosen round's result and deviation from the editors into
     * the beans. An index other than "1" to "3" saves only the points.
     */
    private void saveTableData(String tableIndex) {
        for (int i = 0; i < mCheckBeans.size(); i++) {
            mCheckBeans.get(i).setPoint(editTextMap.get("et_point_" + (i + 1) + "_0").getText().toString());
            String val = editTextMap.get("et_result" + (i + 1) + "_1").getText().toString();
            String deviation = editTextMap.get("et_deviation" + (i + 1) + "_2").getText().toString();
            if ("1".equals(tableIndex)) {
                mCheckBeans.get(i).setValue1(val);
                mCheckBeans.get(i).setDeviation1(deviation);
            } else if ("2".equals(tableIndex)) {
                mCheckBeans.get(i).setValue2(val);
                mCheckBeans.get(i).setDeviation2(deviation);
            } else if ("3".equals(tableIndex)) {
                mCheckBeans.get(i).setValue3(val);
                mCheckBeans.get(i).setDeviation3(deviation);
            }
        }
    }

    /**
     * Mirror of saveTableData. For an index outside "1" to "3", val and deviation stay empty, so
     * the result and deviation fields are cleared.
     */
    private void setTableData(String tableIndex) {
        for (int i = 0; i < mCheckBeans.size(); i++) {
            editTextMap.get("et_point_" + (i + 1) + "_0").setText(mCheckBeans.get(i).getPoint());
            String val = "", deviation = "";
            if ("1".equals(tableIndex)) {
                val = mCheckBeans.get(i).getValue1();
                deviation = mCheckBeans.get(i).getDeviation1();
            } else if ("2".equals(tableIndex)) {
                val = mCheckBeans.get(i).getValue2();
                deviation = mCheckBeans.get(i).getDeviation2();
            } else if ("3".equals(tableIndex)) {
                val = mCheckBeans.get(i).getValue3();
                deviation = mCheckBeans.get(i).getDeviation3();
            }
            // Setting a result fires the text watcher. The deviation is written after it, so for
            // this row the stored deviation is what stays shown.
            editTextMap.get("et_result" + (i + 1) + "_1").setText(val);
            editTextMap.get("et_deviation" + (i + 1) + "_2").setText(deviation);
        }
    }

    /**
     * Builds ten empty beans and the tag map, and focuses row 1's result as the initial target.
     * Result fields get TYPE_NULL so touching them brings up no keyboard until the click listener
     * switches them to text input.
     */
    private void initView() {
        mCheckBeans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CheckBean checkBean = new CheckBean();
            mCheckBeans.add(checkBean);
        }
        editTextMap = new HashMap<>();
        for (int i = 0; i < nameViews.size(); i++) {
            String tag = nameViews.get(i).getTag().toString();
            editTextMap.put(tag, nameViews.get(i));
            if (tag.equals("et_result1_1")) {
                nameViews.get(i).requestFocus();
                selectEditText = nameViews.get(i);
            }
            if (tag.contains("et_result")) {
                nameViews.get(i).addTextChangedListener(textChangeEvent);
                nameViews.get(i).setOnClickListener(onClickEvent);
                nameViews.get(i).setInputType(InputType.TYPE_NULL);
            }
            nameViews.get(i).setOnFocusChangeListener(onFoucusChangeEvent);
        }

    }

    /**
     * Computes the standard points as fractions of the range. A zero range or a count outside 1 to
     * 10 is ignored. The listed presets are used for 5, 6, 8 and 10; any other count uses equal
     * steps rounded to two decimals, with the last forced to 1. Example: 3 points with range 100
     * give a step of 0.33 and points 33, 66 and 100. All points are cleared first so rows past the
     * count stay empty, which makes navigation skip them. Only points change; recorded results and
     * deviations in the beans are kept.
     */
    private void createBiaoTable(double total, int num) {
        if (total == 0)
            return;
        if (num <= 0 || num > 10)
            return;
        Double[] temps = null;
        if (num == 5) {
            temps = new Double[]{0.2, 0.4, 0.6, 0.8, 1d};


        } else if (num == 6) {
            temps = new Double[]{0.1, 0.2, 0.4, 0.6, 0.8, 1d};

        } else if (num == 8) {
            temps = new Double[]{0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.8, 1d};

        } else if (num == 10) {
            temps = new Double[]{0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 1d};

        } else {
            List<Double> tmp = new ArrayList<>();
            //平均分成 比如3等份  0.33 0.66 1
            double step = new BigDecimal((double) 1 / num).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            for (int i = 1; i <= num; i++) {
                if (i == num) {
                    tmp.add(ObjectHelper.toDouble(1));
                } else {
                    tmp.add(new BigDecimal(i * step).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            }
            temps = tmp.toArray(new Double[0]);
        }
        if (temps != null) {
            for (int i = 0; i < mCheckBeans.size(); i++) {
                CheckBean bean = mCheckBeans.get(i);
                bean.setPoint("");
            }
            if (mCheckBeans.get(0).getPoint().equals("")) {
                for (int i = 0; i < temps.length; i++) {

                    // BigDecimal.valueOf avoids binary double artifacts: 3 * 0.1 as doubles gives
                    // 0.30000000000000004, while this product gives 0.3.
                    BigDecimal pointValue = BigDecimal.valueOf(total).multiply(BigDecimal.valueOf(temps[i]));
                    mCheckBeans.get(i).setPoint(doubleTrans(pointValue.doubleValue()));

                }
            }
            // Redraws the editors so the new points appear alongside the current round's values.
            setTableData(tableIndex);
        }

    }

    /**
     * Drops the ".0" from whole numbers: 100.0 becomes "100", and 33.5 stays "33.5".
     */
    public static String doubleTrans(double d) {
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    /**
     * Deviation is (standard - result) / result * 100, formatted by ObjectHelper.toXSWDoubleString
     * with the decimal count from tv_xsw. Example: standard 100 and result 98 give 2 / 98 * 100 ≈
     * 2.0408, shown with "%" appended. An empty result clears the deviation. A null field or a tag
     * with no row number ends in the catch and leaves the deviations as they are.
     */
    private void setJianSZWC(EditText mEditText) {

        int xsw = ObjectHelper.toInt(tv_xsw.getText().toString());
        try {
            String curTag = mEditText.getTag().toString();
            String suffix = curTag.replace("et_result", "");
            String[] splits = suffix.split("_");
            int index = ObjectHelper.toInt(splits[0]);
            double standardVal = ObjectHelper.toDouble(editTextMap.get("et_point_" + index + "_0").getText().toString());
            String s = mEditText.getText().toString();
            if ("".equals(s)) {
                editTextMap.get("et_deviation" + index + "_2").setText("");
            } else {
                double val = ObjectHelper.toDouble(mEditText.getText().toString());
                double deviation = (standardVal - val) / val * 100;
                String dosStr = ObjectHelper.toXSWDoubleString(deviation, xsw);
                editTextMap.get("et_deviation" + index + "_2").setText(dosStr + "%");
            }

        } catch (Exception e) {

        }
    }

    /**
     * Attached to every result field, but it recomputes selectEditText, the focused field, rather
     * than the field whose text changed.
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
            setJianSZWC(selectEditText);
        }
    };
    /**
     * Tracks the focused result field. When a result field loses focus it goes back to TYPE_NULL,
     * so the keyboard appears only after an explicit click.
     */
    private View.OnFocusChangeListener onFoucusChangeEvent = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            if (hasFocus) {
                String tag = v.getTag().toString();
                if (tag.contains("et_result")) {
                    selectEditText = (EditText) v;
                }
            }
            if (!hasFocus) {
                String tag = v.getTag().toString();
                if (tag.contains("et_result")) {
                    ((EditText) v).setInputType(InputType.TYPE_NULL);
                }
            }
        }
    };

    /**
     * Enables text input on a result field only after the user taps it.
     */
    private View.OnClickListener onClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            ((EditText) v).setInputType(InputType.TYPE_CLASS_TEXT);

        }
    };


    /**
     * Required by CommonPopupWindow.ViewInterface; it has no work to do here.
     */
    @Override
    public void getChildView(View view, int layoutResId) {

    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Timer
     * ticks therefore update tv_timecount on that thread, showing whole seconds since startTime.
     */
    public Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long endtime = System.currentTimeMillis();
            long t = (endtime - startTime) / 1000;
            tv_timecount.setText(t + "s");
        }
    };


    /**
     * Clears the displayed live value, peak and load rate. realAdVal keeps its last reading until
     * the next data broadcast.
     */
    private void setZero() {
        realDeviceVal = 0;
        maxDeviceVal = 0;
        tv_realVal.setText(GetUnitVal(realDeviceVal));
        tv_maxVal.setText(GetUnitVal(maxDeviceVal));
        tv_load_rateVal.setText("0");

    }

    private void setRecordBack() {
        if (selectEditText != null) {
            findPreEditText();
        }
    }

    /**
     * Copies the displayed live value, already converted to the chosen unit, into the focused
     * result field with every "-" removed, then advances. Setting the text fires the watcher,
     * which computes that row's deviation.
     */
    private void setRecord() {
        if (selectEditText != null) {
            if (selectEditText.getTag().toString().contains("et_result")) {
                String result = tv_realVal.getText().toString();
                if (result != null && result.startsWith("-"))
                    result = result.replace("-", "");
                selectEditText.setText(result);
            }
            findNextEditText();
        } else {
            DialogHelper.showToast(getContext(), "selectEditText=null");
        }
    }

    /**
     * Confirming replaces the list with ten empty beans, which drops the points too. Rows stay
     * empty until createBiaoTable runs again, and the display returns to round 1.
     */
    private void setRecordReset() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.mian_j_tishi));
        builder.setMessage(getString(R.string.regular_j_qingqueren));
        builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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

    /**
     * The isJian guard means repeated calls send the start command only once until stopJian runs.
     */
    @Override
    public void startJian(String sernsorID) {
        if (!isJian) {
            isJian = true;
            mDeviceHelper.StartCalMessage(sernsorID);
        }
    }

    @Override
    public void stopJian(String sernsorID) {
        if (isJian) {
            isJian = false;
            mDeviceHelper.StopCalMessage(sernsorID);
        }
    }

    private void showLCEdit() {
        final EditText input = new EditText(getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setText(tv_lc.getText().toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.regular_j_shuruceliangfanwei)).setView(input);
        builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                double lc = ObjectHelper.toDouble(input.getText().toString());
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
     * Routes every bound button to its handler. The unit case is last, so it needs no break.
     */
    @OnClick({R.id.btn_record, R.id.btn_record_back, R.id.tv_lc, R.id.btn_statistics, R.id.btn_record_reset, R.id.ll_cishu, R.id.ll_ding, R.id.tv_setzero, R.id.btn_recordexcel, R.id.tv_selectUnit, R.id.tv_load_rateTest, R.id.rl_xsw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_record: {
                setRecord();
                break;
            }
            case R.id.ll_cishu: {
                showCiShuPopup();
                break;
            }
            case R.id.rl_xsw: {
                showXSWPop();
                break;
            }
            case R.id.ll_ding: {
                showPopup();
                break;
            }
            case R.id.btn_record_back: {
                setRecordBack();
                break;
            }
            case R.id.btn_statistics: {
                showStatistics();
                break;
            }
            case R.id.btn_record_reset: {
                setRecordReset();
                break;
            }
            case R.id.tv_lc: {
                showLCEdit();
                break;
            }
            case R.id.tv_setzero: {
                // Without a sensor there is no id to send the command to, so the button does
                // nothing.
                if (selectSensor != null) {
                    mDeviceHelper.SetZeroCMD(selectSensor.getId());
                    // 500 ms after the command, it broadcasts the set-zero action and clears the
                    // display. This fragment's own receiver handles that broadcast too and calls
                    // setZero again. onDestroyView removes this callback if it is still pending.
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
            }
            case R.id.btn_recordexcel: {
                btnRecordexcel();
                break;
            }
            case R.id.tv_load_rateTest: {
                // Stopping also cancels and drops the timer, so a later start creates a fresh one
                // and resets startTime.
                if (isLoadRate) {
                    DeviceHelper.getInstance().setStartLoadRateTest(false);
                    tv_load_rateTest.setText(R.string.dis_start);
                    isLoadRate = false;
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                } else {
                    DeviceHelper.getInstance().setStartLoadRateTest(true);
                    tv_load_rateTest.setText(R.string.dis_stop);
                    isLoadRate = true;
                    startTime = System.currentTimeMillis();
                    timer = new Timer();
                    // The first tick comes after 500 ms and then one every 500 ms.
                    timer.schedule(new CounterTask(), 500, 500);
                }

                break;
            }
            case R.id.tv_selectUnit: {
                showUnitPopup();
            }
        }
    }

    /**
     * Recording state is read from the button text. Starting needs isJian to be true and begins a
     * new list. Stopping exports the list, offers share, open or cancel only when a file name
     * comes back, and then starts an empty list.
     */
    private void btnRecordexcel() {
        if (getString(R.string.regular_j_kaishijilu).equals(btn_recordexcel.getText().toString())) {
            if (isJian) {
                ReportExcelBeans = new LinkedList<>();
                isRecordExcel = true;
                btn_recordexcel.setText(getString(R.string.regular_j_tingzhijilu));
            } else {
                DialogHelper.showToast(getContext(), getString(R.string.regular_j_qingxuanzejianding));
            }
        } else if (getString(R.string.regular_j_tingzhijilu).equals(btn_recordexcel.getText().toString())) {
            isRecordExcel = false;
            // The unit label is passed in so the exported values, which are display strings, carry
            // the unit they were shown in.
            final String filename = ExportExcel.ExportReportExcelData(selectSensor, ReportExcelBeans, tv_realUnit.getText().toString());
            if (!"".equals(filename)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.mian_j_tishi));
                builder.setMessage(getString(R.string.regular_j_xuanzecaozuo));
                builder.setPositiveButton(getString(R.string.regular_j_fenxiang), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ExportExcel.shareFile(getContext(), filename);
                    }
                });
                builder.setNegativeButton(getString(R.string.regular_j_dakai), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ExportExcel.openFile(getContext(), filename);
                    }
                });
                builder.setNeutralButton(getString(R.string.regular_j_quxiao), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
            btn_recordexcel.setText(getString(R.string.regular_j_kaishijilu));
            ReportExcelBeans = new LinkedList<>();
        }
    }

    /**
     * Runs on the Timer's own thread, so it only posts a message to mhandler and leaves the view
     * update to that handler.
     */
    class CounterTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            mhandler.sendMessage(message);
        }
    }

    /**
     * Stops the timer, unregisters the receiver, removes the delayed zero and stops measurement
     * before unbinding the views. Callbacks that run after unbind would touch views that are no
     * longer bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        getActivity().getApplicationContext().unregisterReceiver(receiver);
        zeroHandler.removeCallbacksAndMessages(null);
        if (selectSensor != null) {
            mDeviceHelper.StopCalMessage(selectSensor.getId());
        }
        unbinder.unbind();
    }

    //广播接收者
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
                String strDatas = intent.getStringExtra(BluetoothService.EXTRA_DATA);
                int cmdType = mDeviceHelper.GetDeviceCMDType(strDatas);
                // For TOR_MEAS, the payload is split on "+" and the first part is used; if the
                // split does not give exactly two parts, the reading is 0. CAL_MEAS readings come
                // from GetData.
                if (cmdType == DeviceHelper.CAL_MEAS || cmdType == DeviceHelper.TOR_MEAS) {
                    double RealAD = 0;
                    if (cmdType == DeviceHelper.TOR_MEAS) {
                        String strDat = mDeviceHelper.GetDataString(strDatas);
                        String[] strAds = strDat.split("\\+");
                        if (strAds.length == 2) {
                            RealAD = Double.parseDouble(strAds[0]);
                        }
                    } else {
                        RealAD = mDeviceHelper.GetData(strDatas);
                    }

                    realAdVal = RealAD;
                    realDeviceVal = realAdVal;
                    // The peak keeps the largest magnitude. Example: readings 5, -8 and 3 give a
                    // peak of 5, then 8 (the sign is dropped on the next line), and 8 stays after
                    // 3.
                    maxDeviceVal = Math.abs(maxDeviceVal) >= Math.abs(realDeviceVal) ? maxDeviceVal : realDeviceVal;
                    maxDeviceVal = Math.abs(maxDeviceVal);
                    tv_realVal.setText(GetUnitVal(realDeviceVal));
                    tv_maxVal.setText(GetUnitVal(maxDeviceVal));
                    // The logged value is the displayed text in the chosen unit, with a timestamp.
                    if (isRecordExcel) {
                        ReportExcelBean bean = new ReportExcelBean();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        bean.setIntime(simpleDateFormat.format(new Date()));
                        bean.setVal(tv_realVal.getText().toString());
                        ReportExcelBeans.add(bean);
                    }
                } else if (cmdType == 118) { // 负荷速率
                    // The load rate comes in the sensor's unit and is shown in the chosen unit,
                    // like the live value.
                    tv_load_rateVal.setText(GetUnitVal(mDeviceHelper.GetData(strDatas)));
                }
            } else if (DeviceHelper.Fragment_Jian_Change_Unit.equals(action)) {
                // Reached both from other senders and from this fragment's own unit popup.
                String strOption = intent.getStringExtra(BluetoothService.EXTRA_DATA);
                changeUnit(strOption);
            } else if (DeviceHelper.Fragment_Jian_SetZero.equals(action)) {
                setZero();
            }

        }
    };
}

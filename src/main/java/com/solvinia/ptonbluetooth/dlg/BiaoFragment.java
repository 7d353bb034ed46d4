/*
 * Runs a sensor calibration table of up to ten load points, each with three readings and their
 * average, fed by live Bluetooth measurements that arrive through a broadcast receiver registered
 * in onCreateView. Record copies the current zero-corrected, ratio-scaled reading into the focused
 * result cell and moves focus on, while the text watcher keeps each row's average current. Save
 * turns the averages back into raw AD units, computes a slope for each pair of neighbouring points
 * and sends the chain to the device. The device's replies then drive the success prompts, the
 * export and the saving of sensor info. Torque devices keep two direction tables in mBiaoData that
 * share the same on-screen fields, and a table can be imported from or exported to an Excel sheet,
 * or rebuilt from ratios read back from the device.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvinia.ptonbluetooth.ExcelListActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.model.BiaoBean;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import jxl.Sheet;
import jxl.Workbook;

// 标定对话框Fragment
public class BiaoFragment extends BaseDialogFragment {
    final String TAG = "BiaoFragment";
    @BindView(R.id.tvXH)
    TextView tvXH;
    @BindView(R.id.tvBH)
    TextView tvBH;
    @BindView(R.id.et_lc)
    EditText et_lc;
    @BindView(R.id.et_zlxs)
    EditText et_zlxs;
    @BindView(R.id.rl_unit)
    RelativeLayout rl_unit;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.rl_xf)
    RelativeLayout rl_xf;
    @BindView(R.id.tv_xf)
    TextView tv_xf;
    @BindView(R.id.rl_xsw)
    RelativeLayout rl_xsw;
    @BindView(R.id.tv_xsw)
    TextView tv_xsw;
    @BindView(R.id.rl_bdds)
    RelativeLayout rl_bdds;
    @BindView(R.id.tv_bdds)
    TextView tv_bdds;
    @BindView(R.id.dir_sel_panel)
    RadioGroup dir_sel_panel;
    @BindView(R.id.dir_sel1)
    RadioButton dir_sel1;
    @BindView(R.id.dir_sel2)
    RadioButton dir_sel2;
    @BindView(R.id.btn_copy)
    Button btn_copy;
    @BindView(R.id.btn_setzero)
    Button btn_setzero;
    @BindView(R.id.tvLMD)
    TextView tvLMD;
    @BindView(R.id.tvRealVal)
    TextView tvRealVal;
    /**
     * All table fields, which initViewData indexes by tag: et_point_{row}_0, et_result{row}_{col}
     * for columns 1 to 3, and et_avg{row}_4, for rows 1 to 10. The rest of the class reaches cells
     * only through these keys, so a tag that does not follow the pattern leaves its cell
     * unreachable.
     */
    @BindViews({R.id.ik_namedd})
    List<EditText> nameViews;

    /**
     * One row list per direction. Index 0 belongs to dir_sel1 and index 1 to dir_sel2, and
     * non-torque devices use only index 0. The fields show one list at a time, so the visible
     * direction must be copied back with saveDataToList before its list is read.
     */
    private List<BiaoBean>[] mBiaoData = new ArrayList[2];

    private BaseDialogFragment.DialogDismissListener listener;

    public void setOnDialogDismissListener(BaseDialogFragment.DialogDismissListener listener) {
        this.listener = listener;
    }

    /**
     * Notifies the listener with 1 only when isAdd is set, which happens when the device answered
     * a ratio save with a new sensor id.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null && isAdd) {
            listener.onDialogDismissListener(1);
        }

        super.onDismiss(dialog);
    }

    /**
     * Latest raw AD value from a measurement message; setZero copies it into zeroAD.
     */
    double realAdVal = 0.0;
    double zeroAD = 0.0;
    /**
     * Absolute distance of the latest raw value from zeroAD. Record scales this value, and the
     * live display shows it.
     */
    double realDeviceVal = 0.0;
    //AD到力矩放大系数
    double adTolmd = 0.000002956;

    private boolean isTorque = false;
    /**
     * Set once an Excel import returns. It makes the next save also send the sensor's base info
     * and is then cleared.
     */
    private boolean isImport = false;


    /**
     * Must be called before initViewData runs. Only then are the header fields filled and the
     * select and start-calibration commands sent for this sensor.
     */
    public void setSelectSensor(ForceSensorBean selectSensor) {
        this.selectSensor = selectSensor;
    }

    // 选择传感器代号
    ForceSensorBean selectSensor;

    HashMap<String, EditText> editTextMap;

    /**
     * The result cell that record writes into and that the text watcher averages. The focus
     * listener moves it to whichever result cell gains focus.
     */
    EditText selectEditText;

    private DeviceHelper mDeviceHelper;

    @Override
    protected int setLayout() {
        return R.layout.biao_dialog_fragment_allbtn;
    }

    @Override
    protected void initViewData() {

        // 设置荷重类型，强制输入小数点
        et_lc.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        mDeviceHelper = DeviceHelper.getInstance();

        mBiaoData[0] = new ArrayList<>();
        mBiaoData[1] = new ArrayList<>();

        // Torque devices get the direction selector and are saved, imported and exported with two
        // tables.
        isTorque = DataHelper.getDeviceType().contains("Torque");


        if (isTorque)
            dir_sel_panel.setVisibility(View.VISIBLE);
        else
            dir_sel_panel.setVisibility(View.GONE);

        // Tells the device which sensor to use and starts calibration. onDestroy sends the
        // matching stop.
        if (selectSensor != null) {
            mDeviceHelper.SelectSensorCmd(selectSensor.getId());
            mDeviceHelper.StartBiaodingCmd(selectSensor.getId());

            tvXH.setText(selectSensor.getXH());
            tvBH.setText(selectSensor.getBH());
            tvRealVal.setText("-----");
            et_lc.setText(selectSensor.getLC());
            et_zlxs.setText(selectSensor.getZLXS());
            tv_unit.setText(selectSensor.getDW());
            tv_xsw.setText(selectSensor.getXSW());
        }

        // Runs after et_lc has been filled from the sensor, so the initial point column is built
        // from the sensor's rated load and the count shown in tv_bdds.
        int dsNum = ObjectHelper.toInt(tv_bdds.getText().toString());
        double fullWeight = ObjectHelper.toDouble(et_lc.getText().toString());

        editTextMap = new HashMap<>();
        for (int i = 0; i < nameViews.size(); i++) {
            String sName = nameViews.get(i).getTag().toString();
            editTextMap.put(sName, nameViews.get(i));
            // Row 1, column 1 is the first cell that record fills.
            if (sName.equals("et_result1_1")) {
                nameViews.get(i).requestFocus();
                selectEditText = nameViews.get(i);
            }
            // Result cells start as TYPE_NULL and get the watcher, so a recorded value updates its
            // row average. The click listener lets a value be typed in by hand.
            if (sName.contains("et_result")) {
                nameViews.get(i).addTextChangedListener(textChangeEvent);
                nameViews.get(i).setOnClickListener(onClickEvent);
                nameViews.get(i).setInputType(InputType.TYPE_NULL);
            }
            nameViews.get(i).setOnFocusChangeListener(onFoucusChangeEvent);
        }


        createBiaoTable(fullWeight, dsNum);

        tvLMD.setText(ObjectHelper.toXSWDoubleString(DataHelper.getDeviceDataAcc(), DataHelper.getDeviceDataBit()));

    }

    @Override
    protected void initActivityCreated(Bundle savedInstanceState) {

    }
    /**
     * A tap switches a result cell to text input so it can be edited by hand. The focus listener
     * sets it back to TYPE_NULL when focus leaves.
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
        public void onFocusChange(View v, boolean bHasFoucus) {
            if (bHasFoucus && v.getTag().toString().contains("et_result")) {
                selectEditText = (EditText) v;
            }

            if (!bHasFoucus && v.getTag().toString().contains("et_result")) {
                EditText editText = (EditText) v;
                editText.setInputType(InputType.TYPE_NULL);
            }
        }

    };

    /**
     * afterTextChanged averages the row of selectEditText, not of the cell that changed. This is
     * correct when record writes into the selected cell. Other writers, such as findPreEditText,
     * recompute their own row.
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
            setAvg(selectEditText);
        }
    };

    // PopUpMenu x 4
    private void showUnitPop() {

        // The chosen unit only changes tv_unit. It reaches selectSensor on export or in
        // addSenorInfo.
        final CustomBubbleDialog dialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(), new String[]{"N", "kN", "MN", "mN", "Nm", "cNm", "kNm"}, false)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10)
                .setClickedView(rl_unit);

        dialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String text) {
                tv_unit.setText(text);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showFXPop() {
        // Fills tv_xf with the tension or compression label chosen by the user.
        final CustomBubbleDialog dialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(), new String[]{getString(R.string.biao_j_laxiang),
                getString(R.string.biao_j_yaxiang)
        }, false)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10)
                .setClickedView(rl_xf);
        dialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String text) {
                tv_xf.setText(text);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void showXSWPop() {
        final CustomBubbleDialog dialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(), new String[]{"1", "2", "3", "4"}, false)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10)
                .setClickedView(rl_xsw);
        dialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String text) {
                tv_xsw.setText(text);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showBddsPop() {
        // Preset counts rebuild the point column at once. The custom entry asks for a number and
        // accepts only 1 to 8, which stays within createBiaoTable's limit of 10.
        final CustomBubbleDialog dialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(), new String[]{"5", "6", "8", getString(R.string.biao_j_zidingyi)}, false)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10)
                .setClickedView(rl_bdds);
        dialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String text) {

                if (getString(R.string.biao_j_zidingyi).equals(text)) {
                    final EditText editText_del = new EditText(getContext());
                    editText_del.requestFocus();
                    editText_del.setText(tv_bdds.getText().toString());
                    editText_del.setInputType(InputType.TYPE_CLASS_NUMBER);
                    AlertDialog.Builder res_dialog = new AlertDialog.Builder(getContext());
                    res_dialog.setTitle(getString(R.string.biao_j_shurudianshu)).setView(editText_del);
                    res_dialog.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            int count = ObjectHelper.toInt(editText_del.getText().toString());
                            // An invalid custom count only shows a toast, so both tv_bdds and the
                            // table stay unchanged.
                            if (count <= 0 || count > 8) {
                                DialogHelper.showToast(getContext(), getString(R.string.biao_j_qingshuruyouxiaoshuzi));
                                dialog.dismiss();
                            } else {
                                tv_bdds.setText(editText_del.getText().toString());

                                double fullWeight = ObjectHelper.toDouble(et_lc.getText().toString());

                                createBiaoTable(fullWeight, count);
                            }
                        }
                    }).show();
                } else {

                    double fullWeight = ObjectHelper.toDouble(et_lc.getText().toString());

                    createBiaoTable(fullWeight, ObjectHelper.toInt(text));
                    tv_bdds.setText(text);
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * The latest raw reading becomes the offset. The display shows 0 and the raw field stays blank
     * until the next measurement arrives.
     */
    private void setZero() {
        zeroAD = realAdVal;

        tvLMD.setText(ObjectHelper.toXSWDoubleString(0, DataHelper.getDeviceDataBit()));

        tvRealVal.setText("");
    }

    /**
     * Writes the live value into the selected result cell, then moves focus to the next cell that
     * needs a reading.
     */
    private void setRecord() {
        if (selectEditText != null) {
            if (selectEditText.getTag().toString().contains("et_result")) {

                double val = realDeviceVal * DataHelper.getDeviceRatio();

                // Readings smaller than the device accuracy are recorded as 0, the same rule the
                // live display uses.
                if (Math.abs(val) < DataHelper.getDeviceDataAcc())
                    val = 0;

                // This setText fires the watcher while selectEditText still points at this cell,
                // so the average is updated before findNextEditText moves the focus.
                selectEditText.setText(ObjectHelper.toXSWDoubleString(val, DataHelper.getDeviceDataBit()));
            }

            findNextEditText();
        } else {
            DialogHelper.showToast(getContext(), "selectEditText=null");
        }

    }

    /**
     * Row i comes from the tag and the average is taken over that row's non-empty result cells.
     * Example: "1.25", "" and "1.35" give index 2, sum 2.6 and avg 1.3, shown with 2 decimals. The
     * decimal count comes from the last non-empty value that contains a point, and the default is
     * 1.
     */
    private void setAvg(EditText editText) {

        int index = 0;
        double sum = 0;
        int xswNum = 1;

        try {
            String sName = editText.getTag().toString();
            String id1 = sName.replace("et_result", "");
            String[] strlist = id1.split("_");

            int i = ObjectHelper.toInt(strlist[0]);
            int j = ObjectHelper.toInt(strlist[1]);

            for (int k = 1; k <= 3; k++) {

                String key = "et_result" + i + "_" + k;
                EditText et = editTextMap.get(key);

                String val = et.getText().toString();
                if (!val.equals("")) {

                    if (val.indexOf(".") != -1) {
                        xswNum = val.substring(val.indexOf(".") + 1).length();
                    }

                    index++;
                    sum += ObjectHelper.toDouble(val);
                }
            }

            // With all three readings empty, the average cell keeps its previous text.
            if (index == 0)
                return;

            double avg = sum / index;

            // Any exception, for example from a tag without an underscore or a missing cell, ends
            // the update silently.
            editTextMap.get("et_avg" + i + "_4").setText(ObjectHelper.toXSWDoubleString(avg, xswNum));

        } catch (Exception e) {

        }

    }

    private void setRecordBack() {
        if (selectEditText == null) {
            return;
        }
        findPreEditText();
    }

    /**
     * Clears and focuses the previous cell in column order. Example: from et_result3_2 it clears
     * et_result2_2. From et_result1_2 it moves to column 1 and to the last row with a point, for
     * example et_result6_1.
     */
    private void findPreEditText() {
        String sName = selectEditText.getTag().toString();
        String id1 = sName.replace("et_result", "");
        String[] strlist = id1.split("_");
        int i = ObjectHelper.toInt(strlist[0]);
        int j = ObjectHelper.toInt(strlist[1]);

        //同列上一个
        if (i <= 1) {
            j--;
            if (j < 0)
                return;
            i = 11;
        }
        i--;

        //上一个不为空
        for (int z = 2; z <= 50; z++) {
            String key = "et_point_" + (i) + "_0";
            EditText et = editTextMap.get(key);
            if (et.getText().toString().equals("")) {
                i--;
                if (i <= 1) {
                    j--;
                    if (j < 0)
                        return;
                    i = 10;
                }
            } else {
                String key1 = "et_result" + i + "_" + j;
                EditText etPre = editTextMap.get(key1);
                if (etPre != null) {
                    // The clear fires the watcher for the old selectEditText. requestFocus then
                    // makes etPre the selection through the focus listener, and the explicit
                    // setAvg recomputes the row that was just cleared.
                    etPre.setText("");
                    etPre.requestFocus();
                    etPre.setInputType(InputType.TYPE_NULL);

                    setAvg(etPre);
                }

                return;
            }

        }


    }

    /**
     * Finds the next cell down the column, skipping rows without a point and wrapping to the next
     * column at row 1. Example: with points in rows 1 to 6, et_result6_1 leads to et_result1_2.
     * After column 3 the focus stays where it is.
     */
    private void findNextEditText() {
        if (selectEditText != null) {
            String sName = selectEditText.getTag().toString();
            String id1 = sName.replace("et_result", "");
            String[] strlist = id1.split("_");
            int i = ObjectHelper.toInt(strlist[0]);
            int j = ObjectHelper.toInt(strlist[1]);

            //同列下一个
            if (i >= 10) {
                j++;
                if (j > 3)
                    return;
                i = 0;
            }
            // Starting from row 10 itself, the next column is entered at row 1, because i is reset
            // to 0 and then incremented.
            i++;
            //下一个不为空
            for (int z = 2; z <= 50; z++) {
                String key = "et_point_" + (i) + "_0";
                EditText et = editTextMap.get(key);
                if (et.getText().toString().equals("")) {
                    i++;
                    if (i > 10) {
                        j++;
                        if (j > 3)
                            return;
                        i = 1;
                    }
                } else {
                    String key1 = "et_result" + i + "_" + j;
                    EditText etNext = editTextMap.get(key1);

                    if (etNext != null) {
                        etNext.requestFocus();
                        etNext.setInputType(InputType.TYPE_NULL);
                    }

                    return;
                }
            }

        } else {
            DialogHelper.showToast(getContext(), "selectEditText=null");
        }
    }


    /**
     * Copies rows from the fields until the first empty point cell, so rows after a gap are not
     * kept. Averages are stored both as the displayed text and parsed.
     */
    private void saveDataToList(List<BiaoBean> list) {
        list.clear();

        for (int i = 1; i <= 10; i++) {
            EditText et = editTextMap.get("et_point_" + i + "_0");
            if (et.getText().length() == 0)
                break;
            BiaoBean bean = new BiaoBean();
            bean.setPoint(ObjectHelper.toDouble(et.getText().toString()));
            bean.setResult1(editTextMap.get("et_result" + i + "_1").getText().toString());
            bean.setResult2(editTextMap.get("et_result" + i + "_2").getText().toString());
            bean.setResult3(editTextMap.get("et_result" + i + "_3").getText().toString());
            bean.setAvgValueString(editTextMap.get("et_avg" + i + "_4").getText().toString());
            bean.setAvgValue(ObjectHelper.toDouble(bean.getAvgValueString()));

            list.add(bean);
        }

    }

    /**
     * Fills all ten rows, blanking those beyond the list, so rows left over from the other
     * direction do not remain. Points are shown with 2 decimals.
     */
    private void showData(List<BiaoBean> mListData) {
        for (int i = 1; i <= 10; i++) {
            EditText et = editTextMap.get("et_point_" + i + "_0");
            EditText et1 = editTextMap.get("et_result" + i + "_1");
            EditText et2 = editTextMap.get("et_result" + i + "_2");
            EditText et3 = editTextMap.get("et_result" + i + "_3");
            EditText etAvg = editTextMap.get("et_avg" + i + "_4");

            if (i - 1 < mListData.size()) {
                et.setText(ObjectHelper.toXSWDoubleString(mListData.get(i - 1).getPoint(), 2));
                et1.setText(mListData.get(i - 1).getResult1());
                et2.setText(mListData.get(i - 1).getResult2());
                et3.setText(mListData.get(i - 1).getResult3());
                etAvg.setText(mListData.get(i - 1).getAvgValueString());
            } else {
                et.setText("");
                et1.setText("");
                et2.setText("");
                et3.setText("");
                etAvg.setText("");
            }
        }
    }

    private void save() {

        // Only the visible direction is refreshed from the fields. The other direction uses what
        // was stored when the user last switched away from it.
        int type = dir_sel1.isChecked() ? 0 : 1;

        saveDataToList(mBiaoData[type]);


        int funNum = isTorque ? 2 : 1;
        for (int n = 0; n < funNum; n++) {

            List<BiaoBean> list = new ArrayList<>();
            for (int i = 0; i < mBiaoData[n].size(); i++) {
                BiaoBean bean = new BiaoBean();
                bean.setPoint(mBiaoData[n].get(i).getPoint());

                adTolmd = DataHelper.getDeviceRatio();

                // Dividing the displayed average by the device ratio returns it to raw AD units,
                // the units that GET_SEN_RAT multiplies back.
                bean.setAvgValue(mBiaoData[n].get(i).getAvgValue() / adTolmd);

                // Rows with a point but no reading (no average) are left out of the slope chain.
                if (!"".equals(mBiaoData[n].get(i).getAvgValueString())) {
                    list.add(bean);
                }
            }


            // Sorted with BiaoBean's own ordering. The check below then requires the first entry
            // to be the zero point.
            Collections.sort(list);

            int count = list.size();

            String ratioString = "";

            // Each of these returns ends the whole save, including any remaining direction and the
            // import follow-up. Commands already sent for an earlier direction stay sent.
            if (count < 2) {
                DialogHelper.showToast(getContext(), getString(R.string.biao_j_qingxianjilu));
                return;
            }

            if (list.get(0).getPoint() != 0) {
                DialogHelper.showToast(getContext(), getString(R.string.biao_j_xianjilu0));
                return;
            }

            if (selectSensor == null) {
                DialogHelper.showToast(getContext(), "传感器未选择");
                return;
            }

            // Each segment's slope is load per AD count. Example: points 0, 50, 100 with AD 0,
            // 500, 1000 give k = 50/500 = 0.1 for both segments. The chain is then "500+k+1000+k",
            // with AD truncated to an int and k written with 15 decimals.
            for (int i = 1; i < count; i++) {
                double k1 = list.get(i).getPoint() - list.get(i - 1).getPoint();
                double k2 = list.get(i).getAvgValue() - list.get(i - 1).getAvgValue();

                double k = k1 / k2;
                list.get(i).setK(k);

                if (i == count - 1) {
                    ratioString += new Double(list.get(i).getAvgValue()).intValue() + "+" + ObjectHelper.toXSWDoubleString(list.get(i).getK(), 15);//标定时使用15位完整小数位数
                } else {
                    ratioString += new Double(list.get(i).getAvgValue()).intValue() + "+" + ObjectHelper.toXSWDoubleString(list.get(i).getK(), 15) + "+";
                }
            }

            // Torque devices receive one chain per direction index n. Other devices receive a
            // single chain for the selected sensor id.
            if (isTorque) {
                mDeviceHelper.SaveTorSensorRatioCmd(ratioString, n);

            } else {
                mDeviceHelper.SaveSensorRatioCmd(ratioString, selectSensor.getId());

            }

            // Pause before the next command goes out.
            mDeviceHelper.SleepMs(200);

        }

        // After an import, the header fields are also sent as sensor base info, after a further
        // pause.
        if (isImport) {

            isImport = false;

            mDeviceHelper.SleepMs(200);

            addSenorInfo();
        }

    }

    /**
     * Exports the table. The visible direction is stored first, and the header fields and today's
     * date ("yyyy/MM/dd") are copied into selectSensor so the sheet carries them. The file is
     * opened only when the exporter returns a non-empty name.
     */
    private void exportexcel() {

        int type = dir_sel1.isChecked() ? 0 : 1;
        saveDataToList(mBiaoData[type]);

        selectSensor.setDW(tv_unit.getText().toString());
        selectSensor.setLC(et_lc.getText().toString());
        selectSensor.setXSW(tv_xsw.getText().toString());

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        String curDate = format.format(new Date());
        selectSensor.setBCBDRQ(curDate);

        String fileName = "";

        if (isTorque)
            fileName = ExportExcel.ExportTorBiaoData(selectSensor, mBiaoData);
        else
            fileName = ExportExcel.ExportBiaoData(selectSensor, mBiaoData[0]);

        if (!"".equals(fileName)) {
            ExportExcel.openFile(getContext(), fileName);
        }
    }

    /**
     * Reads sheet 0. Header cells are addressed as (column, row). Direction 0 rows are sheet rows
     * 6 to 15 and direction 1 rows are 18 to 27, and each block stops at the first empty point
     * cell. Column 0 holds the point, columns 1 to 3 the readings, and column 4 the average.
     */
    private void importexcel(String thefile) {

        Workbook workbook = null;
        try {

            File file = new File(thefile);
            // getWorkbook 获得一个工作簿
            if (!file.exists()) {
                Log.d(TAG, thefile + " is not exist!");
                return;
            }

            workbook = Workbook.getWorkbook(file);

            if (workbook.getNumberOfSheets() == 0) {
                Log.d(TAG, thefile + " is empty!");
                return;
            }

            // 获得第一个工作表对象
            Sheet sheet = workbook.getSheet(0);

            // 列数、行数
            int Cols = sheet.getColumns();
            int Rows = sheet.getRows();

            // A sheet with fewer than 16 rows or 5 columns, or without the calibration title in
            // its first cell, is rejected with a toast and nothing is changed.
            if (Rows < 16 || Cols < 5 || !sheet.getCell(0, 0).getContents().contains("标定记录表")) {// 判断文档是否是一个标定表
                Toast toast = Toast.makeText(getActivity(), getString(R.string.biao_feibiaodingbiao), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.show();

                return;
            }

            tvXH.setText(sheet.getCell(1, 1).getContents()); //传感器型号
            tvBH.setText(sheet.getCell(4, 1).getContents());//传感器编号
            et_lc.setText(sheet.getCell(1, 2).getContents());//额定荷重
            tv_unit.setText(sheet.getCell(1, 3).getContents()); //荷重单位
            tv_xsw.setText(sheet.getCell(4, 3).getContents());//小数位

            // Both directions are cleared even for non-torque devices, so no rows from an earlier
            // table remain.
            mBiaoData[0].clear();
            mBiaoData[1].clear();

            for (int i = 6; i < 16; i++) {
                if (sheet.getCell(0, i).getContents().equals(""))
                    break;

                BiaoBean bean = new BiaoBean();
                bean.setPoint(ObjectHelper.toDouble(sheet.getCell(0, i).getContents()));
                bean.setResult1(sheet.getCell(1, i).getContents());
                bean.setResult2(sheet.getCell(2, i).getContents());
                bean.setResult3(sheet.getCell(3, i).getContents());
                bean.setAvgValueString(sheet.getCell(4, i).getContents());
                bean.setAvgValue(ObjectHelper.toDouble(bean.getAvgValueString()));

                mBiaoData[0].add(bean);

            }

            if (isTorque) {
                // Direction 1 rows are sheet rows 18 to 27, as far as the sheet goes, and they are
                // read only for torque devices.
                for (int i = 18; i < 28 && i < Rows; i++) {
                    if (sheet.getCell(0, i).getContents().equals(""))
                        break;

                    BiaoBean bean = new BiaoBean();
                    bean.setPoint(ObjectHelper.toDouble(sheet.getCell(0, i).getContents()));
                    bean.setResult1(sheet.getCell(1, i).getContents());
                    bean.setResult2(sheet.getCell(2, i).getContents());
                    bean.setResult3(sheet.getCell(3, i).getContents());
                    bean.setAvgValueString(sheet.getCell(4, i).getContents());
                    bean.setAvgValue(ObjectHelper.toDouble(bean.getAvgValueString()));

                    mBiaoData[1].add(bean);
                }
            }

            // Only the visible direction is shown. The other one waits in mBiaoData until the user
            // switches to it.
            int type = dir_sel1.isChecked() ? 0 : 1;

            showData(mBiaoData[type]);

            // The same header cells are also copied into selectSensor, so a later save or export
            // uses the imported identity.
            selectSensor.setXH(sheet.getCell(1, 1).getContents()); //传感器型号
            selectSensor.setBH(sheet.getCell(4, 1).getContents());//传感器编号
            selectSensor.setDW(sheet.getCell(1, 3).getContents()); //荷重单位
            selectSensor.setLC(sheet.getCell(1, 2).getContents());//额定荷重
            selectSensor.setXSW(sheet.getCell(4, 3).getContents());//小数位

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @OnClick({R.id.btn_save, R.id.btn_record, R.id.btn_record_back, R.id.btn_setzero,
            R.id.btn_exportexcel, R.id.btn_importexcel,
            R.id.rl_unit, R.id.rl_bdds, R.id.rl_xf, R.id.rl_xsw,
            R.id.dir_sel1, R.id.dir_sel2, R.id.btn_copy, R.id.btn_readdevice
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:

                // Asks for confirmation before save sends anything to the device.
                AlertDialog.Builder res_dialog = new AlertDialog.Builder(getContext());
                res_dialog.setTitle(getString(R.string.mian_j_tishi)).setMessage(getString(R.string.biao_j_qingquerenshifouwancheng));
                res_dialog.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        save();
                        dialog.dismiss();
                    }
                })
                        .setNegativeButton(getString(R.string.j_guanbi), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                break;
            case R.id.btn_readdevice:
                // The reply arrives as GET_SEN_RAT in the receiver, which rebuilds the table.
                if (isTorque)
                    mDeviceHelper.GetTorSensorRAT(selectSensor.getId());
                else
                    mDeviceHelper.GetSensorRAT(selectSensor.getId());
                break;
            case R.id.btn_record:
                setRecord();
                break;
            case R.id.btn_record_back:
                setRecordBack();
                break;
            case R.id.btn_setzero:
                setZero();
                break;
            case R.id.btn_exportexcel:
                exportexcel();
                break;
            case R.id.btn_copy:
                // Shows direction 0's stored rows in the fields. They become direction 1's data
                // only when the fields are next stored, on a switch or a save.
                showData(mBiaoData[0]);
                break;
            case R.id.btn_importexcel:
                // The picked file comes back in onActivityResult under request code 31.
                Intent intent = new Intent(getActivity(), ExcelListActivity.class);
                intent.putExtra("style", 1);
                startActivityForResult(intent, 31);
                break;
            case R.id.rl_unit://荷重单位
                showUnitPop();
                break;
            case R.id.rl_bdds://标定点数
                showBddsPop();
                break;
            case R.id.rl_xf://荷重方向
                showFXPop();
                break;
            case R.id.rl_xsw://小数位
                showXSWPop();
                break;
            case R.id.dir_sel1:
            case R.id.dir_sel2:
                //切换方向视图，先保存切换前方向的数据

                int oldType = btn_copy.getVisibility() == View.VISIBLE ? 1 : 0;

                // btn_copy is shown exactly while direction 1's rows are on screen, so its state
                // gives the direction being left, also when the checked button is tapped again.
                saveDataToList(mBiaoData[oldType]);

                // The tap has already updated the radio group, so this is the direction to show.
                int type = dir_sel1.isChecked() ? 0 : 1;

                showData(mBiaoData[type]);

                // btn_copy is visible only while direction 1 is shown, which the oldType check
                // above relies on.
                if (view.getId() == R.id.dir_sel1)
                    btn_copy.setVisibility(View.INVISIBLE);
                else
                    btn_copy.setVisibility(View.VISIBLE);

                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. isImport is set after importexcel returns, whatever the import's
        // outcome.
        if (resultCode == 2) {
            if (requestCode == 31) {
                String fileName = data.getStringExtra("file");
                importexcel(fileName);
                isImport = true;
            }
        }
    }

    /**
     * Fills the point column with fractions of the rated load. 5, 6, 8 and 10 use fixed steps.
     * Other counts use even steps of 1/dsNum rounded to 2 decimals, with the last step forced to
     * 1. Example: 3 gives 0, 0.33, 0.66, 1, which is 0, 33, 66, 100 for a load of 100. The table
     * always starts with the zero point, so dsNum counts only the non-zero points.
     */
    private void createBiaoTable(double fullWeight, int dsNum) {

        // A zero load or an out-of-range count leaves the table untouched.
        if (fullWeight == 0)
            return;

        if (dsNum <= 0 || dsNum > 10)
            return;

        Double[] ds = null;
        if (dsNum == 5) {
            ds = new Double[]{0.0, 0.2, 0.4, 0.6, 0.8, 1.0};
        } else if (dsNum == 8) {
            ds = new Double[]{0.0, 0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.8, 1.0};
        } else if (dsNum == 6) {
            ds = new Double[]{0.0, 0.1, 0.2, 0.4, 0.6, 0.8, 1.0};
        } else if (dsNum == 10) {
            ds = new Double[]{0.0, 0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 1.0};
        } else {
            List<Double> list = new ArrayList<>();

            list.add(new Double(ObjectHelper.toDouble(0)));
            // Example: 7 gives zoom1 0.14. The product 3 × 0.14 is rounded back to 0.42, so no
            // double error reaches the display.
            double zoom1 = new BigDecimal(1.0 / dsNum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            for (int i = 1; i <= dsNum; i++) {

                if (i == dsNum)
                    list.add(new Double(ObjectHelper.toDouble(1)));
                else
                    list.add(new Double(new BigDecimal(i * zoom1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            }

            ds = list.toArray(new Double[0]);
        }

        if (ds == null)
            return;

        // Only point cells are cleared here. Readings and averages already entered stay in their
        // rows.
        for (int i = 1; i <= 10; i++) {
            EditText editText = editTextMap.get("et_point_" + i + "_0");
            editText.setText("");
        }

        for (int j = 0; j < ds.length; j++) {

            double zoom = ds[j];
            // The null check skips any position that has no point field in the table.
            EditText mEt = editTextMap.get("et_point_" + (j + 1) + "_0");
            BigDecimal b1 = BigDecimal.valueOf(fullWeight);
            BigDecimal b2 = BigDecimal.valueOf(zoom);

            // BigDecimal keeps the product exact. Example: a load of 3 at 0.1 gives 0.3, while the
            // double product would be 0.30000000000000004.
            double dest = b1.multiply(b2).doubleValue();

            if (mEt != null) {
                mEt.setText(doubleTrans(dest));
            }
        }

    }

    /**
     * Whole values drop the decimal part: 50.0 becomes "50", and 2.5 stays "2.5".
     */
    public static String doubleTrans(double d) {
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    // 发送传感器基本信息指令
    private void addSenorInfo() {
        selectSensor.setZLXS(et_zlxs.getText().toString());
        selectSensor.setDW(tv_unit.getText().toString());
        selectSensor.setLC(et_lc.getText().toString());
        selectSensor.setXSW(tv_xsw.getText().toString());

        mDeviceHelper.SaveSensorBaseCmd(selectSensor);
    }

    boolean isAdd = false;

    // BroadcastReceiver for receiving the device data
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
                String message = intent.getStringExtra(BluetoothService.EXTRA_DATA);

                int cmdType = mDeviceHelper.GetDeviceCMDType(message);

                if (cmdType == DeviceHelper.STD_MEAS) {
                    realAdVal = mDeviceHelper.GetData(message);

                    // The offset from setZero is removed and the sign dropped, so both load
                    // directions record positive values.
                    realDeviceVal = realAdVal - zeroAD;

                    realDeviceVal = Math.abs(realDeviceVal);

                    double val = realDeviceVal * DataHelper.getDeviceRatio();

                    if (Math.abs(val) < DataHelper.getDeviceDataAcc())
                        val = 0;

                    tvLMD.setText(ObjectHelper.toXSWDoubleString(val, DataHelper.getDeviceDataBit()));

                    tvRealVal.setText(realDeviceVal + "");

                } else if (cmdType == DeviceHelper.SAV_RATIO) {//'存产品比率'
                    String data = mDeviceHelper.GetDataString(message);

                    // A ratio-save reply is either a result flag or, in any other case, a new
                    // sensor id. A new id triggers sending the base info and marks the sensor as
                    // added for onDismiss.
                    if (data.equals("true") || data.equals("false")) {
                        if (data.equals("true")) {

                            DialogHelper.showToast(getContext(), getString(R.string.biao_j_chuanganqibiaodingchenggong));
                            mDeviceHelper.StopCalMessage(selectSensor.getId());

                            AlertDialog.Builder res_dialog = new AlertDialog.Builder(getContext());
                            res_dialog.setTitle(getString(R.string.mian_j_tishi)).setMessage(getString(R.string.biao_j_shifoudaochu));
                            res_dialog.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // A torque save is answered once per direction; the table
                                    // is gone once an earlier prompt has exported and closed it.
                                    if (isAdded()) exportexcel();

                                    dismiss();
                                }
                            })
                                    .setNegativeButton(getString(R.string.j_guanbi), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dismiss();
                                        }
                                    }).show();

                        } else {
                            DialogHelper.showToast(getContext(), getString(R.string.biao_j_biaodingchuanganqishibai));
                        }

                    } else {
                        selectSensor.setId(data);
                        isAdd = true;
                        addSenorInfo();
                    }
                } else if (cmdType == DeviceHelper.SAV_SEN_BASE) {
                    String data = mDeviceHelper.GetDataString(message);
                    if (data.equals("true")) {
                        DialogHelper.showToast(getContext(), getString(R.string.biao_j_chuanganqibiaodingchenggong));
                        mDeviceHelper.StopCalMessage(selectSensor.getId());

                        AlertDialog.Builder res_dialog = new AlertDialog.Builder(getContext());
                        res_dialog.setTitle(getString(R.string.mian_j_tishi)).setMessage(getString(R.string.biao_j_shifoudaochu));
                        res_dialog.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Gone once an earlier prompt has exported and closed the table.
                                if (isAdded()) exportexcel();
                                dismiss();
                            }
                        })
                                .setNegativeButton(getString(R.string.j_guanbi), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dismiss();
                                    }
                                }).show();
                    } else {
                        DialogHelper.showToast(getContext(), getString(R.string.biao_j_baocunchuanganqishibai));
                    }
                } else if (cmdType == DeviceHelper.GET_SEN_RAT) {//'读出传感器比率'
                    // Reverses save's chain "AD+k+AD+k…". Each point adds (AD − previous AD) × k.
                    // Example: "500+0.1+1000+0.1" gives 500 × 0.1 = 50, then 500 × 0.1 more = 100,
                    // so the points are 0, 50, 100, and each average is AD × ratio.
                    String data = mDeviceHelper.GetDataString(message);

                    // Every field is blanked first, so the rebuilt list is the only data left on
                    // screen.
                    for (int i = 0; i < nameViews.size(); i++) {
                        nameViews.get(i).setText("");
                    }

                    int funCount = 0;

                    String[] fields = data.split("\\+");
                    int i = 0;
                    double ad = 0;
                    double ADValueReal = 0;
                    double pointValue = 0;

                    // New devices put one extra field before the pairs. For torque devices that
                    // first field is the direction index the pairs belong to.
                    i = DataHelper.isNewDevice() ? 1 : 0;

                    if (isTorque) {
                        i = 1;
                        funCount = ObjectHelper.toInt(fields[0]);
                    }

                    mBiaoData[funCount].clear();

                    // The zero point is not in the chain, so it is added as the first row.
                    BiaoBean bean1 = new BiaoBean();
                    bean1.setAvgValueString(ObjectHelper.toXSWDoubleString(0, DataHelper.getDeviceDataBit()));
                    bean1.setPoint(0);

                    mBiaoData[funCount].add(bean1);

                    // Stepping by two and stopping before the last index guarantees each AD value
                    // has its slope.
                    for (; i < fields.length - 1; i += 2) {

                        ADValueReal = ObjectHelper.toDouble(fields[i]) * DataHelper.getDeviceRatio();

                        pointValue += (ObjectHelper.toDouble(fields[i]) - ad) * ObjectHelper.toDouble(fields[i + 1]);

                        // AD values reach the chain truncated to whole counts, so rebuilt points
                        // are rounded to 2 decimals.
                        double point = BigDecimal.valueOf(pointValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                        ad = ObjectHelper.toDouble(fields[i]);

                        BiaoBean bean = new BiaoBean();
                        bean.setPoint(point);
                        bean.setAvgValueString(ObjectHelper.toXSWDoubleString(ADValueReal, DataHelper.getDeviceDataBit()));
                        bean.setAvgValue(ObjectHelper.toDouble(bean.getAvgValueString()));
                        mBiaoData[funCount].add(bean);

                        Log.d("CYYY", "A: " + point + "    L:" + ADValueReal);
                    }

                    // The rebuilt direction is shown only if it is the one currently selected.
                    funCount = dir_sel1.isChecked() ? 0 : 1;

                    showData(mBiaoData[funCount]);
                }
            }
        }
    };

    /**
     * The receiver is registered on the application context and, from Android 13 on, as not
     * exported. onDestroy unregisters it on the same context.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
        Context appContext = this.getActivity().getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Also ends calibration on the device for the selected sensor, matching the start command
        // sent in initViewData.
        this.getActivity().getApplicationContext().unregisterReceiver(receiver);

        if (selectSensor != null)
            mDeviceHelper.StopCalMessage(selectSensor.getId());

        super.onDestroy();
    }
}

/*
 * Shows the header information for a calibration report and copies it into four report beans that
 * other code reads through the getters. The page combines a form of fields typed or picked by the
 * user with read-only details of the sensor chosen in SensorPara. initSensor fills the sensor
 * views from that selection. updateData then copies them into the bean matching the sensor's type,
 * and copies the form into mFactoryDataBean. updateData runs after each selection and again on
 * onPause, so the beans follow edits even when nothing asks for them. The date, temperature and
 * humidity fields can't take focus, and only the picker dialogs opened from onClick change them;
 * the template field picks an .xls file from the project directory.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.model.BaseSensorBean;
import com.solvinia.ptonbluetooth.model.BaseSensorReportDataBean;
import com.solvinia.ptonbluetooth.model.DistanceSensorBean;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;
import com.solvinia.ptonbluetooth.model.ReportDisDataBean;
import com.solvinia.ptonbluetooth.model.ReportFactoryDataBean;
import com.solvinia.ptonbluetooth.model.ReportForceDataBean;
import com.solvinia.ptonbluetooth.model.ReportRotatingDataBean;
import com.solvinia.ptonbluetooth.tools.ExportExcel;
import com.solvinia.ptonbluetooth.tools.ObjectHelper;
import com.solvinia.ptonbluetooth.tools.SDUtil;
import com.solvinia.ptonbluetooth.tools.SensorPara;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The views exist only between onCreateView and onDestroyView. The four beans are plain fields, so
 * they keep their last copied values across view re-creation.
 */
public class InfoFragment extends BaseFragment {

    @BindView(R.id.et_KHMC)
    EditText et_KHMC;
    @BindView(R.id.et_YQMC)
    EditText et_YQMC;
    @BindView(R.id.et_XH)
    EditText et_XH;
    @BindView(R.id.et_CCBH)
    EditText et_CCBH;
    @BindView(R.id.et_JDRQ)
    EditText et_JDRQ;
    @BindView(R.id.et_WD)
    EditText et_WD;
    @BindView(R.id.et_SD)
    EditText et_SD;
    @BindView(R.id.et_JDY)
    EditText et_JDY;
    @BindView(R.id.et_HYY)
    EditText et_HYY;
    @BindView(R.id.et_SCCJ)
    EditText et_SCCJ;
    @BindView(R.id.te_CCDD)
    EditText et_CCDD;
    @BindView(R.id.tv_CCYJ)
    TextView tv_CCYJ;

    @BindView(R.id.tv_SensorName)
    TextView tv_SensorName;
    @BindView(R.id.tv_SensorBH)
    TextView tv_SensorBH;
    @BindView(R.id.tv_SensorLC)
    TextView tv_SensorLC;
    @BindView(R.id.tv_SensorZSYXRQ)
    TextView tv_SensorZSYXRQ;
    @BindView(R.id.tv_SensorJSZB)
    TextView tv_SensorJSZB;

    Unbinder unbinder;

    // 校准单位信息
    ReportFactoryDataBean mFactoryDataBean = new ReportFactoryDataBean();
    // 顶杆传感器信息
    ReportDisDataBean mDisDataBean = new ReportDisDataBean();
    // 力传感器信息
    ReportForceDataBean mForceDataBean = new ReportForceDataBean();
    // 旋扭传感器信息
    ReportRotatingDataBean mRotatingDataBean = new ReportRotatingDataBean();

    /**
     * This is the sensor whose details are shown, and its type decides which bean updateData
     * writes. While it is null, updateData leaves all three sensor beans untouched.
     */
    BaseSensorBean selectSensor;

    /**
     * Re-reads the global selection each time the page becomes active, so a sensor chosen
     * elsewhere shows up here. A null selection clears selectSensor, and initSensor then does
     * nothing.
     */
    @Override
    public void onActive() {
        setSelectSensor(SensorPara.getSelSensor());
    }

    public static InfoFragment newInstance() {
        Bundle args = new Bundle();

        InfoFragment fragment = new InfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Storing the sensor and then calling initSensor refreshes both the sensor views and the
     * matching bean in one step.
     */
    public void setSelectSensor(BaseSensorBean sensor) {
        selectSensor = sensor;
        initSensor();
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d("CYYY", "onPause~~");
        // Copies the form into the beans whenever the page is left, so typed values are not lost
        // even if getFactoryInfo is never called while the view exists.
        updateData();
    }

    @Override
    public void onDestroyView() {
        // After unbind every bound field is null. This is the state that updateData's et_KHMC
        // check detects.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);

        unbinder = ButterKnife.bind(this, view);


        // 校准日期
        et_JDRQ.setFocusable(false);
        // With focus off, a tap opens no keyboard and reaches onClick, which opens the date
        // picker. The initial text pads month and day to two digits, but the picker writes them
        // unpadded, so March appears as 03 at first and as 3 after a pick.
        et_JDRQ.setFocusableInTouchMode(false);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String curDate = sdf.format(new Date());
        et_JDRQ.setText(curDate);

        // Temperature and humidity work the same way: only the pickers set them. The defaults 25.0
        // and 50 are values in the picker lists, so each dialog can preselect them.
        et_WD.setFocusable(false);
        et_WD.setFocusableInTouchMode(false);
        et_SD.setFocusable(false);
        et_SD.setFocusableInTouchMode(false);
        et_WD.setText("25.0");
        et_SD.setText("50");
        // Until a file is picked in showCCYJ, updateData copies this default name into CCYJ.
        tv_CCYJ.setText("tmp.xls");

        return view;
    }

    /**
     * The picker opens on today's date, not on the date shown in the field. Calendar months count
     * from 0, which is why the listener writes month + 1.
     */
    private void showJDRQ() {
        // 通过Calendar获取系统时间
        Calendar calendar = Calendar.getInstance();
        // 年份
        int year = calendar.get(Calendar.YEAR);
        // 月份
        int month = calendar.get(Calendar.MONTH);
        // 日
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {
                // 此处得到选择的时间
                et_JDRQ.setText(year + "/" + (month + 1) + "/" + dayOfMonth);

            }
        }, year, month, day)
                .show();
    }

    /**
     * Builds every temperature from 5.0 to 40.0 in steps of 0.1 and opens a single-choice list
     * with the field's current value checked.
     */
    private void showWD() {
        int select = 0;
        int iCur = 0;
        final List<String> lists = new ArrayList<>();
        String cur_wd = et_WD.getText().toString();
        // Adding 0.1 again and again is inexact in binary floating point, so the running sum
        // drifts slightly. The 40.1 bound leaves room for that drift near the top of the range.
        for (double wd = 5.0; wd <= 40.1; wd += 0.1) {
            lists.add(ObjectHelper.toXSWDoubleString(wd, 1));
            // The field text is compared with the same formatted string that goes into the list.
            // Text that matches no entry leaves select at 0, so the first item is checked.
            if (cur_wd.equals(ObjectHelper.toXSWDoubleString(wd, 1)))
                select = iCur;
            iCur++;
        }
        final String[] items = lists.toArray(new String[]{});

        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.info_j_xuanzewendu))
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(items, select, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        // i is the position of the tapped item, so the value is taken from the
                        // same list that built items. A tap applies it at once, and Cancel leaves
                        // the field unchanged.
                        InfoFragment.this.et_WD.setText(lists.get(i));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.j_quxiao), null)
                .show();
    }

    /**
     * Offers humidity from 0 to 100 as 101 entries. The index equals the value, so the current
     * text "50" checks position 50.
     */
    private void showSD() {
        int select = 0;
        int iCur = 0;
        final List<String> lists = new ArrayList<>();
        String cur_sd = et_SD.getText().toString();
        for (int sd = 0; sd <= 100; sd++) {
            lists.add("" + sd);
            // An empty or non-numeric field text matches nothing, so the first entry, 0, is
            // checked.
            if (cur_sd.equals("" + sd))
                select = iCur;
            iCur++;
        }
        final String[] items = lists.toArray(new String[]{});

        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.info_j_qingxuanzeshidu))
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(items, select, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        InfoFragment.this.et_SD.setText(lists.get(i));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.j_quxiao), null)
                .show();
    }

    /**
     * Does nothing for a null sensor. The views keep whatever the previous sensor left in them.
     */
    private void initSensor() {
        if (selectSensor != null) {
            // The XH value goes into the name view, and updateData later copies this same view
            // into both SensorName and SensorXH.
            tv_SensorName.setText(selectSensor.getXH());
            tv_SensorBH.setText(selectSensor.getBH());
            tv_SensorLC.setText(selectSensor.getLC());
            // Only force sensors supply the certificate date and technical fields. For other types
            // those two views are blank, so no earlier force sensor's values reach their report.
            if (selectSensor instanceof ForceSensorBean) {
                ForceSensorBean fs = ((ForceSensorBean) selectSensor);
                tv_SensorZSYXRQ.setText(fs.getZSYXRQ());
                tv_SensorJSZB.setText(fs.getJSZB());
            } else {
                tv_SensorZSYXRQ.setText("");
                tv_SensorJSZB.setText("");
            }
            // Copying at once makes the bean for the new sensor match the views without waiting
            // for onPause.
            updateData();
        }
    }

    /**
     * Has two independent halves. The sensor part needs a selected sensor, and the form part needs
     * the views to be bound.
     */
    public void updateData() {
        if (selectSensor != null) {
            BaseSensorReportDataBean bean;

            // The bean is chosen by the sensor's type: a DistanceSensorBean goes to mDisDataBean,
            // a ForceSensorBean goes to mForceDataBean, and any other type goes to
            // mRotatingDataBean.
            if (selectSensor instanceof DistanceSensorBean) {
                bean = mDisDataBean;
            } else if (selectSensor instanceof ForceSensorBean) {
                bean = mForceDataBean;
            } else {
                bean = mRotatingDataBean;
            }

            // Most values are read back from the views, not from the sensor. ZSH and DW have no
            // view, so they come from selectSensor directly.
            bean.setSensorName(tv_SensorName.getText().toString());
            bean.setSensorBH(tv_SensorBH.getText().toString());
            bean.setSensorXH(tv_SensorName.getText().toString());
            bean.setSensorLC(tv_SensorLC.getText().toString());
            bean.setSensorZSYXRQ(tv_SensorZSYXRQ.getText().toString());
            bean.setSensorJSZB(tv_SensorJSZB.getText().toString());
            bean.setSensorZSH(selectSensor.getZSH());
            bean.setDW(selectSensor.getDW());
        }

        // et_KHMC stands in for all the form views, because unbind clears them together. When it
        // is null, mFactoryDataBean keeps the values from the last run made while the view
        // existed.
        if (et_KHMC != null) {
            mFactoryDataBean.setKHMC(et_KHMC.getText().toString());
            mFactoryDataBean.setYQMC(et_YQMC.getText().toString());
            mFactoryDataBean.setXH(et_XH.getText().toString());
            mFactoryDataBean.setCCBH(et_CCBH.getText().toString());
            mFactoryDataBean.setWD(et_WD.getText().toString());
            mFactoryDataBean.setSD(et_SD.getText().toString());
            mFactoryDataBean.setJDY(et_JDY.getText().toString());
            mFactoryDataBean.setHYY(et_HYY.getText().toString());
            mFactoryDataBean.setJDRQ(et_JDRQ.getText().toString());
            mFactoryDataBean.setSCCJ(et_SCCJ.getText().toString());
            mFactoryDataBean.setCCDD(et_CCDD.getText().toString());
            mFactoryDataBean.setCCYJ(tv_CCYJ.getText().toString());
        }
    }

    /**
     * The getters return the live beans. Only getFactoryInfo refreshes them first, from the form
     * and from the sensor selected now, which may have changed since this page was last shown.
     * The other beans reflect the last updateData.
     */
    public ReportDisDataBean getDisInfo()
    {
        return mDisDataBean;
    }

    public ReportFactoryDataBean getFactoryInfo()
    {
        // A non-null tv_SensorName means the view is bound, so initSensor can write to it. A null
        // selection keeps the previous sensor rather than clearing it.
        if (tv_SensorName != null && SensorPara.getSelSensor() != null) setSelectSensor(SensorPara.getSelSensor());
        updateData();
        return mFactoryDataBean;
    }

    public ReportRotatingDataBean getRotatingInfo()
    {
        return mRotatingDataBean;
    }

    public ReportForceDataBean getForceInfo()
    {
        return mForceDataBean;
    }

    /**
     * The first pass counts the .xls files so the array is sized exactly. The second pass fills it
     * in the same order. A folder that is missing or can't be listed gives an empty list.
     */
    private void showCCYJ() {
        // listFiles returns null when the path is not a readable directory. The line after this
        // turns that into an empty array, so the dialog still opens.
        File dir = new File(SDUtil.getProjectDir());
        File[] files = dir.listFiles();
        if (files == null) files = new File[0];
        int count = 0;
        for (int i = 0; i < files.length; i ++)
        {
            // isFile excludes folders whose names end in .xls, and endsWith is case-sensitive, so
            // a file named A.XLS is not offered.
            if (files[i].isFile() && files[i].getName().endsWith(".xls")) {
                count++;
            }
        }
        int j = 0;
        final String[] items = new String[count];
        for (int i = 0; i < files.length; i ++)
        {
            if (files[i].isFile() && files[i].getName().endsWith(".xls")) {
                items[j++] = files[i].getName();
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.info_j_qingxuanze));
        builder.setIcon(android.R.drawable.ic_dialog_info);
        // A plain item list closes as soon as an item is tapped. With no files, the dialog shows
        // only its title.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                // Only the file name is kept, not its directory; the certificate export copies it.
                tv_CCYJ.setText(items[i]);
                // The chosen name is handed to ExportExcel as well as shown, so later exports use
                // this file.
                ExportExcel.setJianTemplate(items[i]);
            }
        });
        builder.show();
    }

    /**
     * One handler for all four fields, told apart by view id. Each case opens the matching picker.
     */
    @OnClick({R.id.et_JDRQ, R.id.et_WD, R.id.et_SD, R.id.tv_CCYJ})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_JDRQ:
                showJDRQ();
                break;
            case R.id.et_WD:
                showWD();
                break;
            case R.id.et_SD:
                showSD();
                break;
            // This case has no break and falls into default, which only breaks. A case added
            // between them would also run after showCCYJ.
            case R.id.tv_CCYJ:
                showCCYJ();
            default:
                break;
        }
    }

}

/*
 * Shows a dialog that lists one sensor's fields as rows and lets the user create, edit, calibrate
 * or delete that sensor by sending commands through DeviceHelper. initViewData builds the rows
 * from a ForceSensorBean, which is a fresh one unless setSelectSensor ran first, and hands them to
 * EditSensorAdapter. Button clicks read the rows back through isDataInputOK and getSensor before
 * any command is sent. Device replies arrive later as ACTION_DATA_AVAILABLE broadcasts, and the
 * receiver registered in onCreateView turns them into toasts, button changes or a dismiss. mData
 * is the shared state: each EditSensorBean's tag names the ForceSensorBean setter its value is
 * written to.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.adapter.EditSensorAdapter;
import com.solvinia.ptonbluetooth.model.EditSensorBean;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;
import com.solvinia.ptonbluetooth.tools.BluetoothService;
import com.solvinia.ptonbluetooth.tools.DataHelper;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;
import com.solvinia.ptonbluetooth.tools.DialogHelper;
import com.solvinia.ptonbluetooth.tools.ObjectHelper;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class EditSensorFragment extends BaseDialogFragment {
    @BindView(R.id.btn_edit)
    Button mBtnEdit;
    @BindView(R.id.btn_biaoding)
    Button mBtnBiao;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.btn_delete)
    Button mBtnDel;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Set only when the calibration dialog is opened. The receiver checks it so that save replies
     * are ignored while that dialog is attached.
     */
    BiaoFragment biaoFragment;

    private DeviceHelper mDeviceHelper;
    private List<EditSensorBean> mData;
    private EditSensorAdapter mAdapter;
    /**
     * Sensor whose values fill the rows. getSensor writes edited values back into this same object
     * before a save or a calibration.
     */
    ForceSensorBean selectSensor;
    /**
     * 0 is a new sensor: rows start editable and the edit and delete buttons are hidden. 1 is set
     * by setSelectSensor and opens the rows read-only. It must be set before initViewData reads
     * it.
     */
    int mode = 0;

    /**
     * Character sets handed to the XH row (filterSp) and the BH row (filter); the two differ only
     * in that filterSp also allows a space.
     */
    String filter = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String filterSp = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ";
    /**
     * Input types for the numeric rows: inputNumber allows a decimal point and inputInteger digits
     * only. Rows that pass 0 give no input type of their own.
     */
    int inputNumber = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    int inputInteger = InputType.TYPE_CLASS_NUMBER;

    /**
     * Must be called before the view is built, because initViewData reads mode and selectSensor
     * only once. Passing null falls back to a new sensor.
     */
    public void setSelectSensor(ForceSensorBean sensor) {
        selectSensor = sensor;
        mode = 1;
    }

    @Override
    protected int setLayout() {
        return R.layout.sensor_detail_layout;
    }

    @Override
    protected void initActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    protected void initViewData() {
        mData = new ArrayList<>();


        mDeviceHelper = DeviceHelper.getInstance();

        // Mode 1 with no sensor is treated as a new sensor, so the later getId and getter calls
        // always have an object to work on.
        if (mode == 0 || selectSensor == null) {
            mode = 0;
            selectSensor = new ForceSensorBean();
        }
        boolean isTorque = false;
        String tp = DataHelper.getDeviceType();
        if (tp.contains("Torque")) {
            isTorque = true;
        }
        //mode 1 for edit
        mDeviceHelper.SelectSensorCmd(selectSensor.getId());

        boolean isEditable;
        if (mode == 0) {
            isEditable = true;
        } else {
            isEditable = false;
        }

        // A new sensor has nothing stored yet to edit or delete, so those two buttons are hidden.
        if(mode == 0) {
            mBtnEdit.setVisibility(View.GONE);
            mBtnDel.setVisibility(View.GONE);
        }

        // Row order here is both the display order and the index used by getSensor and
        // isDataInputOK. Each row's tag must match a branch in getSensor, or its edited value is
        // never written back.
        mData.add(new EditSensorBean(getString(R.string.esensor_j_xinghao), selectSensor.getXH(), isEditable, false, "XH", 0,filterSp));
        mData.add(new EditSensorBean(getString(R.string.esensor_j_celiangfanwei), selectSensor.getLC(), isEditable, false, "LC", inputNumber,""));
        mData.add(new EditSensorBean(getString(R.string.esensor_j_chuchuangbianhao), selectSensor.getBH(), isEditable, false, "BH", 0,filter));
        mData.add(new EditSensorBean(getString(R.string.esensor_j_shengchangchuanjia), selectSensor.getSCCJ(), isEditable, false, "SCCJ", 0,""));
        mData.add(new EditSensorBean(getString(R.string.esensor_j_jishuzhibiao), selectSensor.getJSZB(), isEditable, false, "JSZB", 0,""));
        mData.add(new EditSensorBean(getString(R.string.esensor_j_zhengshuhao), selectSensor.getZSH(), isEditable, false, "ZSH", 0,""));
        mData.add(new EditSensorBean(getString(R.string.esensor_j_zhengshuyouxiaoriqi), selectSensor.getZSYXRQ(), isEditable, false, "ZSYXRQ", 0,""));
        mData.add(new EditSensorBean(getString(R.string.esensor_j_zhonglijiasudu), selectSensor.getZLXS(), isEditable, false, "ZLXS", inputNumber,""));

        // Spinner rows open a choice dialog on click instead of taking free text. Their options
        // are set right after the row is built.
        EditSensorBean xswBean = new EditSensorBean(getString(R.string.esensor_j_xiaoshuwei), selectSensor.getXSW(), isEditable, true, "XSW", 0,""); //小数位和单位
        mData.add(xswBean);
        xswBean.setSpinnerData(new String[]{"1", "2", "3", "4"});

        EditSensorBean dwBean = new EditSensorBean(getString(R.string.esensor_j_danwei), selectSensor.getDW(), isEditable, true, "DW", 0,"");
        mData.add(dwBean);
        dwBean.setSpinnerData(new String[]{"N", "kN", "MN", "mN", "Nm", "cNm", "kNm", "Pa", "kPa", "MPa"});

        // The LX, JDMZ and JDXS rows exist only when DataHelper.getDeviceType contains "Torque",
        // so getSensor reaches their setters only for such devices.
        if (isTorque) {
            EditSensorBean lxBean = new EditSensorBean(getString(R.string.esensor_j_leixing), selectSensor.getLXName(), isEditable, true, "LX", 0,"");
            mData.add(lxBean);
            lxBean.setSpinnerData(new String[]{getString(R.string.esensor_j_biaozhunxing),getString(R.string.esensor_j_dianyaxing)});

            mData.add(new EditSensorBean(getString(R.string.esensor_j_jiaodumazhi), selectSensor.getJDMZ(), isEditable, false, "JDMZ", inputInteger,""));
            mData.add(new EditSensorBean(getString(R.string.esensor_j_jiaoduxishu), selectSensor.getJDXS(), isEditable, false, "JDXS", inputNumber,""));
        }

        mAdapter = new EditSensorAdapter(R.layout.adapter_edit_sensor_item, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // Only spinner rows react to child clicks; clicks on text rows fall through unhandled.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EditSensorBean bean = mData.get(position);
                if (bean.isSpinner()) {
                    // Preselects the option equal to the current value. A null value, or one not
                    // in the list, leaves index 0 checked. For example, DW "kN" checks index 1,
                    // while "kgf" checks index 0.
                    int checkIndex = 0;
                    if (bean.getValue() != null) {
                        for (int i = 0; i < bean.getSpinnerData().length; i++) {
                            if (bean.getValue().equals(bean.getSpinnerData()[i])) {
                                checkIndex = i;
                                break;
                            }
                        }
                    }

                    new AlertDialog.Builder(mContext)
                            .setTitle(getString(R.string.esensor_j_qingxuanze))
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setSingleChoiceItems(bean.getSpinnerData(), checkIndex,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The bean is updated first so the choice is kept even
                                            // when the row is off screen. getViewByPosition
                                            // returns null for a row without a bound view, hence
                                            // the check before setText.
                                            bean.setValue(bean.getSpinnerData()[which]);
                                            EditText edit = (EditText) mAdapter.getViewByPosition(mRecyclerView,
                                                    position, R.id.edit_text);
                                            if (edit != null) {
                                                edit.setText(bean.getSpinnerData()[which]);
                                            }

                                            dialog.dismiss();
                                        }
                                    }
                            )
                            .setNegativeButton(getString(R.string.j_quxiao), null).show();
                }
            }
        });
    }

    /**
     * One handler serves all five views bound by EditSensorFragment_ViewBinding.
     */
    @OnClick({R.id.btn_save, R.id.btn_delete, R.id.btn_edit, R.id.tv_cancel, R.id.btn_biaoding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.btn_save:
                // Save only sends the command. Success or failure is reported later by the
                // SAV_SEN_BASE branch of the receiver.
                if (isDataInputOK()) {
                    saveSensor();
                }
                break;
            case R.id.btn_delete:
                // Deletion takes two steps: a confirmation, then a password prompt. A wrong
                // password shows a toast and nothing is deleted.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.mian_j_tishi));
                builder.setMessage(getString(R.string.biao_confirm_del));
                builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final EditText editText = new EditText(getContext());
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        editText.requestFocus();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle(getString(R.string.esensor_j_shurumima)).setView(editText);
                        builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String psd = editText.getText().toString();
                                if (psd.equals("123456")) {
                                    del();
                                    dialog.dismiss();
                                } else {
                                    DialogHelper.showToast(EditSensorFragment.this.getContext(), getString(R.string.esensor_j_mimacuowu));
                                }
                            }
                        }).show();
                    }
                });
                // The close button adds nothing beyond the dialog's own dismiss.
                builder.setNegativeButton(getString(R.string.j_guanbi), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
                break;
            case R.id.btn_biaoding:
                // Calibration is refused while any row fails validation; isDataInputOK has already
                // shown why.
                if(!isDataInputOK()){
                    break;
                }
                final EditText editText = new EditText(getContext());
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText.requestFocus();
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
                builder1.setTitle(getString(R.string.esensor_j_shurumima)).setView(editText);
                builder1.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String psd = editText.getText().toString();
                        if (psd.equals("123456")) {
                            // In mode 0, the typed values are copied into selectSensor so the
                            // calibration dialog gets the new sensor's data. In mode 1,
                            // selectSensor is passed as it was loaded.
                            if (mode == 0) {
                                getSensor(selectSensor);
                            }
                            biaoFragment = new BiaoFragment();
                            biaoFragment.setSelectSensor(selectSensor);
                            // The dismiss listener lets the calibration dialog's result close this
                            // dialog as well.
                            biaoFragment.setOnDialogDismissListener(onDialogDismissEvent);
                            biaoFragment.show(getFragmentManager(), BiaoFragment.class.getSimpleName());

                            dialog.dismiss();
                        } else {
                            DialogHelper.showToast(EditSensorFragment.this.getContext(), getString(R.string.esensor_j_mimacuowu));
                        }

                    }
                }).show();
                break;
            case R.id.btn_edit:
                // Switches to edit mode: only Save is offered and every row becomes editable. A
                // successful save reply in the receiver switches back.
                mBtnBiao.setVisibility(View.GONE);
                mBtnEdit.setVisibility(View.GONE);
                mBtnSave.setVisibility(View.VISIBLE);
                for (EditSensorBean bean : mData) {
                    bean.setEditable(true);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Sends an app-wide broadcast asking for the sensor connection to be redone. It runs after a
     * successful save, a delete, and a calibration that returns 1.
     */
    public void scanSensor(){
        Intent intent = new Intent("com.example.bluetooth.le.ACTION_RECONNECT_SENSOR");
        getContext().sendBroadcast(intent);
    }

    /**
     * A return value of 1 from the calibration dialog triggers a reconnect and closes this dialog.
     * Any other value leaves it open.
     */
    private DialogDismissListener onDialogDismissEvent = new DialogDismissListener() {

        @Override
        public void onDialogDismissListener(int returnVale) {
            if (returnVale == 1) {
                scanSensor();
                dismiss();
            }
        }
    };

    /**
     * GetDeviceCMDType tells which command a reply answers. Only save and delete replies are acted
     * on.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
                String cmd = intent.getStringExtra(BluetoothService.EXTRA_DATA);
                int itemIndex = mDeviceHelper.GetDeviceCMDType(cmd);
                if (itemIndex == DeviceHelper.SAV_SEN_BASE) {
                    // Save replies are skipped while the calibration dialog is attached.
                    if (biaoFragment == null || !biaoFragment.isAdded()) {

                        String value = mDeviceHelper.GetDataString(cmd);
                        // The data string "true" counts as success and restores read-only mode.
                        // Anything else shows the failure toast and leaves the rows editable.
                        if (value.equals("true")) {
                            scanSensor();
                            DialogHelper.showToast(EditSensorFragment.this.getContext(), getString(R.string.esensor_j_baocunchenggong));

                            for (EditSensorBean bean : mData) {
                                bean.setEditable(false);
                            }
                            mBtnBiao.setVisibility(View.VISIBLE);
                            mBtnEdit.setVisibility(View.VISIBLE);
                            mBtnSave.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            DialogHelper.showToast(EditSensorFragment.this.getContext(), getString(R.string.esensor_j_baocunshibai));
                        }

                    }
                } else if (itemIndex == DeviceHelper.DEL_SEN) {
                    // A delete reply closes the dialog and asks for a reconnect.
                    dismiss();
                    scanSensor();
                }
            }
        }
    };

    /**
     * Copies each row's current text into its bean and then into sensor, choosing the setter by
     * tag. A row without a bound view keeps its bean value, so rows scrolled off screen are not
     * lost. Rows with an unmatched tag are skipped.
     */
    private void getSensor(ForceSensorBean sensor) {
        String value;
        EditText edit;
        for (int i = 0; i < mData.size(); i++) {
            edit = (EditText) mAdapter.getViewByPosition(mRecyclerView, i, R.id.edit_text);
            // A row without a bound view keeps the value its bean holds.
            value = edit == null ? mData.get(i).getValue() : edit.getText().toString();
            mData.get(i).setValue(value);

            if (mData.get(i).getTag().equals("XH")) {
                sensor.setXH(value);
            } else if (mData.get(i).getTag().equals("LC")) {
                sensor.setLC(value);
            } else if (mData.get(i).getTag().equals("BH")) {
                sensor.setBH(value);
            } else if (mData.get(i).getTag().equals("SCCJ")) {
                sensor.setSCCJ(value);
            } else if (mData.get(i).getTag().equals("JSZB")) {
                sensor.setJSZB(value);
            } else if (mData.get(i).getTag().equals("ZSH")) {
                sensor.setZSH(value);
            } else if (mData.get(i).getTag().equals("ZSYXRQ")) {
                sensor.setZSYXRQ(value);
            } else if (mData.get(i).getTag().equals("LX")) {
                sensor.setLX(value);
            } else if (mData.get(i).getTag().equals("JDMZ")) {
                sensor.setJDMZ(value);
            } else if (mData.get(i).getTag().equals("JDXS")) {
                sensor.setJDXS(value);
            } else if (mData.get(i).getTag().equals("ZLXS")) {
                sensor.setZLXS(value);
            } else if (mData.get(i).getTag().equals("XSW")) {
                sensor.setXSW(value);
            } else if (mData.get(i).getTag().equals("DW")) {
                sensor.setDW(value);
            }
        }
    }

    /**
     * Checks every row and stores its current text in the bean along the way. It shows a toast for
     * each failing row instead of stopping at the first, so several toasts can queue. Returns
     * false if any row failed.
     */
    private boolean isDataInputOK() {
        String value;
        EditText edit;
        Toast toast;
        boolean ret = true;
        for (int i = 0; i < mData.size(); i++) {
            edit = (EditText) mAdapter.getViewByPosition(mRecyclerView, i, R.id.edit_text);
            // A row without a bound view keeps the value its bean holds.
            value = edit == null ? mData.get(i).getValue() : edit.getText().toString();
            mData.get(i).setValue(value);
            if (mData.get(i).getTag().equals("XH") || mData.get(i).getTag().equals("LC") || mData.get(i).getTag().equals("BH")) {
                // limited devices accept at most 9 characters
                if (value.length() == 0 || (DataHelper.isLimitDevice() && value.length() > 9)) {
                    ret = false;
                    toast = Toast.makeText(getActivity(), getString(R.string.edit_sensor_notok1), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.show();
                }
            } else if (mData.get(i).getTag().equals("SCCJ") || mData.get(i).getTag().equals("JSZB") || mData.get(i).getTag().equals("ZSH")
                 || mData.get(i).getTag().equals("ZSYXRQ")) {
                // SCCJ, JSZB, ZSH and ZSYXRQ may be empty but may not exceed 15 characters.
                int maxLen = 15;
                if (value.length() > maxLen) {
                    ret = false;
                    toast = Toast.makeText(getActivity(), getString(R.string.edit_sensor_notok1), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.show();
                }
            } else if (mData.get(i).getTag().equals("ZLXS")) {
                // Numeric rows need 1 to 9 characters and a value above zero. For example, "0.5"
                // passes, "0" and "-1" fail with the second message, and "1234567890" fails the
                // length check with the first.
                if (value.length() == 0 || value.length() > 9) {
                    ret = false;
                    toast = Toast.makeText(getActivity(), getString(R.string.edit_sensor_notok1), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.show();
                } else if (ObjectHelper.toDouble(value) <= 0) {
                    ret = false;
                    toast = Toast.makeText(getActivity(), getString(R.string.edit_sensor_notok2), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.show();
                }


            } else if (mData.get(i).getTag().equals("JDMZ")) {
                // Same length and positivity rule as ZLXS.
                if (value.length() == 0 || value.length() > 9) {
                    ret = false;
                    toast = Toast.makeText(getActivity(), getString(R.string.edit_sensor_notok1), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.show();
                } else if (ObjectHelper.toDouble(value) <= 0) {
                    ret = false;
                    toast = Toast.makeText(getActivity(), getString(R.string.edit_sensor_notok2), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.show();
                }


            } else if (mData.get(i).getTag().equals("JDXS")) {
                // Same length and positivity rule as ZLXS.
                if (value.length() == 0 || value.length() > 9) {
                    ret = false;
                    toast = Toast.makeText(getActivity(), getString(R.string.edit_sensor_notok1), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.show();
                } else if (ObjectHelper.toDouble(value) <= 0) {
                    ret = false;
                    toast = Toast.makeText(getActivity(), getString(R.string.edit_sensor_notok2), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.show();
                }
            }


        }
        return ret;
    }


    /**
     * Writes the rows into selectSensor and then sends it; the outcome arrives later as a
     * broadcast.
     */
    private void saveSensor() {
        getSensor(selectSensor);
        mDeviceHelper.SaveSensorBaseCmd(selectSensor);
    }

    private void del() {
        // A sensor whose id is "0" gets no delete command, and the dialog stays open.
        if (!selectSensor.getId().equals("0")) {
            mDeviceHelper.DelSensorCmd(selectSensor.getId());
            scanSensor();
            dismiss();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
        // Registered on the application context, so onDestroy must unregister it from that same
        // context.
        getActivity().getApplicationContext().registerReceiver(receiver, myIntentFilter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Removes the receiver added in onCreateView, then tells the device to stop calibration
        // messages for the shown sensor.
        getActivity().getApplicationContext().unregisterReceiver(receiver);
        if (selectSensor != null) {
            mDeviceHelper.StopCalMessage(selectSensor.getId());
        }
        super.onDestroy();
    }
}

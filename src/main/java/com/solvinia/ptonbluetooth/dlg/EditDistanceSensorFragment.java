/*
 * Builds a dialog for adding, viewing, editing, calibrating and deleting a distance sensor, and
 * talks to the device through DeviceHelper commands. initViewData fills a list of EditSensorBean
 * rows from selectSensor and shows them in a RecyclerView. The buttons route through onClick to
 * validation, save, calibration or delete. Device replies arrive as ACTION_DATA_AVAILABLE
 * broadcasts and are handled by a receiver. That receiver is registered in onCreateView and
 * unregistered in onDestroy, and each finished change is followed by a rescan broadcast.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.adapter.EditSensorAdapter;
import com.solvinia.ptonbluetooth.model.DistanceSensorBean;
import com.solvinia.ptonbluetooth.model.EditSensorBean;
import com.solvinia.ptonbluetooth.tools.BluetoothService;
import com.solvinia.ptonbluetooth.tools.DataHelper;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;
import com.solvinia.ptonbluetooth.tools.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The mode field and selectSensor are shared state. They are set by setSelectSensor before the
 * view is built, and read by the row setup, the calibration flow and delete.
 */
public class EditDistanceSensorFragment extends BaseDialogFragment {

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
     * Holds one bean per form row, in display order. getSensor and isDataInputOK write the current
     * text back into each bean, so a bean's value stays current even when its row view is not
     * bound.
     */
    private List<EditSensorBean> mData;
    private EditSensorAdapter mAdapter;

    private DeviceHelper mDeviceHelper;
    DistanceSensorBean selectSensor;

    int mode = 0;   //0：添加；1：查看/编辑
    BiaoDistanceFragment biaoFragment;


    /**
     * Character sets passed as the last EditSensorBean constructor argument. filter goes to the BH
     * row, and filterSp, which is the same set plus a space, goes to the XH row.
     */
    String filter = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String filterSp = filter + " ";

    //数字小数点
    int inputNumber = InputType.TYPE_NUMBER_VARIATION_NORMAL | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER;


    /**
     * Switches the dialog to view/edit mode for an existing sensor. It only takes effect if it is
     * called before initViewData, which otherwise falls back to adding a new empty sensor.
     */
    public void setSelectSensor(DistanceSensorBean sensor)
    {
        this.selectSensor = sensor;
        mode = 1;
    }

    @Override
    protected int setLayout() { return R.layout.sensor_detail_layout; }

    @Override
    protected void initViewData() {
        mData = new ArrayList<>();
        mDeviceHelper = DeviceHelper.getInstance();

        // A null sensor also forces add mode, so the rest of the method can always dereference
        // selectSensor.
        if(mode == 0 || selectSensor == null){
            mode = 0;
            selectSensor = new DistanceSensorBean();
        }

        mDeviceHelper.SelectSensorCmd(selectSensor.getId());    //增加或选择传感器，都要执行

        // Rows start editable only when adding a sensor. In view mode they stay read-only until
        // the edit button turns them on.
        boolean canEdit = mode == 0;
        if(mode == 0) {
            //不显示
            mBtnEdit.setVisibility(View.GONE);
            mBtnDel.setVisibility(View.GONE);
        }

        // 只保留右括号之后的型号部分
        String xh = selectSensor.getXH();
        // For example, a stored value of "(A)B12" shows as "B12". A value with no ')' is shown
        // whole.
        if(xh != null && xh.indexOf(')') >= 0)
            xh = xh.substring(xh.indexOf(')') + 1);

        mData.add(new EditSensorBean(getString(R.string.esensor_j_xinghao), xh, canEdit, false, "XH", 0, filterSp));
        mData.add(new EditSensorBean(getString(R.string.esensor_j_celiangfanwei), selectSensor.getLC(), canEdit, false, "LC", inputNumber, ""));
        mData.add(new EditSensorBean(getString(R.string.esensor_j_chuchuangbianhao), selectSensor.getBH(), canEdit, false, "BH", 0, filter));

        // The two spinner rows are created with the spinner flag set to true. The tap listener
        // below only opens a choice list for rows that have this flag.
        EditSensorBean xs = new EditSensorBean(getString(R.string.esensor_j_xiaoshuwei), selectSensor.getXSW(), canEdit, true, "XSW", 0, "");
        mData.add(xs);
        xs.setSpinnerData(new String[] { "1", "2", "3", "4" });

        EditSensorBean dw = new EditSensorBean(getString(R.string.esensor_j_danwei), selectSensor.getDW(), canEdit, true, "DW", 0, "");
        mData.add(dw);
        // A sensor whose id is "55" is offered only the degree unit. Every other sensor gets a
        // choice of mm or m.
        if(selectSensor.getId().equals("55"))
        {
            dw.setSpinnerData(new String[] { "°" });
        }
        else {
            dw.setSpinnerData(new String[]{"mm", "m"});
        }


        mAdapter = new EditSensorAdapter(R.layout.adapter_edit_sensor_item, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);


        //添加下拉项目点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                final EditSensorBean bean = mData.get(position);
                if(!bean.isSpinner())
                    return;

                // Preselects the option that matches the current value. For example, "3" in
                // {"1","2","3","4"} gives index 2. If the value is null or not in the list, the
                // first option is preselected.
                int defaultIdx = 0;
                if(bean.getValue()!=null){
                    for (int i=0;i< bean.getSpinnerData().length;i++){
                        if (bean.getValue().equals(bean.getSpinnerData()[i])){
                            defaultIdx = i;
                            break;
                        }
                    }
                }

                new AlertDialog.Builder(mContext)
                        .setTitle(getString(R.string.esensor_j_qingxuanze))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setSingleChoiceItems(bean.getSpinnerData(), defaultIdx, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int n) {
                                // Writes the choice into the bean first, so the value survives
                                // even when the row's EditText is not bound and getSensor later
                                // reads the bean instead.
                                bean.setValue(bean.getSpinnerData()[n]);
                                EditText editText = (EditText) mAdapter.getViewByPosition(mRecyclerView, position, R.id.edit_text);
                                if (editText != null)
                                    editText.setText(bean.getSpinnerData()[n]);
                                d.dismiss();
                            }
                        })
                        .setNegativeButton(getString(R.string.j_quxiao), null)
                        .show();
            }
        });
    }



    /**
     * Copies every row into the given sensor, matching by tag. Rows with any other tag only have
     * their bean value refreshed. This method sends nothing to the device.
     */
    private void getSensor(DistanceSensorBean sensor) {
        //从Adapter中取值
        for (int k = 0; k < mData.size(); k++) {
            EditText editText = (EditText) mAdapter.getViewByPosition(mRecyclerView, k, R.id.edit_text);
            // A row without a bound view keeps the value its bean holds.
            String v = editText == null ? mData.get(k).getValue() : editText.getText().toString();
            mData.get(k).setValue(v);

            if (mData.get(k).getTag().equals("XH")){
                sensor.setXH(v);}
            else if (mData.get(k).getTag().equals("LC"))
                sensor.setLC(v);
            else if (mData.get(k).getTag().equals("BH"))
                sensor.setBH(v);
            else if (mData.get(k).getTag().equals("XSW"))
                sensor.setXSW(v);
            else if (mData.get(k).getTag().equals("DW"))
                sensor.setDW(v);
        }
    }


    /**
     * Checks every row rather than stopping at the first error, so several toasts can appear at
     * once. It returns false if any row fails.
     */
    private boolean isDataInputOK() {
        boolean isOk = true;
        //从Adapter中取值
        for (int k = 0; k < mData.size(); k++) {
            EditText editText = (EditText) mAdapter.getViewByPosition(mRecyclerView, k, R.id.edit_text);
            String v = editText == null ? mData.get(k).getValue() : editText.getText().toString();
            mData.get(k).setValue(v);

            if (mData.get(k).getTag().equals("XH") || mData.get(k).getTag().equals("LC") || mData.get(k).getTag().equals("BH")) {
                //判断长度是否合理：不能为空，受限设备只允许9个字节
                if (v.length() != 0 && (!DataHelper.isLimitDevice() || v.length() <= 9)) {
                } else {
                    Toast toast = Toast.makeText(getActivity(), this.getString(R.string.edit_sensor_notok1), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.show();
                    isOk = false;
                }
            }
            else if (mData.get(k).getTag().equals("SCCJ") || mData.get(k).getTag().equals("JSZB") || mData.get(k).getTag().equals("ZSH") || mData.get(k).getTag().equals("ZSYXRQ")){
                if (v.length() > 15) {
                    Toast toast = Toast.makeText(getActivity(), this.getString(R.string.edit_sensor_notok1), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.show();
                    isOk = false;
                }
            }
            else if (mData.get(k).getTag().equals("ZLXS")){
                //浮点数
                if (v.length() == 0 || v.length() > 9) {
                    Toast toast = Toast.makeText(getActivity(), this.getString(R.string.edit_sensor_notok1), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                    toast.show();
                    isOk = false;
                }
                else{
                    if (Double.valueOf(v) <= 0) {
                        Toast toast = Toast.makeText(getActivity(), this.getString(R.string.edit_sensor_notok2), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.show();
                        isOk = false;
                    }
                }
            }
        }

        return isOk;
    }

    /**
     * Sends the save command only. Whether the save succeeded comes back later as a SAV_DIS_DATA
     * broadcast handled by the receiver, which then updates the buttons.
     */
    private void saveSensor() {
        getSensor(selectSensor);


        //执行保存指令
        mDeviceHelper.SaveDistanceSensorBaseCmd(selectSensor);
    }


    /**
     * Does nothing for a sensor whose id is "0". Otherwise it sends the delete command, asks for a
     * rescan and closes the dialog without waiting for the device to reply.
     */
    private void del() {
        if(!selectSensor.getId().equals("0")) {
            mDeviceHelper.DelSensorCmd(selectSensor.getId());
            scanSensor();
            this.dismiss();
        }
    }

    /**
     * Given to the calibration dialog. A result of 1 triggers a rescan and also closes this
     * editor, while any other result leaves the editor open.
     */
    private DialogDismissListener onDialogDismissEvent = new DialogDismissListener() {
        @Override
        public void onDialogDismissListener(int ret) {
            if(ret == 1) {
                scanSensor();

                //同时关闭编辑对话框
                EditDistanceSensorFragment.this.dismiss();
            }
        }
    };

    /**
     * Reads each ACTION_DATA_AVAILABLE payload and classifies it with GetDeviceCMDType. Only save
     * replies and delete replies are acted on.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            final String receivedData;
            if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
                receivedData = intent.getStringExtra(BluetoothService.EXTRA_DATA);

                int type = mDeviceHelper.GetDeviceCMDType(receivedData);


                if (type == DeviceHelper.SAV_DIS_DATA) {
                    //标定界面不在布局中时才处理
                    if(biaoFragment == null || !biaoFragment.isAdded()) {

                        if (mDeviceHelper.GetDataString(receivedData).equals("true")) {
                            //保存成功
                            //重新扫描传感器
                            scanSensor();

                            DialogHelper.showToast(EditDistanceSensorFragment.this.getContext(), EditDistanceSensorFragment.this.getString(R.string.esensor_j_baocunchenggong));

                            // A successful save puts the form back into read-only view mode. The
                            // adapter refresh is needed so every row redraws with its new editable
                            // flag.
                            for (EditSensorBean bean : mData)
                                bean.setEditable(false);

                            mBtnBiao.setVisibility(View.VISIBLE);
                            mBtnEdit.setVisibility(View.VISIBLE);
                            mBtnSave.setVisibility(View.GONE);

                            mAdapter.notifyDataSetChanged();
                        } else {
                            DialogHelper.showToast(EditDistanceSensorFragment.this.getContext(), EditDistanceSensorFragment.this.getString(R.string.esensor_j_baocunshibai));
                        }
                    }
                }
                else if (type == DeviceHelper.DEL_SEN)
                {
                    // The delete reply closes the dialog and asks for a rescan. del() may already
                    // have done both before this reply arrives.
                    EditDistanceSensorFragment.this.dismiss();
                    scanSensor();
                }

            }
        }
    };


    /**
     * Handles all five clickable views bound in the ViewBinding class. Both calibrate and save run
     * isDataInputOK first and stop if any row is invalid.
     */
    @OnClick({R.id.btn_biaoding, R.id.btn_edit, R.id.btn_save, R.id.btn_delete, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_biaoding:     //校准
                if(!isDataInputOK())
                    return;

                // Calibration is opened only after the password typed here matches the expected
                // one. A wrong entry shows a toast instead.
                EditText editText = new EditText(getContext());
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText.requestFocus();

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                builder.setTitle(getString(R.string.esensor_j_shurumima)).setView(editText);
                builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int i) {
                        if (editText.getText().toString().equals("123456")) {

                            if(mode == 0) {
                                //如果是编辑，不用保存，直接进入较准
                                //否则，要先保存参数，再打开较准
                                EditDistanceSensorFragment.this.getSensor(selectSensor);
                            }

                            biaoFragment = new BiaoDistanceFragment();
                            biaoFragment.setSelectSensor(selectSensor);
                            // Connecting the dismiss listener lets a result of 1 from calibration
                            // rescan the sensors and close this editor too.
                            biaoFragment.setOnDialogDismissListener(onDialogDismissEvent);
                            biaoFragment.show(getFragmentManager(), BiaoFragment.class.getSimpleName());

                            d.dismiss();
                        } else {
                            DialogHelper.showToast(EditDistanceSensorFragment.this.getContext(), EditDistanceSensorFragment.this.getString(R.string.esensor_j_mimacuowu));
                        }
                    }
                }).show();
                break;
            case R.id.btn_edit:      //编辑
                // Swaps the calibrate and edit buttons for save, and makes every row editable.
                mBtnBiao.setVisibility(View.GONE);
                mBtnEdit.setVisibility(View.GONE);
                mBtnSave.setVisibility(View.VISIBLE);

                for (EditSensorBean bean : mData)
                    bean.setEditable(true);

                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_save:   //保存
                if (!isDataInputOK()) return;
                saveSensor();
                break;
            case R.id.btn_delete:   //删除
                // Delete needs two confirmations: this prompt first, and then the same password
                // prompt that calibration uses. Only a matching password reaches del().
                AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(getContext());
                confirmBuilder.setTitle(getString(R.string.mian_j_tishi));
                confirmBuilder.setMessage(getString(R.string.biao_confirm_del));
                confirmBuilder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int i) {
                        //再次确认，与重新标定使用同样的密码
                        EditText editText_del = new EditText(getContext());
                        editText_del.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        editText_del.requestFocus();

                        AlertDialog.Builder builder_del = new AlertDialog.Builder(getContext());

                        builder_del.setTitle(getString(R.string.esensor_j_shurumima)).setView(editText_del);
                        builder_del.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface d, int i) {
                                if (editText_del.getText().toString().equals("123456")) {

                                    del();
                                    d.dismiss();
                                } else {
                                    DialogHelper.showToast(EditDistanceSensorFragment.this.getContext(), EditDistanceSensorFragment.this.getString(R.string.esensor_j_mimacuowu));
                                }
                            }
                        }).show();
                    }
                });
                // The close button's listener is empty, so pressing it only closes the prompt.
                confirmBuilder.setNegativeButton(getString(R.string.j_guanbi),new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface d, int i) {
                    }
                });
                confirmBuilder.show();
                break;
            case R.id.tv_cancel:
                this.dismiss();
                break;
        }
    }


    /**
     * Asks for the sensor list to be rebuilt by broadcasting a reconnect action with no extras.
     * What happens next depends on whichever receiver handles that action.
     */
    public void scanSensor()
    {
        final Intent intent = new Intent("com.example.bluetooth.le.ACTION_RECONNECT_SENSOR");
        getContext().sendBroadcast(intent);
    }


    /**
     * The receiver is registered on the application context and must be paired with the unregister
     * call in onDestroy. From API 33 an export flag is required, and below that level the
     * two-argument overload is used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
        Context appContext = this.getActivity().getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Context.RECEIVER_NOT_EXPORTED：只接收本应用发出的广播
            appContext.registerReceiver(this.receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(this.receiver, intentFilter);
        }
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops device replies from reaching views that are being torn down.
        // After that, metering is stopped for the sensor that was selected.
        this.getActivity().getApplicationContext().unregisterReceiver(this.receiver);

        if(selectSensor != null) {
            //停止传感器计量
            mDeviceHelper.StopCalMessage(selectSensor.getId());
        }
        super.onDestroy();
    }

    @Override
    protected void initActivityCreated(Bundle savedInstanceState) {
    }

}

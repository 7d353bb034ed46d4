/*
 * Shows live readings from a distance or angle sensor and fills a ten-row calibration table from
 * them. Bluetooth data arrive as broadcasts: mReceiver, registered in onViewCreated, hands each
 * one to handleMcuMsg, which parses the "+"-separated fields for the selected sensor and redraws
 * the value labels through GetUnitVal and the current unitState. The table data live in
 * mCheckBeans, which holds three value/deviation passes per row, and editTextMap links field tags
 * to the bound views; saveTableData and setTableData copy between the two whenever tableIndex
 * changes. Pressing record copies the shown reading into the focused result field, and the text
 * change recomputes that row's deviation in setJianSZWC. initSensor writes to bound views, so a
 * sensor should be set only once the view exists.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;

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
import com.solvinia.ptonbluetooth.model.DistanceSensorBean;
import com.solvinia.ptonbluetooth.tools.BluetoothService;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;
import com.solvinia.ptonbluetooth.tools.DialogHelper;
import com.solvinia.ptonbluetooth.tools.ObjectHelper;
import com.solvinia.ptonbluetooth.tools.SensorPara;
import com.solvinia.ptonbluetooth.widget.CustomBubbleDialog;
import com.xujiaji.happybubble.BubbleDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fragment for distance/angle sensors: live readings, speed test and the calibration table.
 * Use the {@link DistanceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DistanceFragment extends BaseFragment {
	private static final String TAG = DistanceFragment.class.getSimpleName();
	/**
	 * Ten rows are created in initView and recreated on reset. Each row holds one point plus a
	 * value and a deviation for each of the three passes, and tableIndex picks which pass is on
	 * screen.
	 */
	private List<CheckBean> mCheckBeans;
	Unbinder unbinder;
	@BindView(R.id.tv_disVal)
	TextView tv_disVal;

	@BindView(R.id.tv_point)
	TextView tv_point;  //描点个数

	@BindView(R.id.tv_lc)
	TextView tv_lc;  //测量范围

	@BindView(R.id.rl_xsw)
	RelativeLayout rl_xsw;

	@BindView(R.id.rl_js)
	View rl_js;

	@BindView(R.id.tv_xsw)
	TextView tv_xsw; //小数位

	@BindView(R.id.ll_cishu)
	LinearLayout ll_cishu;

	@BindView(R.id.tv_selectUnit)
	Button tv_selectUnit;

	@BindView(R.id.tvCiShu)
	TextView tvCiShu;


	@BindView(R.id.tv_type)
	@Nullable
	TextView tv_type;

	@BindView(R.id.ll_type)
	@Nullable
	RelativeLayout ll_type;

	@BindView(R.id.btn_testSp)
	@Nullable
	Button btn_testSp;

	@BindView(R.id.btn_testSw)
	@Nullable
	Button btn_testSw;

	@BindView(R.id.tv_speedUnit)
	TextView tv_speedUnit;

	@BindView(R.id.tv_disUnit)
	TextView tv_disUnit;

	@BindView(R.id.tv_speedVal)
	TextView tv_speedVal;

	@BindView(R.id.tv_disValName1)
	TextView tv_disValName1;

	@BindView(R.id.tv_disValName2)
	TextView tv_disValName2;

	@BindView(R.id.tv_avg_speedUnit)
	TextView tv_avg_speedUnit;

	@BindView(R.id.tv_avg_speedVal)
	TextView tv_avg_speedVal;

	@BindView(R.id.tv_avgSpGroup)
	View tv_avgSpGroup;

	@BindView(R.id.tv_timecount)
	TextView tv_timecount;

	/**
	 * Wall-clock start of a speed test, read by mhandler to show the elapsed seconds.
	 */
	long startTime = 0;
	/**
	 * Non-null only while a speed test is counting; it is cancelled when the test stops or the
	 * view is destroyed.
	 */
	Timer timer = null;
	// Posts the delayed zero; onDestroyView drops what is still pending.
	Handler zeroHandler = new Handler();

	/**
	 * Runs on the Timer's background thread, so it only posts an empty message and leaves the
	 * label update to mhandler.
	 */
	class CounterTask extends TimerTask {
		@Override
		public void run() {
			Message message = new Message();
			mhandler.sendMessage(message);
		}
	}

	/**
	 * Created with the no-argument constructor on the fragment's thread, so handleMessage runs on
	 * the main looper, where views may be touched. Example: a start at 10000 ms and a tick at
	 * 12600 ms give 2600 / 1000 = 2 by integer division, shown as "2s".
	 */
	public Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			long nowTime = System.currentTimeMillis();
			long dt = (nowTime - startTime) / 1000;
			tv_timecount.setText(dt + "s");
		}
	};

	@BindView(R.id.btn_recordexcel)
	TextView btn_recordexcel;

	@BindView(R.id.tv_setzero)
	Button tv_setzero;

	@BindView(R.id.mRelativeLayoutDing)
	RelativeLayout mRelativeLayoutDing;

	/**
	 * Keyed by each field's XML tag rather than its id. Tags follow et_result{n}_1,
	 * et_deviation{n}_2 and et_point_{n}_0 for rows 1 to 10.
	 */
	HashMap<String, EditText> editTextMap;

	/**
	 * Binds the fifty table fields. The last five ids repeat row 1, and because editTextMap is
	 * keyed by tag, those repeats only rewrite the same entries.
	 */
	@BindViews({R.id.et_result1_1, R.id.et_result2_1, R.id.et_result3_1, R.id.et_result4_1, R.id.et_result5_1, R.id.et_result6_1, R.id.et_result7_1, R.id.et_result8_1, R.id.et_result9_1, R.id.et_result10_1
			, R.id.et_result1_2, R.id.et_result2_2, R.id.et_result3_2, R.id.et_result4_2, R.id.et_result5_2, R.id.et_result6_2, R.id.et_result7_2, R.id.et_result8_2, R.id.et_result9_2, R.id.et_result10_2
			, R.id.et_result1_3, R.id.et_result2_3, R.id.et_result3_3, R.id.et_result4_3, R.id.et_result5_3, R.id.et_result6_3, R.id.et_result7_3, R.id.et_result8_3, R.id.et_result9_3, R.id.et_result10_3
			, R.id.et_deviation1_2, R.id.et_deviation2_2, R.id.et_deviation3_2, R.id.et_deviation4_2, R.id.et_deviation5_2, R.id.et_deviation6_2, R.id.et_deviation7_2, R.id.et_deviation8_2, R.id.et_deviation9_2, R.id.et_deviation10_2
			, R.id.et_point_1_0, R.id.et_point_2_0, R.id.et_point_3_0, R.id.et_point_4_0, R.id.et_point_5_0, R.id.et_point_6_0, R.id.et_point_7_0, R.id.et_point_8_0, R.id.et_point_9_0, R.id.et_point_10_0
			, R.id.et_result1_1, R.id.et_result1_2, R.id.et_result1_3, R.id.et_deviation1_2, R.id.et_point_1_0})
	List<EditText> nameViews;

	/**
	 * The last values parsed by handleMcuMsg, kept so that changeUnit and setZero can redraw them
	 * without waiting for new data.
	 */
	double realDisVal = 0;
	double realSpeed = 0;
	/**
	 * 平均速度
	 */
	double avgSpeed = 0;
	/**
	 * Largest absolute displacement since the last setZero, shown as the peak in distance mode.
	 */
	double maxDisVal = 0;
	/**
	 * Taken from field 5 of each device message. It also decides whether the speed-test button
	 * starts or stops, and whether the average-speed unit is shown.
	 */
	int avgSpeedSt = 0;//计算状态 0-完成计算  1-正在计算

	private DistanceSensorBean selectSensor;

	/**
	 * Calls initSensor right away, so the labels, unit and decimal places change as soon as a
	 * sensor is set.
	 */
	public void setSelectSensor(DistanceSensorBean sensorBean) {
		selectSensor = sensorBean;
		initSensor();
	}

	public DistanceSensorBean getSelectSensor() {
		return selectSensor;
	}

	/**
	 * Sensor id "55" is handled as an angle sensor: its unit is forced to degrees, which later
	 * makes changeUnit choose unitState 99 and r/min. Other sensors use their own unit. senorXSW
	 * sets the digit count for every live value.
	 */
	private void initSensor() {
		if (selectSensor != null) {
			senorXSW = ObjectHelper.toInt(selectSensor.getXSW());
			if (selectSensor.getId().equals("55")) {//角度显示特殊处理，转速
				DefaultSenorDW = "°";
				tv_disValName1.setText(R.string.dis_angle1);
				tv_disValName2.setText(R.string.rotating_speed);
			} else {
				DefaultSenorDW = this.selectSensor.getDW();
				tv_disValName1.setText(R.string.dis_weiyi);
				tv_disValName2.setText(R.string.regular_fengzhi);
			}

			tv_lc.setText(this.selectSensor.getLC());
			ObjectHelper.toDouble(tv_lc.getText().toString());
			ObjectHelper.toInt(tv_point.getText().toString());
			changeUnit(DefaultSenorDW);
		}
	}

	/**
	 * Unit reported by the sensor. Only "mm" or "m" enable the unit popup.
	 */
	String DefaultSenorDW = "mm";
	/**
	 * Digit count passed to GetUnitVal for live values. It is separate from tv_xsw, which sets the
	 * digits for deviations.
	 */
	int senorXSW = 2;


	/**
	 * Takes the globally selected sensor only when it is a distance sensor; otherwise the previous
	 * selection stays.
	 */
	@Override
	public void onActive() {
		if (SensorPara.getSelSensor() instanceof  DistanceSensorBean){
			this.setSelectSensor((DistanceSensorBean) SensorPara.getSelSensor());
		}
	}

	public DistanceFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment.
	 *
	 * @return A new instance of fragment DistanceFragment.
	 */
	public static DistanceFragment newInstance() {
		Bundle args = new Bundle();
		DistanceFragment fragment = new DistanceFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The isJian flag keeps repeated calls from sending more than one start message; stopJian
	 * mirrors it, so start and stop messages alternate.
	 */
	@Override
	public void startJian(String sensorId) {
		if (isJian){
			return;
		}
		isJian = true;
		mDeviceHelper.StartCalMessage(sensorId);
	}

	@Override
	public void stopJian(String sensorId) {
		if (!isJian){
			return;
		}
		isJian = false;
		mDeviceHelper.StopCalMessage(sensorId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_distance, container, false);
		// Kept so that onDestroyView can release the bound view references.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The receiver is registered on the application context, so onDestroyView must unregister
		// it on that same context. Each view creation registers it once and each view destruction
		// unregisters it once.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
		Context appContext = getActivity().getApplicationContext();
		// From API 33 a runtime receiver must state whether it is exported; not exported keeps
		// broadcasts from other apps out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			appContext.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			appContext.registerReceiver(mReceiver, intentFilter);
		}

		initView();
	}

	/**
	 * Must run after ButterKnife binding, because it reads nameViews. Result fields get TYPE_NULL
	 * so that tapping them raises no keyboard until onClickEvent switches them to text.
	 * et_result1_1 starts focused, so the first record goes to row 1.
	 */
	private void initView() {
		mCheckBeans = new ArrayList<>();
		for (int i = 0; i < 10; i++) {
			CheckBean bean = new CheckBean();
			mCheckBeans.add(bean);
		}
		editTextMap = new HashMap<>();
		for (int i = 0; i < nameViews.size(); i++) {
			String tagName = nameViews.get(i).getTag().toString();
			editTextMap.put(tagName, nameViews.get(i));
			if (tagName.equals("et_result1_1")) {
				nameViews.get(i).requestFocus();
				selectEditText = nameViews.get(i);
			}
			if (tagName.contains("et_result")) {
				nameViews.get(i).addTextChangedListener(textChangeEvent);
				nameViews.get(i).setOnClickListener(onClickEvent);
				nameViews.get(i).setInputType(EditorInfo.TYPE_NULL);
			}
			nameViews.get(i).setOnFocusChangeListener(onFoucusChangeEvent);

		}
	}

	/**
	 * A click enables typing in a result field; onFoucusChangeEvent sets it back to TYPE_NULL when
	 * the field loses focus.
	 */
	private View.OnClickListener onClickEvent = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			EditText editText = (EditText) view;
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
		}
	};

	/**
	 * Target of the record and back actions. Only result fields are ever stored here.
	 */
	EditText selectEditText;
	private View.OnFocusChangeListener onFoucusChangeEvent = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if (hasFocus && view.getTag().toString().contains("et_result")) {
				selectEditText = (EditText) view;
			}
			if (hasFocus == false && view.getTag().toString().contains("et_result")) {
				EditText editText = (EditText) view;
				editText.setInputType(EditorInfo.TYPE_NULL);
			}
		}
	};

	/**
	 * Any change to a result field recomputes the deviation of selectEditText, which is the
	 * focused field rather than necessarily the field that changed. The setText calls in
	 * setRecord, findPreEditText and setTableData therefore also trigger it.
	 */
	private TextWatcher textChangeEvent = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			setJianSZWC(selectEditText);
		}
	};

	/**
	 * Which of the three passes, "1" to "3", the visible table shows.
	 */
	String tableIndex = "1";
	/**
	 * Expects text shaped like "prefix:id+dis+speed+avg+x+state", where field 4 is not read.
	 * Example: "...:7+1.5+0.3+0.2+0+0" with sensor 7 selected sets realDisVal 1.5, realSpeed 0.3,
	 * avgSpeed 0.2 and avgSpeedSt 0.
	 */
	private void handleMcuMsg(String value) {
		int command = mDeviceHelper.GetDeviceCMDType(value);
		// 71: distance measurement (DIS_MEAS) data
		if (command != DeviceHelper.DIS_MEAS) {
			return;
		}

		if (selectSensor == null) {
			return;
		}

		// If there is no colon, indexOf returns -1 and the whole string is split.
		String cmdText = value.substring(value.indexOf(":") + 1);
		String[] vals = cmdText.split("\\+");
		// At least six fields are needed. Readings with another sensor id are logged and not
		// shown.
		if (vals.length > 5 && selectSensor.getId().equals(vals[0])) {
			realDisVal = ObjectHelper.toDouble(vals[1]);
			realSpeed = ObjectHelper.toDouble(vals[2]);
			avgSpeed = ObjectHelper.toDouble(vals[3]);
			avgSpeedSt = ObjectHelper.toInt(vals[5]);
			// maxDisVal holds the largest absolute displacement since the last zeroing. In
			// distance mode (testType 0) it is shown as the peak in place of speed, except for the
			// angle sensor "55", whose second field is its rotational speed.
			if (Math.abs(realDisVal)>maxDisVal){
				maxDisVal = Math.abs(realDisVal);
			}
			tv_disVal.setText(GetUnitVal(senorXSW, unitState, realDisVal));
			if (testType == 0 && !"55".equals(selectSensor.getId())){
				tv_speedVal.setText(GetUnitVal(senorXSW, unitState, maxDisVal));
			}else{
				tv_speedVal.setText(GetUnitVal(senorXSW, unitState, realSpeed));
			}

			if (avgSpeedSt == 0) {//计算完成
				tv_avg_speedVal.setText(GetUnitVal(senorXSW, unitState, avgSpeed));
			} else {
				tv_avg_speedVal.setText("Testing...");
			}
		} else {
			Log.e(TAG, "cur sensorid " + selectSensor.getId() + " recv no process DIS_MEAS data:" + value);
		}


	}

	/**
	 * Copies the visible fields into the pass named by tableIndex. The point column is shared by
	 * all passes, and any other index saves the points only.
	 */
	private void saveTableData(String tableIndex) {
		for (int i = 0; i < mCheckBeans.size(); i++) {
			mCheckBeans.get(i).setPoint(editTextMap.get("et_point_" + (i + 1) + "_0").getText().toString());
			String value = editTextMap.get("et_result" + (i + 1) + "_1").getText().toString();
			String deviation = editTextMap.get("et_deviation" + (i + 1) + "_2").getText().toString();

			if ("1".equals(tableIndex)) {
				mCheckBeans.get(i).setValue1(value);
				mCheckBeans.get(i).setDeviation1(deviation);
			} else if ("2".equals(tableIndex)) {
				mCheckBeans.get(i).setValue2(value);
				mCheckBeans.get(i).setDeviation2(deviation);
			} else if ("3".equals(tableIndex)) {
				mCheckBeans.get(i).setValue3(value);
				mCheckBeans.get(i).setDeviation3(deviation);
			}
		}
	}

	/**
	 * Reverse of saveTableData. For an unknown index, the value and deviation fields are cleared.
	 * Each result setText fires textChangeEvent.
	 */
	private void setTableData(String tableIndex) {
		for (int i = 0; i < mCheckBeans.size(); i++) {
			editTextMap.get("et_point_" + (i + 1) + "_0").setText(mCheckBeans.get(i).getPoint());
			String value = "";
			String deviation = "";

			if ("1".equals(tableIndex)) {
				value = mCheckBeans.get(i).getValue1();
				deviation = mCheckBeans.get(i).getDeviation1();
			} else if ("2".equals(tableIndex)) {
				value = mCheckBeans.get(i).getValue2();
				deviation = mCheckBeans.get(i).getDeviation2();
			} else if ("3".equals(tableIndex)) {
				value = mCheckBeans.get(i).getValue3();
				deviation = mCheckBeans.get(i).getDeviation3();
			}

			editTextMap.get("et_result" + (i + 1) + "_1").setText(value);
			editTextMap.get("et_deviation" + (i + 1) + "_2").setText(deviation);
		}
	}

	/**
	 * Readings are taken as millimetres. With unitState 2 the value is divided by 1000 and three
	 * digits are added, capped at 6. Example: 1234.5 with 2 digits becomes 1.2345 formatted with 5
	 * digits. unitState 1 and 99 format the raw value.
	 */
	public static String GetUnitVal(int sensorXSW, int unitState, double value) {
		String sVal = ObjectHelper.toXSWDoubleString(value, sensorXSW);
		if (unitState == 1) {
			sVal = ObjectHelper.toXSWDoubleString(value, sensorXSW);
		} else if (unitState == 2) {
			int xsw = sensorXSW + 3;
			if (xsw > 6) {
				xsw = 6;
			}
			sVal = ObjectHelper.toXSWDoubleString(value / 1000, xsw);
		}
		return sVal;
	}

	/**
	 * 1 means mm, 2 means m, and 99 means any other unit, such as degrees.
	 */
	int unitState = 1;

	/**
	 * The button label is a fixed prefix followed by the unit. Every stored value is redrawn at
	 * the end, so switching units needs no new data.
	 */
	private void changeUnit(String unit) {
		tv_selectUnit.setText("单位" + unit);
		// Only mm and m are convertible. Speeds are per minute in both. The average-speed unit is
		// blank while a test is running.
		if (unit.equals("mm") || unit.equals("m")) {
			String speedSuffix = "/min";
			if ("mm".equals(unit)) {
				unitState = 1;
			} else if ("m".equals(unit)) {
				unitState = 2;
			}

			tv_disUnit.setText(unit);
			// In distance mode the second value is the peak, so it carries the plain unit; in
			// speed mode it is a rate.
			tv_speedUnit.setText(testType==1 ? unit + speedSuffix:unit);

			tv_avg_speedUnit.setText(avgSpeedSt == 0 ? unit + speedSuffix : "");
		} else {
			// Other units, used by the angle sensor, show r/min for the second value.
			unitState = 99;
			tv_disUnit.setText(unit);
			tv_speedUnit.setText("r/min");
		}

		tv_disVal.setText(GetUnitVal(senorXSW, unitState, realDisVal));
		boolean isAngle = selectSensor != null && "55".equals(selectSensor.getId());
		// Chooses the same value as handleMcuMsg does: the peak in distance mode unless the sensor
		// is "55", otherwise the speed.
		tv_speedVal.setText(GetUnitVal(senorXSW, unitState, testType == 0 && !isAngle ? maxDisVal : realSpeed));
		tv_avg_speedVal.setText(GetUnitVal(senorXSW, unitState, avgSpeed));
	}

	/**
	 * Offered only to mm or m sensors. Choosing a unit goes through changeUnit, which redraws the
	 * stored readings.
	 */
	private void showUnitPopup() {
		if (DefaultSenorDW.equals("mm") || DefaultSenorDW.equals("m")) {
			final CustomBubbleDialog customBubbleDialog = new CustomBubbleDialog(getContext(), new String[]{"m", "mm"});
			customBubbleDialog.setPosition(BubbleDialog.Position.BOTTOM).setOffsetY(-10).setClickedView(tv_selectUnit);
			customBubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
				@Override
				public void onChooseDialogItemListener(String val) {
					changeUnit(val);
					customBubbleDialog.dismiss();
				}
			});
			customBubbleDialog.show();
		}

	}

	/**
	 * Presets rebuild the table at once, using the range in tv_lc. A custom count must be between
	 * 1 and 10 because the table has ten rows.
	 */
	private void showPopup() {
		final CustomBubbleDialog customBubbleDialog = new CustomBubbleDialog(getContext(), new String[]{"5", "6", "8", "10", getString(R.string.regular_j_zidingyi)});
		customBubbleDialog.setPosition(BubbleDialog.Position.BOTTOM).setOffsetY(-10).setClickedView(mRelativeLayoutDing);
		customBubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
			@Override
			public void onChooseDialogItemListener(String val) {
				if (getString(R.string.regular_j_zidingyi).equals(val)) {
					final EditText input = new EditText(getContext());
					input.setText(tv_point.getText().toString());
					input.setInputType(InputType.TYPE_CLASS_NUMBER);
					input.setSelection(tv_point.getText().toString().length());
					AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
					builder.setTitle(getString(R.string.regular_j_shurudianshu)).setView(input);
					builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							int pointNum = ObjectHelper.toInt(input.getText().toString());
							// An invalid count shows a toast and leaves tv_point and the table
							// unchanged.
							if (pointNum <= 0 || pointNum > 10) {
								DialogHelper.showToast(getContext(), getString(R.string.regular_j_qingshuruyouxiaoshuzi));
								dialog.dismiss();
								return;
							}
							tv_point.setText(input.getText().toString());
							double value = ObjectHelper.toDouble(tv_lc.getText().toString());
							createBiaoTable(value, pointNum);
						}
					}).show();

				} else {
					double value = ObjectHelper.toDouble(tv_lc.getText().toString());
					createBiaoTable(value, ObjectHelper.toInt(val));
					tv_point.setText(val);
				}
				customBubbleDialog.dismiss();
			}
		});
		customBubbleDialog.show();
	}

	/**
	 * Whole numbers print without ".0": 50.0 gives "50", while 12.5 stays "12.5".
	 */
	private static String doubleTrans(double d) {
		if (Math.round(d) - d == 0) {
			return String.valueOf((long) d);
		}
		return String.valueOf(d);
	}

	/**
	 * Each point is the range times a fraction. Presets use fixed fractions; other counts use
	 * steps of 1/n rounded to two places, with the last step forced to 1.0. Example: range 100 and
	 * n = 3 give a step of 0.33 and points 33, 66 and 100.
	 */
	private void createBiaoTable(double distance, int pointNum) {
		// A zero range leaves the table untouched.
		if (distance == 0) {
			return;
		}

		if (pointNum <= 0 || pointNum > 10) {
			return;
		}

		Double[] pointArr = null;
		if (pointNum == 5)
			pointArr = new Double[]{0.2, 0.4, 0.6, 0.8, 1.0};
		else if (pointNum == 6)
			pointArr = new Double[]{0.1, 0.2, 0.4, 0.6, 0.8, 1.0};
		else if (pointNum == 8) {
			pointArr = new Double[]{0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.8, 1.0};
		} else if (pointNum == 10) {
			pointArr = new Double[]{0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 1.0};
		} else {
			List<Double> pointList = new ArrayList<>();
			double point = new BigDecimal((double) 1 / (double) pointNum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			for (int i = 1; i <= pointNum; i++) {
				if (i == pointNum) {
					pointList.add(ObjectHelper.toDouble(1));
					continue;
				}
				double pointValue = new BigDecimal(point * i).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				pointList.add(pointValue);
			}
			pointArr = pointList.toArray(new Double[0]);
		}

		if (pointArr != null) {
			//清空数据
			for (int i = 0; i < mCheckBeans.size(); i++) {
				mCheckBeans.get(i).setPoint("");
			}
			if (mCheckBeans.get(0).getPoint().equals("")) {
				for (int i = 0; i < pointArr.length; i++) {
					// BigDecimal multiplies the decimal fractions exactly before doubleTrans
					// decides whether to drop the fractional part.
					double pointVal = BigDecimal.valueOf(distance).multiply(BigDecimal.valueOf(pointArr[i])).doubleValue();
					mCheckBeans.get(i).setPoint(doubleTrans(pointVal));
				}

			}
			// Redraws the visible pass. Saved values and deviations are kept; only the points
			// change.
			setTableData(tableIndex);
		}
	}

	/**
	 * Saves the current pass before switching, so typed values are kept when the user changes
	 * passes.
	 */
	private void showCiShuPopup() {
		final CustomBubbleDialog customBubbleDialog = new CustomBubbleDialog(getContext(), new String[]{"1", "2", "3"});
		customBubbleDialog.setPosition(BubbleDialog.Position.BOTTOM).setOffsetY(-10).setClickedView(ll_cishu);
		customBubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
			@Override
			public void onChooseDialogItemListener(String val) {
				saveTableData(tableIndex);
				tableIndex = val;
				setTableData(tableIndex);
				tvCiShu.setText(val + "/3");
				customBubbleDialog.dismiss();
			}
		});
		customBubbleDialog.show();
	}

	/**
	 * Sets the deviation digits that setJianSZWC reads at its next recompute; deviations already
	 * shown keep their old digits.
	 */
	private void showXSWPop() {
		final CustomBubbleDialog customBubbleDialog = new CustomBubbleDialog(getContext(), new String[]{"1", "2", "3", "4"}, false);
		customBubbleDialog.setPosition(BubbleDialog.Position.BOTTOM).setOffsetY(-10).setClickedView(rl_xsw);
		customBubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
			@Override
			public void onChooseDialogItemListener(String val) {
				tv_xsw.setText(val);
				customBubbleDialog.dismiss();
			}
		});
		customBubbleDialog.show();
	}


	/**
	 * Also clears the peak, so the next reading starts a new maximum.
	 */
	private void setZero() {
		realDisVal = 0;
		realSpeed = 0;
		avgSpeed = 0;
		maxDisVal = 0;
		tv_disVal.setText(GetUnitVal(senorXSW, unitState, realDisVal));
		tv_speedVal.setText(GetUnitVal(senorXSW, unitState, realSpeed));
		tv_avg_speedVal.setText(GetUnitVal(senorXSW, unitState, avgSpeed));
	}

	/**
	 * A zero value shows a toast and keeps the old range. Otherwise the range is stored and the
	 * table is rebuilt with the current point count.
	 */
	private void showLCEdit() {
		final EditText input = new EditText(getContext());
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		input.setText(tv_lc.getText().toString());
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(getString(R.string.regular_j_shuruceliangfanwei)).setView(input);
		builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				double value = ObjectHelper.toDouble(input.getText().toString());
				if (value == 0) {
					DialogHelper.showToast(getContext(), getString(R.string.regular_j_qingshuruyouxiaoshuzi));
					return;
				}
				tv_lc.setText(input.getText().toString());
				int pointNum = ObjectHelper.toInt(tv_point.getText().toString());
				createBiaoTable(value, pointNum);
			}
		}).show();
	}

	/**
	 * Moves focus to the next row that has a point, wrapping from 10 to 1 and skipping rows with
	 * an empty point. Example: from row 4 with rows 5 to 10 empty, the index runs 5 to 10, wraps,
	 * and stops at row 1 if row 1 has a point. After 13 tries without a match, focus stays where
	 * it is.
	 */
	private void findNextEditText() {
		if (selectEditText != null) {
			String tag = selectEditText.getTag().toString();
			String strPointIndex = tag.replace("et_result", "").split("_")[0];
			int pointIndex = ObjectHelper.toInt(strPointIndex);
			// Row 10 is set to 0 so that the increment below gives 1.
			if (pointIndex >= 10) {
				pointIndex = 0;
			}
			pointIndex++;

			for (int i = 1; i < 14; i++) {
				EditText pointText = editTextMap.get("et_point_" + pointIndex + "_0");
				if (pointText.getText().toString().equals("")) {//判断点数seek那一格是不为空，过滤跳选
					pointIndex++;
					if (pointIndex > 10)
						pointIndex = 1;
				} else {
					EditText editText = editTextMap.get("et_result" + pointIndex + "_1");
					if (editText != null) {
						editText.requestFocus();
					}
					break;
				}
			}
		} else {
			DialogHelper.showToast(getContext(), "selectEditText=null");
		}
	}

	/**
	 * Distance mode copies the displacement text as shown, already in the current unit. Speed mode
	 * copies the average speed only after the device reports it done. Focus then advances, so
	 * repeated presses fill the rows in order.
	 */
	private void setRecord() {
		if (selectEditText != null) {
			if (selectEditText.getTag().toString().contains("et_result")) {
				String disVal ;
				if (testType == 0){
					disVal = tv_disVal.getText().toString();
				}else {
					if (avgSpeedSt == 0) {//计算完成
						disVal = tv_avg_speedVal.getText().toString();
					} else {
						DialogHelper.showToast(getContext(),getContext().getString(R.string.dis_speed_testing));
						return;
					}
				}

				selectEditText.setText(disVal);
			}
			findNextEditText();
		} else {
			DialogHelper.showToast(getContext(), "selectEditText=null");
		}

	}

	/**
	 * After confirmation, every row is replaced, points included, and the table returns to pass 1;
	 * getTableData then returns the new list.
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
					CheckBean bean = new CheckBean();
					mCheckBeans.add(bean);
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
	 * Saves the visible pass first so the dialog sees the latest edits. The host activity must be
	 * a MainActivity.
	 */
	private void showStatistics() {
		saveTableData(tableIndex);
		AllReportData allReportData = ((MainActivity)getActivity()).getReportData();
		StatisticsFragment statisticsFragment = new StatisticsFragment();
		statisticsFragment.setReportDataBean(allReportData);
		statisticsFragment.setSelectSensor(selectSensor);
		statisticsFragment.setTableJian(mCheckBeans);
		statisticsFragment.show(getFragmentManager(), RegularFragment.class.getSimpleName());
	}

	/**
	 * 获取表格参数
	 */
	public List<CheckBean> getTableData() {
		return mCheckBeans;
	}

	/**
	 * 0 is distance mode, where the second value shows the peak; 1 is speed mode.
	 */
	int testType=0;
	/**
	 * The mode is chosen by comparing the picked label with the distance label; any other label
	 * selects speed. changeUnit then relabels the units for that mode.
	 */
	private void showTestTypePop() {
		final CustomBubbleDialog customBubbleDialog = new CustomBubbleDialog(getContext(), new String[]{getString(R.string.dis_testdis), getString(R.string.dis_testsp)}, false);
		customBubbleDialog.setPosition(BubbleDialog.Position.BOTTOM).setOffsetY(-10).setClickedView(ll_type);
		customBubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
			@Override
			public void onChooseDialogItemListener(String val) {
				tv_type.setText(val);
				testType = getString(R.string.dis_testdis).equals(val) ? 0:1;
				if (testType == 1) {
					btn_testSp.setVisibility(View.VISIBLE);
					rl_js.setVisibility(View.VISIBLE);
					tv_disValName2.setText(R.string.dis_sssudu);
					tv_avgSpGroup.setVisibility(View.VISIBLE);
				}else {
					btn_testSp.setVisibility(View.INVISIBLE);
					rl_js.setVisibility(View.INVISIBLE);
					tv_disValName2.setText(R.string.regular_fengzhi);
					tv_avgSpGroup.setVisibility(View.INVISIBLE);
				}
				changeUnit(DefaultSenorDW);
				customBubbleDialog.dismiss();

			}
		});
		customBubbleDialog.show();

	}

	@OnClick({R.id.ll_ding, R.id.rl_xsw, R.id.tv_setzero, R.id.tv_lc, R.id.btn_record_reset, R.id.btn_record,
			R.id.btn_record_back, R.id.btn_statistics, R.id.ll_cishu, R.id.tv_selectUnit, R.id.tv_type,
			R.id.btn_testSp, R.id.btn_testSw})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_ding:
				showPopup();
				break;
			case R.id.rl_xsw:
				showXSWPop();
				break;
			case R.id.tv_setzero:
				// Local values clear 500 ms after the zero command is sent, so readings that
				// arrive in that gap are shown first and then replaced by zeros.
				if (selectSensor != null) {
					mDeviceHelper.SetZeroCMD(selectSensor.getId());
					zeroHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							setZero();
						}
					}, 500);
				}
				break;
			case R.id.tv_lc:
				showLCEdit();
				break;
			case R.id.btn_record_reset:
				setRecordReset();
				break;
			case R.id.btn_record:
				setRecord();
				break;
			case R.id.btn_record_back:
				setRecordBack();
				break;
			case R.id.btn_statistics:
				showStatistics();
				break;
			case R.id.ll_cishu:
				showCiShuPopup();
				break;
			case R.id.tv_selectUnit:
				showUnitPopup();
				break;
			case R.id.tv_type:
				showTestTypePop();
				break;
			case R.id.btn_testSp:
				// The device-reported avgSpeedSt decides between start and stop, not a local flag.
				// On start, any old timer is cancelled first so that only one ticks, every 500 ms
				// after a 500 ms delay.
				if (avgSpeedSt == 0) {
					btn_testSp.setText(R.string.dis_stop);
					mDeviceHelper.setStartSpeedTest(true);
					startTime = System.currentTimeMillis();
					if (timer != null) {
						timer.cancel();
					}
					timer = new Timer();
					timer.schedule(new DistanceFragment.CounterTask(), 500, 500);
				} else {
					btn_testSp.setText(R.string.dis_start);
					mDeviceHelper.setStartSpeedTest(false);
					if (timer != null) {
						timer.cancel(); // 将原任务从队列中移除
						timer.purge();
						timer = null;
					}
				}
				break;
			case R.id.btn_testSw:
				// Toggles the mode. Leaving speed mode while a test is still running stops the
				// test through the start/stop button's own click path.
				if (testType == 0) {
					btn_testSw.setText(getString(R.string.dis_testdis));
					btn_testSp.setVisibility(View.VISIBLE);
					testType = 1;
					tv_disValName2.setText(R.string.dis_sssudu);
					tv_avgSpGroup.setVisibility(View.VISIBLE);
					changeUnit(DefaultSenorDW);
					rl_js.setVisibility(View.VISIBLE);
				} else {
					btn_testSw.setText(getString(R.string.dis_testsp));
					btn_testSp.setVisibility(View.INVISIBLE);
					testType = 0;
					tv_disValName2.setText(R.string.regular_fengzhi);
					tv_avgSpGroup.setVisibility(View.INVISIBLE);
					changeUnit(DefaultSenorDW);
					rl_js.setVisibility(View.INVISIBLE);
					if (avgSpeedSt == 1) {
						btn_testSp.callOnClick();
					}
				}
				break;
			default:
				break;
		}

	}

	/**
	 * 判断上一个焦点的编辑框
	 */
	private void findPreEditText() {
		// Steps back to the previous row that has a point, wrapping from 1 to 10. It clears that
		// row's result and recomputes its deviation, which empties it. Example: from row 1 the
		// index becomes 11 and then 10. The caller must ensure selectEditText is not null.
		String tag = selectEditText.getTag().toString();
		String strPointIndex = tag.replace("et_result", "").split("_")[0];
		int pointIndex = ObjectHelper.toInt(strPointIndex);
		if (pointIndex <= 1) {
			pointIndex = 11;
		}
		pointIndex--;
		for (int i = 1; i < 50; i++) {
			// 判断点数seek那一格是不为空，过滤跳选
			if (editTextMap.get("et_point_" + pointIndex + "_0").getText().toString().equals("")) {
				pointIndex--;
				if (pointIndex < 1) {
					pointIndex = 10;
				}
			} else {
				EditText editText = editTextMap.get("et_result" + pointIndex + "_1");
				if (editText != null) {
					editText.setText("");
					editText.requestFocus();
					setJianSZWC(editText);
				}
				break;
			}
		}

	}

	private void setRecordBack() {
		if (selectEditText == null) {
			return;
		}
		findPreEditText();
	}

	/**
	 * Deviation is (point − reading) / reading × 100 with tv_xsw digits, followed by "%". Example:
	 * point 50 and reading 49.5 give 0.5 / 49.5 × 100 ≈ 1.0101, passed with 2 digits when tv_xsw
	 * is 2. An empty reading clears the deviation, and any exception leaves it unchanged.
	 */
	private void setJianSZWC(EditText editText) {
		int xsw = ObjectHelper.toInt(tv_xsw.getText().toString());
		try {
			String tag = editText.getTag().toString();
			String strPointIndex = tag.replace("et_result", "").split("_")[0];
			int pointIndex = ObjectHelper.toInt(strPointIndex);
			EditText pointText = editTextMap.get("et_point_" + pointIndex + "_0");
			double point = ObjectHelper.toDouble(pointText.getText().toString());
			if ("".equals(editText.getText().toString())) {
				EditText deviationText = editTextMap.get("et_deviation" + pointIndex + "_2");
				deviationText.setText("");
			} else {
				double reading = ObjectHelper.toDouble(editText.getText().toString());
				double value = (point - reading) / reading;
				String str = ObjectHelper.toXSWDoubleString(value * 100, xsw);
				EditText deviationText = editTextMap.get("et_deviation" + pointIndex + "_2");
				deviationText.setText(str + "%");
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Registered without a handler, so onReceive runs on the main thread and handleMcuMsg may
	 * update views directly.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			Log.d(TAG, "Action==" + action);
			if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
				String value = intent.getStringExtra(BluetoothService.EXTRA_DATA);
				handleMcuMsg(value);
			}
		}
	};

	/**
	 * Stops the counter, unregisters the receiver, drops any pending zero and sends the stop
	 * message for the sensor. Unbinding comes last so that nothing still queued writes to released
	 * views.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (timer != null) {
			timer.cancel(); // 将原任务从队列中移除
			timer.purge();
			timer = null;
		}
		getActivity().getApplicationContext().unregisterReceiver(mReceiver);
		zeroHandler.removeCallbacksAndMessages(null);
		if (selectSensor != null) {
			mDeviceHelper.StopCalMessage(selectSensor.getId());
		}

		unbinder.unbind();
	}
}

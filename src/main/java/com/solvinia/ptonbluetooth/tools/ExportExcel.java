/*
 * Builds Excel (.xls) files with the jxl library from sensor, calibration and report beans, and
 * opens or shares them through Android intents. Most exports copy a template workbook, open it
 * both read-only and as a writable copy over the same path, and then scan sheet 0. Cells holding
 * "{key}" are filled from the bean's dic map, whose value names a getter that is called by
 * reflection. "{记录列表…-index-key}" cells take their getter names from dic_list and read one element
 * of a list. A final pass blanks leftover markers, then both workbooks are written and closed.
 * Each export returns the file's absolute path, or "" when anything throws.
 */
package com.solvinia.ptonbluetooth.tools;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.solvinia.ptonbluetooth.model.AllReportData;
import com.solvinia.ptonbluetooth.model.BaseReportDataBean;
import com.solvinia.ptonbluetooth.model.BaseSensorBean;
import com.solvinia.ptonbluetooth.model.BiaoBean;
import com.solvinia.ptonbluetooth.model.CheckBean;
import com.solvinia.ptonbluetooth.model.DistanceSensorBean;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;
import com.solvinia.ptonbluetooth.model.ReportExcelBean;
import com.solvinia.ptonbluetooth.model.StatisticsBean;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import jxl.Cell;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class ExportExcel {

	/**
	 * Template name that GetNewFile hands to SDUtil.copyFile, so it decides the template
	 * ExportJianData fills. It is static, so a setJianTemplate call affects every later export
	 * until it is set again.
	 */
	static String mJianTemplate="tmp.xls";

	public static void setJianTemplate(String aValue){
		mJianTemplate=aValue;
	}

	/**
	 * 填充和导出测力仪记录表
	 */
	public static String ExportReportExcelData(ForceSensorBean mSensor, List<ReportExcelBean> dat ,String danwei) {
		// Builds a fresh workbook without a template: a header row, then row i+1 holds the
		// one-based index, getVal() and getIntime() of element i, all as text. The name joins
		// getXH(), getBH() and a timestamp to the second, and the file goes under ReportFile. Any
		// exception, including a failed write, yields "".
		try {
			String dte = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());
			File mNewPath = GetNewReportFile(mSensor.getXH() + "-"
					+ mSensor.getBH() + "-" + dte + ".xls");
			String[] title = { "序号","力值(" +danwei +")","时间" };
			WritableWorkbook book = Workbook.createWorkbook(mNewPath);
			WritableSheet sheet = book.createSheet("记录表", 0);
			for (int i = 0; i < title.length; i++) {
				Label label = new Label(i, 0, title[i]);
				sheet.addCell(label);
			}
			for(int i=0;i<dat.size();i++){
				//序号、力值、时间
				sheet.addCell(new Label(0,i+1,""+(i+1)));
				sheet.addCell(new Label(1,i+1,""+dat.get(i).getVal()));
				sheet.addCell(new Label(2,i+1,""+dat.get(i).getIntime()));
			}
			// Cells exist only in memory until write(); close() must follow it or the file is left
			// incomplete.
			book.write();
			book.close();
			return mNewPath.getAbsolutePath();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 填充和导出位移的Excel标定数据
	 */
	public static String ExportDstBiaoData(DistanceSensorBean mSensor,
			List<BiaoBean> mSource) {
		try {
			// initDic runs first because every pass below reads mSensor.dic and dic_list.
			mSensor.initDic();
			Class<? extends DistanceSensorBean> tmp = mSensor.getClass();
			// The first element is read only for its runtime class, which is reused for the getter
			// lookup on every row. An empty list throws here and the method returns "".
			Class<BiaoBean> tmp1 = (Class<BiaoBean>) mSource.get(0).getClass();
			String dte = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());
			File mNewPath = GetNewDisBiaoFile(mSensor.getXH() + "-"
					+ mSensor.getBH() + "-" + dte);

			// The read-only workbook is the source for the writable copy, which is written back to
			// the same path, so the template copy is replaced by the filled one.
			Workbook workBean = Workbook.getWorkbook(mNewPath);
			WritableWorkbook workBook = Workbook.createWorkbook(mNewPath,
					workBean);
			// 获得第一个工作表对象(ecxel中sheet的编号从0开始,0,1,2,3,....)
			WritableSheet ws = workBook.getSheet(0);
			// 写入Excel工作表
			for (int x = 0; x < ws.getColumns(); x++) {
				// Column-major scan over every cell that getColumns and getRows report for sheet
				// 0; the same scan shape is used by each pass in this file.
				for (int y = 0; y < ws.getRows(); y++) {
					Cell tmpCell = ws.getWritableCell(x, y);
					// 左边 {厂商}
					String aValue = tmpCell.getContents();
					// Pass 1 example: a cell "{K}", with dic entry K → "XH", becomes the result of
					// mSensor.getXH(). A cell may hold several markers and each matching key is
					// replaced in turn. Braced text that matches no key stays as it is.
					if (aValue.contains("{") && aValue.contains("}")) {
						// 填充字段对应的属性
						Set<Entry<String, String>> mSetBinBiao = mSensor.dic
								.entrySet();
						Iterator<Entry<String, String>> biaoIter = mSetBinBiao
								.iterator();
						while (biaoIter.hasNext()) {
							Entry<String, String> mBinBiao = biaoIter.next();
							// 替换指定的位置
							if (aValue.indexOf("{" + mBinBiao.getKey() + "}") != -1) {
								aValue = aValue.replace(
										"{" + mBinBiao.getKey() + "}",
										GetChooseSensorBeanModelValue(
												mBinBiao.getValue(), mSensor,
												tmp));
							}
						}
						// 更新单元格内容
						Label tmpLB = (Label) tmpCell;
						// The cast needs a text cell; any other cell type that passes the braces
						// test throws, and the whole export returns "".
						tmpLB.setString(aValue);
					}
				}
			}
			// 过滤{记录列表xxx-x}
			for (int x = 0; x < ws.getColumns(); x++) {
				for (int y = 0; y < ws.getRows(); y++) {
					Cell tmpCell = ws.getWritableCell(x, y);
					// 左边 {厂商}
					String aValue = tmpCell.getContents();
					// Pass 2 example: "{记录列表-3-K}" splits on "-" into "{记录列表", "3" and "K}", so
					// mIdx is 3 and element mSource.get(2) is read, with K looked up in dic_list.
					// A marker with no "-" makes mTmpArr[1] throw and aborts the export.
					if (aValue.startsWith("{记录列表")) {
						String[] mTmpArr = aValue.split("-");
						int mIdx = ObjectHelper.toInt(mTmpArr[1]);
						// Indices outside 1..size leave the text unchanged; it is still written
						// back here and then blanked by pass 3.
						if (mIdx <= 0 || mIdx > mSource.size()) {
						} else {
							BiaoBean tmpBiao = mSource.get(mIdx - 1);
							// 填充字段对应的属性
							Set<Entry<String, String>> mSetBinBiao = mSensor.dic_list
									.entrySet();
							Iterator<Entry<String, String>> biaoIter = mSetBinBiao
									.iterator();
							while (biaoIter.hasNext()) {
								Entry<String, String> mBinBiao = biaoIter.next();
								// 替换指定的位置
								if (aValue.indexOf("{记录列表-" + mIdx + "-"
										+ mBinBiao.getKey() + "}") != -1) {
									aValue = aValue
											.replace(
													"{记录列表-" + mIdx + "-"
															+ mBinBiao.getKey()
															+ "}",
													GetBiaoBeanModelValue(
															mBinBiao.getValue(),
															tmpBiao, tmp1));
								}
							}
						}
						// 更新单元格内容
						Label tmpLB = (Label) tmpCell;
						tmpLB.setString(aValue);
					}
				}
			}
			// 过滤其他列表
			for (int x = 0; x < ws.getColumns(); x++) {
				for (int y = 0; y < ws.getRows(); y++) {
					Cell tmpCell = ws.getWritableCell(x, y);
					// 左边 {厂商}
					String aValue = tmpCell.getContents();
					// Pass 3 blanks list markers that pass 2 did not fill, for example rows beyond
					// the list length, so the sheet shows empty cells instead of template markers.
					if (aValue.startsWith("{记录列表-")) {
						Label tmpLB = (Label) tmpCell;
						tmpLB.setString("");
					}
				}
			}
			workBook.write();
			// 关闭创建的book对象
			workBook.close();
			// The source workbook is closed only after the writable copy has been written from it.
			workBean.close();
			return mNewPath.getAbsolutePath();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 填充和导出扭力的Excel标定数据
	 */
	public static String ExportTorBiaoData(ForceSensorBean mSensor,
			List<BiaoBean>[] mSource) {
		try {
			mSensor.initDic();
			Class<? extends ForceSensorBean> tmp = mSensor.getClass();
			// Only the first element of the first group supplies the row class, so mSource[0] must
			// be non-empty or the method returns "".
			Class<BiaoBean> tmp1 = (Class<BiaoBean>) mSource[0].get(0).getClass();
			String dte = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());
			File mNewPath = GetNewTorBiaoFile(mSensor.getXH() + "-"
					+ mSensor.getBH() + "-" + dte);

			Workbook workBean = Workbook.getWorkbook(mNewPath);
			WritableWorkbook workBook = Workbook.createWorkbook(mNewPath,
					workBean);
			// 获得第一个工作表对象(ecxel中sheet的编号从0开始,0,1,2,3,....)
			WritableSheet ws = workBook.getSheet(0);
			// 写入Excel工作表
			for (int x = 0; x < ws.getColumns(); x++) {
				for (int y = 0; y < ws.getRows(); y++) {
					Cell tmpCell = ws.getWritableCell(x, y);
					// 左边 {厂商}
					String aValue = tmpCell.getContents();
					if (aValue.contains("{") && aValue.contains("}")) {
						// 填充字段对应的属性
						Set<Entry<String, String>> mSetBinBiao = mSensor.dic
								.entrySet();
						Iterator<Entry<String, String>> biaoIter = mSetBinBiao
								.iterator();
						while (biaoIter.hasNext()) {
							Entry<String, String> mBinBiao = biaoIter.next();
							if ("温度".equals(mBinBiao.getKey())) {
								if (aValue.indexOf("{" + mBinBiao.getKey()
										+ "}") != -1) {
								}
							}
							// 替换指定的位置
							if (aValue.indexOf("{" + mBinBiao.getKey() + "}") != -1) {
								aValue = aValue.replace(
										"{" + mBinBiao.getKey() + "}",
										GetChooseSensorBeanModelValue(
												mBinBiao.getValue(), mSensor,
												tmp));
							}
						}
						// 更新单元格内容
						Label tmpLB = (Label) tmpCell;
						tmpLB.setString(aValue);
					}
				}
			}
			// 过滤{记录列表xxx-x}
			for (int x = 0; x < ws.getColumns(); x++) {
				for (int y = 0; y < ws.getRows(); y++) {
					Cell tmpCell = ws.getWritableCell(x, y);
					// 左边 {厂商}
					String aValue = tmpCell.getContents();
					// Torque markers carry a group number: "{记录列表1-2-K}" splits into "{记录列表1", "2"
					// and "K}", so mSIdx is "1", mNIdx is 1 and the row is mSource[1].get(1). The
					// replaced marker keeps the group digits, unlike the "{记录列表-" form used by the
					// single-list exports.
					if (aValue.startsWith("{记录列表")) {
						String[] mTmpArr = aValue.split("-");
						int mIdx = ObjectHelper.toInt(mTmpArr[1]);
						String mSIdx = mTmpArr[0].replace("{记录列表", "");
						int mNIdx = ObjectHelper.toInt(mSIdx);
						// Groups numbered above 1 are skipped and their cells are left untouched
						// here; pass 3 then blanks them.
						if (mNIdx > 1) {
						} else {
							if (mIdx <= 0 || mIdx > mSource[mNIdx].size()) {
							} else {
								BiaoBean tmpBiao = mSource[mNIdx].get(mIdx - 1);
								// 填充字段对应的属性
								Set<Entry<String, String>> mSetBinBiao = mSensor.dic_list
										.entrySet();
								Iterator<Entry<String, String>> biaoIter = mSetBinBiao
										.iterator();
								while (biaoIter.hasNext()) {
									Entry<String, String> mBinBiao = biaoIter
											.next();
									// 替换指定的位置
									if (aValue.indexOf("{记录列表" + mSIdx + "-"
											+ mIdx + "-" + mBinBiao.getKey()
											+ "}") != -1) {
										aValue = aValue
												.replace(
														"{记录列表" + mSIdx
																+ "-" + mIdx
																+ "-"
																+ mBinBiao
																		.getKey()
																+ "}",
														GetBiaoBeanModelValue(
																mBinBiao.getValue(),
																tmpBiao, tmp1));
									}
								}
							}
							// 更新单元格内容
							Label tmpLB = (Label) tmpCell;
							tmpLB.setString(aValue);
						}
					}
				}
			}

			// 过滤其他列表
			for (int x = 0; x < ws.getColumns(); x++) {
				for (int y = 0; y < ws.getRows(); y++) {
					Cell tmpCell = ws.getWritableCell(x, y);
					// 左边 {厂商}
					String aValue = tmpCell.getContents();
					// This uses the dash-less prefix because torque markers place the group number
					// before the first dash, so "{记录列表-" would not match them.
					if (aValue.startsWith("{记录列表")) {
						Label tmpLB = (Label) tmpCell;
						tmpLB.setString("");
					}
				}
			}
			workBook.write();
			// 关闭创建的book对象
			workBook.close();
			workBean.close();

			return mNewPath.getAbsolutePath();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 填充和导出的Excel标定数据
	 */
	public static String ExportBiaoData(ForceSensorBean mSensor,
			List<BiaoBean> mSource) {
		// Runs the same three passes as ExportDstBiaoData, but for a force sensor, copying
		// biao_tmp.xls into the BiaoFile folder.
		try {
			mSensor.initDic();
			Class<? extends ForceSensorBean> tmp = mSensor.getClass();
			Class<BiaoBean> tmp1 = (Class<BiaoBean>) mSource.get(0).getClass();
			String dte = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());
			File mNewPath = GetNewBiaoFile(mSensor.getXH() + "-"
					+ mSensor.getBH() + "-" + dte);
			Workbook workBean = Workbook.getWorkbook(mNewPath);
			WritableWorkbook workBook = Workbook.createWorkbook(mNewPath,
					workBean);
			// 获得第一个工作表对象(ecxel中sheet的编号从0开始,0,1,2,3,....)
			WritableSheet ws = workBook.getSheet(0);
			// 写入Excel工作表
			for (int x = 0; x < ws.getColumns(); x++) {
				for (int y = 0; y < ws.getRows(); y++) {
					Cell tmpCell = ws.getWritableCell(x, y);
					// 左边 {厂商}
					String aValue = tmpCell.getContents();
					if (aValue.contains("{") && aValue.contains("}")) {
						// 填充字段对应的属性
						Set<Entry<String, String>> mSetBinBiao = mSensor.dic
								.entrySet();
						Iterator<Entry<String, String>> biaoIter = mSetBinBiao
								.iterator();
						while (biaoIter.hasNext()) {
							Entry<String, String> mBinBiao = biaoIter.next();
							if ("温度".equals(mBinBiao.getKey())) {
								if (aValue.indexOf("{" + mBinBiao.getKey()
										+ "}") != -1) {
								}
							}
							// 替换指定的位置
							if (aValue.indexOf("{" + mBinBiao.getKey() + "}") != -1) {
								aValue = aValue.replace(
										"{" + mBinBiao.getKey() + "}",
										GetChooseSensorBeanModelValue(
												mBinBiao.getValue(), mSensor,
												tmp));
							}
						}
						// 更新单元格内容
						Label tmpLB = (Label) tmpCell;
						tmpLB.setString(aValue);
					}
				}
			}
			// 过滤{记录列表xxx-x}
			for (int x = 0; x < ws.getColumns(); x++) {
				for (int y = 0; y < ws.getRows(); y++) {
					Cell tmpCell = ws.getWritableCell(x, y);
					// 左边 {厂商}
					String aValue = tmpCell.getContents();
					if (aValue.startsWith("{记录列表")) {
						String[] mTmpArr = aValue.split("-");
						int mIdx = ObjectHelper.toInt(mTmpArr[1]);
						if (mIdx <= 0 || mIdx > mSource.size()) {
						} else {
							BiaoBean tmpBiao = mSource.get(mIdx - 1);
							// 填充字段对应的属性
							Set<Entry<String, String>> mSetBinBiao = mSensor.dic_list
									.entrySet();
							Iterator<Entry<String, String>> biaoIter = mSetBinBiao
									.iterator();
							while (biaoIter.hasNext()) {
								Entry<String, String> mBinBiao = biaoIter.next();
								// 替换指定的位置
								if (aValue.indexOf("{记录列表-" + mIdx + "-"
										+ mBinBiao.getKey() + "}") != -1) {
									aValue = aValue
											.replace(
													"{记录列表-" + mIdx + "-"
															+ mBinBiao.getKey()
															+ "}",
													GetBiaoBeanModelValue(
															mBinBiao.getValue(),
															tmpBiao, tmp1));
								}
							}
						}
						// 更新单元格内容
						Label tmpLB = (Label) tmpCell;
						tmpLB.setString(aValue);
					}
				}
			}
			// 过滤其他列表
			for (int x = 0; x < ws.getColumns(); x++) {
				for (int y = 0; y < ws.getRows(); y++) {
					Cell tmpCell = ws.getWritableCell(x, y);
					// 左边 {厂商}
					String aValue = tmpCell.getContents();
					if (aValue.startsWith("{记录列表-")) {
						Label tmpLB = (Label) tmpCell;
						tmpLB.setString("");
					}
				}
			}
			workBook.write();
			// 关闭创建的book对象
			workBook.close();
			workBean.close();

			return mNewPath.getAbsolutePath();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Header pass shared by the report exports. It does the same marker replacement as pass 1
	 * above, but reads values through GetReportDataBeanModelValue. tmp is the bean's runtime
	 * class, so getters declared in subclasses resolve. Because it is called once per bean on the
	 * same sheet, each call fills only the keys its own dic knows and leaves the other markers for
	 * later calls.
	 */
	private static <T> void fillExcelDataHead(WritableSheet sheet,
			BaseReportDataBean mSensor, Class<T> tmp) {
		for (int x = 0; x < sheet.getColumns(); x++) {
			for (int y = 0; y < sheet.getRows(); y++) {
				Cell tmpCell = sheet.getWritableCell(x, y);
				// 左边 {厂商}
				String aValue = tmpCell.getContents();
				if (aValue.contains("{") && aValue.contains("}")) {
					// 填充字段对应的属性
					Set<Entry<String, String>> mSetBinBiao = mSensor.dic
							.entrySet();
					Iterator<Entry<String, String>> biaoIter = mSetBinBiao
							.iterator();
					while (biaoIter.hasNext()) {
						Entry<String, String> mBinBiao = biaoIter.next();

						// 替换指定的位置
						if (aValue.indexOf("{" + mBinBiao.getKey() + "}") != -1) {
							aValue = aValue.replace(
									"{" + mBinBiao.getKey() + "}",
									GetReportDataBeanModelValue(
											mBinBiao.getValue(), mSensor, tmp));
						}
					}
					// 更新单元格内容
					Label tmpLB = (Label) tmpCell;
					tmpLB.setString(aValue);
				}
			}
		}
	}

	/**
	 * List pass for report beans, with StatisticsBean rows. It uses the same "{记录列表-n-key}"
	 * parsing as ExportBiaoData. After substitution, a value that ObjectHelper.isNumeric accepts
	 * becomes a numeric cell, and anything else stays text.
	 */
	private static <T> void fillExcelData(WritableSheet sheet,
			List<StatisticsBean> mSource, BaseReportDataBean mSensor,
			Class<StatisticsBean> tmpC) {
		for (int x = 0; x < sheet.getColumns(); x++) {
			for (int y = 0; y < sheet.getRows(); y++) {
				Cell tmpCell = sheet.getWritableCell(x, y);
				// 左边 {厂商}
				String aValue = tmpCell.getContents();
				if (aValue.startsWith("{记录列表")) {
					String[] mTmpArr = aValue.split("-");
					int mIdx = ObjectHelper.toInt(mTmpArr[1]);
					if (mIdx <= 0 || mIdx > mSource.size()) {
					} else {
						StatisticsBean tmpStatistics = mSource.get(mIdx - 1);
						// 填充字段对应的属性
						Set<Entry<String, String>> mSetBinBiao = mSensor.dic_list
								.entrySet();
						Iterator<Entry<String, String>> biaoIter = mSetBinBiao
								.iterator();
						while (biaoIter.hasNext()) {
							Entry<String, String> mBinBiao = biaoIter.next();
							// 替换指定的位置
							if (aValue.indexOf("{记录列表-" + mIdx + "-"
									+ mBinBiao.getKey() + "}") != -1) {
								aValue = aValue.replace("{记录列表-" + mIdx + "-"
										+ mBinBiao.getKey() + "}", GetCheckBeanModelValue(
										mBinBiao.getValue(), tmpStatistics, tmpC));
							}
						}
					}
					// The numeric check sits outside the range test, so it runs for out-of-range
					// markers too; their text starts with "{" and is written back as a label.
					if (ObjectHelper.isNumeric(aValue)) {
						// A jxl Number that keeps the template cell's format makes Excel treat the
						// value as a number, not as text that only looks numeric.
						jxl.write.Number labelNumC = new jxl.write.Number(x, y,Double.parseDouble(aValue),tmpCell.getCellFormat());
						try {
							// Adding a cell at the same (x, y) puts the number in place of the
							// label. Write errors are only printed, and the scan continues.
							sheet.addCell(labelNumC);
						} catch (RowsExceededException e) {
							e.printStackTrace();
						} catch (WriteException e) {
							e.printStackTrace();
						}						// 更新单元格内容
						labelNumC.setValue(Double.parseDouble(aValue));
					}else {
						Label tmpLB = (Label) tmpCell;
						tmpLB.setString(aValue);
					}

				}
			}
		}
	}
	/**
	 * 填充和导出的测力仪Excel标定数据
	 *
	 */
	public static String ExportJianData(AllReportData mReport) {
		try {
			// The name is dated to the day only and joins getKHMC(), getYQMC() and getXH(). The
			// template is whatever mJianTemplate currently names.
			String dte = new SimpleDateFormat("yyyyMMdd").format(new Date());
			File mNewPath = GetNewFile(mReport.factoryInfo.getKHMC() + "-"
					+ mReport.factoryInfo.getYQMC() + "-"
					+ mReport.factoryInfo.getXH() + "-" + dte);

			Workbook workBean = Workbook.getWorkbook(mNewPath);
			WritableWorkbook workBook = Workbook.createWorkbook(mNewPath,
					workBean);
			WritableSheet ws = workBook.getSheet(0);
			//填充标定信息
			if (mReport.factoryInfo != null){
				mReport.factoryInfo.initDic();
				Class<?> tmp = mReport.factoryInfo.getClass();
				fillExcelDataHead(ws, mReport.factoryInfo, tmp);
			}

			/////////////////////////////测力仪表格
			if (mReport.forceData != null) {
				mReport.forceInfo.initDic();
				Class<?> tmp = mReport.forceInfo.getClass();
				fillExcelDataHead(ws, mReport.forceInfo, tmp); // 填充标定信息
				// DataHelper.genStatisticsData turns the sensor and its raw data into rows. An
				// empty result skips the list pass, and its markers are later blanked.
				List<StatisticsBean> mSource =DataHelper.genStatisticsData(mReport.forceSensor,mReport.forceData);

				if(mSource.size()>0) {
					Class<StatisticsBean> tmpC = (Class<StatisticsBean>) mSource.get(0).getClass();
					fillExcelData(ws, mSource, mReport.forceInfo, tmpC);// 填充测量点数据
				}
			}
			/////////////////////////////位移仪表格
			if (mReport.disData != null) {
				mReport.disInfo.initDic();
				Class<?> tmp = mReport.disInfo.getClass();
				fillExcelDataHead(ws, mReport.disInfo, tmp); // 填充标定信息
				List<StatisticsBean> mSource =DataHelper.genStatisticsData(mReport.distanceSensor,mReport.disData);
				if(mSource.size()>0) {
					Class<StatisticsBean> tmpC = (Class<StatisticsBean>) mSource.get(0).getClass();
					fillExcelData(ws, mSource, mReport.disInfo, tmpC);// 填充测量点数据
				}
			}
			// 过滤其他列表
			for (int x = 0; x < ws.getColumns(); x++) {
				for (int y = 0; y < ws.getRows(); y++) {
					Cell tmpCell = ws.getWritableCell(x, y);
					// 左边 {厂商}
					String aValue = tmpCell.getContents();
					// Blanks every cell still starting with "{", so header markers no bean filled
					// are cleared here as well as list markers.
					if (aValue.startsWith("{")) {
						Label tmpLB = (Label) tmpCell;
						tmpLB.setString("");
					}
				}
			}

			workBook.write();
			// 关闭创建的book对象
			workBook.close();
			workBean.close();

			return mNewPath.getAbsolutePath();
		} catch (Exception e) {
			return "";
		}
	}

	public static String ExportImpactJianData(List<CheckBean> data, List<String> pointName) {
		try {
			// The empty.xls template is used as a blank sheet. Its name is "Impact-" plus a
			// timestamp to the second, placed in the JianFile folder.
			File tmpPath = GetNewEmptyFile("Impact-" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			Workbook workBean = Workbook.getWorkbook(tmpPath);
			WritableWorkbook workBook = Workbook.createWorkbook(tmpPath, workBean);
			// 获得第一个工作表对象(ecxel中sheet的编号从0开始,0,1,2,3,....)
			WritableSheet tmpSheet = workBook.getSheet(0);
			// 写入表头行
			for (int i = 0; i < pointName.size(); i++) {
				// pointName sets how many header columns there are. Data rows always fill columns
				// 0 to 3 from getPoint, getValue1, getDeviation1 and getTotal1, whatever the
				// header count.
				Label text = new Label(i, 0, pointName.get(i));
				tmpSheet.addCell(text);
			}
			// Row 0 holds the pointName headers, and data element i goes to sheet row i + 1. An
			// empty list produces a header-only sheet.
			if(data.size()>0) {
				for (int i = 0; i < data.size(); i++) {
					//测点 当前值 原点偏差  总偏差
					Label text = new Label(0, i + 1, data.get(i).getPoint());
					tmpSheet.addCell(text);
					text = new Label(1, i + 1, data.get(i).getValue1());
					tmpSheet.addCell(text);
					text = new Label(2, i + 1, data.get(i).getDeviation1());
					tmpSheet.addCell(text);
					text = new Label(3, i + 1, data.get(i).getTotal1());
					tmpSheet.addCell(text);
				}
			}
			//写入数据
			workBook.write();
			workBook.close();
			workBean.close();
			return tmpPath.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 导出和三合一标定表
	 */
	public static String Export3HJianData(AllReportData mReport,boolean hasH1) {
		try {
			String dte = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			File mNewPath=null;
			String fName= mReport.factoryInfo.getXH() + "-"  + mReport.factoryInfo.getCCBH() + "-"+ dte;
			// hasH1 chooses between the tmpF3CH1.xls and tmpF3CH.xls templates; the fill steps are
			// the same for both.
			if(hasH1) {
				mNewPath= GetNew3H1File(fName);
			}else {
				mNewPath= GetNew3HFile(fName);
			}
			Workbook workBean = Workbook.getWorkbook(mNewPath);
			WritableWorkbook workBook = Workbook.createWorkbook(mNewPath, workBean);
			WritableSheet ws = workBook.getSheet(0);

			//填充标定信息
			if (mReport.factoryInfo != null){
				mReport.factoryInfo.initDic();
				Class<?> tmp = mReport.factoryInfo.getClass();
				fillExcelDataHead(ws, mReport.factoryInfo, tmp);
			}

			/////////////////////////////负荷仪表格
			if (mReport.forceData != null) {
				mReport.forceInfo.initDic();
				Class<?> tmp = mReport.forceInfo.getClass();
				fillExcelDataHead(ws, mReport.forceInfo, tmp); // 填充标定信息
				// Rows come from genMultStatisticsData, not from genStatisticsData as in
				// ExportJianData. Only the force section is filled.
				List<StatisticsBean> mSource =DataHelper.genMultStatisticsData(mReport.forceSensor,mReport.forceData);

				if(mSource.size()>0) {
					Class<StatisticsBean> tmpC = (Class<StatisticsBean>) mSource.get(0).getClass();
					fillExcelData(ws, mSource, mReport.forceInfo, tmpC);// 填充测量点数据
				}
			}

			// 过滤其他列表
			for (int x = 0; x < ws.getColumns(); x++) {
				for (int y = 0; y < ws.getRows(); y++) {
					Cell tmpCell = ws.getWritableCell(x, y);
					// 左边 {厂商}
					String aValue = tmpCell.getContents();
					// Only unfilled list markers are cleared here; other "{key}" markers that no
					// bean filled remain as text in the output.
					if (aValue.startsWith("{记录列表-")) {
						Label tmpLB = (Label) tmpCell;
						tmpLB.setString("");
					}
				}
			}

			workBook.write();
			// 关闭创建的book对象
			workBook.close();
			workBean.close();

			return mNewPath.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Key "XH" resolves to the public method getXH() on tmp, inherited ones included. The result
	 * is cast to String, so a getter with another return type throws. A missing getter also
	 * throws, and both end in "". A null result becomes "".
	 */
	public static <T> String GetChooseSensorBeanModelValue(String Key, BaseSensorBean mSensor, Class<T> tmp) {
		try {
			// 得到指定的get方法
			Method m = tmp.getMethod("get" + Key);
			m.setAccessible(true);
			String tmpDes = (String)m.invoke(mSensor);
			if (tmpDes == null) {
				tmpDes = "";
			}
			return tmpDes;
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * toString lets numeric getters be used. A null result throws inside toString and ends in "",
	 * and "NaN" is also blanked.
	 */
	public static String GetBiaoBeanModelValue(String Key, BiaoBean mBiao, Class<BiaoBean> tmp) {
		try {
			// 得到指定的get方法
			Method m = tmp.getMethod("get" + Key);
			m.setAccessible(true);
			String tmpDes = m.invoke(mBiao).toString();
			if (tmpDes == null || "NaN".equals(tmpDes)) {
				tmpDes = "";
			}
			return tmpDes;
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Same lookup as GetChooseSensorBeanModelValue, for report beans; non-String getters, missing
	 * getters and null results all give "".
	 */
	public static <T> String GetReportDataBeanModelValue(String Key, BaseReportDataBean mSensor, Class<T> tmp) {
		try {
			// 得到指定的get方法
			Method m = tmp.getMethod("get" + Key);
			m.setAccessible(true);
			String tmpDes = (String)m.invoke(mSensor);
			if (tmpDes == null) {
				tmpDes = "";
			}
			return tmpDes;
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Same rules as GetBiaoBeanModelValue, applied to statistics rows; a deviation without
	 * readings ("NaN%") is blank too.
	 */
	public static String GetCheckBeanModelValue(String Key, StatisticsBean mStatistics, Class<StatisticsBean> tmp) {
		try {
			// 得到指定的get方法
			Method m = tmp.getMethod("get" + Key);
			m.setAccessible(true);
			// A getter returning null throws here at toString, so the catch below returns "" for
			// it.
			String tmpDes = m.invoke(mStatistics).toString();
			if (tmpDes == null || tmpDes.startsWith("NaN")) {
				tmpDes = "";
			}
			return tmpDes;
		} catch (Exception e) {
		}
		return "";
	}

	public static File GetNewEmptyFile(String name) {
		// Each GetNew…File helper passes a template name, the target name and a folder name to
		// SDUtil.copyFile, then wraps the path it returns. The callers open that path with
		// Workbook.getWorkbook, so it must already hold the template's content.
		String mNewFileName = SDUtil.copyFile("empty.xls", name, "JianFile");
		return new File(mNewFileName);
	}
	public static File GetNew3HFile(String name) {
		String mNewFileName = SDUtil.copyFile("tmpF3CH.xls", name, "JianFile");
		return new File(mNewFileName);
	}
	public static File GetNew3H1File(String name) {
		String mNewFileName = SDUtil.copyFile("tmpF3CH1.xls", name, "JianFile");
		return new File(mNewFileName);
	}

	public static File GetNewFile(String name) {
		// Unlike the other helpers, this one reads the template name from mJianTemplate, so
		// setJianTemplate changes its output.
		String mNewFileName = SDUtil.copyFile(mJianTemplate, name, "JianFile");
		return new File(mNewFileName);
	}

	public static File GetNewBiaoFile(String name) {
		String mNewFileName = SDUtil.copyFile("biao_tmp.xls", name, "BiaoFile");
		return new File(mNewFileName);
	}

	public static File GetNewDisFile(String name) {
		// This uses a fixed template name, not mJianTemplate.
		String mNewFileName = SDUtil.copyFile("tmp.xls", name, "JianFile");
		return new File(mNewFileName);
	}

	public static File GetNewDisBiaoFile(String name) {
		String mNewFileName = SDUtil.copyFile("biao_dis_tmp.xls", name, "BiaoFile");
		return new File(mNewFileName);
	}

	public static File GetNewTorBiaoFile(String name) {
		String mNewFileName = SDUtil.copyFile("biao_tor_tmp.xls", name, "BiaoFile");
		return new File(mNewFileName);
	}

	public static File GetNewReportFile(String name) {
		// No template is copied here, because ExportReportExcelData builds its workbook from
		// scratch. Only the ReportFile folder is created when it is missing.
		File tmpA = new File(SDUtil.getProjectDir() + "/ReportFile/");
		if (!tmpA.exists()) {
			tmpA.mkdirs();
		}
		return new File(SDUtil.getProjectDir() + "/ReportFile/" + name);
	}

	public static void openFile(Context mContext, String mFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Uri uri_temp;
		// On API 23 and above, a content URI comes from FileProvider under the app's authority.
		// Older versions pass a plain file URI. The read grant lets the receiving viewer open the
		// content URI.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			uri_temp = FileProvider.getUriForFile(mContext,
					"com.solvinia.ptonbluetooth_max.fileProvider", new File(mFile));
		}else {
			uri_temp=Uri.fromFile(new File(mFile));
		}
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// The MIME type is fixed to the Excel type, so only apps registered for it are offered.
		intent.setDataAndType(uri_temp,
				"application/vnd.ms-excel");

		try {
			// When no app can handle the intent, the exception is printed and nothing else
			// happens.
			mContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void shareFile(Context mContext,String avFile){
		String mimeType;
		Intent intent = new Intent(Intent.ACTION_SEND);
		 // Both branches differ only in the kind of URI. setFlags replaces any earlier flags, and
		 // the read grant is added after it so it is kept.
		 if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
			Uri tmpFileUri= FileProvider.getUriForFile(mContext,"com.solvinia.ptonbluetooth_max.fileProvider",new File(avFile));
			 intent.putExtra(Intent.EXTRA_STREAM,tmpFileUri);
			 mimeType = getMimeType(new File(avFile).getAbsolutePath());
			 intent.setType(mimeType);
			 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}else{
			 Uri uri =Uri.fromFile(new File(avFile));
			 intent.putExtra(Intent.EXTRA_STREAM, uri);
			 // 获取文件file的MIME类型
			 mimeType = getMimeType(new File(avFile).getAbsolutePath());
			 intent.setType(mimeType);
			 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}

		// The chooser lets the user pick the target app. No exception is caught here, so a failure
		// reaches the caller.
		mContext.startActivity(Intent.createChooser(intent, "分享文件"));
	}
	private static String getMimeType(String filePath) {
		   MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		   String mime = "*/*";
		   if (filePath != null) {
		   try {
		       retriever.setDataSource(filePath);
		       mime = retriever.extractMetadata(
		                  MediaMetadataRetriever.METADATA_KEY_MIMETYPE
		                     );
		    } catch (RuntimeException e) {
		   }
		  }
		   try {
		       // release runs in its own try, so it happens whether or not reading succeeded.
		       retriever.release();
		   } catch (Exception e) {
		   }
		   return mime;
	}

}

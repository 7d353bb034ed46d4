/*
 * Opens an .xls workbook with the jxl library and writes its first sheet to the debug log row by
 * row, cells joined by two spaces. A missing file or a workbook with no sheets is logged and
 * skipped; any other exception is printed and swallowed, and the finally block closes the workbook
 * whether or not reading succeeded.
 */
package com.solvinia.ptonbluetooth.tools;

import android.util.Log;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

public class ExcelTools{
	private static final String TAG = "ExcelTools";
	
	public static void praseExcel(String filePath){
		Workbook workbook = null;
		try {
			File file = new File(filePath);
			if(!file.exists()){
				Log.d(TAG, filePath + " is not exist!");
				return ;
			}
			workbook = Workbook.getWorkbook(file);
			if(workbook.getNumberOfSheets() == 0){
				Log.d(TAG, filePath + " is empty!");
				return ;
			}
			Sheet sheet = workbook.getSheet(0);
			
			int rows = sheet.getRows();
			int columns = sheet.getColumns();
			/* 测试数据 */
			Log.d(TAG, "workbook print begin******** ");
			for (int i = 0; i < rows; i++) {
				String strRow = "";
				for (int j = 0; j < columns; j++) {
					// jxl's getCell takes the column first and the row second.
					strRow += sheet.getCell(j, i).getContents();
					strRow += "  ";
				}
				Log.d(TAG, strRow);
			}
			Log.d(TAG, "workbook print end******** ");
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if(workbook != null)
					workbook.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Builds a list of .xls files from export folders under the project directory, then reacts to a
 * row tap by opening the file or by returning its path. The File list and the row beans are filled
 * in the same loop and order. A tapped adapter position therefore indexes straight into the File
 * list.
 */
package com.solvinia.ptonbluetooth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvinia.ptonbluetooth.adapter.ChooseFileAdapter;
import com.solvinia.ptonbluetooth.model.ChooseFileBean;
import com.solvinia.ptonbluetooth.tools.ExportExcel;
import com.solvinia.ptonbluetooth.tools.SDUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 导出的 Excel 文件列表：直接打开时点击打开文件；style 为 1 时只列出标定表，点击后以结果码 2 返回路径（"file"）
 */
public class ExcelListActivity extends AppCompatActivity {
    /**
     * 导出文件所在的文件夹（pton 下）
     */
    private static final String[] EXPORT_DIRS = {"JianFile", "BiaoFile", "ReportFile"};

    /**
     * Parallel to the adapter's beans: entry i is the file shown in row i.
     */
    private final List<File> mFiles = new ArrayList<>();
    private int mStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excel_list);
        // Without the extra the style is 0, which lists all three folders; any value other than 1
        // behaves the same way.
        mStyle = getIntent().getIntExtra("style", 0);

        List<ChooseFileBean> beans = new ArrayList<>();
        String[] dirs = mStyle == 1 ? new String[]{"BiaoFile"} : EXPORT_DIRS;
        for (String dir : dirs) {
            File[] files = new File(SDUtil.getProjectDir() + "/" + dir).listFiles();
            // A missing folder lists as null and is skipped, so the list can end up empty.
            if (files == null) continue;
            // Sorted by path name, so rows keep a stable order within each folder.
            Arrays.sort(files);
            for (File file : files) {
                // Only regular files whose name ends in lower-case .xls are listed, so names like
                // a.xlsx or A.XLS are left out. Each row label keeps its folder, e.g.
                // BiaoFile/t.xls.
                if (file.isFile() && file.getName().endsWith(".xls")) {
                    mFiles.add(file);
                    beans.add(new ChooseFileBean(dir + "/" + file.getName(), 0));
                }
            }
        }

        RecyclerView recyclerView = findViewById(R.id.rv_files);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ChooseFileAdapter adapter = new ChooseFileAdapter(R.layout.adapter_choose_file_item, beans);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String path = mFiles.get(position).getAbsolutePath();
                if (mStyle == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("file", path);
                    setResult(2, intent);
                    finish();
                } else {
                    ExportExcel.openFile(ExcelListActivity.this, path);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}

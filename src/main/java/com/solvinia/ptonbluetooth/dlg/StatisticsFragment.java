/*
 * Base statistics dialog that receives checked entries, a report and the selected sensor through
 * setters. It builds StatisticsBean rows for a RecyclerView and fills the header from the report's
 * factory info. Button clicks reach onClick through StatisticsFragment_ViewBinding and go to
 * share, open or dismiss. share and open export the report with ExportExcel;
 * MultStatisticsFragment overrides them together with initViewData and setLayout.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.adapter.StatisticsAdapter;
import com.solvinia.ptonbluetooth.model.AllReportData;
import com.solvinia.ptonbluetooth.model.BaseSensorBean;
import com.solvinia.ptonbluetooth.model.CheckBean;
import com.solvinia.ptonbluetooth.model.StatisticsBean;
import com.solvinia.ptonbluetooth.tools.DataHelper;
import com.solvinia.ptonbluetooth.tools.ExportExcel;

import java.util.List;

/**
 * 统计信息
 */
public class StatisticsFragment extends BaseDialogFragment
{
    RecyclerView mRecyclerView;
    TextView tv_KHMC;
    TextView tv_JDRQ;
    TextView tv_YQMC;

    /**
     * Set through the setters below; initViewData and the export methods read them, and only
     * reportDataBean is null-checked, for the header.
     */
    List<CheckBean> TableJian;
    AllReportData reportDataBean;
    BaseSensorBean selectSensor;

    /**
     * Created in initViewData; a subclass may assign its own StatisticsAdapter subtype here.
     */
    protected StatisticsAdapter mAdapter;

    @Override
    protected int setLayout()
    {
        return R.layout.fragment_statistics;
    }

    @Override
    protected void initActivityCreated(Bundle savedInstanceState)
    {

    }

    public void setTableJian(List<CheckBean> tableJian)
    {
        TableJian = tableJian;
    }

    public void setReportDataBean(AllReportData reportDataBean)
    {
        this.reportDataBean = reportDataBean;
    }

    public void setSelectSensor(BaseSensorBean selectSensor)
    {
        this.selectSensor = selectSensor;
    }

    @Override
    protected void initViewData()
    {
        List<StatisticsBean> data = DataHelper.genStatisticsData(selectSensor, TableJian);
        mAdapter = new StatisticsAdapter(R.layout.adapter_statistics_item, data);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The header is filled only when a report was set.
        if (reportDataBean != null)
        {
            tv_KHMC.setText(getString(R.string.statistics_j_jiancezhongxin) + reportDataBean.factoryInfo.getKHMC());
            tv_JDRQ.setText(reportDataBean.factoryInfo.getJDRQ());
            tv_YQMC.setText(getString(R.string.statistics_j_shebei) + reportDataBean.factoryInfo.getYQMC());
        }
    }

    /**
     * Any id other than the three bound views is ignored.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_email:
                share();
                break;
            case R.id.btn_confirm:
                open();
                break;
            case R.id.tv_cancel:
                cancel();
                break;
        }
    }

    protected void share()
    {
        // An empty path from the export means no file was produced, so sharing is skipped.
        String path = ExportExcel.ExportJianData(reportDataBean);
        if (!"".equals(path))
        {
            ExportExcel.shareFile(getContext(), path);
        }
    }

    protected void open()
    {
        // Same export as share, but the file is opened instead.
        String path = ExportExcel.ExportJianData(reportDataBean);
        if (!"".equals(path))
        {
            ExportExcel.openFile(getContext(), path);
        }
    }

    private void cancel()
    {
        dismiss();
    }
}

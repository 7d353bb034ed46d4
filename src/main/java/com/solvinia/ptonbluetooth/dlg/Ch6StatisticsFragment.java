/*
 * Specialises the shared statistics screen with its own layout and row type. initViewData builds
 * the rows with DataHelper.genCh6StatisticsData from the inherited selectSensor and TableJian and
 * shows them in the inherited RecyclerView. It also copies three header texts from reportDataBean
 * when one is set. share and open each export with ExportExcel.Export3HJianData, flagging whether
 * the selected sensor is a ConcentricitySensorBean, and pass the path on only when it is
 * non-empty.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.support.v7.widget.LinearLayoutManager;

import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.adapter.Ch6StatisticsAdapter;
import com.solvinia.ptonbluetooth.model.ConcentricitySensorBean;
import com.solvinia.ptonbluetooth.model.StatisticsBean;
import com.solvinia.ptonbluetooth.tools.DataHelper;
import com.solvinia.ptonbluetooth.tools.ExportExcel;

import java.util.List;

public class Ch6StatisticsFragment extends StatisticsFragment {


    @Override
    protected int setLayout() {
        return R.layout.fragment_ch6_statistics;
    }

    @Override
    protected void initViewData() {
        List<StatisticsBean> data;
        data = DataHelper.genCh6StatisticsData(selectSensor,TableJian);
        mAdapter = new Ch6StatisticsAdapter(R.layout.adapter_ch6_statistics_item, data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Without a report, the three header views keep what the layout gives them; with one,
        // factoryInfo must be non-null for these lines to run.
        if (reportDataBean!=null){
            tv_KHMC.setText(getString(R.string.statistics_j_jiancezhongxin)+reportDataBean.factoryInfo.getKHMC());
            tv_JDRQ.setText(reportDataBean.factoryInfo.getJDRQ());
            tv_YQMC.setText(getString(R.string.statistics_j_shebei)+reportDataBean.factoryInfo.getYQMC());
        }
    }

    @Override
    protected void share() {
        // Export3HJianData is called again on every share and every open; no path is kept between
        // calls.
        String filePath =  ExportExcel.Export3HJianData(reportDataBean,selectSensor instanceof ConcentricitySensorBean);
        if (!"".equals(filePath)){
            ExportExcel.shareFile(getContext(),filePath);
        }
    }
    @Override
    protected void open() {
        String filePath =  ExportExcel.Export3HJianData(reportDataBean,selectSensor instanceof ConcentricitySensorBean);
        if (!"".equals(filePath)){
            ExportExcel.openFile(getContext(),filePath);
        }
    }

}

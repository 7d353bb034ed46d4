/*
 * Shows a statistics table for multi-channel, concentricity or impact sensors, extending the base
 * statistics dialog with four column headers whose text depends on the sensor kind. initViewData
 * builds rows through DataHelper.genMultStatisticsData, fills the report header and then picks a
 * TITLE_TYPE for the headers. share and open choose an export routine from the sensor type and
 * hand the returned file path to ExportExcel. selectSensor, TableJian and reportDataBean are the
 * base class fields filled through its setters.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.adapter.MultStatisticsAdapter;
import com.solvinia.ptonbluetooth.model.ConcentricitySensorBean;
import com.solvinia.ptonbluetooth.model.ImpactBean;
import com.solvinia.ptonbluetooth.model.StatisticsBean;
import com.solvinia.ptonbluetooth.tools.DataHelper;
import com.solvinia.ptonbluetooth.tools.ExportExcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultStatisticsFragment extends StatisticsFragment
{
    /* Column header string resources for each table mode */
    public static final Map<TITLE_TYPE, Integer[]> titleMap = new HashMap<TITLE_TYPE, Integer[]>()
    {
        {
            put(TITLE_TYPE.NORMAL, new Integer[]{R.string.statistics_jiaozhundian,
                    R.string.statistics_jiaozhunjieguo, R.string.statistics_pingjunzhi, R.string.statistics_wucha});
            put(TITLE_TYPE.MULT, new Integer[]{R.string.mult_ch1,
                    R.string.mult_ch2, R.string.mult_ch3, R.string.mult_total});
            put(TITLE_TYPE.CONCENTRICITY_MODE, new Integer[]{R.string.mult_index, R.string.mult_ch1,
                    R.string.mult_ch2, R.string.mult_concentricity});
            put(TITLE_TYPE.IMPACT, new Integer[]{R.string.x_axis_hor, R.string.x_axis_ver,
                    R.string.y_axis, R.string.space_str});
            put(TITLE_TYPE.IMPACT_COUNT, new Integer[]{R.string.count, R.string.timing,
                    R.string.space_str, R.string.space_str});
        }
    };
    /**
     * Header cells assigned by MultStatisticsFragment_ViewBinding; setTitle fills them left to
     * right from one titleMap entry.
     */
    TextView statisitics_t1;
    TextView statisitics_t2;
    TextView statisitics_t3;
    TextView statisitics_t4;

    private void setTitle(TITLE_TYPE type)
    {
        statisitics_t1.setText(getString(titleMap.get(type)[0]));
        statisitics_t2.setText(getString(titleMap.get(type)[1]));
        statisitics_t3.setText(getString(titleMap.get(type)[2]));
        statisitics_t4.setText(getString(titleMap.get(type)[3]));
    }

    @Override
    protected void initViewData()
    {
        // Rows come from the multi-channel generator instead of the base class's
        // genStatisticsData, shown with the multi-channel item layout through a
        // MultStatisticsAdapter.
        List<StatisticsBean> data = DataHelper.genMultStatisticsData(selectSensor, TableJian);
        mAdapter = new MultStatisticsAdapter(R.layout.adapter_mult_statistics_item, data);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The header text is left unchanged when no report was set.
        if (reportDataBean != null)
        {
            tv_KHMC.setText(getString(R.string.statistics_j_jiancezhongxin) + reportDataBean.factoryInfo.getKHMC());
            tv_JDRQ.setText(reportDataBean.factoryInfo.getJDRQ());
            tv_YQMC.setText(getString(R.string.statistics_j_shebei) + reportDataBean.factoryInfo.getYQMC());
        }
        // A multi-selection device takes priority over sensor type, so a ConcentricitySensorBean
        // gets CONCENTRICITY_MODE only in that case and MULT covers every other sensor there.
        // Outside it, an ImpactBean uses mExtraParam (0 gives IMPACT, any other value
        // IMPACT_COUNT) and all remaining sensors get NORMAL.
        if (DataHelper.isMultSelDevice())
        {
            if (selectSensor instanceof ConcentricitySensorBean)
            {
                setTitle(TITLE_TYPE.CONCENTRICITY_MODE);
            }
            else
            {
                setTitle(TITLE_TYPE.MULT);
            }
        }
        else if (selectSensor instanceof ImpactBean)
        {
            if (mExtraParam == 0)
            {
                setTitle(TITLE_TYPE.IMPACT);
            }
            else
            {
                setTitle(TITLE_TYPE.IMPACT_COUNT);
            }
        }
        else
        {
            setTitle(TITLE_TYPE.NORMAL);
        }
    }

    @Override
    protected void share()
    {
        String path;
        // Impact sensors export TableJian with the same headers the screen shows, resolved to
        // strings in column order. Any other sensor exports reportDataBean, with the flag
        // selecting the concentricity layout. This choice depends only on sensor type, not on
        // DataHelper.isMultSelDevice().
        if (selectSensor instanceof ImpactBean)
        {
            List<String> titles = new ArrayList<>();
            TITLE_TYPE type;
            if (mExtraParam == 0)
            {
                type = TITLE_TYPE.IMPACT;
            }
            else
            {
                type = TITLE_TYPE.IMPACT_COUNT;
            }
            // Example: with mExtraParam 1 the list holds the strings for count, timing, space_str
            // and space_str, in that order.
            for (int i = 0; i < titleMap.get(type).length; i++)
            {
                titles.add(getResources().getString(titleMap.get(type)[i]));
            }
            path = ExportExcel.ExportImpactJianData(TableJian, titles);
        }
        else
        {
            path = ExportExcel.Export3HJianData(reportDataBean, (selectSensor instanceof ConcentricitySensorBean));
        }
        // An empty path from the export means there is no file, so nothing is shared.
        if (!"".equals(path))
        {
            ExportExcel.shareFile(getContext(), path);
        }
    }

    @Override
    protected void open()
    {
        String path;
        // Builds the same export as share but opens the file rather than sharing it.
        if (selectSensor instanceof ImpactBean)
        {
            List<String> titles = new ArrayList<>();
            TITLE_TYPE type;
            if (mExtraParam == 0)
            {
                type = TITLE_TYPE.IMPACT;
            }
            else
            {
                type = TITLE_TYPE.IMPACT_COUNT;
            }
            for (int i = 0; i < titleMap.get(type).length; i++)
            {
                titles.add(getResources().getString(titleMap.get(type)[i]));
            }
            path = ExportExcel.ExportImpactJianData(TableJian, titles);
        }
        else
        {
            path = ExportExcel.Export3HJianData(reportDataBean, (selectSensor instanceof ConcentricitySensorBean));
        }
        // Opening is skipped when the export returned an empty path.
        if (!"".equals(path))
        {
            ExportExcel.openFile(getContext(), path);
        }
    }

    @Override
    protected int setLayout()
    {
        // Uses the layout that holds the four header TextViews bound by
        // MultStatisticsFragment_ViewBinding.
        return R.layout.fragment_mult_statistics;
    }

    /**
     * Each value keys one titleMap entry; initViewData, share and open pick it from the sensor
     * type and mExtraParam.
     */
    enum TITLE_TYPE
    {
        NORMAL, MULT, CONCENTRICITY_MODE, IMPACT, IMPACT_COUNT;
    }
}

/*
 * Groups what one report needs: the force and distance check rows, their report header beans, the
 * factory details and the two sensors used.
 */
package com.solvinia.ptonbluetooth.model;

import java.util.List;

public class AllReportData {
    public List<CheckBean> forceData;
    public List<CheckBean> disData;
    public ReportForceDataBean forceInfo;
    public ReportDisDataBean disInfo;
    public ReportFactoryDataBean factoryInfo;

    public ForceSensorBean forceSensor;
    public DistanceSensorBean distanceSensor;
}

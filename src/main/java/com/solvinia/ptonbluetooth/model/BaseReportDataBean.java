/*
 * Base for report beans, giving each instance its own two empty string maps.
 */
package com.solvinia.ptonbluetooth.model;

import java.util.HashMap;

public class BaseReportDataBean {
    public HashMap<String,String> dic =new HashMap<>();
    public HashMap<String,String> dic_list =new HashMap<>();

}

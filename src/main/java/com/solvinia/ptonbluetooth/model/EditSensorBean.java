/*
 * Describes one row of a sensor edit form. Name, tag, input type and filter are fixed at
 * construction, while the value, the editable flag and the choice list can change later.
 */
package com.solvinia.ptonbluetooth.model;

/**
 * 编辑传感器列表的一项：名称、值、是否可编辑、是否下拉选择、字段标识、输入类型和允许的字符
 */
public class EditSensorBean {
    private String name;
    private String value;
    private boolean editable;
    private boolean spinner;
    private String tag;
    private int inputType;
    private String filter;
    /**
     * Not set by the constructor, so it stays null until setSpinnerData is called.
     */
    private String[] spinnerData;

    public EditSensorBean(String name, String value, boolean editable, boolean spinner, String tag, int inputType, String filter) {
        this.name = name;
        this.value = value;
        this.editable = editable;
        this.spinner = spinner;
        this.tag = tag;
        this.inputType = inputType;
        // A null filter is stored as an empty string, so getFilter never returns null.
        this.filter = filter == null ? "" : filter;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isSpinner() {
        return spinner;
    }

    public String getTag() {
        return tag;
    }

    public int getInputType() {
        return inputType;
    }

    public String getFilter() {
        return filter;
    }

    public String[] getSpinnerData() {
        return spinnerData;
    }

    public void setSpinnerData(String[] spinnerData) {
        this.spinnerData = spinnerData;
    }
}

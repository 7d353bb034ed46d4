/*
 * Holds one file-list row: a label fixed at construction and a check state that the list can
 * change later.
 */
package com.solvinia.ptonbluetooth.model;

/**
 * 文件列表的一项：文件名和选择状态（0 不显示标记，2 已选，其他未选）
 */
public class ChooseFileBean {
    private String file;
    private int checkStatus;

    public ChooseFileBean(String file, int checkStatus) {
        this.file = file;
        this.checkStatus = checkStatus;
    }

    public String getFile() {
        return file;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }
}

/*
 * Pairs one CheckListModel.DataBean.ScheduleListBean with an int type tag, and the constructor
 * sets both together.
 */
package com.RalreRa.JiaoShi.model;

public class GetScheduleListBean {
    public GetScheduleListBean(CheckListModel.DataBean.ScheduleListBean scheduleListBean, int type) {
        this.scheduleListBean = scheduleListBean;
        this.type = type;
    }

    /**
     * Both fields are public, so they can be changed directly as well as through the setters.
     * Neither path checks for null or limits the range of type.
     */
    public CheckListModel.DataBean.ScheduleListBean scheduleListBean;

    public int type;

    public CheckListModel.DataBean.ScheduleListBean getScheduleListBean() {
        return scheduleListBean;
    }

    public int getType() {
        return type;
    }

    public void setScheduleListBean(CheckListModel.DataBean.ScheduleListBean scheduleListBean) {
        this.scheduleListBean = scheduleListBean;
    }

    public void setType(int type) {
        this.type = type;
    }
}

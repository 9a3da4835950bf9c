/*
 * Pairs one schedule entry from CheckListModel with one attendance type from AttendaceInfoModel,
 * so a single object carries both. The constructor and setters store the given references as they
 * are, without copying or null checks. Changes to either bean therefore show through this model.
 */
package com.RalreRa.JiaoShi.model;

public class AttendanceDetailModel {
    private CheckListModel.DataBean.ScheduleListBean scheduleListBean;
    private AttendaceInfoModel.DataBean.AttandanceTypeBean attandanceTypeBean;

    public AttendanceDetailModel(CheckListModel.DataBean.ScheduleListBean scheduleListBean, AttendaceInfoModel.DataBean.AttandanceTypeBean attandanceTypeBean) {
        this.scheduleListBean = scheduleListBean;
        this.attandanceTypeBean = attandanceTypeBean;
    }

    public AttendaceInfoModel.DataBean.AttandanceTypeBean getAttandanceTypeBean() {
        return attandanceTypeBean;
    }

    public void setAttandanceTypeBean(AttendaceInfoModel.DataBean.AttandanceTypeBean attandanceTypeBean) {
        this.attandanceTypeBean = attandanceTypeBean;
    }

    public CheckListModel.DataBean.ScheduleListBean getScheduleListBean() {
        return scheduleListBean;
    }

    public void setScheduleListBean(CheckListModel.DataBean.ScheduleListBean scheduleListBean) {
        this.scheduleListBean = scheduleListBean;
    }


}

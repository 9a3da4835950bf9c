/*
 * Carries a list of picked tags to whoever handles the event, each tag holding only its
 * improvement string.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * Event: the positive tags picked for a student.
 */
public class PositiveModel {

    private List<PositiveModelList> listList;

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getListList.
     */
    public PositiveModel(List<PositiveModelList> listList) {
        this.listList = listList;
    }

    public List<PositiveModelList> getListList() {
        return listList;
    }

    public void setListList(List<PositiveModelList> listList) {
        this.listList = listList;
    }

    /**
     * One picked tag id.
     */
    public static class PositiveModelList {

        private String improvement;

        public String getImprovement() {
            return improvement;
        }

        public void setImprovement(String improvement) {
            this.improvement = improvement;
        }
    }
}

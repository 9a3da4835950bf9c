/*
 * Wraps a list of picked tag ids as one object. The constructor stores the given list reference,
 * so later changes to that list show through getListList.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * Event: the improvement tags picked for a student.
 */
public class ImprovementSelectModel {

    private List<ImprovementModelList> listList;

    public ImprovementSelectModel(List<ImprovementModelList> listList) {
        this.listList = listList;
    }

    public List<ImprovementModelList> getListList() {
        return listList;
    }

    public void setListList(List<ImprovementModelList> listList) {
        this.listList = listList;
    }

    /**
     * One picked tag id.
     */
    public static class ImprovementModelList {

        /**
         * ImprovementModelList has only the implicit no-arg constructor, so each id is filled
         * through setImprovement.
         */
        private String improvement;

        public String getImprovement() {
            return improvement;
        }

        public void setImprovement(String improvement) {
            this.improvement = improvement;
        }
    }
}

/*
 * Models the grade-and-class listing as nested beans. The response's DataBean holds a list of
 * GradeClassBean, each pairing a grade name with its ClassBean list, and each ClassBean carries a
 * display name and an id. Getters hand back the stored references unchanged, so the path to one
 * class id is getData().getGradeClass().get(g).getClassX().get(c).getPhClassId().
 */
package com.RalreRa.JiaoShi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Care classes grouped by grade.
 */
public class GradeClassModel {

    private int code;
    private String status;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The grades.
     */
    public static class DataBean {

        private List<GradeClassBean> gradeClass;

        public List<GradeClassBean> getGradeClass() {
            return gradeClass;
        }

        public void setGradeClass(List<GradeClassBean> gradeClass) {
            this.gradeClass = gradeClass;
        }

        /**
         * One grade and its classes.
         */
        public static class GradeClassBean {

            private String gradeName;
            @SerializedName("class")
            private List<ClassBean> classX;

            public String getGradeName() {
                return gradeName;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public List<ClassBean> getClassX() {
                return classX;
            }

            public void setClassX(List<ClassBean> classX) {
                this.classX = classX;
            }

            /**
             * One class.
             */
            public static class ClassBean {

                private String className;
                /**
                 * The class id is kept as a String, so it must be compared with equals, not ==.
                 */
                private String phClassId;

                public String getClassName() {
                    return className;
                }

                public void setClassName(String className) {
                    this.className = className;
                }

                public String getPhClassId() {
                    return phClassId;
                }

                public void setPhClassId(String phClassId) {
                    this.phClassId = phClassId;
                }
            }
        }
    }
}

/*
 * Holds one attendance type option: its numeric id, its name and whether it is selected.
 */
package com.RalreRa.JiaoShi.model;

public class SelectAttandanceTypeModel {
        /**
         * Boxed and given no initial value, so getSelect returns null until setSelect is called;
         * using it directly as an if condition then throws NullPointerException.
         */
        private Boolean isSelect;
        private int attandance_type_id;
        private String name;

        public int getAttandance_type_id() {
                return attandance_type_id;
        }

        public String getName() {
                return name;
        }

        public Boolean getSelect() {
                return isSelect;
        }

        public void setAttandance_type_id(int attandance_type_id) {
                this.attandance_type_id = attandance_type_id;
        }

        public void setName(String name) {
                this.name = name;
        }

        public void setSelect(Boolean select) {
                isSelect = select;
        }
}

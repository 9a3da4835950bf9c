/*
 * Groups a list of StudentsList entries under one capital letter; Java serialization carries the
 * list and its entries along, since StudentsList is Serializable too.
 */
package com.RalreRa.JiaoShi.model;

import java.io.Serializable;
import java.util.List;

public class Students_list  implements Serializable {

    private String capital_letter;
    /**
     * The field shares its name with its element type; Java resolves the name by context, so
     * List<StudentsList> names the class and the assignment in the setter names this field.
     */
    private List<StudentsList> StudentsList;

    public String getCapital_letter() {
        return capital_letter;
    }

    public List<StudentsList> getStudentsList() {
        return StudentsList;
    }

    public void setCapital_letter(String capital_letter) {
        this.capital_letter = capital_letter;
    }

    public void setStudentsList(List<StudentsList> studentsList) {
        StudentsList = studentsList;
    }
}

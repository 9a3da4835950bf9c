package app.ui.helper;

import com.RalreRa.JiaoShi.model.TeacherInformationModel;

import java.util.Comparator;

/**
 * Same order as NameComparator, for the attendance students: names starting with a Latin letter
 * first, by first letter.
 */
public class StudentNameComparator implements Comparator<TeacherInformationModel.DataBean.StudentsListArrBean.StudentsListBean> {

    @Override
    public int compare(TeacherInformationModel.DataBean.StudentsListArrBean.StudentsListBean o1, TeacherInformationModel.DataBean.StudentsListArrBean.StudentsListBean o2) {
        int code1 = Character.toUpperCase(o1.getStudent_name().charAt(0));
        int code2 = Character.toUpperCase(o2.getStudent_name().charAt(0));
        boolean other1 = !(code1 >= 'A' && code1 <= 'Z');
        boolean other2 = !(code2 >= 'A' && code2 <= 'Z');
        if (other1 && !other2) {
            return 1;
        } else if (!other1 && other2) {
            return -1;
        }
        return code1 - code2;
    }
}

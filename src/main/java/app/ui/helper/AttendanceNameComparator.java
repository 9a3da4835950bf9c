/*
 * Orders attendance students by the first character of their names: names starting with A–Z in
 * either case come first, and within each group names are ordered by the difference of their
 * uppercase character codes.
 */
package app.ui.helper;

import com.RalreRa.JiaoShi.model.AttendanceInformationModel;

import java.util.Comparator;

/**
 * 考勤:学生姓名排序
 */
public class AttendanceNameComparator implements Comparator<AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean> {
    @Override
    public int compare(AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean o1, AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean o2) {
        int flag = 0;
        //o1和o2姓名的首字符

        String firstChar1 = o1.getStudent_name().charAt(0) + "";
        String firstChar2 = o2.getStudent_name().charAt(0) + "";
        // A one-character string's hashCode is its char value, so "li" gives 76 (L) and "wang"
        // gives 87 (W), and compare returns -11.
        int obj1Code = firstChar1.toUpperCase().hashCode();
        int obj2Code = firstChar2.toUpperCase().hashCode();
        boolean condition1 = !(obj1Code >= 65 && obj1Code <= 90);
        boolean condition2 = !(obj2Code >= 65 && obj2Code <= 90);

        // Names whose first character is not a letter, such as a Chinese character, sort after
        // every A–Z name.
        if (condition1 && !condition2) {
            flag = 1;
        } else if (!condition1 && condition2) {
            flag = -1;
        } else {
            flag = obj1Code - obj2Code; // 按首字母顺序
        }
        return flag;
    }
}

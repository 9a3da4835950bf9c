/*
 * Orders class-table students by the first character of their names, with names starting A–Z in
 * either case placed before all others and each group ordered by uppercase character code.
 */
package app.ui.helper;

import com.RalreRa.JiaoShi.model.ClassTableDetailsModel;

import java.util.Comparator;

/**
 * 学生名:名字排序
 */
public class NameComparator implements Comparator<ClassTableDetailsModel.DataBean.StudentsListBeanX.StudentsListBean> {
        @Override
        public int compare(ClassTableDetailsModel.DataBean.StudentsListBeanX.StudentsListBean o1, ClassTableDetailsModel.DataBean.StudentsListBeanX.StudentsListBean o2) {
            int flag = 0;
            //o1和o2姓名的首字符
            String firstChar1 = o1.getStudent_name().charAt(0) + "";
            String firstChar2 = o2.getStudent_name().charAt(0) + "";
            // For a one-character string, hashCode equals the char value, so "zhou" gives 90 and a
            // Chinese first character falls outside 65–90.
            int obj1Code = firstChar1.toUpperCase().hashCode();
            int obj2Code = firstChar2.toUpperCase().hashCode();
            boolean condition1 = !(obj1Code >= 65 && obj1Code <= 90);
            boolean condition2 = !(obj2Code >= 65 && obj2Code <= 90);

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

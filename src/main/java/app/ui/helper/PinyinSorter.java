/*
 * Groups students by the first letter of their names' pinyin. sortStudents converts each name and
 * stores an uppercase A–Z letter or "#" as capital_letter. It then sorts the list by that letter
 * and flags the first student of each letter. toLowerPinyin is a separate lowercase conversion of
 * a whole name.
 */
package app.ui.helper;

import android.text.TextUtils;

import com.RalreRa.JiaoShi.model.StudentsList;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinSorter {
    /**
     *
     * @param list 班级学年的所有学生表
     */
    public static List<StudentsList> sortStudents(List<StudentsList> list) throws BadHanyuPinyinOutputFormatCombination {
        for (int i = 0; i < list.size(); i++) {
            String pinyin = toPinyin(list.get(i).getStudent_name());
            // "张三" becomes "ZHANGSAN" and gives "Z". An empty pinyin gives "", and a name starting
            // with a digit gives that digit; both end up as "#".
            String sortString = !TextUtils.isEmpty(pinyin) ? pinyin.substring(0, 1).toUpperCase() : "";
            if (sortString.matches("[A-Z]")) {
                list.get(i).setCapital_letter(sortString.toUpperCase());
            } else {
                list.get(i).setCapital_letter("#");
            }
        }
        // Collections.sort is stable, so students sharing a letter keep their input order.
        Collections.sort(list, new LetterComparator());
        markFirstOfLetter(list);
        // The same list is returned, sorted and flagged in place.
        return list;
    }

    public static HanyuPinyinOutputFormat createPinyinFormat() {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // With uppercase output, ü is written as "U:".
        format.setVCharType(HanyuPinyinVCharType.WITH_U_AND_COLON);
        return format;
    }
    public static String toPinyin(String chinese) throws BadHanyuPinyinOutputFormatCombination {
        char[] nameChar = chinese.toCharArray();
        String pinyin = "";
        for (int i = 0; i < nameChar.length; i++) {
            // A new format is built for each character, and for characters with several readings
            // only the first reading is kept.
            String[] dd = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], createPinyinFormat()); //将输入的字符串中的每一个汉字转换为拼音
            if (dd != null && dd.length > 0) {
                pinyin += dd[0];
            } else {
                // Characters without pinyin, such as Latin letters or digits, are copied
                // unchanged.
                pinyin +=nameChar[i];
            }
        }
        return pinyin;
    }



    public static class LetterComparator implements Comparator<StudentsList> {
        @Override
        public int compare(StudentsList studentsList, StudentsList t1) {
            if (studentsList.getCapital_letter().equals(t1.getCapital_letter())) {
                return 0;
            } else if (studentsList.getCapital_letter().equals("@") || t1.getCapital_letter().equals("#")) {
                return -1;
            } else if (studentsList.getCapital_letter().equals("#") || t1.getCapital_letter().equals("@")) {
                return 1;
            } else {
                return studentsList.getCapital_letter().compareTo(t1.getCapital_letter());
            }
        }
    }

    public static String toLowerPinyin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        name = name.trim();
        char[] nameChar = name.toCharArray();
        String pinyin = "";
        try {
            for (int i = 0; i < nameChar.length; i++) {
                // Only characters in the range U+4E00–U+9FA5 are converted, so " 李Lei " trims to
                // "李Lei" and becomes "liLei".
                if (Character.toString(nameChar[i]).matches("[\\u4E00-\\u9FA5]+")) { //将输入的字符串中的每一个汉字转换为拼音
                    String[] dd = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], format);
                    if (dd == null) {
                        pinyin += nameChar[i];
                    } else {
                        pinyin += dd[0];
                    }
                } else {
                    pinyin += Character.toString(nameChar[i]);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }
        return pinyin;
    }

    /**
     * 当前index位置是该首字母第一次出现的位置时，letter设为true，否则设为false。
     */
    public static void markFirstOfLetter(List<StudentsList> list){
        for(int index = 0;index < list.size(); index++){
            // A student is flagged when its index is the first index holding its letter, so the
            // letters A, A, B, # give true, false, true, true. The list is scanned once per
            // element, so the cost grows quadratically with list size.
            if(index == indexOfLetter(list, list.get(index).getCapital_letter().charAt(0)))
                list.get(index).setLetter(true);
            else
                list.get(index).setLetter(false);
        }
    }

    /**
     * 返回第一次出现首字母的index
     *
     * @param letter 首字母
     */
    public static int indexOfLetter(List<StudentsList> list, int letter){
        for(int i = 0; i< list.size();i++){
            if(list.get(i).getCapital_letter().toUpperCase().charAt(0) == letter)
                return i;
        }
        // Returns -1 when no student's capital letter starts with letter.
        return -1;
    }
}

/*
 * Turns a list of attendance student beans into a RecyclerView list of letter headers and student
 * rows. populateItems converts each name to lower-case pinyin, copies a few fields into new beans,
 * and sorts those beans with NameComparator. It then walks the sorted beans, adds a header row the
 * first time each initial A–Z appears, and adds a row for every student with the original name
 * restored. Each row stores its type ordinal, which getItemViewType returns and onCreateViewHolder
 * uses to pick the layout. findItemPosition gives a header's index for jumping to a letter, and
 * updateItems rebuilds the list and refreshes the view.
 */
package com.RalreRa.JiaoShi.adapter.attendance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.AttendanceInformationModel;
import com.RalreRa.JiaoShi.model.ClassTableDetailsModel;
import com.RalreRa.JiaoShi.model.StudentAttendanceDetailsModel;

import app.ui.helper.PinyinSorter;
import app.ui.helper.NameComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Adapter to use with RecyclerView
 * Displays data as multiple view types (characters and items)
 */
public class AttendceRecordDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each ordinal (0 and 1) is stored as a row's mType and doubles as its RecyclerView view type.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT
    }

    /**
     * Listener for item clicks
     */
    public interface OnItemClickListener {
        /**
         * Receives the full row list, headers included, so position indexes rows and not students.
         */
        void onItemClick(View itemView, int position, List<StudentAttendanceDetailsModel> itemList);
    }

    public Context context;
    public OnItemClickListener itemClickListener;
    public LayoutInflater inflater;
    public List<StudentAttendanceDetailsModel> items;
    public List<AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean> sourceStudents;//要排序的学生数组
    public List<ClassTableDetailsModel.DataBean.StudentsListBeanX.StudentsListBean> sortedStudents;//排好序的学生数组
    /**
     * Besides A–Z it may hold "#" for other initials, but "#" gets no header row.
     */
    public List<String> letters; //存放由每个学生的名字的首个大写字母, 不可以有重复的值

    public AttendceRecordDetailsAdapter(Context context, List<AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean> studentsListBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The rows are built right away, so the adapter can report its size before any update.
        populateItems(studentsListBeans);
    }

    //按拼音排序学生并生成字母分组和学生的列表项
    public final void populateItems(List<AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean> studentsListBeans) {
        this.sourceStudents = studentsListBeans;
        // Keys are compared by reference, and sorting reorders the same bean objects, so the
        // second loop finds each bean's original name.
        Map<ClassTableDetailsModel.DataBean.StudentsListBeanX.StudentsListBean, String> nameMap = new IdentityHashMap<>();//key是排序用的学生对象，value是学生姓名
        sortedStudents = new ArrayList<>();
        for (int i = 0; i < sourceStudents.size(); i++) {
            // This pinyin is what later gives the header letter.
            String pinyin = PinyinSorter.toLowerPinyin(sourceStudents.get(i).getStudent_name());
            // Each copied bean is the key, so students whose names give the same pinyin keep
            // their own names.
            ClassTableDetailsModel.DataBean.StudentsListBeanX.StudentsListBean studentsListBean;
            studentsListBean = new ClassTableDetailsModel.DataBean.StudentsListBeanX.StudentsListBean();
            nameMap.put(studentsListBean, sourceStudents.get(i).getStudent_name());
            // The name field now holds the pinyin, which the header loop below reads.
            studentsListBean.setStudent_name(pinyin);

            studentsListBean.setAttandance_type_id(sourceStudents.get(i).getAttandance_type_id());
            studentsListBean.setCapital_letter(sourceStudents.get(i).getCapital_letter());

            studentsListBean.setPlace(sourceStudents.get(i).getPlace());

            studentsListBean.setStudent_id(sourceStudents.get(i).getStudent_id());

            sortedStudents.add(studentsListBean);
        }


        // The sorted order sets the row order and the order in which header letters first appear.
        Collections.sort(sortedStudents, new NameComparator());

        items = new ArrayList<>();
        letters = new ArrayList<>();

        for (int i = 0; i < sortedStudents.size(); i++) {
            String str = sortedStudents.get(i).getStudent_name();
            // Takes the first pinyin character in upper case, e.g. "zhang san" gives "Z". The
            // pinyin must not be empty, or charAt(0) throws.
            String letter = ("" + str.charAt(0)).toUpperCase(Locale.ENGLISH);

            String cat_letter = sortedStudents.get(i).getCapital_letter();
            int places = sortedStudents.get(i).getPlace();
            String student_id = sortedStudents.get(i).getStudent_id();
            int attandance_status = sortedStudents.get(i).getStatus();
            String contact1_name = sortedStudents.get(i).getContact1_name();
            String contact1_phone = sortedStudents.get(i).getContact1_phone();
            String attandance_type = sortedStudents.get(i).getAttandance_type();
            int attandance_type_id = sortedStudents.get(i).getAttandance_type_id();
            String grade = sortedStudents.get(i).getGrade();
            String classes = sortedStudents.get(i).getClasses();
            // If character not in letters then add it and create a StudentAttendanceDetailsModel with it
            if (!letters.contains(letter)) {
                // For a one-character String, hashCode equals that character's code, so 65–90
                // tests for 'A'–'Z'. For example, "Z".hashCode() is 90.
                if (letter.hashCode() >= 65 && letter.hashCode() <= 90) {
                    letters.add(letter);
                    items.add(new StudentAttendanceDetailsModel(letter, cat_letter, places, student_id, attandance_status, contact1_name, contact1_phone, attandance_type, attandance_type_id, ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(), grade, classes));
                } else {
                    // A non-letter initial records "#" only once and adds no header, so such
                    // students follow whichever header came before them.
                    if (!letters.contains("#")) {
                        letters.add("#");
                    }
                }
            }


            // Add student to end of list
            items.add(new StudentAttendanceDetailsModel(nameMap.get(sortedStudents.get(i)), cat_letter, places, student_id, attandance_status, contact1_name, contact1_phone, attandance_type, attandance_type_id, ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(), grade, classes));

        }
    }

    // Returns the position of an item in the items list based on
    // the item's name
    public int findItemPosition(String letter) {
        // The letters check skips the scan for letters with no header. Otherwise the first row
        // whose name equals the letter is returned: with rows [A, Ann, B, Bo], "B" gives 2.
        if (letters.contains(letter)) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getStudent_name().equals(letter)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void updateItems(List<AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean> studentsListBeans) {
        // populateItems replaces both lists with new objects, so these clears only empty the old
        // lists, including any a click listener was handed.
        items.clear();
        letters.clear();
        populateItems(studentsListBeans);
        // A full refresh is needed because the whole row list was rebuilt.
        notifyDataSetChanged();
    }

    /**
     * Set OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Number of items
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the view type of the item at position for the purposes of view recycling
     */
    @Override
    public int getItemViewType(int position) {
        // This is the ordinal stored when the row was created in populateItems.
        return items.get(position).getmType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder class follows the view type chosen in onCreateViewHolder.
        if (holder instanceof LetterViewHolder) {
            // Set item text for a student letter
            (LetterViewHolder.class.cast(holder)).nameText.setText(items.get(position).getStudent_name());
        } else if (holder instanceof  ContactViewHolder) {
            // Set item text and attendance type for a student
            (ContactViewHolder.class.cast(holder)).nameText.setText(items.get(position).getStudent_name());
            // The ids map to labels: 0 no attendance check, 1 present, 2 late, 3 absent, 4 left
            // early, 5 personal leave, 6 official leave, 7 sick leave.
            if (items.get(position).getAttandance_type_id() == 0) {
                (ContactViewHolder.class.cast(holder)).typeText.setText("不考勤");
            } else if (items.get(position).getAttandance_type_id() == 1) {
                (ContactViewHolder.class.cast(holder)).typeText.setText("出勤");
            } else if (items.get(position).getAttandance_type_id() == 2) {
                (ContactViewHolder.class.cast(holder)).typeText.setText("迟到");
            } else if (items.get(position).getAttandance_type_id() == 3) {
                (ContactViewHolder.class.cast(holder)).typeText.setText("旷课");
            } else if (items.get(position).getAttandance_type_id() == 4) {
                (ContactViewHolder.class.cast(holder)).typeText.setText("早退");
            } else if (items.get(position).getAttandance_type_id() == 5) {
                (ContactViewHolder.class.cast(holder)).typeText.setText("私假");
            } else if (items.get(position).getAttandance_type_id() == 6) {
                (ContactViewHolder.class.cast(holder)).typeText.setText("公假");
            } else if (items.get(position).getAttandance_type_id() == 7) {
                (ContactViewHolder.class.cast(holder)).typeText.setText("病假");
            }


        }

        // Set a listener if one was supplied
        if (itemClickListener != null) {
            // A listener is attached only if one was set before this bind. It captures the bound
            // position, and a new one is set on every bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position, items);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header ordinal selects the divider layout; any other type gets the student-row
        // layout.
        if (viewType == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {
            return new LetterViewHolder(inflater.inflate(R.layout.item_grandstudent_divider, parent, false));
        } else {
            return new ContactViewHolder(inflater.inflate(R.layout.item_attendancerecorddetial, parent, false));
        }
    }

    /**
     * Character ViewHolder class
     */
    public class LetterViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public LetterViewHolder(View itemView) {
            super(itemView);
            // The header text goes in the divider layout's line_title view.
            nameText = (TextView) itemView.findViewById(R.id.line_title);
        }
    }

    /**
     * Student ViewHolder class
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView typeText;

        public ContactViewHolder(View itemView) {
            super(itemView);
            // The student's name goes in tv_nike, and the attendance label in tv_type.
            nameText = (TextView) itemView.findViewById(R.id.tv_nike);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }
}

/*
 * Shows a teacher's students as a grouped attendance list. populateList converts each name to
 * lowercase pinyin, sorts those copies, and flattens them into items, where a letter header row
 * comes before the first student with each new A–Z initial. onCreateViewHolder and
 * onBindViewHolder choose a layout from each item's stored type, and each student row gets its own
 * four-column grid of attendance types. Picking a type writes the new id back into items and
 * passes the whole list to the click listener, so items is the state the caller reads back.
 * populateList must run before any RecyclerView call, because getItemViewType reads items without
 * a null check.
 */
package com.RalreRa.JiaoShi.adapter.attendance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.SelectAttandanceTypeModel;
import com.RalreRa.JiaoShi.model.StudentsListBeanModel;
import com.RalreRa.JiaoShi.model.TeacherInformationModel;

import ui.attendance.AttendanceTypeAdapter;
import app.ui.helper.GlideHelper;
import app.ui.helper.GridSpacingDecoration;
import app.ui.helper.PinyinSorter;
import app.ui.helper.StudentNameComparator;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TeatcherAttendanceRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context                                                      context;
    public LayoutInflater                                               inflater;
    /**
     * Caller's list as passed to populateList; its entries are only read here, never changed.
     */
    public List<TeacherInformationModel.DataBean.StudentsListArrBean.StudentsListBean> students;
    /**
     * Pinyin copies in sorted order; their student_name holds the pinyin form, not the real name.
     */
    public List<TeacherInformationModel.DataBean.StudentsListArrBean.StudentsListBean> sortedStudents;
    /**
     * Attendance types offered in every student row's grid; read only while binding, so it can be
     * assigned after populateList.
     */
    public List<TeacherInformationModel.DataBean.AttandanceTypeBean>    attendanceTypes;
    //排序后的数据
    public List<StudentsListBeanModel>                                  items;
    //用于存储被排序的字母
    public List<String>                                                 letters;
    /**
     * Receives row clicks and attendance-type picks; assigned through setListener.
     */
    public TeacherAttendanceClickListener listener;


    /**
     * Returns the index of the first item whose shown name equals the key, but only for a recorded
     * initial. Header rows store their letter as the name, so "B" lands on the B header. "#" is
     * recorded without a header row, so it matches only a student named exactly "#" and otherwise
     * gives -1.
     */
    public int findPositionByName(String searchMKey) {

        if (letters.contains(searchMKey)) {
            for (int i = 0; i < items.size(); i++) {

                if (items.get(i).getStudent_name().equals(searchMKey)) {

                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Rebuilds sortedStudents, items and letters from scratch, so a second call replaces the old
     * grouping; it does not notify the RecyclerView.
     */
    public final void populateList(List<TeacherInformationModel.DataBean.StudentsListArrBean.StudentsListBean> students) {

        this.students = students;
        this.sortedStudents = new ArrayList<>();
        // IdentityHashMap keys by object, so two students whose names give the same pinyin still
        // map back to their own real names.
        Map<TeacherInformationModel.DataBean.StudentsListArrBean.StudentsListBean, String> studentsMap = new IdentityHashMap<>();
        String studentStr;
        for (int i = 0; i < this.students.size(); i++) {
            //获取拼接字符串
            studentStr = PinyinSorter.toLowerPinyin(this.students.get(i).getStudent_name());
            // A fresh bean, so sorting and the pinyin name never touch the caller's objects.
            TeacherInformationModel.DataBean.StudentsListArrBean.StudentsListBean studentsListBean = new TeacherInformationModel.DataBean.StudentsListArrBean.StudentsListBean();
            // Maps each pinyin copy back to the real name, which the contact row shows after
            // sorting.
            studentsMap.put(studentsListBean, this.students.get(i).getStudent_name());

            studentsListBean.setStudent_name(studentStr);
            studentsListBean.setAttandance_type_id(this.students.get(i).getAttandance_type_id());
            studentsListBean.setCapital_letter(this.students.get(i).getCapital_letter());

            studentsListBean.setGender(this.students.get(i).getGender());
            studentsListBean.setStudent_id(this.students.get(i).getStudent_id());

            sortedStudents.add(studentsListBean);
        }
        // Order comes from StudentNameComparator on the pinyin names; an initial gets a header
        // only the first time it appears, so students sharing an initial sit under one header only
        // when the comparator places them together.
        Collections.sort(sortedStudents, new StudentNameComparator());

        items = new ArrayList<>();
        letters = new ArrayList<>();
        String student_name;
        String student_id;
        String capital_letter;
        int gender;
        int attendance_type_id;
        String character;
        StudentsListBeanModel contactsModel;
        for (int i = 0; i < sortedStudents.size(); i++) {
            student_name = sortedStudents.get(i).getStudent_name();

            student_id = sortedStudents.get(i).getStudent_id();
            capital_letter = sortedStudents.get(i).getCapital_letter();

            gender = sortedStudents.get(i).getGender();
            attendance_type_id = sortedStudents.get(i).getAttandance_type_id();
            //获取排序后的第一个首字母
            character = (student_name.charAt(0) + "").toUpperCase(Locale.ENGLISH);

            // Each initial is handled once; later students with that initial add only their own
            // row.
            if (!letters.contains(character)) {
                // For a one-character string, hashCode equals the char code, so this is a range
                // test from 'A' (65) to 'Z' (90).
                if (character.hashCode() >= "A".hashCode() && character.hashCode() <= "Z".hashCode()) {
                    //将该首字母放入数组
                    letters.add(character);
                    // Header row: the letter goes in the name slot, with place 0 and an empty
                    // order id; binding reads only its name, and the type comes from
                    // getItemViewType.
                    contactsModel = new StudentsListBeanModel(0, student_id, character,
                            capital_letter, "", attendance_type_id, gender,
                            ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal());
                    items.add(contactsModel);
                } else {
                    if (!letters.contains("#")) {
                        //将#放入数组
                        letters.add("#");
                    }
                }
            }
            // The contact row gets the real name back through the identity map, so the list shows
            // original names in pinyin order; e.g. copies sorted as "anna", "bei", "bo" give an A
            // header, one row, a B header, two rows.
            contactsModel = new StudentsListBeanModel(0, student_id,
                    studentsMap.get(sortedStudents.get(i)), capital_letter,
                    "", attendance_type_id, gender,
                    ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal());
            items.add(contactsModel);
        }
    }


    /**
     * Builds items at once from students; a null list throws at populateList's size() call.
     */
    public TeatcherAttendanceRecordAdapter(Context context,
                                           List<TeacherInformationModel.DataBean.StudentsListArrBean.StudentsListBean> students,
                                            List<TeacherInformationModel.DataBean.AttandanceTypeBean> attendanceTypelist) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        populateList(students);
        this.attendanceTypes = attendanceTypelist;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the header ordinal gets the student row layout.
        if (viewType == TeatcherAttendanceRecordAdapter.ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {
            return new TeatcherAttendanceRecordAdapter.TeacherCharacterViewHolder(inflater.inflate(R.layout.fragment_toattendance_record_character_item,
                    parent, false));
        } else {
            return new TeatcherAttendanceRecordAdapter.TeacherTypeViewHolder(inflater.inflate(R.layout.fragment_toattendance_record_item,
                    parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof TeatcherAttendanceRecordAdapter.TeacherCharacterViewHolder) {
            ((TeatcherAttendanceRecordAdapter.TeacherCharacterViewHolder) holder).nameView.setText(items.get(position).getStudent_name());
        } else if (holder instanceof TeatcherAttendanceRecordAdapter.TeacherTypeViewHolder) {
            final TeatcherAttendanceRecordAdapter.TeacherTypeViewHolder typeViewHolder = (TeatcherAttendanceRecordAdapter.TeacherTypeViewHolder) holder;
            //绑定数据
            typeViewHolder.nameView.setText(items.get(position).getStudent_name());
            // Gender 1 shows icon_main; every other value shows icon_woman.
            if (items.get(position).getGender() == 1) {
                GlideHelper.loadCircleDrawable(context, context.getResources().getDrawable(R.mipmap.icon_main),
                        typeViewHolder.genderIcon);
            } else {
                GlideHelper.loadCircleDrawable(context, context.getResources().getDrawable(R.mipmap.icon_woman),
                        typeViewHolder.genderIcon);
            }
            // The option list is rebuilt on each bind from attendanceTypes, with the student's
            // current id marked selected, so a recycled row always shows what items holds.
            List<SelectAttandanceTypeModel> list = new ArrayList<SelectAttandanceTypeModel>();
            for (int i=0;i<this.attendanceTypes.size();i++){
                SelectAttandanceTypeModel typeModel  = new SelectAttandanceTypeModel();
                typeModel.setName(this.attendanceTypes.get(i).getName());
                typeModel.setAttandance_type_id(this.attendanceTypes.get(i).getAttandance_type_id());
                if (items.get(position).getAttandance_type_id()==this.attendanceTypes.get(i).getAttandance_type_id()){
                    typeModel.setSelect(true);
                }else {
                    typeModel.setSelect(false);
                }
                list.add(typeModel);
            }
            // Unless the student already has type 9, an option with id 9 is removed, so that type
            // is shown only to students who have it.
            if (items.get(position).getAttandance_type_id()!=9){
                for (int i=0;i<list.size();i++){
                    if (list.get(i).getAttandance_type_id()==9){
                        list.remove(i);
                    }
                }
            }
            // A new grid adapter per bind, given the option list and the student's current type
            // id.
            final AttendanceTypeAdapter typeAdapter = new AttendanceTypeAdapter(context,R.layout.item_attendance_type,list,items.get(position).getAttandance_type_id());
            typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int typePosition) {
                    // Writes the pick into the shared items entry before calling the listener, so
                    // the caller sees the new id and a later rebind keeps it.
                    SelectAttandanceTypeModel model = (SelectAttandanceTypeModel) adapter.getData().get(typePosition);
                    items.get(position).setAttandance_type_id(model.getAttandance_type_id());
                    listener.onAttendanceClick(holder.itemView, position, items);
                    // Moves the selected flag to the picked option in the grid's own data, then
                    // refreshes only that grid, not the outer list.
                    for (int i=0;i<adapter.getData().size();i++){
                        SelectAttandanceTypeModel selectAttandanceTypeModel = (SelectAttandanceTypeModel)adapter.getData().get(i);
                        if (selectAttandanceTypeModel.getAttandance_type_id()==model.getAttandance_type_id()){
                            selectAttandanceTypeModel.setSelect(true);
                        }else {
                            selectAttandanceTypeModel.setSelect(false);
                        }
                    }
                    typeAdapter.notifyDataSetChanged();

                }
            });
            typeViewHolder.typeGrid.setAdapter(typeAdapter);
        }
        // Row clicks are wired only if a listener exists at bind time; a listener set later
        // reaches only rows bound after that.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAttendanceClick(holder.itemView, position, items);
                }
            });
        }
    }

    public void setListener(TeacherAttendanceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 before items has been built.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the ITEM_TYPE ordinal stored when the item was built, which onCreateViewHolder
        // compares against.
        return items.get(position).getmType();
    }

    //列表项类型
    public enum ITEM_TYPE {
        /**
         * Ordinal 0 marks letter headers and 1 marks student rows; items store these numbers as
         * their type.
         */
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT
    }


    public class TeacherCharacterViewHolder extends RecyclerView.ViewHolder {


        public TextView nameView;


        public TeacherCharacterViewHolder(View itemView) {
            super(itemView);
            // The header layout holds only the letter text.
            nameView = (TextView) itemView.findViewById(R.id.tv_character);


        }
    }
    /**
     * Inner, non-static class so the constructor can use the adapter's context for the grid's
     * layout manager.
     */
    public class TeacherTypeViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView typeGrid;
        public TextView nameView;
        public ImageView genderIcon;
        public TeacherTypeViewHolder(View itemView) {
            super(itemView);
            typeGrid = (RecyclerView) itemView.findViewById(R.id.type_Grid);
            genderIcon = (ImageView) itemView.findViewById(R.id.gender_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            /**
             * 动态设置gridLayoutManager
             */
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false){
                // Vertical scrolling is turned off so the nested grid does not scroll inside the
                // outer list.
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            typeGrid.setLayoutManager(gridLayoutManager);
            // The decoration is added once per holder here; adding it in onBindViewHolder would
            // stack another one on each rebind.
            int spacingInPixels = 22;
            typeGrid.addItemDecoration(new GridSpacingDecoration(spacingInPixels, 4));


        }
    }
    public interface TeacherAttendanceClickListener {

        /**
         * Gets the clicked row view, its position in items and the whole items list, which holds
         * each student's current attendance type id.
         */
        void onAttendanceClick(View view, int position, List<StudentsListBeanModel> contacts);
    }
}

/*
 * Lists the students of one schedule entry, grouped under A–Z letter headers, each with a grid for
 * picking an attendance type. populateList keys every student by lowercase pinyin plus input
 * index, sorts those keyed copies, and builds items and letters. Each item also carries place and
 * order id. The bind methods read items by position and write a picked type id back into it before
 * telling the listener. The constructor fills items before RecyclerView asks for counts or types.
 */
package com.RalreRa.JiaoShi.adapter.attendance;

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
import com.RalreRa.JiaoShi.model.AttendanceInformationModel;
import com.RalreRa.JiaoShi.model.SelectAttandanceTypeModel;
import com.RalreRa.JiaoShi.model.StudentsListBeanModel;

import ui.attendance.AttendanceTypeAdapter;
import app.ui.helper.AttendanceNameComparator;
import app.ui.helper.GlideHelper;
import app.ui.helper.GridSpacingDecoration;
import app.ui.helper.PinyinSorter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ToAttendanceRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context                                                      context;
    public LayoutInflater                                               inflater;
    /**
     * Caller's list; populateList reads it but builds its own copies.
     */
    public List<AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean> students;
    /**
     * Keyed copies in sorted order; their student_name is pinyin plus index, not a display name.
     */
    public List<AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean> sortedStudents;
    /**
     * Types offered in each student's grid; read only when a row binds.
     */
    public List<AttendanceInformationModel.DataBean.AttandanceTypeBean>    attendanceTypes;
    //排序后的数据
    public List<StudentsListBeanModel>                                  items;
    //用于存储被排序的字母
    public List<String>                                                 letters;
    /**
     * Gets row clicks and type picks, set through setListener.
     */
    public ToAttendanceClickListener                                    listener;
    public AttendanceInformationModel.DataBean.ClassScheduleBean classSchedule;


    /**
     * Finds the first item whose name equals a recorded initial, which is that letter's header
     * row. "#" has no header, so it returns -1 unless a student's real name is exactly "#".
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
     * Replaces sortedStudents, items and letters on every call; the RecyclerView is not notified
     * here.
     */
    public final void populateList(List<AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean> students) {

        this.students = students;
        this.sortedStudents = new ArrayList<>();
        // Keyed by pinyin plus input index, so equal pinyin still gives distinct keys.
        Map<String, String> studentsMap = new HashMap<>();
        String studentStr;
        int place;
        for (int i = 0; i < this.students.size(); i++) {
            //获取拼接字符串
            studentStr = PinyinSorter.toLowerPinyin(this.students.get(i).getStudent_name()) + i;
            studentsMap.put(studentStr, this.students.get(i).getStudent_name());
            AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean studentsListBean = new AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean();

            studentsListBean.setStudent_name(studentStr);
            studentsListBean.setAttandance_type_id(this.students.get(i).getAttandance_type_id());
            studentsListBean.setCapital_letter(this.students.get(i).getCapital_letter());
            // Order id and place are carried into the copy so they reach every row model.
            studentsListBean.setOrder_id(this.students.get(i).getOrder_id());
            studentsListBean.setGender(this.students.get(i).getGender());
            studentsListBean.setPlace(this.students.get(i).getPlace());
            studentsListBean.setStudent_id(this.students.get(i).getStudent_id());

            sortedStudents.add(studentsListBean);
        }
        // AttendanceNameComparator orders the keyed names, including the index suffix.
        Collections.sort(sortedStudents, new AttendanceNameComparator());

        items = new ArrayList<>();
        letters = new ArrayList<>();
        String student_name;
        String student_id;
        String capital_letter;
        String order_id;
        int gender;
        int attendance_type_id;
        String character;
        StudentsListBeanModel contactsModel;
        for (int i = 0; i < sortedStudents.size(); i++) {
            student_name = sortedStudents.get(i).getStudent_name();
            place = sortedStudents.get(i).getPlace();
            student_id = sortedStudents.get(i).getStudent_id();
            capital_letter = sortedStudents.get(i).getCapital_letter();
            order_id = sortedStudents.get(i).getOrder_id();
            gender = sortedStudents.get(i).getGender();
            attendance_type_id = sortedStudents.get(i).getAttandance_type_id();
            //获取排序后的第一个首字母
            character = (student_name.charAt(0) + "").toUpperCase(Locale.ENGLISH);

            if (!letters.contains(character)) {
                // A one-character string's hashCode is its char code, so this tests 'A' (65)
                // through 'Z' (90).
                if (character.hashCode() >= "A".hashCode() && character.hashCode() <= "Z".hashCode()) {
                    //将该首字母放入数组
                    letters.add(character);
                    // The header takes place and order id from the first student under it, though
                    // binding reads only its name.
                    contactsModel = new StudentsListBeanModel(place, student_id, character,
                            capital_letter, order_id, attendance_type_id, gender,
                            ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal());
                    items.add(contactsModel);
                } else {
                    // "#" is recorded once and adds no header row, so those students follow the
                    // rows before them.
                    if (!letters.contains("#")) {
                        //将#放入数组
                        letters.add("#");
                    }
                }
            }
            // student_name is the same key put into studentsMap, so this lookup returns the real
            // name for display.
            contactsModel = new StudentsListBeanModel(place, student_id,
                    studentsMap.get(student_name), capital_letter,
                    order_id, attendance_type_id, gender,
                    ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal());
            items.add(contactsModel);
        }
    }


    /**
     * populateList runs first; classSchedule and attendanceTypes are only stored afterwards.
     */
    public ToAttendanceRecordAdapter(Context context,
                                     List<AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean> students,
                                     AttendanceInformationModel.DataBean.ClassScheduleBean classSchedule,
                                     List<AttendanceInformationModel.DataBean.AttandanceTypeBean> attendanceTypelist) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        populateList(students);
        this.classSchedule = classSchedule;
        this.attendanceTypes = attendanceTypelist;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header ordinal gets the letter layout; everything else gets the student row.
        if (viewType == ToAttendanceRecordAdapter.ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {
            return new ViewHolder(inflater.inflate(R.layout.fragment_toattendance_record_character_item,
                    parent, false));
        } else {
            return new TypeViewHolder(inflater.inflate(R.layout.fragment_toattendance_record_item,
                    parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A header row shows only its letter.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).nameView.setText(items.get(position).getStudent_name());
        } else if (holder instanceof TypeViewHolder) {
            final TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
            //绑定数据
            typeViewHolder.nameView.setText(items.get(position).getStudent_name());
            // Gender 1 shows icon_main; any other value shows icon_woman.
            if (items.get(position).getGender() == 1) {
                GlideHelper.loadCircleDrawable(context, context.getResources().getDrawable(R.mipmap.icon_main),
                        typeViewHolder.genderIcon);
            } else {
                GlideHelper.loadCircleDrawable(context, context.getResources().getDrawable(R.mipmap.icon_woman),
                        typeViewHolder.genderIcon);
            }
            // Rebuilt on each bind with the student's current id selected, so a recycled row shows
            // what items holds now.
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
            // The option with id 9 stays only for a student whose current type is 9.
            if (items.get(position).getAttandance_type_id()!=9){
                for (int i=0;i<list.size();i++){
                    if (list.get(i).getAttandance_type_id()==9){
                        list.remove(i);
                    }
                }
            }
            // A fresh grid adapter each bind, given the options and the student's current type.
            final AttendanceTypeAdapter typeAdapter = new AttendanceTypeAdapter(context,R.layout.item_attendance_type,list,items.get(position).getAttandance_type_id());
            typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int typePosition) {
                    SelectAttandanceTypeModel model = (SelectAttandanceTypeModel) adapter.getData().get(typePosition);
                    // The pick is written to items before the listener runs, so the listener and
                    // later binds see the new id.
                    items.get(position).setAttandance_type_id(model.getAttandance_type_id());
                    listener.onAttendanceClick(holder.itemView, position, items);
                    // Only the picked option stays selected; only this grid is refreshed.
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
            ((TypeViewHolder) holder).typeGrid.setAdapter(typeAdapter);
        }
        // Row clicks are set only when a listener exists at bind time.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAttendanceClick(holder.itemView, position, items);
                }
            });
        }
    }

    public void setListener(ToAttendanceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // 0 until items exists.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored ITEM_TYPE ordinal selects the layout in onCreateViewHolder.
        return items.get(position).getmType();
    }

    //列表项类型
    public enum ITEM_TYPE {
        /**
         * Headers use ordinal 0 and student rows use ordinal 1.
         */
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView nameView;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the header layout's letter view.
            nameView = (TextView) itemView.findViewById(R.id.tv_character);


        }
    }
    public class TypeViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView typeGrid;
        public TextView nameView;
        public ImageView genderIcon;
        /**
         * Inner class so it can use the adapter's context for the grid.
         */
        public TypeViewHolder(View itemView) {
            super(itemView);
            typeGrid = (RecyclerView) itemView.findViewById(R.id.type_Grid);
            genderIcon = (ImageView) itemView.findViewById(R.id.gender_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            /**
             * 动态设置gridLayoutManager
             */
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false){
                // No vertical scrolling, so the grid does not scroll inside the outer list.
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            typeGrid.setLayoutManager(gridLayoutManager);
            // Decoration for four columns with 22 px spacing is added once per holder, not on each
            // bind, so it never stacks.
            int spacingInPixels = 22;
            typeGrid.addItemDecoration(new GridSpacingDecoration(spacingInPixels, 4));


        }
    }
    public interface ToAttendanceClickListener {

        /**
         * Gets the row view, its position and the full items list with current type ids.
         */
        void onAttendanceClick(View view, int position, List<StudentsListBeanModel> contacts);
    }
}

/*
 * Displays a class's students in one RecyclerView as up to three sections, in order: leave,
 * attendance and refund. Each section's first row shows its own header and count. The constructor
 * flattens the schedule data once into the section lists and a combined list. onBindViewHolder
 * turns an adapter position into a section and an index within it, fills the row, and builds a
 * grid of attendance-type chips for that student. Chip taps, row taps and button taps change the
 * student bean or pass it to OnItemActionListener, which must be set before any row is tapped.
 */
package com.RalreRa.JiaoShi.adapter.attendance;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.AttendaceInfoModel;
import com.RalreRa.JiaoShi.model.SelectAttandanceTypeModel;
import com.RalreRa.JiaoShi.model.StudentsListBeanModel;

import ui.attendance.AttendanceTypeAdapter;
import app.ui.helper.GlideHelper;
import app.ui.helper.GridSpacingDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class NewToAttendanceRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public OnItemActionListener listener;
    /**
     * Attendance rows in display order: each map group sorted by key, concatenated. The first bean
     * of each group is flagged to show a letter header.
     */
    public List<AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean> attendanceList;
    public List<StudentsListBeanModel> studentList;
    /**
     * Concatenation of leave, attendance and refund rows in that order. It is passed to the
     * listener on chip and row taps, so its indices match adapter positions.
     */
    public List<AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean> allList;
    public List<AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean> leaveList;
    public List<AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean> refundList;
    public Context context;
    public List<AttendaceInfoModel.DataBean.AttandanceTypeBean> attendanceTypes;
    public AttendaceInfoModel.DataBean dataBean;
    /**
     * Total of the three section sizes, set only when a schedule list exists. Otherwise it keeps
     * its default of 0.
     */
    public int itemCount;


    public enum ITEM_TYPE {
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT
    }

    /**
     * Requires API N because the loop below bounds its index with a stream count.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public NewToAttendanceRecordAdapter(Context context, AttendaceInfoModel.DataBean dataBean) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        attendanceList = new ArrayList<>();
        allList = new ArrayList<>();
        leaveList = new ArrayList<>();
        refundList = new ArrayList<>();

        this.dataBean = dataBean;

        // Without a schedule list only the type list is kept. The section lists stay empty and
        // getItemCount reports 0.
        if (this.dataBean.getSchedule_list() == null) {
            attendanceTypes = dataBean.getAttandance_type();
            return;
        }

        this.leaveList = this.dataBean.getSchedule_list().getLeave();
        this.refundList = this.dataBean.getSchedule_list().getRefund();

        // The map's entries are copied into a list so they can be sorted.
        List<Map.Entry<String, List<AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean>>> attendanceHashMapList =
                new ArrayList<>(this.dataBean.getSchedule_list().getAttendance().entrySet());

        // Keys are compared as strings, so groups come out in lexicographic order. For example,
        // keys "B" and "A" give the A group and then the B group.
        Collections.sort(attendanceHashMapList, new Comparator<Map.Entry<String, List<AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean>>>() {
            @Override
            public int compare(Map.Entry<String, List<AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean>> o1, Map.Entry<String, List<AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean>> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        for (int i = 0; i < attendanceHashMapList.stream().count(); i++) {
            List<AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean> tempList = attendanceHashMapList.get(i).getValue();

            // Empty groups are skipped. Otherwise calling get(0) would throw, and they have no row
            // that could carry the letter header.
            if (tempList.size() > 0) {
                tempList.get(0).setShowLetter(true);
                attendanceList.addAll(tempList);
            }
        }

        attendanceTypes = dataBean.getAttandance_type();

        // This order must match the section order that onBindViewHolder derives from positions.
        allList.addAll(leaveList);
        allList.addAll(attendanceList);
        allList.addAll(refundList);

        // Example: 2 leave, 3 attendance and 1 refund give 6 rows. Positions 0–1 are leave, 2–4
        // are attendance and 5 is refund.
        itemCount = leaveList.size() + attendanceList.size() + refundList.size();
    }


    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }


    /**
     * Returns 0 when the schedule list is missing, and the precomputed total otherwise.
     */
    @Override
    public int getItemCount() {

        if (dataBean.getSchedule_list() == null) {
            return 0;
        } else {
            return itemCount;
        }
    }

    /**
     * Maps position to a section by subtracting the sizes of earlier sections. postionNo is the
     * 1-based number within that section. With 2 leave and 3 attendance rows, position 3 is
     * attendance index 1 and is numbered 2.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AttendanceViewHolder attendanceViewHolder = ((AttendanceViewHolder) holder);

        // Holders are recycled, so optional parts are hidden first and shown again only for the
        // rows that need them.
        attendanceViewHolder.headerLayout.setVisibility(View.GONE);
        attendanceViewHolder.attendanceButton.setVisibility(View.GONE);

        attendanceViewHolder.statusLayout.setVisibility(View.GONE);

        int postionNo;

        AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean tempBean;

        // When there are leave rows, leave occupies positions below leaveList.size(). Attendance
        // and refund positions are then offset by that size.
        if (leaveList.size() > 0) {
            if (position < leaveList.size()) {
                if (position == 0) {
                    attendanceViewHolder.headerLayout.setVisibility(View.VISIBLE);
                    attendanceViewHolder.titleText.setText("请假名单");

                    attendanceViewHolder.countLayout.setVisibility(View.VISIBLE);
                    attendanceViewHolder.countText.setText(leaveList.size() + "人");
                }

                attendanceViewHolder.statusLayout.setVisibility(View.VISIBLE);

                tempBean = leaveList.get(position);

                String leaveType = "";
                // Attendance type ids 7, 6 and 5 choose the leave label placed in the status text.
                // Any other id leaves it empty.
                if (tempBean.getAttandance_type_id() == 7) {
                    leaveType = "病假";
                } else if (tempBean.getAttandance_type_id() == 6) {
                    leaveType = "公假";
                } else if (tempBean.getAttandance_type_id() == 5) {
                    leaveType = "私假";
                }

                // Audit status 0 hides the status line. Statuses 1 to 3 show a pending, approved
                // or rejected message.
                if (tempBean.getAudit_status() == 0) {
                    attendanceViewHolder.statusLayout.setVisibility(View.GONE);
                } else if (tempBean.getAudit_status() == 1) {
                    attendanceViewHolder.statusText.setText("该学生申请" + leaveType + "中，等待系统审核");
                } else if (tempBean.getAudit_status() == 2) {
                    attendanceViewHolder.statusText.setText("该学生申请的" + leaveType + "已通过平台审核");
                } else if (tempBean.getAudit_status() == 3) {
                    attendanceViewHolder.statusText.setText("该学生申请" + leaveType + "审核失败，平台审核不通过");
                }

                postionNo = position + 1;
            } else {
                // Refund rows start after all leave and attendance rows. Subtracting both sizes
                // gives the refund index, and index 0 carries the header.
                if (position >= (leaveList.size() + attendanceList.size()) && refundList.size() > 0) {
                    if ((position - leaveList.size() - attendanceList.size()) == 0) {
                        attendanceViewHolder.headerLayout.setVisibility(View.VISIBLE);
                        attendanceViewHolder.titleText.setText("退费名单");
                        try {
                            ((AttendanceViewHolder) holder).countText.setText(refundList.size() + "人");
                        } catch (Exception e) {
                            attendanceViewHolder.countText.setText("");
                        }

                    }

                    attendanceViewHolder.statusLayout.setVisibility(View.VISIBLE);

                    tempBean = refundList.get(position - leaveList.size() - attendanceList.size());

                    if (tempBean.getAudit_status() == 0) {
                        attendanceViewHolder.statusText.setText("该孩子本课时已退费");
                    } else if (tempBean.getAudit_status() == 1) {
                        attendanceViewHolder.statusText.setText("申请退费中，申请从" + tempBean.getEffective_date() + "起退费，待平台审核通过");
                    } else if (tempBean.getAudit_status() == 2) {
                        attendanceViewHolder.statusText.setText("已退费，平台已审核通过");
                    } else if (tempBean.getAudit_status() == 3) {
                        attendanceViewHolder.statusText.setText("审核失败,平台审核不通过");
                    }

                    postionNo = (position - leaveList.size() - attendanceList.size()) + 1;
                } else {
                    // The first attendance row after the leave section shows the attendance
                    // header, its count and the attendance button.
                    if ((position - leaveList.size()) == 0) {
                        attendanceViewHolder.headerLayout.setVisibility(View.VISIBLE);
                        attendanceViewHolder.titleText.setText("出勤名单");

                        attendanceViewHolder.attendanceButton.setVisibility(View.VISIBLE);
                        attendanceViewHolder.countText.setText(attendanceList.size() + "人");
                    }

                    tempBean = attendanceList.get(position - leaveList.size());
                    postionNo = (position - leaveList.size()) + 1;
                }
            }
        } else if (position >= attendanceList.size() && refundList.size() > 0) {

            // With no leave rows, refund begins right at attendanceList.size().
            if ((position - attendanceList.size()) == 0) {
                attendanceViewHolder.headerLayout.setVisibility(View.VISIBLE);
                attendanceViewHolder.titleText.setText("退费名单");
                attendanceViewHolder.countText.setText(refundList.size() + "人");
            }

            attendanceViewHolder.statusLayout.setVisibility(View.VISIBLE);

            tempBean = refundList.get(position - attendanceList.size());

            if (tempBean.getAudit_status() == 0) {
                attendanceViewHolder.statusText.setText("该孩子本课时已退费");
            } else if (tempBean.getAudit_status() == 1) {
                attendanceViewHolder.statusText.setText("申请退费中，申请从" + tempBean.getEffective_date() + "起退费，待平台审核通过");
            } else if (tempBean.getAudit_status() == 2) {
                attendanceViewHolder.statusText.setText("已退费，平台已审核通过");
            } else if (tempBean.getAudit_status() == 3) {
                attendanceViewHolder.statusText.setText("审核失败,平台审核不通过");
            }

            postionNo = (position - attendanceList.size()) + 1;
        } else {
            // The fallback covers attendance rows when there is no leave section, including all
            // rows when the other two sections are empty.
            if (position == 0) {
                attendanceViewHolder.headerLayout.setVisibility(View.VISIBLE);
                attendanceViewHolder.titleText.setText("出勤名单");

                attendanceViewHolder.attendanceButton.setVisibility(View.VISIBLE);
                attendanceViewHolder.countText.setText(attendanceList.size() + "人");
            }

            tempBean = attendanceList.get(position);
            postionNo = position + 1;
        }

        // The section number is also written onto the bean, so listeners receive it with the bean.
        tempBean.setNoNum(postionNo);

        // Only the first bean of each sorted group was flagged in the constructor, so the letter
        // appears once per group.
        if (tempBean.isShowLetter()) {
            attendanceViewHolder.letterLayout.setVisibility(View.VISIBLE);
            attendanceViewHolder.letterText.setText(tempBean.getCapital_letter());
        } else {
            attendanceViewHolder.letterLayout.setVisibility(View.GONE);
        }

        attendanceViewHolder.numberText.setText(String.valueOf(postionNo));
        attendanceViewHolder.nameText.setText(tempBean.getStudent().getStudent_name());
        attendanceViewHolder.phoneText.setText(tempBean.getStudent().getContact1_phone_format());

        // Gender 1 loads the boy icon, and any other value loads the girl icon.
        if (tempBean.getGender() == 1) {
            GlideHelper.loadCircleDrawable(context, context.getResources().getDrawable(R.mipmap.icon_atten_boy), attendanceViewHolder.avatarImage);
        } else {
            GlideHelper.loadCircleDrawable(context, context.getResources().getDrawable(R.mipmap.icon_atten_girl), attendanceViewHolder.avatarImage);
        }

        AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean finalTempBean = tempBean;
        // Chips are rebuilt on every bind from attendanceTypes. The chip whose id equals the
        // bean's current type id is marked selected.
        List<SelectAttandanceTypeModel> selectTypeList = new ArrayList<>();
        for (int i = 0; i < attendanceTypes.size(); i++) {
            SelectAttandanceTypeModel selectAttandanceTypeModel = new SelectAttandanceTypeModel();
            selectAttandanceTypeModel.setName(attendanceTypes.get(i).getName());
            selectAttandanceTypeModel.setAttandance_type_id(attendanceTypes.get(i).getAttandance_type_id());

            if (tempBean.getAttandance_type_id() == attendanceTypes.get(i).getAttandance_type_id()) {
                selectAttandanceTypeModel.setSelect(true);
            } else {
                selectAttandanceTypeModel.setSelect(false);
            }

            selectTypeList.add(selectAttandanceTypeModel);
        }

        // Type id 8 replaces the whole chip list with one preselected "已退费" chip. Row and
        // attendance-button clicks are cleared so a recycled holder keeps no listener from an
        // earlier bind.
        if (tempBean.getAttandance_type_id() == 8) {
            List<SelectAttandanceTypeModel> refundSelectTypes = new ArrayList<>();
            SelectAttandanceTypeModel selectAttandanceTypeModel = new SelectAttandanceTypeModel();
            selectAttandanceTypeModel.setName("已退费");
            selectAttandanceTypeModel.setAttandance_type_id(8);
            selectAttandanceTypeModel.setSelect(true);
            refundSelectTypes.add(selectAttandanceTypeModel);

            AttendanceTypeAdapter typeAdapter = new AttendanceTypeAdapter(context, R.layout.attendance_select_type_item, refundSelectTypes, finalTempBean.getAttandance_type_id());
            attendanceViewHolder.typeRecyclerView.setAdapter(typeAdapter);
            holder.itemView.setOnClickListener(null);
            attendanceViewHolder.attendanceButton.setOnClickListener(null);
        } else {
            AttendanceTypeAdapter typeAdapter = new AttendanceTypeAdapter(context, R.layout.attendance_select_type_item, selectTypeList, finalTempBean.getAttandance_type_id());
            typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                    SelectAttandanceTypeModel tempSelectAttandanceTypeModel = (SelectAttandanceTypeModel) adapter.getData().get(p);
                    // A chip tap writes the chosen type id straight into the bean, then reports
                    // the row position, allList and the changed bean.
                    finalTempBean.setAttandance_type_id(tempSelectAttandanceTypeModel.getAttandance_type_id());
                    listener.onItemAction(holder.itemView, position, allList, finalTempBean);

                    // Selection flags are reset so exactly the tapped chip's id is selected. Only
                    // the chip adapter is refreshed, not this adapter.
                    for (int pos = 0; pos < adapter.getData().size(); pos++) {
                        SelectAttandanceTypeModel selectAttandanceTypeModel = (SelectAttandanceTypeModel) adapter.getData().get(pos);

                        if (selectAttandanceTypeModel.getAttandance_type_id() == tempSelectAttandanceTypeModel.getAttandance_type_id()) {
                            selectAttandanceTypeModel.setSelect(true);
                        } else {
                            selectAttandanceTypeModel.setSelect(false);
                        }
                    }

                    typeAdapter.notifyDataSetChanged();
                }
            });
            attendanceViewHolder.typeRecyclerView.setAdapter(typeAdapter);

            // A row tap passes null as the bean. This tells it apart from a chip tap, which passes
            // the changed bean.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        listener.onItemAction(holder.itemView, position, allList, null);
                    }
                });
            }

            ((AttendanceViewHolder) holder).attendanceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Position -1 and a null list mark the attendance-button action for the
                    // listener.
                    listener.onItemAction(((AttendanceViewHolder) holder).attendanceButton, -1, null, finalTempBean);

                }
            });
        }

        ((AttendanceViewHolder) holder).refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The refund button is wired for every row, including type 8 rows. It uses
                // position -2 as its marker.
                listener.onItemAction(((AttendanceViewHolder) holder).refundButton, -2, null, finalTempBean);
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, because section headers live inside each row and are toggled
        // during binding.
        return new AttendanceViewHolder(inflater.inflate(R.layout.contact_item, parent, false));
    }

    /**
     * Receives chip, row and button actions. Each caller chooses the view, position, list and
     * bean, as described at the call sites.
     */
    public interface OnItemActionListener {
        void onItemAction(View view, int position, List<AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean> userList, AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean selectList);
    }

    /**
     * Inner class, so it can reach the outer adapter's context for its chip grid.
     */
    public class AttendanceViewHolder extends RecyclerView.ViewHolder {
        public TextView letterText, nameText, phoneText, numberText, titleText, statusText, countText;
        public LinearLayout letterLayout, headerLayout;
        public RelativeLayout attendanceButton, refundButton, statusLayout, countLayout;
        public ImageView avatarImage;
        public RecyclerView typeRecyclerView;

        public AttendanceViewHolder(View itemView) {
            super(itemView);

            refundButton = itemView.findViewById(R.id.attend_reund_button);
            countText = itemView.findViewById(R.id.count_text);
            letterLayout = itemView.findViewById(R.id.letter_layout);
            letterText = itemView.findViewById(R.id.letter_text);
            attendanceButton = itemView.findViewById(R.id.attend_button);
            countLayout = itemView.findViewById(R.id.count_layout);
            headerLayout = itemView.findViewById(R.id.header_layout);
            titleText = itemView.findViewById(R.id.title_text);
            statusLayout = itemView.findViewById(R.id.status_layout);
            typeRecyclerView = itemView.findViewById(R.id.attend_type_recyclerview);
            avatarImage = itemView.findViewById(R.id.avatar_image);
            nameText = itemView.findViewById(R.id.name_text);
            numberText = itemView.findViewById(R.id.number_text);
            statusText = itemView.findViewById(R.id.status_text);
            phoneText = itemView.findViewById(R.id.phone_text);

            // A three-column chip grid with vertical scrolling disabled, so it does not scroll on
            // its own inside the row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            typeRecyclerView.setLayoutManager(gridLayoutManager);
            // The decoration is added here, once per holder. Adding it during binding would stack
            // a new decoration on every rebind.
            typeRecyclerView.addItemDecoration(new GridSpacingDecoration(22, 3));
        }
    }
}

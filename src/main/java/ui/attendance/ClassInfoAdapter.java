/*
 * Shows one course-plan class per row: name, school, grade range, weekdays and counts of hours,
 * members and attendance sessions. The lin_detail area is registered as a child-click target, so
 * the adapter's child click listener receives its taps with the row position.
 */
package ui.attendance;

import android.content.Context;
import android.support.annotation.Nullable;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.ClassListNameModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassInfoAdapter extends BaseQuickAdapter<ClassListNameModel.DataBean.CoursePlanClassBean,BaseViewHolder> {
    public Context context;
    public ClassInfoAdapter(Context context, int layoutResId, @Nullable List<ClassListNameModel.DataBean.CoursePlanClassBean> data) {
        super(layoutResId, data);
        this.context = context;
    }
    @Override
    public void convert(BaseViewHolder helper, final ClassListNameModel.DataBean.CoursePlanClassBean item) {

        // Each %d format needs an integral getter result, or String.format throws; for example min
        // grade 3 and max grade 5 gives "3~5年级".
        helper.setText(R.id.tv_class_info,item.getClass_name()).setText(R.id.tv_school_name,item.getSchool_name()).
                setText(R.id.tv_grade,String.format("%d~%d年级",item.getMin_grade(),item.getMax_grade())).
                setText(R.id.tv_weekdays,"上课日期："+item.getWeek()).
                setText(R.id.tv_hours_total,String.format("总课时：%d",item.getHours_total())).
                setText(R.id.tv_join_number,String.format("当前课班人数：%d",item.getJoin_number()))
                .setText(R.id.tv_should_num,String.format("应考勤课时数：%d",item.getCheckin_count()))
                .setText(R.id.tv_actual_num,String.format("实际考勤课时数：%d",item.getComplement_count()))
                .setText(R.id.tv_supply_num,String.format("应补考勤课时数：%d",item.getSurplus_count()))
                .addOnClickListener(R.id.lin_detail);

    }
}

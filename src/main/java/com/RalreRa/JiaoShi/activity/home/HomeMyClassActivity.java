/*
 * Shows the teacher's classes for the current term in a list. initData starts loadClasses and then
 * builds the shared classList and its adapter. The request's success callback appends the returned
 * classes to that list and refreshes the adapter, or swaps the list for an empty-state message
 * when none come back. Each row has a button that opens the student list for its class, passing
 * the class id as the "ClassID" extra.
 */
package com.RalreRa.JiaoShi.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.MyCurrentTermClassModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.helper.PrefsUtils;
import app.photo.upload.BaseListAdapter;
import app.ui.helper.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页我的课班
 */
public class HomeMyClassActivity extends BasicActivity {

    /**
     * The adapter reads this same instance, so new results are added to it in place rather than by
     * assigning a new list.
     */
    public List<MyCurrentTermClassModel.DataBean> classList;

    /**
     * Bound to the thread that creates the activity; adapter refreshes are posted through it.
     */
    public Handler handler = new Handler();
    public BaseListAdapter<MyCurrentTermClassModel.DataBean> adapter;

    @BindView(R.id.lv_my_class) public ListView lv_my_class;
    @BindView(R.id.rl_empty) public RelativeLayout rl_empty;
    @BindView(R.id.tv_empty) public TextView tv_empty;

    @Override
    public int getLayoutId () {
        return R.layout.activity_home_my_class;
    }

    @Override
    public boolean isImmersive () {
        return false;
    }

    @Override
    public void initData() {
        this.setupBackButton();
        setTitleText("我的课班");
        // The request is sent here, before classList and the adapter are created below; the
        // success callback uses both.
        loadClasses();
        classList = new ArrayList<>();
        adapter = new BaseListAdapter<MyCurrentTermClassModel.DataBean>(getApplicationContext(), classList, R.layout.item_home_class) {
            @Override
            public void bindItem(CommonViewHolder holder, final MyCurrentTermClassModel.DataBean item) {
                holder.setText(R.id.tv_class_room, item.getClass_name());
                holder.setText(R.id.tv_number,item.getSource_title());
                holder.setText(R.id.tv_school_name,item.getSchool_name());
                ArrayList<String>  list=new ArrayList<>();
                // Each timetable entry's value becomes one line; for example, two entries "A" and
                // "B" are joined into "A\nB".
                for(MyCurrentTermClassModel.DataBean.TimetableFormatBean timetable:item.getTimetable_format()){
                    list.add(timetable.getValue());
                }
                holder.setText(R.id.tv_timetable_format,String.join("\n",list));
                holder.setText(R.id.tv_teach_date,item.getServicedate_format());
                // Concatenating an empty string turns the total into text, since setText is given
                // a String here.
                holder.setText(R.id.tv_total_hour,item.getHours_total()+"");
                holder.setOnClickListener(R.id.btn_student_list, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        intent.setClass(HomeMyClassActivity.this,HomeMyClassStudentListActivity.class);
                        // The id goes out under the "ClassID" key, the same key
                        // HomeMyClassStudentListActivity reads in its initData.
                        intent.putExtra("ClassID",item.getClass_id());
                        startActivity(intent);
                    }
                });
            }
        };
        lv_my_class.setAdapter(adapter);
        lv_my_class.setFooterDividersEnabled(false);
        lv_my_class.setHeaderDividersEnabled(false);
        // With no divider, the spacing between rows comes only from the item layout.
        lv_my_class.setDivider(null);
        adapter.notifyDataSetChanged();
    }
    public final void loadClasses(){
        // On the first call from initData the list is still null, so this is skipped; later calls
        // empty the rows before fresh results are appended.
        if(classList!=null){
            classList.clear();
        }
        RequestParams params=new RequestParams();
        // The stored API token is sent along with the request.
        String token = (String) PrefsUtils.getPref(getApplicationContext(), "apitoken", "");
        ApiClient.getCurrentTermClasses(params, token, new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                MyCurrentTermClassModel result =(MyCurrentTermClassModel)model;
                // Only code 200 is handled; any other code, and any failure, leaves the list and
                // views as they are.
                if (result.getCode()==200) {
                    if(result.getData().size()>0){
                        HomeMyClassActivity.this.classList.addAll(result.getData());
                        // The refresh is posted through the handler so it runs on the thread that
                        // created the activity.
                        HomeMyClassActivity.this.handler.post(()->{
                            HomeMyClassActivity.this.adapter.notifyDataSetChanged();
                        });
                    }else {
                        // With zero classes the list is hidden and the empty-state layout shows a
                        // message in its place.
                        lv_my_class.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText("暂无班课记录哦~");
                    }
                }
            }
            @Override
            public void onFailure(OkHttpException error) { }
        });
    }
}

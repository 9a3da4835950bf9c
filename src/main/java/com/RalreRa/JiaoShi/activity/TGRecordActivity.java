/*
 * Shows a paged list of attendance check-ins for the care service, filtered by period, care type
 * and class. initData sets up the list and the two filter checkboxes, then calls loadRecords. The
 * period tabs, the refresh button, the type popup and the class popup all change the shared fields
 * periodType, skuType or classIndex, set page back to 1 and call loadRecords. loadRecords turns
 * those fields into request parameters. The class popup needs a type chosen first because it asks
 * the server for classes by sku_type, and picking a type resets the class filter. A request
 * counter makes loadRecords drop every response except the newest.
 */
package com.RalreRa.JiaoShi.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.ClassSchedulModel;
import com.RalreRa.JiaoShi.model.GradeClassModel;
import com.RalreRa.JiaoShi.model.TGRecordModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.helper.CustomToast;
import app.ui.helper.NetworkTimeUpdater;
import app.ui.helper.PermissionUtils;
import app.ui.helper.PrefsUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 托管记录查询页面
 */

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TGRecordActivity extends BasicActivity {
    @BindView(R.id.tvWeek)
    public TextView tvWeek;
    @BindView(R.id.tvMonth)
    public TextView tvMonth;
    @BindView(R.id.tvTerm)
    public TextView tvTerm;
    @BindView(R.id.rvRecord)
    public RecyclerView rvRecord;
    @BindView(R.id.tvNoonNum)
    public TextView tvNoonNum;
    @BindView(R.id.tvAfterNoonNum)
    public TextView tvAfterNoonNum;
    @BindView(R.id.ckType)
    public CheckBox ckType;
    @BindView(R.id.ckClass)
    public CheckBox ckClass;
    @BindView(R.id.flLeft)
    public FrameLayout flLeft;
    @BindView(R.id.flRight)
    public FrameLayout flRight;
    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;
    @BindView(R.id.rl_titles)
    public RelativeLayout rl_titles;
    /**
     * Starts empty and is filled only from loadRecords responses; the load-more listener set in
     * initData is attached to it.
     */
    public TGRecordAdapter recordAdapter;
    public String selectedDate;
    public String phClassId;
    /**
     * One-based page sent to the server. It is set back to 1 on every filter change, raised by
     * load-more, and lowered again when a later page fails.
     */
    public int page = 1;
    /**
     * Raised once per loadRecords call; each callback compares its captured id with this value to
     * tell whether it is still the newest request.
     */
    private int recordRequestId = 0;
    /**
     * It stays true in the code shown, so successful pages are appended (or replace the rows when
     * page is 1) and never go through setNewData.
     */
    public boolean isAppend = true;
    public String[] filterOptions = new String[]{
            "全类型",
            "全年级",
    };
    public List<View> itemViews = new ArrayList<>();
    /**
     * Index of the chosen care type: 0 means all types, 1 means noon care and 2 means evening
     * care, matching the rows of the type popup. It is sent to the server as skuType + 1.
     */
    public int skuType = 0;
    /**
     * Row in classNames of the chosen class. Row 0 is the "托管班" entry, which means no class
     * filter.
     */
    public int classIndex = 0;
    /**
     * Rebuilt on each class popup query. Row 0 is always "托管班", followed by one grade-plus-class
     * name per class.
     */
    public List<String> classNames = new ArrayList<>();
    /**
     * 0 is week, 1 is month and 2 is term; it is sent to the server as periodType + 1.
     */
    public int periodType = 0;
    public PopupWindow typePopup;
    public PopupWindow classPopup;
    //班级名对应班级id
    public HashMap<String, String> classIdMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_tgrecord;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * The first loadRecords call runs with the default filters: week, all types, all classes, page
     * 1.
     */
    @Override
    public void initData() {
        setupBackButton();
        setTitleText("普惠托管考勤记录");
        Intent intent = getIntent();
        selectedDate = intent.getStringExtra("selected_date");
        phClassId = intent.getStringExtra("ph_class_id");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecord.setLayoutManager(linearLayoutManager);
        recordAdapter = new TGRecordAdapter(null);
        rvRecord.setAdapter(recordAdapter);
        // The next page is asked for when the last row shows.
        recordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadRecords();
            }
        }, rvRecord);
        loadRecords();
        // The checkbox state doubles as the popup's open state. The popup's dismiss listener
        // unchecks the box, so the next click opens it again.
        ckType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ckType.isChecked()) {
                    showTypePopup(ckType);
                } else {
                    if(typePopup != null){
                        typePopup.dismiss();;
                    }
                }
            }
        });
        ckClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ckClass.isChecked()) {
                    showClassPopup(ckClass);
                } else {
                    if(classPopup != null){
                        classPopup.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Fetches the classes for the chosen care type and shows them in a fresh popup each time, so
     * the list always matches the current type.
     */
    public final void showClassPopup(View anchorView) {
        // Classes can only be queried for one care type, so with "all types" (0) the checkbox is
        // unchecked and nothing is sent.
        if (skuType == 0) {
            CustomToast.showMessage("请选择午托或者晚托");
            ckClass.setChecked(false);
            return;
        }
        RequestParams params = new RequestParams();
        // Same mapping as loadRecords: type 1 becomes "2" and type 2 becomes "3".
        params.put("sku_type", skuType == 1 ? "2" : "3");
        ApiClient.queryGradeClass(params, (String) PrefsUtils.getPref(this, "apitoken", ""), new ApiCallback() {
            @Override
            public void onFailure(OkHttpException e) {
                // Unchecking here keeps the checkbox from showing as open when no popup appeared.
                ckClass.setChecked(false);
            }

            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    // Both collections are cleared before refilling, so classes from a previous
                    // type do not linger. classIndex is not changed here; the type popup has
                    // already set it back to 0.
                    classNames.clear();
                    classNames.add("托管班");
                    classIdMap.clear();
                    GradeClassModel model = (GradeClassModel) obj;
                    if (model != null) {
                        List<GradeClassModel.DataBean.GradeClassBean> items = model.getData().getGradeClass();
                        for (GradeClassModel.DataBean.GradeClassBean item : items) {
                            List<GradeClassModel.DataBean.GradeClassBean.ClassBean> clazzes = item.getClassX();
                            for (GradeClassModel.DataBean.GradeClassBean.ClassBean clazz : clazzes) {
                                classNames.add(item.getGradeName() + clazz.getClassName());
                                classIdMap.put(item.getGradeName() + clazz.getClassName(), clazz.getPhClassId());
                            }
                        }
                    }
                    if (classNames.size() == 0) {
                        ckClass.setChecked(false);
                        return;
                    }
                    View layout = LayoutInflater.from(TGRecordActivity.this).inflate(R.layout.layout_item_filter, null);
                    RecyclerView rvItems = layout.findViewById(R.id.rvItems);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(TGRecordActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvItems.setLayoutManager(layoutManager);
                    rvItems.setAdapter(new ClassPickerAdapter(TGRecordActivity.this, classNames));
                    // Full width and as tall as its rows, shown under the anchor; the
                    // semi-transparent background sits behind the popup's content.
                    classPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    classPopup.setContentView(layout);
                    classPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80333333")));
                    classPopup.setFocusable(true); // 设置PopupWindow可获得焦点
                    classPopup.setOutsideTouchable(true);
                    classPopup.showAsDropDown(anchorView, Gravity.BOTTOM, 0, 0);
                    // Any dismissal, whether by a row click or an outside touch, unchecks ckClass
                    // and so closes the open state.
                    classPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ckClass.setChecked(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a new popup on every open. Its three rows line up by position with the values of
     * skuType.
     */
    public final void showTypePopup(View anchorView) {
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_item_filter, null);
        RecyclerView rvItems = layout.findViewById(R.id.rvItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvItems.setLayoutManager(layoutManager);
        List<String> items = new ArrayList<>();
        items.add("全类型");
        items.add("午托");
        items.add("晚托");
        rvItems.setAdapter(new TypeFilterAdapter(this, items));
        typePopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopup.setContentView(layout);
        typePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80333333")));
        typePopup.setFocusable(true); // 设置PopupWindow可获得焦点
        typePopup.setOutsideTouchable(true);
        typePopup.showAsDropDown(anchorView, Gravity.BOTTOM, 0, 0);
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TGRecordActivity.this.ckType.setChecked(false);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Each period tab picks its tab, resets to page 1, reloads and returns. Refresh falls through
     * to the shared reset and reload after the break.
     */
    @OnClick({R.id.tvWeek, R.id.tvMonth, R.id.tvTerm, R.id.tvRefresh})
    public void onClickView(final View view) {
        switch (view.getId()) {
            case R.id.tvWeek:
                selectPeriodTab(0);
                page = 1;
                loadRecords();
                return;
            case R.id.tvMonth:
                selectPeriodTab(1);
                page = 1;
                loadRecords();
                return;
            case R.id.tvTerm:
                selectPeriodTab(2);
                page = 1;
                loadRecords();
                return;

            case R.id.tvRefresh:
                // The GPS and permission checks run first, but the reload below happens whatever
                // they return.
                if (PermissionUtils.ensureGpsEnabled(this)) {
                    PermissionUtils.lacksPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                break;
        }
        page = 1;
        loadRecords();
    }

    /**
     * Only stores the period and restyles the three tabs; it does not reload. An index outside 0
     * to 2 still sets periodType but changes no styling.
     */
    public void selectPeriodTab(int tabIndex) {
        periodType = tabIndex;
        if (tabIndex == 0) {
            tvWeek.setBackgroundResource(R.drawable.bg_mode1_up);
            tvMonth.setBackground(null);
            tvTerm.setBackground(null);
            tvWeek.setTextColor(getResources().getColor(R.color.white));
            tvMonth.setTextColor(getResources().getColor(R.color.blue17b));
            tvTerm.setTextColor(getResources().getColor(R.color.blue17b));
        } else if (tabIndex == 1) {
            tvWeek.setBackground(null);
            tvMonth.setBackgroundResource(R.drawable.bg_mode1_center);
            tvTerm.setBackground(null);
            tvWeek.setTextColor(getResources().getColor(R.color.blue17b));
            tvMonth.setTextColor(getResources().getColor(R.color.white));
            tvTerm.setTextColor(getResources().getColor(R.color.blue17b));
        } else if (tabIndex == 2) {
            tvWeek.setBackground(null);
            tvMonth.setBackground(null);
            tvTerm.setBackgroundResource(R.drawable.bg_mode1_down);
            tvWeek.setTextColor(getResources().getColor(R.color.blue17b));
            tvMonth.setTextColor(getResources().getColor(R.color.blue17b));
            tvTerm.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Worked example: month tab (1), evening care (2), class row 0 and first page send type=2,
     * sku_type=3, ph_class_id empty, page=1 and pageSize=10. An empty string means no filter for
     * that parameter.
     */
    public final void loadRecords() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", "" + (periodType + 1));
        requestParams.put("sku_type", skuType == 0 ? "" : ("" + (skuType + 1)));
        // Looks up the id by the name in the chosen row, so classNames and classIdMap must come
        // from the same class query.
        requestParams.put("ph_class_id", classIndex == 0 ? "" : classIdMap.get(classNames.get(classIndex)));
        requestParams.put("page", "" + page);
        requestParams.put("pageSize", "10");
        // Captured per call. If the user changes a filter while page 2 is loading, that old
        // response, success or failure, is ignored and cannot change page or the rows.
        final int requestId = ++recordRequestId;
        ApiClient.queryTgRecords(requestParams, (String) PrefsUtils.getPref(this, "apitoken", ""), new ApiCallback() {
            @Override
            public void onFailure(OkHttpException e) {
                dismissLoading();
                // dismissLoading runs even for stale responses, so the loading indicator always
                // closes.
                if (requestId != recordRequestId) {
                    return;
                }
                // Only a load-more failure rolls page back. For example, page 3 fails, page goes
                // back to 2, and the next load-more asks for 3 again. A failed first page leaves
                // the screen as it was.
                if (page > 1) {
                    page--;
                    recordAdapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(Object obj) {
                dismissLoading();
                if (requestId != recordRequestId) {
                    return;
                }
                TGRecordModel model = (TGRecordModel) obj;
                List<TGRecordModel.DataBean.ListsBean> lists = model.getData().getLists();
                if (lists.size() > 0) {
                    rl_empty.setVisibility(View.GONE);
                    rl_titles.setVisibility(View.VISIBLE);
                    rvRecord.setVisibility(View.VISIBLE);
                    // Page 1 means a new filter or a refresh, so the old rows are cleared before
                    // the new ones are added.
                    if (page == 1) {
                        recordAdapter.getData().clear();
                    }
                    if (isAppend) {
                        if (lists.size() > 0) {
                            recordAdapter.addData(lists);
                            recordAdapter.notifyDataSetChanged();
                            recordAdapter.loadMoreComplete();
                            // The noon and evening totals come with each page and are updated only
                            // when rows arrive.
                            tvNoonNum.setText("午托： " + model.getData().getNoonCount() + " 次 ");
                            tvAfterNoonNum.setText("晚托： " + model.getData().getAfternoonCount() + " 次 ");
                        } else {
                            recordAdapter.notifyDataSetChanged();
                            recordAdapter.loadMoreEnd();
                        }
                    } else {
                        recordAdapter.setNewData(lists);
                        recordAdapter.notifyDataSetChanged();
                        recordAdapter.loadMoreComplete();
                    }
                } else if (page > 1) {
                    // Past the last page: the rows shown stay and no more are asked for.
                    recordAdapter.loadMoreEnd();
                } else {
                    // An empty first page hides the header and the list and shows the empty
                    // message; the adapter's old rows are kept but hidden.
                    rl_titles.setVisibility(View.GONE);
                    rvRecord.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                    tv_empty.setText("暂无考勤记录哦~");
                }

            }
        });
    }

    /**
     * Posts a ClassSchedulModel event for subscribers and stops the shared network-time timer when
     * the screen goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new ClassSchedulModel());
        NetworkTimeUpdater.stopTimer();
    }

    /**
     * Shows one check-in per row: care type, class name and check-in time.
     */
    public class TGRecordAdapter extends BaseQuickAdapter<TGRecordModel.DataBean.ListsBean, BaseViewHolder> {
        public TGRecordAdapter(@Nullable List<TGRecordModel.DataBean.ListsBean> data) {
            super(R.layout.layout_item_record, data);
        }

        @Override
        public void convert(BaseViewHolder helper, TGRecordModel.DataBean.ListsBean item) {
            // A server sku_type of 2 is shown as noon care; every other value is shown as evening
            // care.
            helper.setText(R.id.tvType, item.getSku_type() == 2 ? "午托" : "晚托")
                    .setText(R.id.tvCheckClass, item.getPh_class_name())
                    .setText(R.id.tvCheckAt, item.getCheckin_time());
        }
    }

    /**
     * Lists the care types and marks the row that matches skuType; a click applies that type as
     * the filter.
     */
    public class TypeFilterAdapter extends RecyclerView.Adapter<TypeFilterAdapter.TypeViewHolder> {
        public List<String> items;
        public Context context;
        /**
         * Maps each row position to whether its check mark is shown. The constructor fills an
         * entry for every position, so the unboxing in onBindViewHolder finds a value for each
         * row.
         */
        public Map<Integer, Boolean> checkedMap = new HashMap<>();

        public TypeFilterAdapter(Context context, List<String> items) {
            this.items = items;
            this.context = context;
            initCheckState();
        }

        public void fillCheckState() {
            for (int i = 0; i < items.size(); i++) {
                if (skuType == i) {
                    checkedMap.put(i, true);
                } else {
                    checkedMap.put(i, false);
                }
            }
        }

        public final void initCheckState() {
            fillCheckState();
        }

        @Override
        public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_filter_item, parent, false);
            return new TypeViewHolder(view);
        }

        public void setCheckedPosition(int position) {
            for (int i = 0; i < items.size(); i++) {
                if (position == i) {
                    checkedMap.put(i, true);
                } else {
                    checkedMap.put(i, false);
                }
            }
        }


        @Override
        public void onBindViewHolder(final TypeViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.getNameView().setText(items.get(position));
            holder.getCheckView().setVisibility(checkedMap.get(position) ? View.VISIBLE : View.GONE);
            holder.getContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row position is used directly as skuType, which is why the rows must
                    // stay in the order all, noon, evening.
                    skuType = position;
                    ckType.setText(getItems().get(position));
                    page = 1;
                    // A new type invalidates the old class choice, so the class filter goes back
                    // to row 0 before reloading.
                    ckClass.setText("托管班");
                    classIndex = 0;
                    loadRecords();
                    setCheckedPosition(position);
                    // Dismissing fires the popup's dismiss listener, which unchecks ckType. The
                    // check marks set just above only matter to this adapter, because the next
                    // open builds a new one.
                    typePopup.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        private List<String> getItems() {
            return items;
        }

        public class TypeViewHolder extends RecyclerView.ViewHolder {
            public FrameLayout flItem;
            public TextView tvName;
            public TextView tvCheck;

            public TypeViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvName);
                tvCheck = itemView.findViewById(R.id.tvCheck);
                flItem = itemView.findViewById(R.id.flItem);
            }

            public FrameLayout getContainer() {
                return flItem;
            }

            public TextView getNameView() {
                return tvName;
            }

            public TextView getCheckView() {
                return tvCheck;
            }
        }
    }

    /**
     * Lists the class names and marks the row at classIndex; a click filters the records by that
     * class.
     */
    public class ClassPickerAdapter extends RecyclerView.Adapter<ClassPickerAdapter.ClassViewHolder> {
        public List<String> items;
        public Context context;
        public Map<Integer, Boolean> checkedMap = new HashMap<>();

        public ClassPickerAdapter(Context context, List<String> items) {
            this.items = items;
            this.context = context;
            initCheckState();
        }

        public void fillCheckState() {
            for (int i = 0; i < items.size(); i++) {
                if (classIndex == i) {
                    checkedMap.put(i, true);
                } else {
                    checkedMap.put(i, false);
                }
            }
        }

        public final void initCheckState() {
            fillCheckState();
        }

        @Override
        public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_filter_item, parent, false);
            return new ClassViewHolder(view);
        }

        public void setCheckedPosition(int position) {
            for (int i = 0; i < items.size(); i++) {
                if (position == i) {
                    checkedMap.put(i, true);
                } else {
                    checkedMap.put(i, false);
                }
            }
        }


        @Override
        public void onBindViewHolder(final ClassViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.getNameView().setText(items.get(position));
            holder.getCheckView().setVisibility(checkedMap.get(position) ? View.VISIBLE : View.GONE);
            holder.getContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the class changes here; the care type stays as it was, and the list
                    // reloads from page 1.
                    classIndex = position;
                    ckClass.setText(getItems().get(position));
                    setCheckedPosition(position);
                    page = 1;
                    loadRecords();
                    classPopup.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        private List<String> getItems() {
            return items;
        }

        public class ClassViewHolder extends RecyclerView.ViewHolder {
            public FrameLayout flItem;
            public TextView tvName;
            public TextView tvCheck;

            public ClassViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvName);
                tvCheck = itemView.findViewById(R.id.tvCheck);
                flItem = itemView.findViewById(R.id.flItem);
            }

            public FrameLayout getContainer() {
                return flItem;
            }

            public TextView getNameView() {
                return tvName;
            }

            public TextView getCheckView() {
                return tvCheck;
            }
        }
    }
}

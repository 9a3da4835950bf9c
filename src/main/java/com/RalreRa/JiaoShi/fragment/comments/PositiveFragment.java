/*
 * Shows eight fixed praise labels in a four-column grid that does not scroll by itself and lets
 * the user toggle each one. After every tap it posts the full set of checked label ids on the
 * default EventBus as a PositiveModel. onCreateView reads the "carProductModel" and "type"
 * arguments first, then calls setupRecyclerView, which fills beanList through initBeans only while
 * the list is empty. With type 0, the labels already on the CarProductModel start checked.
 * rootView and beanList outlive a view re-creation, so a second pass reuses both and keeps earlier
 * selections.
 */
package com.RalreRa.JiaoShi.fragment.comments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.fragment.BaseFragment;
import com.RalreRa.JiaoShi.model.CarProductModel;
import com.RalreRa.JiaoShi.model.PositiveBean;
import com.RalreRa.JiaoShi.model.PositiveModel;

import app.ui.helper.GridSpacingDecoration;
import ui.feedback.PositiveAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

//积极标签
public class PositiveFragment extends BaseFragment {

    /**
     * Passed only to the spacing decoration; the GridLayoutManager below is given 4 directly.
     */
    public int spanCount=4;
    public int spacing=30;
    public boolean includeEdge=false;
    public RecyclerView recyclerView;
    /**
     * The adapter holds this same list. It survives view re-creation, so its check flags carry
     * over.
     */
    public List<PositiveBean> beanList=new ArrayList<>();
    public PositiveAdapter adapter;
    public Context context;
    public View rootView;
    public CarProductModel carProductModel;
    /**
     * Read from the arguments; only the value 0 turns on preselection in initBeans.
     */
    public int type;


    public final void setupRecyclerView() {
        recyclerView=rootView.findViewById(R.id.recyclerview);
        // Must run before the adapter is created, because the adapter takes beanList with its
        // preselected check flags already set. A view created again keeps the list it has.
        boolean firstInit = beanList.isEmpty();
        if (firstInit) {
            initBeans();
        }
        // Scrolling is switched off, so the eight items sit as two rows of four and any scrolling
        // must come from an enclosing view.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),4,GridLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        // rootView, and so this RecyclerView, is reused on re-creation, and adding the decoration
        // again would stack a second spacing.
        if (firstInit) {
            recyclerView.addItemDecoration(new GridSpacingDecoration(spacing, spanCount));
        }
        adapter=new PositiveAdapter(R.layout.item_positive,beanList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is replaced rather than changed: a new bean copies icon, img and
                // label id, with the check flag flipped.
                PositiveBean  bean=(PositiveBean) adapter.getData().get(position);
                PositiveBean positiveBean=new PositiveBean();
                if (bean.isCheck()){
                    positiveBean.setCheck(false);
                }else {
                    positiveBean.setCheck(true);
                }
                positiveBean.setIcon(bean.getIcon());
                positiveBean.setImg(bean.getImg());
                positiveBean.setLabel_id(bean.getLabel_id());
                PositiveFragment.this.adapter.setData(position,positiveBean);
                PositiveFragment.this.adapter.notifyDataSetChanged();
                // Gathers every checked bean in list order, not just the tapped one. With labels
                // "2" and "5" checked, the event carries two entries, improvement "2" then "5";
                // with none checked, it carries an empty list.
                List<PositiveModel.PositiveModelList> modelLists=new ArrayList<>();
                for (int i=0;i<adapter.getData().size();i++){
                    PositiveBean bean1 =(PositiveBean)adapter.getData().get(i);
                    PositiveModel.PositiveModelList modelList=new PositiveModel.PositiveModelList();
                    if (bean1.isCheck()){
                        modelList.setImprovement(bean1.getLabel_id());
                        modelLists.add(modelList);
                    }
                }
                EventBus.getDefault().post(new PositiveModel(modelLists));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Appends ids "1" to "8" in that order, so calling it on a non-empty list would duplicate
     * them. A bean is checked when any positive label's id equals its own, and repeated label ids
     * change nothing.
     */
    public final void initBeans() {
        PositiveBean bean=new PositiveBean(false,R.mipmap.jijixiangsahng,"聪明活泼","1");
        PositiveBean bean1=new PositiveBean(false,R.mipmap.xuexirenzhen,"学习认真","2");
        PositiveBean bean2=new PositiveBean(false,R.mipmap.chengjiyouyi,"成绩优异","3");
        PositiveBean bean3=new PositiveBean(false,R.mipmap.biaoxiantuchu,"表现突出","4");
        PositiveBean bean4=new PositiveBean(false,R.mipmap.tuanjieyouai,"团结友爱","5");
        PositiveBean bean5=new PositiveBean(false,R.mipmap.zunshoujilv,"遵守纪律","6");
        PositiveBean bean6=new PositiveBean(false,R.mipmap.jijizhudong,"积极主动","7");
        PositiveBean bean7=new PositiveBean(false,R.mipmap.shudaizi,"热爱学习","8");
        beanList.add(bean);
        beanList.add(bean1);
        beanList.add(bean2);
        beanList.add(bean3);
        beanList.add(bean4);
        beanList.add(bean5);
        beanList.add(bean6);
        beanList.add(bean7);
        if (type == 0 && carProductModel.getPositiveLabels()!=null && carProductModel.getPositiveLabels().size()>0){
            for (int i = 0; i < beanList.size(); i++) {
                for (int j=0;j<carProductModel.getPositiveLabels().size();j++){
                    if (beanList.get(i).getLabel_id().equals(((CarProductModel.PositiveLabel)carProductModel.getPositiveLabels().get(j)).getLabel_id())){
                        beanList.get(i).setCheck(true);
                    }
                }
            }
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before setupRecyclerView because initBeans depends on both values.
        carProductModel = (CarProductModel) getArguments().getSerializable("carProductModel");
        type = getArguments().getInt("type");
        context=getContext();
        if (rootView==null){
            rootView= LayoutInflater.from(context).inflate(R.layout.item_customer_reference,null);
        }
        setupRecyclerView();

        return rootView;
    }

}

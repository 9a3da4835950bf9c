/*
 * Shows a fixed grid of eight improvement labels that can be toggled, and broadcasts the current
 * selection after each tap. The labels are built once into improvementList. When the "type"
 * argument is 0, labels already stored in the "carProductModel" argument start out checked. Each
 * tap replaces the tapped item with a copy whose check flag is flipped. It then posts an
 * ImprovementSelectModel over EventBus holding the label ids of every checked item. The view and
 * list live on the fragment instance, so a recreated view reuses them without rebuilding.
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
import com.RalreRa.JiaoShi.model.ImprovementModel;
import com.RalreRa.JiaoShi.model.ImprovementSelectModel;

import ui.feedback.ImprovementAdapter;
import app.ui.helper.GridSpacingDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ImprovementFragment extends BaseFragment{

    private ImprovementAdapter adapter;   //孩子们的进步点;

    /**
     * spanCount and spacing go to GridSpacingDecoration; the layout manager's column count is
     * written separately as 4.
     */
    int spanCount = 4;
    int spacing = 30;
    boolean includeEdge = false;

    private List<ImprovementModel> improvementList = new ArrayList<>();

    CarProductModel carProductModel;
    Context context;
    View rootView;
    private RecyclerView recyclerView;
    /**
     * Bundle.getInt returns 0 when "type" is missing, which turns on the pre-check step.
     */
    int type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        carProductModel = (CarProductModel)getArguments().getSerializable("carProductModel");
        type = getArguments().getInt("type");
        context = getContext();
        // Reusing rootView keeps the item decoration that is already attached, so initRecyclerView
        // adds it only on the first build.
        if (rootView == null){
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_gridlayout, null);
        }
        initRecyclerView();
        return rootView;
    }
    private void initRecyclerView() {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // improvementList outlives the view, so it is empty only on the first call for this
        // fragment instance.
        boolean firstInit = improvementList.isEmpty();
        if (firstInit) {
            initImprovementList();
        }

        // With vertical scrolling turned off, the grid never scrolls itself, and the eight items
        // lay out as two rows of four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        if (firstInit) {
            recyclerView.addItemDecoration(new GridSpacingDecoration(spacing, spanCount));
        }
        adapter = new ImprovementAdapter(R.layout.appraisal_classroomimprovement_item,improvementList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImprovementModel data = (ImprovementModel)adapter.getData().get(position);
                // Builds a new model that copies the icon, image and label id with the opposite
                // check flag. For example, an unchecked item at position 2 becomes a checked one
                // at the same position.
                ImprovementModel improvementModel =new ImprovementModel();
                if(data.isCheck()){
                    improvementModel.setCheck(false);
                }else{
                    improvementModel.setCheck(true);
                }
                improvementModel.setIcon(data.getIcon());
                improvementModel.setImg(data.getImg());
                improvementModel.setLabel_id(data.getLabel_id());
                ImprovementFragment.this.adapter.setData(position, improvementModel);
                ImprovementFragment.this.adapter.notifyDataSetChanged();

                // Collects every checked item, not just the tapped one. With two items checked the
                // event carries two label ids, and unchecking the last one posts an empty list.
                List<ImprovementSelectModel.ImprovementModelList> ImprovementList = new ArrayList<>();
                for (int i=0;i<adapter.getData().size();i++){
                    ImprovementModel imp = (ImprovementModel)adapter.getData().get(i);
                    ImprovementSelectModel.ImprovementModelList list =new ImprovementSelectModel.ImprovementModelList();
                    if(imp.isCheck()){
                        list.setImprovement(imp.getLabel_id());
                        ImprovementList.add(list);
                    }
                }
                EventBus.getDefault().post(new ImprovementSelectModel(ImprovementList));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initImprovementList() {
        ImprovementModel lx = new ImprovementModel(false, R.mipmap.image_feedback_icon_15, "懒惰", "9");
        ImprovementModel kxc = new ImprovementModel(false, R.mipmap.image_feedback_icon_6, "开小差", "10");
        ImprovementModel cj = new ImprovementModel(false, R.mipmap.image_feedback_icon_8, "成绩落后", "11");
        ImprovementModel jlsm = new ImprovementModel(false, R.mipmap.image_feedback_icon_5, "纪律散漫", "12");
        ImprovementModel bailoox = new ImprovementModel(false, R.mipmap.image_feedback_icon_9, "不爱学习", "13");
        ImprovementModel bjji = new ImprovementModel(false, R.mipmap.image_feedback_icon_10, "不够积极", "14");
        ImprovementModel uf = new ImprovementModel(false, R.mipmap.image_feedback_icon_18, "欺负同学", "15");
        ImprovementModel yddt = new ImprovementModel(false, R.mipmap.image_feedback_icon_19, "有待提高", "16");
        improvementList.add(lx);
        improvementList.add(kxc);
        improvementList.add(cj);
        improvementList.add(jlsm);
        improvementList.add(bailoox);
        improvementList.add(bjji);
        improvementList.add(uf);
        improvementList.add(yddt);
        // The pre-check applies only for type 0, and then needs carProductModel to be present.
        // Each label is compared with every stored label id, so a stored id that matches none of
        // the eight is ignored.
        if(type == 0) {

            if (carProductModel.getImprovementList() != null && carProductModel.getImprovementList().size() > 0) {
                for (int i = 0; i < improvementList.size(); i++) {
                    for (int j = 0; j < carProductModel.getImprovementList().size(); j++) {
                        if (improvementList.get(i).getLabel_id().equals(carProductModel.getImprovementList().get(j).getLabel_id())) {
                            improvementList.get(i).setCheck(true);
                        }
                    }
                }
            }
        }
    }
}

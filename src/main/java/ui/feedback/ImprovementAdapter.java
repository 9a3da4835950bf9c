/*
 * Binds one selectable improvement option: text from getIcon, an image loaded with Glide from
 * getImg, and a highlight background on the content area while isCheck is true.
 */
package ui.feedback;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.ImprovementModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ImprovementAdapter extends BaseQuickAdapter<ImprovementModel, BaseViewHolder> {

    public ImprovementAdapter(int layoutResId, @Nullable List<ImprovementModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ImprovementModel item) {


        helper.setText(R.id.name_tv,item.getIcon());

        ImageView imageView = helper.getView(R.id.main_image);

        // Glide.with(mContext) ties the image request to the adapter context's lifecycle.
        Glide.with(mContext).load(item.getImg()).into(imageView);

        RelativeLayout relativeLayout = helper.getView(R.id.content);
        if(item.isCheck()){

            relativeLayout.setBackground(mContext.getResources().getDrawable(R.mipmap.image_bg_dianpin));

        }else {

            // A null background clears the highlight, so a recycled cell whose item is unchecked
            // does not look selected.
            relativeLayout.setBackground(null);
        }

    }
}

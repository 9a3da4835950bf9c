/*
 * Binds one selectable positive option from a PositiveBean: text from getIcon, image via Glide
 * from getImg, and the same highlight background while isCheck is true.
 */
package ui.feedback;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.PositiveBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PositiveAdapter extends BaseQuickAdapter<PositiveBean, BaseViewHolder> {

    public PositiveAdapter(int layoutResId, @Nullable List<PositiveBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PositiveBean item) {

        helper.setText(R.id.name_tv,item.getIcon());

        ImageView imageView = helper.getView(R.id.main_image);

        Glide.with(mContext).load(item.getImg()).into(imageView);

        RelativeLayout relativeLayout = helper.getView(R.id.content);

        if(item.isCheck()){

            relativeLayout.setBackground(mContext.getResources().getDrawable(R.mipmap.image_bg_dianpin));

        }else {

            // Clearing to null on unchecked items keeps recycled cells from showing a stale
            // highlight.
            relativeLayout.setBackground(null);
        }

    }
}

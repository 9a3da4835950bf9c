/*
 * Shows leave attachment images in grid cells, loading each item's picture URL into the cell's
 * image view with Glide and the stored context.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.LeaveinformationModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LeaveImageAdapter extends BaseQuickAdapter<LeaveinformationModel.LeavenImg, BaseViewHolder> {

    public Context context;

    public LeaveImageAdapter(@Nullable List<LeaveinformationModel.LeavenImg> data,Context context){
        super(R.layout.item_upload_img,data);
        this.context = context;

    }


    @Override
    public void convert(BaseViewHolder helper, LeaveinformationModel.LeavenImg item) {

        ImageView headImg = helper.getView(R.id.img);
        // Loading into a view replaces any earlier Glide request on it, so a recycled cell does
        // not show the previous image.
        Glide.with(context).load(item.getPic()).into(headImg);

    }
}

/*
 * Binds a user row with name, an avatar loaded by URL through GlideHelper and a count badge; no
 * click handling is attached.
 */
package ui.feedback;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.CarProductModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.helper.GlideHelper;

import java.util.List;

public class CarProductAdapter extends BaseQuickAdapter<CarProductModel,BaseViewHolder> {
    public CarProductAdapter(@LayoutRes int layoutResId, @Nullable List<CarProductModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CarProductModel item) {

            helper.setText(R.id.user_name,item.getUser_name());
        RelativeLayout relativeLayout = helper.getView(R.id.num);
            // mContext is the context held by BaseQuickAdapter, since this adapter takes none in
            // its constructor.
            GlideHelper.loadUrl(mContext,item.getDrawable(),(ImageView)helper.getView(R.id.head_img));
            // Only a count of exactly 0 hides the badge; any other value shows it with that
            // number, for example 3 shows "3", and both branches set visibility so recycled rows
            // reset.
            if (item.getNum()==0){
                relativeLayout.setVisibility(View.GONE);
            }else {
                relativeLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.num_tv,String.valueOf(item.getNum()));

            }

    }
}

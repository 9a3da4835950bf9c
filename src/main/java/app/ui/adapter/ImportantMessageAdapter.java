/*
 * Binds important-message rows: each row shows its message text and creation time, and the type
 * code selects a title, an icon and whether the action button appears. Pressing the button posts
 * the item's type on the default EventBus for a subscriber elsewhere to act on.
 */
package app.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.ImportantTypeModel;
import com.RalreRa.JiaoShi.model.ImportantnewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ImportantMessageAdapter extends BaseQuickAdapter<ImportantnewModel.DataBeanX.DataBean, BaseViewHolder> {
    public ImportantMessageAdapter(@Nullable List<ImportantnewModel.DataBeanX.DataBean> data) {
        super(R.layout.item_importantmessage,data);
    }

    @Override
    public void convert(BaseViewHolder helper, ImportantnewModel.DataBeanX.DataBean item) {

        // The message and creation time are set for every type, including types that get no title.
        helper.setText(R.id.item_importantmessage_message,item.getMessage())
                .setText(R.id.textView64,item.getCreated_at());

        ImageView head = helper.getView(R.id.item_importantmessage_icon);
        Button leftBtn = helper.getView(R.id.item_importantmessage_Btn);
        TextView txt = helper.getView(R.id.item_importantmessage_title);

        // Only types 15, 17 and 18 show the button and set its text. Types 19, 20 and 23 hide it.
        // Type 16 and any unlisted type show no title, icon or button.
        txt.setText("");
        // Resetting title, icon and button first matters because holders are recycled: without it,
        // a type-16 row could keep the previous row's title, icon and visible button.
        head.setImageDrawable(null);
        leftBtn.setVisibility(View.GONE);
        if (item.getType() == 15) {
            leftBtn.setText("去考勤");
            txt.setText("考勤提醒");
            leftBtn.setVisibility(View.VISIBLE);
            // Types 15, 17 and 18 share the attendance icon and button text and differ only in the
            // title.
            head.setImageResource(R.mipmap.ic_kqtx);


        } else if (item.getType() == 16) {
            //16类型无需处理
        } else if (item.getType() == 17) {
            leftBtn.setText("去考勤");
            txt.setText("未考勤提醒");
            leftBtn.setVisibility(View.VISIBLE);
            head.setImageResource(R.mipmap.ic_kqtx);

        } else if (item.getType() == 18) {
            txt.setText("补考勤提醒");
            leftBtn.setText("去考勤");
            leftBtn.setVisibility(View.VISIBLE);
            head.setImageResource(R.mipmap.ic_kqtx);

        } else if (item.getType() == 19) {
            txt.setText("打卡提醒");
            // Types 19 and 20 share the clock-in icon and keep the button hidden.
            head.setImageResource(R.mipmap.ic_dktx);
            leftBtn.setVisibility(View.GONE);

        } else if (item.getType() == 23) {
            txt.setText("系统通知");
            leftBtn.setVisibility(View.GONE);
            head.setImageResource(R.mipmap.ic_syston);
            leftBtn.setVisibility(View.GONE);
        } else if (item.getType() == 20) {
            txt.setText("未打卡打卡提醒");
            head.setImageResource(R.mipmap.ic_dktx);
            leftBtn.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so it always reads the item from the latest
        // binding. A click passes an ImportantTypeModel carrying the type to EventBus.getDefault().post only for
        // types 15, 17, 18 and 20.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImportantTypeModel carries only the type, so a subscriber learns the kind of
                // reminder but not which message was tapped.
                if(item.getType() == 15 || item.getType() == 17 || item.getType() == 18 || item.getType() == 20)
                EventBus.getDefault().post(new ImportantTypeModel(item.getType()));
            }
        });

    }
}

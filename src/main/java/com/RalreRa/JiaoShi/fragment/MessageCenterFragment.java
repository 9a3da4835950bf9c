/*
 * Shows three message categories with unread badges and opens the matching list screen on tap.
 * Each time the tab becomes visible, whether it is shown or its host resumes, it asks the server
 * for the counts. It then updates the three badges and posts their total for the bottom tab. Views
 * are found once in onCreateView, and the count methods rely on that having run.
 */
package com.RalreRa.JiaoShi.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.message.ImportantnewsActivity;
import com.RalreRa.JiaoShi.activity.message.LeaveinformationActivity;
import com.RalreRa.JiaoShi.activity.message.RefundmessageActivity;
import com.RalreRa.JiaoShi.model.UpdateMessageTabNumber;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.config.AppConfig;
import app.ui.helper.HttpUtils;
import app.ui.helper.PrefsUtils;

/**
 * 类说明 消息中心：系统消息、请假消息、退款消息
 */
public class MessageCenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated in onCreateView and null until then.
     */
    public View rootView;
    public LinearLayout importantLayout;
    public LinearLayout leaveLayout;
    public LinearLayout refundLayout;
    public TextView importantCountText;
    public TextView leaveCountText;
    public TextView refundCountText;

    /**
     * 初始化控件
     */
    public final void initView() {
        // Each row's click goes to onClick, which picks the screen by view id.
        importantLayout = rootView.findViewById(R.id.ll_important);
        importantLayout.setOnClickListener(this);
        leaveLayout = rootView.findViewById(R.id.ll_leave);
        leaveLayout.setOnClickListener(this);
        refundLayout = rootView.findViewById(R.id.ll_refund);
        refundLayout.setOnClickListener(this);
        importantCountText = rootView.findViewById(R.id.tv_important_count);
        leaveCountText = rootView.findViewById(R.id.tv_leave_count);
        refundCountText = rootView.findViewById(R.id.tv_refund_count);
    }

    /**
     * 获取三类消息的数量：message-count-new 的 count 依次为系统消息、请假消息、退款消息。
     * The sum goes to the message tab's badge, as HomeFragment.loadMessageCount posts it.
     */
    public final void loadMessageCounts() {
        // An empty token is sent when none is stored. HttpUtils replaces the host with
        // AppConfig.baseUrl, so only the path matters.
        String token = (String) PrefsUtils.getPref(getContext(), "apitoken", "");
        HttpUtils.get(AppConfig.baseUrl + "api/message-count-new", token, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess() {
                // HttpUtils delivers this callback on the main thread, so the text views can be
                // set directly; any other code, or data that is not an object, leaves the badges
                // unchanged.
                if (getCode() == 200 && getDataJSONObject() != null) {
                    List<Integer> counts = getDataJSONObject().getJSONArray("count").toJavaList(Integer.class);
                    // With fewer than three entries, nothing is updated or posted.
                    if (counts.size() >= 3) {
                        showCount(importantCountText, counts.get(0));
                        showCount(leaveCountText, counts.get(1));
                        showCount(refundCountText, counts.get(2));
                        // A negative count adds 0 to the total. Example: counts [2, 0, 5] show 2,
                        // hide the middle badge, show 5 and post 7, with 2 as the second argument.
                        EventBus.getDefault().post(new UpdateMessageTabNumber(Math.max(counts.get(0), 0)
                                + Math.max(counts.get(1), 0) + Math.max(counts.get(2), 0), 2));
                    }
                }
            }

            @Override
            public void onFail() {
                // A failed request leaves the numbers as they were.
            }
        });
    }

    /**
     * A count of 0 hides the number.
     */
    public final void showCount(TextView countText, int count) {
        // A zero or negative count hides the badge.
        if (count > 0) {
            countText.setText(String.valueOf(count));
            countText.setVisibility(View.VISIBLE);
        } else {
            countText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Ids that are not listed are ignored.
        switch (view.getId()) {
            case R.id.ll_important: // 系统消息
                startActivityTo(getContext(), ImportantnewsActivity.class);
                break;
            case R.id.ll_leave: // 请假消息
                startActivityTo(getContext(), LeaveinformationActivity.class);
                break;
            case R.id.ll_refund: // 退款消息
                startActivityTo(getContext(), RefundmessageActivity.class);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment manager adds it to its container.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_message_center, null);
        initView();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tab is shown and hidden, not resumed, when the user switches tabs.
        if (!hidden) {
            loadMessageCounts();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab skips the request on resume; it loads when onHiddenChanged reveals it.
        if (!isHidden()) {
            loadMessageCounts();
        }
    }
}

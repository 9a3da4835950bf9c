/*
 * Looks up every view the schedule fragment needs in its inflated layout and stores each one in a
 * fragment field. It also attaches click listeners that all forward to the fragment's single
 * onVeiwClicked handler. Views that carry a listener are also kept in this object's own fields, so
 * unbind can detach them. Construction must happen on the UI thread after inflation, because a
 * missing view or a view of the wrong type throws at once.
 */
package com.RalreRa.JiaoShi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.utils.NoScrollListView;
import com.RalreRa.JiaoShi.view.ContentListView;
import com.RalreRa.JiaoShi.view.WaveSideBar;
import com.yinglan.scrolllayout.ScrollLayout;

/**
 * Binds the fragment's views and click handlers from its inflated layout; unbind() undoes this and
 * may run only once.
 */
public class NewClassSchedulFragment_ViewBinding implements Unbinder {
	/**
	 * Not null between construction and unbind; unbind treats null here as a second call.
	 */
	public NewClassSchedulFragment target;
	/**
	 * These fields keep each clickable view so unbind can remove its listener. Four of them
	 * (rl_remark, rl_punch, week_click, month_click) are bound only for clicks and have no
	 * fragment field.
	 */
	public View rbWeekView;
	public View rbMounthView;
	public View linTopView;
	public View rlRemarkView;
	public View rlCheckView;
	public View imgHeadView;
	public View rlPunchView;
	public View rlHeadView;
	public View weekClickView;
	public View monthClickView;

	/**
	 * Each lookup throws when the id is missing from source, and the error names the field or
	 * method from its description string, so the layout and the fragment must match.
	 */
	@UiThread
	public NewClassSchedulFragment_ViewBinding(final NewClassSchedulFragment target, View source) {
		this.target = target;

		// Reused for every view that needs both a field and a listener.
		View view;
		// findRequiredViewAsType also checks the class, so if the layout switches to another
		// widget class, the failure comes here and not at first use.
		target.classTime = Utils.findRequiredViewAsType(source, R.id.class_time, "field 'classTime'", LinearLayout.class);
		target.ll_week = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'll_week'", LinearLayout.class);
		target.ll_month = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'll_month'", LinearLayout.class);
		// Found untyped first, so the same view can be cast into the field and also given the
		// listener.
		view = Utils.findRequiredView(source, R.id.rb_week, "field 'rb_week' and method 'onVeiwClicked'");
		// castView throws if the view is not a RadioButton.
		target.rb_week = Utils.castView(view, R.id.rb_week, "field 'rb_week'", RadioButton.class);
		// Kept so unbind can detach the listener.
		rbWeekView = view;
		// The debouncing listener lets one click through and ignores further clicks until it
		// re-enables on the next main-thread pass, so a double tap calls onVeiwClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				// Passes the clicked view along, so onVeiwClicked tells the sources apart by id.
				target.onVeiwClicked(clicked);
			}
		});
		// Same pattern for the month radio button, which shares the handler with the week button.
		view = Utils.findRequiredView(source, R.id.rb_mounth, "field 'rb_mounth' and method 'onVeiwClicked'");
		target.rb_mounth = Utils.castView(view, R.id.rb_mounth, "field 'rb_mounth'", RadioButton.class);
		rbMounthView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
		target.ll_full_week = Utils.findRequiredViewAsType(source, R.id.ll_full_week, "field 'll_full_week'", LinearLayout.class);
		target.ll_full_month = Utils.findRequiredViewAsType(source, R.id.ll_full_month, "field 'll_full_month'", LinearLayout.class);
		target.mViewPager1 = Utils.findRequiredViewAsType(source, R.id.view_pager1, "field 'mViewPager1'", ViewPager.class);
		target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'mViewPager2'", ViewPager.class);
		target.llIndex = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'llIndex'", LinearLayout.class);
		target.scrollDownLayout = Utils.findRequiredViewAsType(source, R.id.scrollDownLayout, "field 'scrollDownLayout'", ScrollLayout.class);
		view = Utils.findRequiredView(source, R.id.lin_top, "field 'linTop' and method 'onVeiwClicked'");
		target.linTop = Utils.castView(view, R.id.lin_top, "field 'linTop'", LinearLayout.class);
		linTopView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
		// The head row and the head image each get their own listener, so both taps reach
		// onVeiwClicked, each with its own id.
		view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onVeiwClicked'");
		target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
		rlHeadView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
		// img_head must be an ImageView and rl_head a RelativeLayout; a mismatch throws here.
		view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onVeiwClicked'");
		target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
		imgHeadView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
		target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
		// WaveSideBar and ContentListView are the app's own view classes, and the type check fails
		// if the layout uses another class.
		target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", WaveSideBar.class);
		target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", ContentListView.class);
		target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
		target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
		target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
		target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
		target.tvPunch = Utils.findRequiredViewAsType(source, R.id.tv_punch, "field 'tvPunch'", TextView.class);
		target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
		target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
		target.imgPunch = Utils.findRequiredViewAsType(source, R.id.img_punch, "field 'imgPunch'", ImageView.class);
		target.imgRemark = Utils.findRequiredViewAsType(source, R.id.img_remark, "field 'imgRemark'", ImageView.class);
		target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
		target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
		target.linSchedul = Utils.findRequiredViewAsType(source, R.id.lin_schedul, "field 'linSchedul'", LinearLayout.class);
		target.tv_punchMain = Utils.findRequiredViewAsType(source, R.id.tv_punch_main, "field 'tv_punchMain'", TextView.class);
		target.tv_remarkMain = Utils.findRequiredViewAsType(source, R.id.tv_remark_main, "field 'tv_remarkMain'", TextView.class);
		target.tv_checkMain = Utils.findRequiredViewAsType(source, R.id.tv_check_main, "field 'tv_checkMain'", TextView.class);
		target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
		// rl_check gets both a field and a listener, unlike rl_remark and rl_punch, which only get
		// listeners.
		view = Utils.findRequiredView(source, R.id.rl_check, "field 'rl_check' and method 'onVeiwClicked'");
		target.rl_check = Utils.castView(view, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
		rlCheckView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
		target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
		target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
		target.course_recycleview_week = Utils.findRequiredViewAsType(source, R.id.course_recycleview_week, "field 'course_recycleview_week'", NoScrollListView.class);
		target.course_recycleview_month = Utils.findRequiredViewAsType(source, R.id.course_recycleview_month, "field 'course_recycleview_month'", NoScrollListView.class);
		target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
		target.item_kecheng_tv_today = Utils.findRequiredViewAsType(source, R.id.item_kecheng_tv_today, "field 'item_kecheng_tv_today'", TextView.class);
		// From here on the views have no fragment field: the description names only the method,
		// and the view is held only by this binding.
		view = Utils.findRequiredView(source, R.id.rl_remark, "method 'onVeiwClicked'");
		rlRemarkView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_punch, "method 'onVeiwClicked'");
		rlPunchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
		// week_click and month_click are click targets separate from the rb_week and rb_mounth
		// buttons, and all four go to the same handler.
		view = Utils.findRequiredView(source, R.id.week_click, "method 'onVeiwClicked'");
		weekClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.month_click, "method 'onVeiwClicked'");
		monthClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
	}

	/**
	 * Detaches the fragment first, then nulls each field the constructor set, then removes every
	 * listener.
	 */
	@Override
	@CallSuper
	public void unbind() {
		NewClassSchedulFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the rest, so a repeated call fails at the check above and not halfway
		// through.
		this.target = null;

		// Nulls the same fields the constructor assigned, so the fragment no longer holds views of
		// a destroyed layout; a field added to the constructor needs a matching line here.
		target.classTime = null;
		target.ll_week = null;
		target.ll_month = null;
		target.rb_week = null;
		target.rb_mounth = null;
		target.ll_full_week = null;
		target.ll_full_month = null;
		target.mViewPager1 = null;
		target.mViewPager2 = null;
		target.llIndex = null;
		target.scrollDownLayout = null;
		target.linTop = null;
		target.rlHead = null;
		target.imgHead = null;
		target.linContent = null;
		target.sidebar = null;
		target.recyclerList = null;
		target.rlTitle = null;
		target.rlClick = null;
		target.tvTitle = null;
		target.tvDate = null;
		target.tvClass = null;
		target.tvTime = null;
		target.tvSchool = null;
		target.tvNumber = null;
		target.tvPunch = null;
		target.tvRemark = null;
		target.tvCheck = null;
		target.imgPunch = null;
		target.imgRemark = null;
		target.imgCheck = null;
		target.tvIndex = null;
		target.linSchedul = null;
		target.tv_punchMain = null;
		target.tv_remarkMain = null;
		target.tv_checkMain = null;
		target.rlTop = null;
		target.rl_check = null;
		target.tv_week = null;
		target.tv_month = null;
		target.course_recycleview_week = null;
		target.course_recycleview_month = null;
		target.recycleview = null;
		target.item_kecheng_tv_today = null;

		// Removing each listener drops the anonymous listener that holds the fragment, and nulling
		// each view field leaves this binding holding no views.
		rbWeekView.setOnClickListener(null);
		rbWeekView = null;
		rbMounthView.setOnClickListener(null);
		rbMounthView = null;
		linTopView.setOnClickListener(null);
		linTopView = null;
		rlRemarkView.setOnClickListener(null);
		rlRemarkView = null;
		rlCheckView.setOnClickListener(null);
		rlCheckView = null;
		imgHeadView.setOnClickListener(null);
		imgHeadView = null;
		rlPunchView.setOnClickListener(null);
		rlPunchView = null;
		rlHeadView.setOnClickListener(null);
		rlHeadView = null;
		weekClickView.setOnClickListener(null);
		weekClickView = null;
		monthClickView.setOnClickListener(null);
		monthClickView = null;
	}
}

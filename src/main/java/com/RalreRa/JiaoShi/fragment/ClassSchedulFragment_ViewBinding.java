/*
 * Looks up every view the schedule fragment uses inside the given layout and stores each one in
 * the matching field of the target fragment. It also puts a debounced click listener on nine of
 * those views, and each listener forwards the tapped view to the fragment's single onVeiwClicked
 * handler. The clickable views are kept in this object's own fields so that unbind can later take
 * their listeners off and clear them. Create one binding each time the layout is set up. Call
 * unbind exactly once when the views go away, because a second call throws.
 */
package com.RalreRa.JiaoShi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.view.ContentListView;
import com.RalreRa.JiaoShi.view.WaveSideBar;
import com.yinglan.scrolllayout.ScrollLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object and calls unbind to undo
 * everything the constructor set on the fragment and the views.
 */
public class ClassSchedulFragment_ViewBinding implements Unbinder {
	/**
	 * Not null from construction until unbind. unbind sets it to null, and that null is how a
	 * repeated unbind call is detected.
	 */
	public ClassSchedulFragment target;

	/**
	 * These fields hold each view that received a click listener. Two of them, rlSecondTwoView and
	 * rlSecondOneView, have no field on the fragment, so without these fields unbind could not
	 * reach them to remove the listeners.
	 */
	public View tvWeekView;
	public View tvMonthView;
	public View tvTermView;
	public View imgHeadView;
	public View rlHeadView;
	public View rlCheckView;
	public View linTopView;
	public View rlSecondTwoView;
	public View rlSecondOneView;

	/**
	 * Must run on the UI thread, because it touches views and sets listeners on them. Any required
	 * id that is missing from source, or has the wrong view type, throws here, and the quoted
	 * description names the field in the error message.
	 */
	@UiThread
	public ClassSchedulFragment_ViewBinding(final ClassSchedulFragment target, View source) {
		this.target = target;

		// A scratch variable reused for each clickable view. It holds the raw view between the
		// lookup, the cast, the field store and the listener setup.
		View view;
		target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawer'", DrawerLayout.class);
		target.nvDrawer = Utils.findRequiredViewAsType(source, R.id.nv_drawer, "field 'nvDrawer'", NavigationView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		// Clickable views are looked up in two steps, find and then castView. The untyped view is
		// needed for setOnClickListener and for the saved field, while the cast result goes into
		// the fragment's typed field.
		view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onVeiwClicked'");
		target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
		tvWeekView = view;
		// DebouncingOnClickListener drops taps that arrive in quick succession. A double tap
		// therefore produces one onVeiwClicked call instead of two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				// The anonymous listener captures the final target parameter. This reference is
				// why unbind must remove the listeners, since otherwise the views would keep the
				// fragment reachable.
				target.onVeiwClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onVeiwClicked'");
		target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
		tvMonthView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_term, "field 'tvTerm' and method 'onVeiwClicked'");
		target.tvTerm = Utils.castView(view, R.id.tv_term, "field 'tvTerm'", TextView.class);
		tvTermView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
		target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onVeiwClicked'");
		target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
		imgHeadView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onVeiwClicked'");
		target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
		rlHeadView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
		target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
		target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.rl_check, "field 'rl_check' and method 'onVeiwClicked'");
		target.rl_check = Utils.castView(view, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
		rlCheckView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
		target.classTime = Utils.findRequiredViewAsType(source, R.id.class_time, "field 'classTime'", LinearLayout.class);
		target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
		target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
		target.imgPunch = Utils.findRequiredViewAsType(source, R.id.img_punch, "field 'imgPunch'", ImageView.class);
		target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
		target.imgRemark = Utils.findRequiredViewAsType(source, R.id.img_remark, "field 'imgRemark'", ImageView.class);
		target.linSchedul = Utils.findRequiredViewAsType(source, R.id.lin_schedul, "field 'linSchedul'", LinearLayout.class);
		target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
		target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
		target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
		target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.tvPunch = Utils.findRequiredViewAsType(source, R.id.tv_punch, "field 'tvPunch'", TextView.class);
		target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
		target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
		// The last of the views that get both a fragment field and a listener. The views bound
		// after it, up to the two second-row layouts, only get fields.
		view = Utils.findRequiredView(source, R.id.lin_top, "field 'linTop' and method 'onVeiwClicked'");
		target.linTop = Utils.castView(view, R.id.lin_top, "field 'linTop'", LinearLayout.class);
		linTopView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
		target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", ContentListView.class);
		target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
		target.llIndex = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'llIndex'", LinearLayout.class);
		target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", WaveSideBar.class);
		target.scrollDownLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'scrollDownLayout'", ScrollLayout.class);
		target.tv_punchMain = Utils.findRequiredViewAsType(source, R.id.tv_punch_main, "field 'tv_punchMain'", TextView.class);
		target.tv_remarkMain = Utils.findRequiredViewAsType(source, R.id.tv_remark_main, "field 'tv_remarkMain'", TextView.class);
		target.tv_checkMain = Utils.findRequiredViewAsType(source, R.id.tv_check_main, "field 'tv_checkMain'", TextView.class);
		// This view is bound only for its click, with no fragment field, which is why the
		// description mentions just the method. Only rlSecondTwoView keeps a reference to it.
		view = Utils.findRequiredView(source, R.id.rl_second_two, "method 'onVeiwClicked'");
		rlSecondTwoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_second_one, "method 'onVeiwClicked'");
		rlSecondOneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onVeiwClicked(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ClassSchedulFragment target = this.target;
		// A second unbind call, or one made after the target was cleared, fails loudly here
		// instead of dereferencing null views further down.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before the fields, so the binding has already dropped the fragment
		// even while the fields below are still being nulled.
		this.target = null;

		// The fragment's view fields are nulled so it does not hold on to a destroyed view
		// hierarchy. Code in the fragment that reads them after unbind will see null.
		target.mDrawer = null;
		target.nvDrawer = null;
		target.tvTitle = null;
		target.tvWeek = null;
		target.tvMonth = null;
		target.tvTerm = null;
		target.rlTitle = null;
		target.imgHead = null;
		target.rlHead = null;
		target.tvDate = null;
		target.rlTop = null;
		target.rl_check = null;
		target.classTime = null;
		target.recycleview = null;
		target.linContent = null;
		target.imgPunch = null;
		target.imgCheck = null;
		target.imgRemark = null;
		target.linSchedul = null;
		target.rlClick = null;
		target.tvClass = null;
		target.tvSchool = null;
		target.tvNumber = null;
		target.tvTime = null;
		target.tvPunch = null;
		target.tvRemark = null;
		target.tvCheck = null;
		target.linTop = null;
		target.recyclerList = null;
		target.tvIndex = null;
		target.llIndex = null;
		target.sidebar = null;
		target.scrollDownLayout = null;
		target.tv_punchMain = null;
		target.tv_remarkMain = null;
		target.tv_checkMain = null;

		// Each listener is removed before its reference is dropped. This breaks the
		// view-to-listener-to-fragment chain that the captured target creates.
		tvWeekView.setOnClickListener(null);
		tvWeekView = null;
		tvMonthView.setOnClickListener(null);
		tvMonthView = null;
		tvTermView.setOnClickListener(null);
		tvTermView = null;
		imgHeadView.setOnClickListener(null);
		imgHeadView = null;
		rlHeadView.setOnClickListener(null);
		rlHeadView = null;
		rlCheckView.setOnClickListener(null);
		rlCheckView = null;
		linTopView.setOnClickListener(null);
		linTopView = null;
		rlSecondTwoView.setOnClickListener(null);
		rlSecondTwoView = null;
		rlSecondOneView.setOnClickListener(null);
		rlSecondOneView = null;
	}
}

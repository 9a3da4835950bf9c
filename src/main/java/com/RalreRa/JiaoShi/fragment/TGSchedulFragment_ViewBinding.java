/*
 * Connects a TGSchedulFragment to the views of its inflated layout in the Butter Knife way. The
 * constructor looks up each view by resource id under the given source view and stores it in a
 * fragment field. It also attaches debouncing click listeners, and every one of them forwards to
 * target.onVeiwClicked. The views that get a listener are kept in this object's own fields as
 * well, because several of them have no fragment field, and unbind needs these references to
 * detach the listeners. Binding must happen on the UI thread once the layout exists, and unbind
 * may run only once; after it, the fragment's view fields and this object's references are all
 * null.
 */
package com.RalreRa.JiaoShi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
 * Holds the bound fragment and each view that got a click listener, from construction until unbind
 * clears them.
 */
public class TGSchedulFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null and checks for null to detect a repeated call.
   */
  public TGSchedulFragment target;

  /**
   * The view fields copy the clickable views, so unbind can still reach them after it has cleared
   * the fragment's own fields.
   */
  public View viewTvWeek;

  public View viewTvMonth;

  public View viewTvTerm;

  public View viewImgHead;

  public View viewRlHead;

  public View viewRlCheck;

  public View viewLinTop;

  public View viewTvNj;

  public View viewTvDk;

  public View viewBtnExit;

  public View viewBtnSubmit;

  /**
   * From here on, some of these fields hold views bound only to the click method, such as rl_time,
   * rl_punch and rl_sVideo, and the fragment stores none of them. This object's reference is the
   * only way unbind can clear their listeners.
   */
  public View viewRlTime;

  public View viewRlLeft;

  public View viewRlTeacherPic;

  public View viewRlMark;

  public View viewTvNjMain;

  public View viewBtnTuoGuan;

  public View viewRlPunch;

  public View viewRlRemark;

  public View viewRlPj;

  public View viewRlSp;

  public View viewRlSVideo;

  /**
   * Every lookup is required. If the layout lacks one of these ids, or holds a view of a different
   * class under it, binding throws an IllegalStateException here instead of leaving a null field.
   * For example, a missing tv_week gives an error naming "field 'tvWeek' and method
   * 'onVeiwClicked'".
   */
  @UiThread
  public TGSchedulFragment_ViewBinding(final TGSchedulFragment target, View source) {
    this.target = target;

    // A scratch variable for views that need both a field and a listener: each such view is found
    // once as a plain View, cast for the fragment field, and then reused for the listener and this
    // object's field.
    View view;
    // A plain field binding finds the view and checks its type in one call; these views get no
    // listener and are not kept by this object.
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.nvDrawer = Utils.findRequiredViewAsType(source, R.id.nv_drawer, "field 'nvDrawer'", NavigationView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, so an error for this id points a
    // maintainer to both uses.
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onVeiwClicked'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    // Kept here because unbind nulls target.tvWeek before it removes the listeners, and the
    // listener must still be detached from this view.
    viewTvWeek = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables clicks, so a fast double tap runs onVeiwClicked once. Every listener passes on
    // the clicked view, so onVeiwClicked tells the sources apart by that view alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This target is the final constructor parameter, not the field, so it still reaches the
        // fragment after unbind has set this.target to null. Only the listener removal in unbind
        // stops that from happening.
        target.onVeiwClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onVeiwClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVeiwClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_term, "field 'tvTerm' and method 'onVeiwClicked'");
    target.tvTerm = Utils.castView(view, R.id.tv_term, "field 'tvTerm'", TextView.class);
    viewTvTerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVeiwClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onVeiwClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVeiwClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onVeiwClicked'");
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    viewRlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVeiwClicked(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // The description string matches the fragment's field name rl_check exactly as written; the
    // string is used only in error messages.
    view = Utils.findRequiredView(source, R.id.rl_check, "field 'rl_check' and method 'onVeiwClicked'");
    target.rl_check = Utils.castView(view, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    viewRlCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVeiwClicked(v);
      }
    });
    // The type check accepts subclasses. The custom classes bound below (ContentListView,
    // WaveSideBar, ScrollLayout) therefore also match a subclass placed in the layout.
    target.classTime = Utils.findRequiredViewAsType(source, R.id.class_time, "field 'classTime'", LinearLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_contnt, "field 'linContent'", LinearLayout.class);
    target.imgPunch = Utils.findRequiredViewAsType(source, R.id.img_punch, "field 'imgPunch'", ImageView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    target.imgRemark = Utils.findRequiredViewAsType(source, R.id.img_remark, "field 'imgRemark'", ImageView.class);
    target.linSchedul = Utils.findRequiredViewAsType(source, R.id.ll_schedul, "field 'linSchedul'", LinearLayout.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPunch = Utils.findRequiredViewAsType(source, R.id.tv_punch, "field 'tvPunch'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_top, "field 'linTop' and method 'onVeiwClicked'");
    target.linTop = Utils.castView(view, R.id.lin_top, "field 'linTop'", LinearLayout.class);
    viewLinTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVeiwClicked(v);
      }
    });
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", ContentListView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.llIndex = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'llIndex'", LinearLayout.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", WaveSideBar.class);
    // scrollDownLayout gets no listener and no field here, so unbind clears it only through the
    // fragment field.
    target.scrollDownLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'scrollDownLayout'", ScrollLayout.class);
    target.tv_punchMain = Utils.findRequiredViewAsType(source, R.id.tv_punch_main, "field 'tv_punchMain'", TextView.class);
    target.tv_remarkMain = Utils.findRequiredViewAsType(source, R.id.tv_remark_main, "field 'tv_remarkMain'", TextView.class);
    target.tv_checkMain = Utils.findRequiredViewAsType(source, R.id.tv_check_main, "field 'tv_checkMain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nj, "field 'tv_nj' and method 'onVeiwClicked'");
    target.tv_nj = Utils.castView(view, R.id.tv_nj, "field 'tv_nj'", TextView.class);
    viewTvNj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVeiwClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dk, "field 'tv_dk' and method 'onVeiwClicked'");
    target.tv_dk = Utils.castView(view, R.id.tv_dk, "field 'tv_dk'", TextView.class);
    viewTvDk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVeiwClicked(v);
      }
    });
    target.rlWuWuTuo = Utils.findRequiredViewAsType(source, R.id.rl_wu_wu_tuo, "field 'rlWuWuTuo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onVeiwClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVeiwClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onVeiwClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVeiwClicked(v);
      }
    });
    // From this id on, views are bound only to the click handler. castView is skipped and the
    // fragment gets no field, so a wrong view class here raises no error.
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onVeiwClicked'");
    viewRlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVeiwClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_punch, "method 'onVeiwClicked'");
    viewRlPunch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVeiwClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remark, "method 'onVeiwClicked'");
    viewRlRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVeiwClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pj, "method 'onVeiwClicked'");
    viewRlPj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVeiwClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sp, "method 'onVeiwClicked'");
    viewRlSp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVeiwClicked(v);
      }
    });
    // The class info, teacher attendance, comment and punch-page buttons of onVeiwClicked.
    viewRlLeft = Utils.findRequiredView(source, R.id.rl_left, "method 'onVeiwClicked'");
    viewRlTeacherPic = Utils.findRequiredView(source, R.id.rl_teacher_pic, "method 'onVeiwClicked'");
    viewRlMark = Utils.findRequiredView(source, R.id.rl_mark, "method 'onVeiwClicked'");
    viewTvNjMain = Utils.findRequiredView(source, R.id.tv_nj_main, "method 'onVeiwClicked'");
    viewBtnTuoGuan = Utils.findRequiredView(source, R.id.btn_tuo_guan, "method 'onVeiwClicked'");
    // Each view gets its own listener, with the same behavior as the separate blocks above. The
    // array must name the same views as the loop in unbind, or a listener would stay attached
    // after unbinding.
    for (View clickable : new View[]{viewRlLeft, viewRlTeacherPic, viewRlMark, viewTvNjMain, viewBtnTuoGuan}) {
      clickable.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onVeiwClicked(v);
        }
      });
    }
    // Bound separately after the loop, but it follows the same method-only pattern and is cleared
    // one by one in unbind.
    view = Utils.findRequiredView(source, R.id.rl_sVideo, "method 'onVeiwClicked'");
    viewRlSVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVeiwClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TGSchedulFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once. The
    // local copy lets the rest of the method use the fragment after the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads any of these fields gets null, so the fragment must not
    // touch its views once they are unbound.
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
    target.tv_nj = null;
    target.tv_dk = null;
    target.rlWuWuTuo = null;
    target.btnExit = null;
    target.btn_submit = null;

    // Removing each listener drops the anonymous listener objects, and the fragment they hold,
    // from the views. Each reference is nulled afterward. This step relies on the constructor
    // having set every field, which it does whenever it returned normally.
    viewTvWeek.setOnClickListener(null);
    viewTvWeek = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewTvTerm.setOnClickListener(null);
    viewTvTerm = null;
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewRlHead.setOnClickListener(null);
    viewRlHead = null;
    viewRlCheck.setOnClickListener(null);
    viewRlCheck = null;
    viewLinTop.setOnClickListener(null);
    viewLinTop = null;
    viewTvNj.setOnClickListener(null);
    viewTvNj = null;
    viewTvDk.setOnClickListener(null);
    viewTvDk = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewRlTime.setOnClickListener(null);
    viewRlTime = null;
    viewRlPunch.setOnClickListener(null);
    viewRlPunch = null;
    viewRlRemark.setOnClickListener(null);
    viewRlRemark = null;
    viewRlPj.setOnClickListener(null);
    viewRlPj = null;
    viewRlSp.setOnClickListener(null);
    viewRlSp = null;
    viewRlSVideo.setOnClickListener(null);
    viewRlSVideo = null;
    // The array is built from the fields when the loop starts. Nulling the five fields before this
    // loop would put nulls in it and throw a NullPointerException, which is why they are cleared
    // only afterward.
    for (View clickable : new View[]{viewRlLeft, viewRlTeacherPic, viewRlMark, viewTvNjMain, viewBtnTuoGuan}) {
      clickable.setOnClickListener(null);
    }
    viewRlLeft = null;
    viewRlTeacherPic = null;
    viewRlMark = null;
    viewTvNjMain = null;
    viewBtnTuoGuan = null;
  }
}

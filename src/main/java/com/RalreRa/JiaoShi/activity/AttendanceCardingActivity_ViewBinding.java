/*
 * Copies the views of the activity's layout into the target activity's fields and wires their
 * clicks, then undoes both in unbind. The constructor looks up each id in source, checks its type
 * and assigns it to a target field. Four clickable views forward to onClickView and the delete
 * button forwards to deleteVideoOrPicture. Each clickable view is also kept in a field of this
 * binding so unbind can detach its listener. unbind can run only once after the constructor, and a
 * second call throws.
 */
package com.RalreRa.JiaoShi.activity;

import com.RalreRa.JiaoShi.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.view.AutoFitTextureView;

public class AttendanceCardingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  public AttendanceCardingActivity target;

  /**
   * Views that received click listeners, held only so unbind can remove those listeners and then
   * drop the references.
   */
  public View gpsMesView;
  public View videoRecordView;
  public View videoDeleteView;
  public View restLocationView;
  public View btnGpsView;

  @UiThread
  public AttendanceCardingActivity_ViewBinding(final AttendanceCardingActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails here at construction rather than later.
    target.LocationResult = Utils.findRequiredViewAsType(source, R.id.result_location, "field 'LocationResult'", TextView.class);
    target.ly_carmer = Utils.findRequiredViewAsType(source, R.id.ly_carmer, "field 'ly_carmer'", RelativeLayout.class);
    // Clickable views are found as a plain View first, so the same reference can carry the
    // listener, and are then cast separately for the typed field.
    View view = Utils.findRequiredView(source, R.id.tv_gpsmes, "field 'tv_gpsmes' and method 'onClickView'");
    target.tv_gpsmes = Utils.castView(view, R.id.tv_gpsmes, "field 'tv_gpsmes'", TextView.class);
    gpsMesView = view;
    // The debouncing listener ignores clicks on any debounced view until the main thread has
    // finished with the previous one, so a double tap does not call onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ly_gps = Utils.findRequiredViewAsType(source, R.id.ly_gps, "field 'ly_gps'", LinearLayout.class);
    target.tv_nyr = Utils.findRequiredViewAsType(source, R.id.tv_nyr, "field 'tv_nyr'", TextView.class);
    target.tv_sf = Utils.findRequiredViewAsType(source, R.id.tv_sf, "field 'tv_sf'", TextView.class);
    target.videoPhoto = Utils.findRequiredViewAsType(source, R.id.video_photo, "field 'videoPhoto'", ImageView.class);
    target.videoTexture = Utils.findRequiredViewAsType(source, R.id.video_texture, "field 'videoTexture'", AutoFitTextureView.class);
    view = Utils.findRequiredView(source, R.id.video_record, "field 'videoRecord' and method 'onClickView'");
    target.videoRecord = Utils.castView(view, R.id.video_record, "field 'videoRecord'", Button.class);
    videoRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Unlike the other clickable views, this one calls deleteVideoOrPicture, which takes no view
    // argument.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'videoDelete' and method 'deleteVideoOrPicture'");
    target.videoDelete = Utils.castView(view, R.id.btn_delete, "field 'videoDelete'", ImageButton.class);
    videoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteVideoOrPicture();
      }
    });
    target.iv_label = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'iv_label'", ImageView.class);
    target.tv_duizhun = Utils.findRequiredViewAsType(source, R.id.tv_duizhun, "field 'tv_duizhun'", TextView.class);
    target.ly_loaction = Utils.findRequiredViewAsType(source, R.id.ly_loaction, "field 'ly_loaction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_rest_loaction, "field 'tv_rest_loaction' and method 'onClickView'");
    target.tv_rest_loaction = Utils.castView(view, R.id.tv_rest_loaction, "field 'tv_rest_loaction'", TextView.class);
    restLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_gps, "field 'btn_gps' and method 'onClickView'");
    target.btn_gps = Utils.castView(view, R.id.btn_gps, "field 'btn_gps'", Button.class);
    btnGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceCardingActivity target = this.target;
    // Clearing target before the fields makes any later unbind call fail at this check instead of
    // clearing them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no references to its views
    // after unbinding.
    target.LocationResult = null;
    target.ly_carmer = null;
    target.tv_gpsmes = null;
    target.ly_gps = null;
    target.tv_nyr = null;
    target.tv_sf = null;
    target.videoPhoto = null;
    target.videoTexture = null;
    target.videoRecord = null;
    target.videoDelete = null;
    target.iv_label = null;
    target.tv_duizhun = null;
    target.ly_loaction = null;
    target.tv_rest_loaction = null;
    target.tv_name = null;
    target.btn_gps = null;

    // Listeners are removed before the references are dropped. The anonymous listeners capture
    // target, so leaving them attached would keep the activity reachable from its views.
    gpsMesView.setOnClickListener(null);
    gpsMesView = null;
    videoRecordView.setOnClickListener(null);
    videoRecordView = null;
    videoDeleteView.setOnClickListener(null);
    videoDeleteView = null;
    restLocationView.setOnClickListener(null);
    restLocationView = null;
    btnGpsView.setOnClickListener(null);
    btnGpsView = null;
  }
}

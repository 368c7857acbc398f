/*
 * Binds HomeLessonPadDetailActivity to its layout through ButterKnife. The constructor looks up
 * each view by resource id and writes it into the activity's field of the same name. It also
 * attaches a click listener to ten of those views. Every listener forwards to the single
 * target.onViewClicked(View), so the activity has to tell clicks apart by the view it receives.
 * The binding keeps its own references to the activity and to the clickable views, and unbind uses
 * them to clear the activity's fields and detach the listeners. A binding can be unbound only
 * once; a second unbind throws.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.polyv.PolyvPlayerView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class HomeLessonPadDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private HomeLessonPadDetailActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners; the two flow-play buttons have no activity field at all.
   */
  private View tvGoCancelCollectView;

  private View btnPayView;

  private View ivPlayBackView;

  private View ivPlayView;

  private View ivPlayShareView;

  private View tvTopFileLearnView;

  private View tvErrorView;

  private View tvConsultTeacherView;

  private View flowPlayButtonView;

  private View cancelFlowPlayButtonView;

  /**
   * Looks up views under the window's decor view, so it must run after the activity has set its
   * content view, or the required lookups fail.
   */
  public HomeLessonPadDetailActivity_ViewBinding(HomeLessonPadDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException naming the quoted field, so the layout and the activity's fields must
   * stay in step.
   */
  public HomeLessonPadDetailActivity_ViewBinding(final HomeLessonPadDetailActivity target,
      View source) {
    this.target = target;

    target.qcloudPlayer = Utils.findRequiredViewAsType(source, R.id.qcloud_player, "field 'qcloudPlayer'", SuperPlayerView.class);
    target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
    target.llIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", LinearLayout.class);
    target.polyvPlayer = Utils.findRequiredViewAsType(source, R.id.polyv_player, "field 'polyvPlayer'", PolyvPlayerView.class);
    // One local is reused for each clickable view: found untyped, cast for the activity field,
    // kept in this binding, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_go_cancel_collect, "field 'tvGoCancelCollect' and method 'onViewClicked'");
    // castView checks the view already found against TextView; the id and description only word
    // the error if the check fails.
    target.tvGoCancelCollect = Utils.castView(view, R.id.tv_go_cancel_collect, "field 'tvGoCancelCollect'", TextView.class);
    tvGoCancelCollectView = view;
    // DebouncingOnClickListener drops further clicks, on this or any other such view, until it
    // re-enables itself on a later main-thread pass, so a fast double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged; onViewClicked must branch on its id, because
        // all ten listeners call it.
        target.onViewClicked(p0);
      }
    });
    // Same find, cast, store and listen pattern, with the view cast to Button for the btnPay
    // field.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play_back, "field 'ivPlayBack' and method 'onViewClicked'");
    target.ivPlayBack = Utils.castView(view, R.id.iv_play_back, "field 'ivPlayBack'", ImageView.class);
    ivPlayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_share, "field 'ivPlayShare' and method 'onViewClicked'");
    target.ivPlayShare = Utils.castView(view, R.id.iv_play_share, "field 'ivPlayShare'", ImageView.class);
    ivPlayShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTopFile = Utils.findRequiredViewAsType(source, R.id.ll_top_file, "field 'llTopFile'", LinearLayout.class);
    target.tvTopFileTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_file_title, "field 'tvTopFileTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_file_learn, "field 'tvTopFileLearn' and method 'onViewClicked'");
    target.tvTopFileLearn = Utils.castView(view, R.id.tv_top_file_learn, "field 'tvTopFileLearn'", TextView.class);
    tvTopFileLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopWatch = Utils.findRequiredViewAsType(source, R.id.tv_top_watch, "field 'tvTopWatch'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivBackgroundBlur = Utils.findRequiredViewAsType(source, R.id.iv_background_blur, "field 'ivBackgroundBlur'", ImageView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlTabTitle = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle, "field 'tlTabTitle'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.tvLessonTitle = Utils.findRequiredViewAsType(source, R.id.tv_lesson_title, "field 'tvLessonTitle'", TextView.class);
    target.rvLessonType = Utils.findRequiredViewAsType(source, R.id.rv_lesson_type, "field 'rvLessonType'", RecyclerView.class);
    target.llStartTime = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_lesson_time, "field 'tvLessonTime'", TextView.class);
    target.tvLessonHour = Utils.findRequiredViewAsType(source, R.id.tv_lesson_hour, "field 'tvLessonHour'", TextView.class);
    target.llTeachers = Utils.findRequiredViewAsType(source, R.id.ll_teachers, "field 'llTeachers'", LinearLayout.class);
    target.rvTeachers = Utils.findRequiredViewAsType(source, R.id.rv_teachers, "field 'rvTeachers'", RecyclerView.class);
    target.llLessonDetailTop = Utils.findRequiredViewAsType(source, R.id.ll_lesson_detail_top, "field 'llLessonDetailTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_consult_teacher, "field 'tvConsultTeacher' and method 'onViewClicked'");
    target.tvConsultTeacher = Utils.castView(view, R.id.tv_consult_teacher, "field 'tvConsultTeacher'", TextView.class);
    tvConsultTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ScrollView lookup also throws if the inflated layout has no sv_lesson_detail.
    target.svLessonDetail = Utils.findRequiredViewAsType(source, R.id.sv_lesson_detail, "field 'svLessonDetail'", ScrollView.class);
    // The description names only a method, so this view gets a listener but is never stored on the
    // activity; a click still reaches onViewClicked with this view as the argument.
    view = Utils.findRequiredView(source, R.id.flow_play_button, "method 'onViewClicked'");
    flowPlayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener-only binding like the one above, routed to the same handler.
    view = Utils.findRequiredView(source, R.id.cancel_flow_play_button, "method 'onViewClicked'");
    cancelFlowPlayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: the activity's view fields are nulled first, then each stored view
   * loses its listener and the binding drops its reference.
   */
  @Override
  public void unbind() {
    HomeLessonPadDetailActivity target = this.target;
    // A second call, or any call after the target was cleared, throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above fails on every later call.
    this.target = null;

    // After this block the activity's view fields are null, so any code that touches them after
    // unbind gets a NullPointerException.
    target.qcloudPlayer = null;
    target.rlPlayer = null;
    target.llIntroduce = null;
    target.polyvPlayer = null;
    target.tvGoCancelCollect = null;
    target.btnPay = null;
    target.llBottom = null;
    target.ivPlayBack = null;
    target.ivPlay = null;
    target.ivPlayShare = null;
    target.llTopFile = null;
    target.tvTopFileTitle = null;
    target.tvTopFileLearn = null;
    target.tvTopWatch = null;
    target.ivBackground = null;
    target.ivBackgroundBlur = null;
    target.llLoadingView = null;
    target.llErrorView = null;
    target.tvError = null;
    target.tlTabTitle = null;
    target.vpPager = null;
    target.tvMoney = null;
    target.tvPrice = null;
    target.tvOriginPrice = null;
    target.tvBuyCount = null;
    target.tvLessonTitle = null;
    target.rvLessonType = null;
    target.llStartTime = null;
    target.tvLessonTime = null;
    target.tvLessonHour = null;
    target.llTeachers = null;
    target.rvTeachers = null;
    target.llLessonDetailTop = null;
    target.tvConsultTeacher = null;
    target.svLessonDetail = null;

    // Removing the anonymous listener also removes its captured reference to the activity from the
    // view.
    tvGoCancelCollectView.setOnClickListener(null);
    tvGoCancelCollectView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    ivPlayBackView.setOnClickListener(null);
    ivPlayBackView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivPlayShareView.setOnClickListener(null);
    ivPlayShareView = null;
    tvTopFileLearnView.setOnClickListener(null);
    tvTopFileLearnView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    tvConsultTeacherView.setOnClickListener(null);
    tvConsultTeacherView = null;
    flowPlayButtonView.setOnClickListener(null);
    flowPlayButtonView = null;
    cancelFlowPlayButtonView.setOnClickListener(null);
    cancelFlowPlayButtonView = null;
  }
}

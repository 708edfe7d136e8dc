/*
 * Binds MineFragment's four view fields and routes clicks from six ids to its click method through
 * debouncing listeners. The six clickable views are kept here, four of them with no fragment
 * field, so unbind can detach every listener.
 */
package com.welvivan.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null then marks the binding as cleared.
   */
  private MineFragment target;

  private View mUserImgView;

  private View mVideoPayLvView;

  private View mSettingLvView;

  private View mMyKidsLvView;

  private View mHelpLvView;

  private View mShareLvView;

  /**
   * Must run on the UI thread with an inflated source. Each lookup throws if its id is missing
   * from source or has an unexpected class.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Looking the view up once and then casting it lets the same instance serve as the field, the
    // saved reference and the listener's source.
    view = Utils.findRequiredView(source, R.id.user_img, "field 'mUserImg' and method 'click'");
    target.mUserImg = Utils.castView(view, R.id.user_img, "field 'mUserImg'", ImageView.class);
    mUserImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'mUserAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_pay_lv, "field 'mVideoPayLv' and method 'click'");
    target.mVideoPayLv = Utils.castView(view, R.id.video_pay_lv, "field 'mVideoPayLv'", LinearLayout.class);
    mVideoPayLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The four remaining ids get a listener only; the saved reference exists just for unbind.
    view = Utils.findRequiredView(source, R.id.setting_lv, "method 'click'");
    mSettingLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_kids_lv, "method 'click'");
    mMyKidsLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_lv, "method 'click'");
    mHelpLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_lv, "method 'click'");
    mShareLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Valid once per binding: a second call throws because target is already null. It nulls the four
   * fragment fields, then removes the six listeners, which capture the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImg = null;
    target.mUserName = null;
    target.mUserAccount = null;
    target.mVideoPayLv = null;

    mUserImgView.setOnClickListener(null);
    mUserImgView = null;
    mVideoPayLvView.setOnClickListener(null);
    mVideoPayLvView = null;
    mSettingLvView.setOnClickListener(null);
    mSettingLvView = null;
    mMyKidsLvView.setOnClickListener(null);
    mMyKidsLvView = null;
    mHelpLvView.setOnClickListener(null);
    mHelpLvView = null;
    mShareLvView.setOnClickListener(null);
    mShareLvView = null;
  }
}

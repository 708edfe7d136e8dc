/*
 * Wires HomeFragment's layout to its view fields and click handling. The constructor looks up each
 * required view by id in source, casts it to the field's widget type and assigns it into the
 * fragment. For seven clickable ids it also installs a debouncing listener that forwards to
 * target.click. Those seven views are kept in this object so unbind can detach their listeners,
 * including the four that have no fragment field. unbind is meant to run once after construction:
 * it nulls every field it set, and a second call throws.
 */
package com.welvivan.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welvivan.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mark the binding as already
   * cleared.
   */
  private HomeFragment target;

  /**
   * The seven View fields hold only the clickable views, so unbind can reach each listener even
   * when the fragment keeps no field for that view.
   */
  private View mChangeKidBtnView;

  private View mToTakePhotoView;

  private View mAddLeaveView;

  private View mToStarDetailView;

  private View mEditKidBtnView;

  private View mToDetailView;

  private View mToNoticeDetailView;

  /**
   * Must run on the UI thread after source has been inflated. ButterKnife's lookups throw if an id
   * is absent from source or the view is not of the requested class, so the layout and the
   * fragment's field types must match. The quoted string only names the member in that error
   * message.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a fragment field and a listener, or a listener alone.
    View view;
    target.mStudentImg = Utils.findRequiredViewAsType(source, R.id.student_img, "field 'mStudentImg'", ImageView.class);
    target.mStudentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'mStudentName'", TextView.class);
    target.mStudentBirth = Utils.findRequiredViewAsType(source, R.id.student_birth, "field 'mStudentBirth'", TextView.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'mSchoolName'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_model_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mAttenDanceTimes = Utils.findRequiredViewAsType(source, R.id.attendance_times, "field 'mAttenDanceTimes'", TextView.class);
    target.mTotalTimes = Utils.findRequiredViewAsType(source, R.id.total_times, "field 'mTotalTimes'", TextView.class);
    target.mLeaveNum = Utils.findRequiredViewAsType(source, R.id.leave_num, "field 'mLeaveNum'", TextView.class);
    target.mEarlyNum = Utils.findRequiredViewAsType(source, R.id.early_num, "field 'mEarlyNum'", TextView.class);
    target.mLateNum = Utils.findRequiredViewAsType(source, R.id.late_num, "field 'mLateNum'", TextView.class);
    target.mNoSignNum = Utils.findRequiredViewAsType(source, R.id.no_sign_num, "field 'mNoSignNum'", TextView.class);
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", ConvenientBanner.class);
    target.mDateWeekTv = Utils.findRequiredViewAsType(source, R.id.date_week_tv, "field 'mDateWeekTv'", TextView.class);
    target.mDateMonthYearTv = Utils.findRequiredViewAsType(source, R.id.date_month_year_tv, "field 'mDateMonthYearTv'", TextView.class);
    // findRequiredView followed by castView, rather than one typed lookup, lets the same View
    // instance receive the field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.change_kid_btn, "field 'mChangeKidBtn' and method 'click'");
    target.mChangeKidBtn = Utils.castView(view, R.id.change_kid_btn, "field 'mChangeKidBtn'", LinearLayout.class);
    mChangeKidBtnView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick. Every clickable id
    // ends in the same target.click, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mPublishView = Utils.findRequiredViewAsType(source, R.id.publish_view, "field 'mPublishView'", RelativeLayout.class);
    target.mRankStar = Utils.findRequiredViewAsType(source, R.id.rank_star, "field 'mRankStar'", RelativeLayout.class);
    target.mRankStarUserImg1 = Utils.findRequiredViewAsType(source, R.id.rank_star_user_img_1, "field 'mRankStarUserImg1'", ImageView.class);
    target.mRankStarUserImg2 = Utils.findRequiredViewAsType(source, R.id.rank_star_user_img_2, "field 'mRankStarUserImg2'", ImageView.class);
    target.mRankStarUserImg3 = Utils.findRequiredViewAsType(source, R.id.rank_star_user_img_3, "field 'mRankStarUserImg3'", ImageView.class);
    target.mRankStarName1 = Utils.findRequiredViewAsType(source, R.id.rank_star_1_name, "field 'mRankStarName1'", TextView.class);
    target.mRankStarName2 = Utils.findRequiredViewAsType(source, R.id.rank_star_2_name, "field 'mRankStarName2'", TextView.class);
    target.mRankStarName3 = Utils.findRequiredViewAsType(source, R.id.rank_star_3_name, "field 'mRankStarName3'", TextView.class);
    target.mRankStarValue1 = Utils.findRequiredViewAsType(source, R.id.rank_star_1_value, "field 'mRankStarValue1'", TextView.class);
    target.mRankStarValue2 = Utils.findRequiredViewAsType(source, R.id.rank_star_2_value, "field 'mRankStarValue2'", TextView.class);
    target.mRankStarValue3 = Utils.findRequiredViewAsType(source, R.id.rank_star_3_value, "field 'mRankStarValue3'", TextView.class);
    target.mRankStar2 = Utils.findRequiredViewAsType(source, R.id.rank_star_2, "field 'mRankStar2'", RelativeLayout.class);
    target.mRankStar3 = Utils.findRequiredViewAsType(source, R.id.rank_star_3, "field 'mRankStar3'", RelativeLayout.class);
    target.mModelLv = Utils.findRequiredViewAsType(source, R.id.model_lv, "field 'mModelLv'", LinearLayout.class);
    target.mAttendanceLv = Utils.findRequiredViewAsType(source, R.id.attendance_lv, "field 'mAttendanceLv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.to_take_photo, "field 'mToTakePhoto' and method 'click'");
    target.mToTakePhoto = Utils.castView(view, R.id.to_take_photo, "field 'mToTakePhoto'", LinearLayout.class);
    mToTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mNoticeModel = Utils.findRequiredViewAsType(source, R.id.notice_model, "field 'mNoticeModel'", RelativeLayout.class);
    target.mNoticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'mNoticeTitle'", TextView.class);
    target.mAddUserTime = Utils.findRequiredViewAsType(source, R.id.adduser_time, "field 'mAddUserTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mPublishInfo = Utils.findRequiredViewAsType(source, R.id.publish_info, "field 'mPublishInfo'", TextView.class);
    // mNoticeLine and the three dots are bound as plain View with no cast, so any widget type at
    // these ids satisfies the lookup.
    target.mNoticeLine = Utils.findRequiredView(source, R.id.view, "field 'mNoticeLine'");
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    target.mDot1 = Utils.findRequiredView(source, R.id.dot_1, "field 'mDot1'");
    target.mDot2 = Utils.findRequiredView(source, R.id.dot_2, "field 'mDot2'");
    target.mDot3 = Utils.findRequiredView(source, R.id.dot_3, "field 'mDot3'");
    view = Utils.findRequiredView(source, R.id.to_add_leave, "field 'mAddLeave' and method 'click'");
    target.mAddLeave = Utils.castView(view, R.id.to_add_leave, "field 'mAddLeave'", TextView.class);
    mAddLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mAttendanceRl = Utils.findRequiredViewAsType(source, R.id.attendance_rl, "field 'mAttendanceRl'", RelativeLayout.class);
    target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'mNoticeView'", RelativeLayout.class);
    // Only a listener is bound here, with no fragment field; the view is remembered solely so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.to_star_detail, "method 'click'");
    mToStarDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_kid_btn, "method 'click'");
    mEditKidBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_detail, "method 'click'");
    mToDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_notice_detail, "method 'click'");
    mToNoticeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Copies target into a local and clears this.target before anything else, so a repeated call
   * reaches the exception instead of clearing twice. It then nulls every bound field so the
   * fragment stops referencing a view tree that may be destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStudentImg = null;
    target.mStudentName = null;
    target.mStudentBirth = null;
    target.mSchoolName = null;
    target.mViewPager = null;
    target.mAttenDanceTimes = null;
    target.mTotalTimes = null;
    target.mLeaveNum = null;
    target.mEarlyNum = null;
    target.mLateNum = null;
    target.mNoSignNum = null;
    target.mHomeBanner = null;
    target.mDateWeekTv = null;
    target.mDateMonthYearTv = null;
    target.mChangeKidBtn = null;
    target.mPublishView = null;
    target.mRankStar = null;
    target.mRankStarUserImg1 = null;
    target.mRankStarUserImg2 = null;
    target.mRankStarUserImg3 = null;
    target.mRankStarName1 = null;
    target.mRankStarName2 = null;
    target.mRankStarName3 = null;
    target.mRankStarValue1 = null;
    target.mRankStarValue2 = null;
    target.mRankStarValue3 = null;
    target.mRankStar2 = null;
    target.mRankStar3 = null;
    target.mModelLv = null;
    target.mAttendanceLv = null;
    target.mToTakePhoto = null;
    target.mNoticeModel = null;
    target.mNoticeTitle = null;
    target.mAddUserTime = null;
    target.mContent = null;
    target.mPublishInfo = null;
    target.mNoticeLine = null;
    target.mConfirmBtn = null;
    target.mDot1 = null;
    target.mDot2 = null;
    target.mDot3 = null;
    target.mAddLeave = null;
    target.mAttendanceRl = null;
    target.mNoticeView = null;

    // Each anonymous listener captures the final target parameter, so removing the listeners is
    // what stops these views from still reaching the fragment; the saved references are then
    // dropped.
    mChangeKidBtnView.setOnClickListener(null);
    mChangeKidBtnView = null;
    mToTakePhotoView.setOnClickListener(null);
    mToTakePhotoView = null;
    mAddLeaveView.setOnClickListener(null);
    mAddLeaveView = null;
    mToStarDetailView.setOnClickListener(null);
    mToStarDetailView = null;
    mEditKidBtnView.setOnClickListener(null);
    mEditKidBtnView = null;
    mToDetailView.setOnClickListener(null);
    mToDetailView = null;
    mToNoticeDetailView.setOnClickListener(null);
    mToNoticeDetailView = null;
  }
}

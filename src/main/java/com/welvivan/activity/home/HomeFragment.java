/*
 * Builds the home screen for the current student: header and date from the local cache, then a
 * chain of server requests whose results fill the module pager, attendance counts, ad banner, kid
 * switcher, school settings, activity ranking and latest notice. Each presenter reports back
 * through onLoadComplete, which checks the result type, updates the views and usually starts the
 * next request. The chain runs index, attendance, adverts, kid count, school config, integral,
 * then notice, so a failed step stops the later ones. Fields filled along the way (URLs, advert
 * list) are read later by click handlers.
 */
package com.welvivan.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.activity.DWebViewActivity;
import com.welvivan.activity.attence.RankActivity;
import com.welvivan.activity.circle.PublishActivity;
import com.welvivan.activity.mine.EditKidInfoActivity;
import com.welvivan.activity.notice.NoticeActivity;
import com.welvivan.activity.notice.NoticeDetailActivity;
import com.welvivan.common.CacheUtils;
import com.welvivan.common.CommonShareUtil;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.AdvertListModel;
import com.welvivan.model.HomeAttenceModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.IndexModel;
import com.welvivan.model.IntegralIndexModel;
import com.welvivan.model.KidsCountModel;
import com.welvivan.model.NoticeConfirmModel;
import com.welvivan.model.NoticeIndexModel;
import com.welvivan.model.SchoolConfigModel;
import com.welvivan.presenter.HomePresenter;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.NoticePresenter;
import com.welvivan.widget.HomeBannerImageHolderView;
import com.welvivan.widget.ShadowDrawable;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Hosts all home widgets bound by ButterKnife and acts as the load listener for both presenters,
 * so every response, success or error, arrives in one callback.
 */
public class HomeFragment extends Fragment implements ILoadPVListener {

    @BindView(R.id.student_img)
    ImageView mStudentImg;
    @BindView(R.id.student_name)
    TextView mStudentName;
    @BindView(R.id.student_birth)
    TextView mStudentBirth;
    @BindView(R.id.school_name)
    TextView mSchoolName;
    @BindView(R.id.home_banner)
    ConvenientBanner mHomeBanner;
    @BindView(R.id.change_kid_btn)
    LinearLayout mChangeKidBtn;
    @BindView(R.id.id_model_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.model_lv)
    LinearLayout mModelLv;
    @BindView(R.id.to_take_photo)
    LinearLayout mToTakePhoto;
    @BindView(R.id.rank_star)
    RelativeLayout mRankStar;
    @BindView(R.id.rank_star_user_img_1)
    ImageView mRankStarUserImg1;
    @BindView(R.id.rank_star_1_name)
    TextView mRankStarName1;
    @BindView(R.id.rank_star_1_value)
    TextView mRankStarValue1;
    @BindView(R.id.rank_star_2)
    RelativeLayout mRankStar2;
    @BindView(R.id.rank_star_user_img_2)
    ImageView mRankStarUserImg2;
    @BindView(R.id.rank_star_2_name)
    TextView mRankStarName2;
    @BindView(R.id.rank_star_2_value)
    TextView mRankStarValue2;
    @BindView(R.id.rank_star_3)
    RelativeLayout mRankStar3;
    @BindView(R.id.rank_star_user_img_3)
    ImageView mRankStarUserImg3;
    @BindView(R.id.rank_star_3_name)
    TextView mRankStarName3;
    @BindView(R.id.rank_star_3_value)
    TextView mRankStarValue3;
    @BindView(R.id.dot_1)
    View mDot1;
    @BindView(R.id.dot_2)
    View mDot2;
    @BindView(R.id.dot_3)
    View mDot3;
    @BindView(R.id.attendance_times)
    TextView mAttenDanceTimes;
    @BindView(R.id.total_times)
    TextView mTotalTimes;
    @BindView(R.id.leave_num)
    TextView mLeaveNum;
    @BindView(R.id.early_num)
    TextView mEarlyNum;
    @BindView(R.id.late_num)
    TextView mLateNum;
    @BindView(R.id.no_sign_num)
    TextView mNoSignNum;
    @BindView(R.id.to_add_leave)
    TextView mAddLeave;
    @BindView(R.id.attendance_rl)
    RelativeLayout mAttendanceRl;
    @BindView(R.id.notice_model)
    RelativeLayout mNoticeModel;
    @BindView(R.id.attendance_lv)
    LinearLayout mAttendanceLv;
    @BindView(R.id.publish_view)
    RelativeLayout mPublishView;
    @BindView(R.id.date_month_year_tv)
    TextView mDateMonthYearTv;
    @BindView(R.id.date_week_tv)
    TextView mDateWeekTv;
    @BindView(R.id.notice_view)
    RelativeLayout mNoticeView;
    @BindView(R.id.notice_title)
    TextView mNoticeTitle;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.publish_info)
    TextView mPublishInfo;
    @BindView(R.id.adduser_time)
    TextView mAddUserTime;
    @BindView(R.id.view)
    View mNoticeLine;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    /**
     * Issues the chained home requests; created in onCreateView and released in onDestroy.
     */
    private HomePresenter mPresenter;
    /**
     * Host activity kept from onAttach, used as context for intents, Glide, the dialog and toasts.
     */
    private HomeActivity mActivity;
    private View mView;
    /**
     * Loading dialog shown on each resume and cancelled by the first response of any type, so
     * later requests in the chain run without it.
     */
    private ZLoadingDialog dialog;
    /**
     * Latest adverts; setPageBanner shows them and the banner click listener reads items from it
     * by position.
     */
    private List<AdvertListModel.DataBean> advertList;
    /**
     * Separate presenter used only to confirm the shown notice; its responses come back to the
     * same onLoadComplete.
     */
    private NoticePresenter noticePresenter;
    /**
     * Empty until initPublishBtn finds a selfAtt entry, so a tap before that opens the web page
     * with an empty URL; toAttendanceUrl behaves the same way, filled from the index list.
     */
    private String toAddLeaveUrl = "";
    private String toAddEntrustUrl = "";
    private String toAttendanceUrl = "";

    /**
     * The cast requires the host to be a HomeActivity; any other activity throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        mActivity = (HomeActivity) activity;

        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Binding must come first, because initUI and every later callback write to the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, mView);
        mPresenter = new HomePresenter(this);
        noticePresenter = new NoticePresenter(this);
        initUI();
        return mView;
    }

    /**
     * Fills the static header from cache values saved elsewhere, prepares the loading dialog,
     * styles the cards and writes today's date; no network is used here.
     */
    private void initUI() {
        // Concatenating with an empty string turns the cached value into text before Glide loads
        // it, and CircleCrop gives a round avatar.
        Glide.with(this).load("" + CacheUtils.getInstance().loadCache(StaticDataUtils.currentStudentHeadPic)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mStudentImg);
        mStudentName.setText("" + CacheUtils.getInstance().loadCache(StaticDataUtils.currentStudentName) + "/" + CacheUtils.getInstance().loadCache(StaticDataUtils.className));
        mStudentBirth.setText("生日:" + CacheUtils.getInstance().loadCache(StaticDataUtils.currentStudentBirthday));
        mSchoolName.setText("" + CacheUtils.getInstance().loadCache(StaticDataUtils.schoolName));
        // The dialog is not cancelable, so it stays until onLoadComplete cancels it.
        dialog = new ZLoadingDialog(mActivity);
        dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                .setLoadingColor(Color.BLACK)
                .setCancelable(false)
                .setHintText("Loading...");

        // The same white background and shadow are applied to the module, attendance, publish and
        // notice cards so they match.
        ShadowDrawable.setShadowDrawable(mModelLv, Color.parseColor("#ffffff"), 20, Color.parseColor("#25999999"), 10, 0, 0);
        ShadowDrawable.setShadowDrawable(mAttendanceLv, Color.parseColor("#ffffff"), 20, Color.parseColor("#25999999"), 10, 0, 0);
        ShadowDrawable.setShadowDrawable(mPublishView, Color.parseColor("#ffffff"), 20, Color.parseColor("#25999999"), 10, 0, 0);
        ShadowDrawable.setShadowDrawable(mNoticeView, Color.parseColor("#ffffff"), 20, Color.parseColor("#25999999"), 10, 0, 0);

        //日期
        Calendar calendar = Calendar.getInstance();
        mDateWeekTv.setText(Utils.StringWeek());
        // Calendar.MONTH counts from zero, hence the plus one; for example the value 2 shows as 3,
        // the third month.
        mDateMonthYearTv.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
    }

    /**
     * The whole request chain restarts on every resume, so returning from a child screen (kid
     * switch, notice, publish) reloads all sections.
     */
    @Override
    public void onResume() {
        dialog.show();
        initApi();
        super.onResume();
    }

    /**
     * Only the first request is sent here; each later one is started from onLoadComplete after the
     * one before it succeeds.
     */
    private void initApi() {
        mPresenter.getIndexModel();
    }

    /**
     * Sets a white status bar with dark icons when this page becomes visible; any exception is
     * printed and otherwise ignored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //白色状态栏，深色状态栏图标
            try {
                StatusBarUtil.setColor(mActivity, Color.parseColor("#FFFFFF"), 0);
                Utils.setAndroidNativeLightStatusBar(mActivity, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One handler routes all bound buttons by view id; the web targets use the URLs saved from the
     * latest index response.
     */
    @OnClick({R.id.change_kid_btn, R.id.edit_kid_btn, R.id.to_add_leave, R.id.to_detail, R.id.to_star_detail, R.id.to_take_photo, R.id.to_notice_detail})
    void click(View v) {
        switch (v.getId()) {
            case R.id.change_kid_btn:
                startActivity(new Intent(mActivity, ChangeKidActivity.class));
                break;
            case R.id.edit_kid_btn:
                Intent kidIntent = new Intent(mActivity, EditKidInfoActivity.class);
                // The current student id from the cache is passed as text so the edit screen knows
                // which kid to load.
                kidIntent.putExtra("id", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.currentStudentId));
                startActivity(kidIntent);
                break;
            case R.id.to_add_leave:
                //跳转请假
                Intent intent = new Intent(mActivity, DWebViewActivity.class);
                // Opens the leave page at the URL taken from the selfAtt add-list entry.
                intent.putExtra("url", toAddLeaveUrl);
                startActivity(intent);
                break;
            case R.id.to_detail:
                //跳转考勤
                Intent intent2 = new Intent(mActivity, DWebViewActivity.class);
                intent2.putExtra("url", toAttendanceUrl);
                startActivity(intent2);
                break;
            case R.id.to_notice_detail:
                startActivity(new Intent(mActivity, NoticeActivity.class));
                break;
            case R.id.to_star_detail:
                //跳转活跃度
                Intent star = new Intent(mActivity, RankActivity.class);
                star.putExtra("categ", "self");
                startActivity(star);
                break;
            case R.id.to_take_photo:
                //跳转发布
                if (CacheUtils.getInstance().loadCache(StaticDataUtils.isParentGroupAdd).equals("0")) {
                    Toast.makeText(mActivity, "暂未开放发布功能", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(mActivity, PublishActivity.class));
                }
                break;
        }
    }

    /**
     * Dispatches on the result's runtime type; each success branch fills its section and then
     * sends the next request, so the response order follows the request chain.
     */
    @Override
    public void onLoadComplete(Object object) {
        dialog.cancel();
        if (object instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) object;
            // Only a 400 error with this exact message hides the notice card; other errors just
            // stop the chain.
            if (model.getCode().equals("400")) {
                if (model.getMsg().equals("暂无通知")) {
                    mNoticeModel.setVisibility(View.GONE);
                }
            }
        } else if (object instanceof IndexModel) {
            // Keeps modules whose categ is "home", leaving out the boBird module, for the module
            // pager.
            List<IndexModel.DataBean.ListBean> list = new ArrayList<>();
            for (int i = 0; i < ((IndexModel) object).getData().getList().size(); i++) {
                if (((IndexModel) object).getData().getList().get(i).getCateg().equals("home")) {
                    if (!((IndexModel) object).getData().getList().get(i).getModule().equals("boBird")) {
                        list.add(((IndexModel) object).getData().getList().get(i));
                    }
                }
                // The selfAtt check is separate from the home filter, so any selfAtt entry reveals
                // the attendance block and sets the detail URL; with duplicates the last one wins.
                if (((IndexModel) object).getData().getList().get(i).getModule().equals("selfAtt")) {
                    mAttendanceRl.setVisibility(View.VISIBLE);
                    toAttendanceUrl = ((IndexModel) object).getData().getList().get(i).getApp_h5_url();
                }

            }
            // A new adapter is made on each index response, so the module pages are rebuilt on
            // every resume.
            ModelPagerAdapter adapter = new ModelPagerAdapter(mActivity);
            mViewPager.setAdapter(adapter);
            adapter.setListData(list);
            // Module counts of 8 and 16 decide how many of the three page dots remain: 5 modules
            // keep only dot 1, 12 keep dots 1 and 2, 20 keep all three.
            if (list.size() <= 8) {
                mDot2.setVisibility(View.GONE);
                mDot3.setVisibility(View.GONE);
            } else if (list.size() > 8 && list.size() <= 16) {
                mDot3.setVisibility(View.GONE);
            }

            // Sets up the add-leave button from the add list before the pager listener is attached
            // and the attendance request is sent.
            initPublishBtn(((IndexModel) object).getData().getAddList());

            initPagerListen();
            mPresenter.getStudentAttence();
        } else if (object instanceof HomeAttenceModel) {
            mAttenDanceTimes.setText(((HomeAttenceModel) object).getData().getInNum());
            mTotalTimes.setText("/" + ((HomeAttenceModel) object).getData().getAllNum());

            mLeaveNum.setText(((HomeAttenceModel) object).getData().getLeaveNum() + "");
            mEarlyNum.setText(((HomeAttenceModel) object).getData().getEarlyNum() + "");
            mLateNum.setText(((HomeAttenceModel) object).getData().getLateNum() + "");

            // The not-signed count is the total minus the attended count, both parsed from text:
            // all 22 and in 18 give 4.
            int noSign = (Integer.valueOf(((HomeAttenceModel) object).getData().getAllNum()) - Integer.valueOf(((HomeAttenceModel) object).getData().getInNum()));
            mNoSignNum.setText(noSign + "");
            mPresenter.getAdvert();
        } else if (object instanceof AdvertListModel) {
            advertList = ((AdvertListModel) object).getData();
            setPageBanner();
            // The banner is set before the kid count is requested, so the ads appear even if a
            // later step fails.
            mPresenter.getKidsCount();
        } else if (object instanceof KidsCountModel) {

            // Stores the more-than-one-kid flag as text and shows the change-kid button only when
            // it is true.
            CacheUtils.getInstance().saveCache(StaticDataUtils.isMore, "" + ((KidsCountModel) object).getData().getMore());
            mChangeKidBtn.setVisibility(((KidsCountModel) object).getData().getMore() ? View.VISIBLE : View.GONE);
            mPresenter.getSchoolConfig();
        } else if (object instanceof SchoolConfigModel) {
            CacheUtils.getInstance().saveCache(StaticDataUtils.isOnlinePay, ((SchoolConfigModel) object).getData().getIs_online_pay());
            CacheUtils.getInstance().saveCache(StaticDataUtils.isParentGroupAdd, ((SchoolConfigModel) object).getData().getIs_parent_group_add());
            CacheUtils.getInstance().saveCache(StaticDataUtils.pay_type, ((SchoolConfigModel) object).getData().getPay_type());

            // "0" hides the take-photo entry with INVISIBLE, so it keeps its space in the layout;
            // the same cached value is checked again on click.
            if (((SchoolConfigModel) object).getData().getIs_parent_group_add().equals("0")) {
                mToTakePhoto.setVisibility(View.INVISIBLE);
            } else {
                mToTakePhoto.setVisibility(View.VISIBLE);
            }
            mPresenter.getIntegral();
        } else if (object instanceof IntegralIndexModel) {
            initIntegralView((IntegralIndexModel) object);
            mPresenter.getNoticeIndex();
        } else if (object instanceof NoticeIndexModel) {
            mNoticeModel.setVisibility(View.VISIBLE);
            mNoticeTitle.setText(((NoticeIndexModel) object).getData().getInfo().getTitle());
            // Non-breaking space entities from the notice content are removed before showing it as
            // plain text.
            mContent.setText(((NoticeIndexModel) object).getData().getInfo().getContent().replaceAll("&nbsp;", ""));
            mPublishInfo.setText(((NoticeIndexModel) object).getData().getInfo().getScope_txt());
            mAddUserTime.setText(((NoticeIndexModel) object).getData().getInfo().getUser().getName() + "  " + ((NoticeIndexModel) object).getData().getInfo().getGmt_create());

            // Confirm button only appears when the notice asks for confirmation (if_confirm 1) and
            // it is not yet confirmed (confirm_flag 0); it is hidden first for a notice that doesn't.
            mNoticeLine.setVisibility(View.GONE);
            mConfirmBtn.setVisibility(View.GONE);
            if (((NoticeIndexModel) object).getData().getInfo().getIf_confirm() == 1) {
                if (((NoticeIndexModel) object).getData().getInfo().getConfirm_flag() == 0) {
                    mNoticeLine.setVisibility(View.VISIBLE);
                    mConfirmBtn.setVisibility(View.VISIBLE);
                }
            }
            // The click listeners capture this response, so a confirm or detail tap uses the id of
            // the notice shown now; a later notice response replaces both listeners.
            mConfirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticePresenter.NoticeConfirm("" + ((NoticeIndexModel) object).getData().getInfo().getId());
                }
            });
            mNoticeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, NoticeDetailActivity.class);
                    intent.putExtra("notice_id", "" + ((NoticeIndexModel) object).getData().getInfo().getId());
                    startActivity(intent);
                }
            });
        } else if (object instanceof NoticeConfirmModel) {
            // A successful confirmation hides the button and its divider without reloading the
            // notice.
            mConfirmBtn.setVisibility(View.GONE);
            mNoticeLine.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the add list for the selfAtt module; a match shows the add-leave button and saves its
     * URL, and other modules are ignored.
     */
    private void initPublishBtn(List<IndexModel.DataBean.AddListBean> addListBeans) {
        for (int i = 0; i < addListBeans.size(); i++) {
            switch (addListBeans.get(i).getModule()) {
                case "selfAtt":
                    //跳转请假
                    mAddLeave.setVisibility(View.VISIBLE);
                    toAddLeaveUrl = addListBeans.get(i).getUrl();
                    break;
            }
        }
    }

    /**
     * Fills up to three ranking slots from the rank list; the work is posted with runOnUiThread,
     * which runs at once when already on the UI thread.
     */
    private void initIntegralView(IntegralIndexModel object) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rank list size decides the slots: all are shown first, then 0 hides the whole block
                // and returns before any get(0); 1 or 2 hide the unused slots with INVISIBLE, so the
                // filled ones keep their places.
                mRankStar.setVisibility(View.VISIBLE);
                mRankStar2.setVisibility(View.VISIBLE);
                mRankStar3.setVisibility(View.VISIBLE);
                switch (object.getData().getRankList().size()) {
                    case 0:
                        mRankStar.setVisibility(View.GONE);
                        return;
                    case 1:
                        mRankStar2.setVisibility(View.INVISIBLE);
                        mRankStar3.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        mRankStar3.setVisibility(View.INVISIBLE);
                        break;
                }

                // Slot one is always filled once the empty case has returned; slots two and three
                // follow only when the list is long enough, so lists of one or two are read within
                // bounds.
                Glide.with(mActivity).load(object.getData().getRankList().get(0).getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mRankStarUserImg1);
                mRankStarName1.setText(object.getData().getRankList().get(0).getName());
                mRankStarValue1.setText("活跃度" + object.getData().getRankList().get(0).getScore());
                // More than three entries still fill only the first slot here, since this check
                // and the next only cover lists of size two and exactly three.
                if (object.getData().getRankList().size() >= 2){
                    Glide.with(mActivity).load(object.getData().getRankList().get(1).getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mRankStarUserImg2);
                    mRankStarName2.setText(object.getData().getRankList().get(1).getName());
                    mRankStarValue2.setText("活跃度" + object.getData().getRankList().get(1).getScore());
                }
                if (object.getData().getRankList().size() == 3){
                    Glide.with(mActivity).load(object.getData().getRankList().get(2).getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mRankStarUserImg3);
                    mRankStarName3.setText(object.getData().getRankList().get(2).getName());
                    mRankStarValue3.setText("活跃度" + object.getData().getRankList().get(2).getScore());
                }
            }
        });
    }

    /**
     * Hides the banner for an empty advert list but still sets pages on it, so the banner always
     * holds the current list.
     */
    private void setPageBanner() {
        if (advertList.size() == 0) {
            mHomeBanner.setVisibility(View.GONE);
        } else {
            mHomeBanner.setVisibility(View.VISIBLE);
        }
        // Each page uses HomeBannerImageHolderView, the indicator sits at the right, and the
        // banner turns pages automatically every 3000 ms.
        mHomeBanner.setPages(new CBViewHolderCreator<HomeBannerImageHolderView>() {
                    @Override
                    public HomeBannerImageHolderView createHolder() {
                        return new HomeBannerImageHolderView();
                    }
                }, advertList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Empty module_url opens the ad's h5_url in a web page titled with its
                        // name; any other value is the mini program path for CommonShareUtil.toXCX.
                        if (advertList.get(position).getModule_url().equals("")) {
                            Intent intent = new Intent(mActivity, WebViewActivity.class);
                            intent.putExtra("title", advertList.get(position).getName());
                            intent.putExtra("url", advertList.get(position).getH5_url());
                            startActivity(intent);
                        } else {
                            // Hands the module_url path to CommonShareUtil.toXCX for the mini
                            // program.
                            CommonShareUtil.toXCX(mActivity, advertList.get(position).getModule_url());
                        }
                    }
                })
                .startTurning(3000);
    }

    /**
     * Only page selection matters: the dot of the selected page gets the active background and the
     * other two get the grey one.
     */
    private void initPagerListen() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 2 have dots; any later page leaves the dots as they were.
                switch (position) {
                    case 0:
                        mDot1.setBackgroundResource(R.drawable.lbwx_dot_btn);
                        mDot2.setBackgroundResource(R.drawable.lbwx_d2d2d2);
                        mDot3.setBackgroundResource(R.drawable.lbwx_d2d2d2);
                        break;
                    case 1:
                        mDot1.setBackgroundResource(R.drawable.lbwx_d2d2d2);
                        mDot2.setBackgroundResource(R.drawable.lbwx_dot_btn);
                        mDot3.setBackgroundResource(R.drawable.lbwx_d2d2d2);
                        break;
                    case 2:
                        mDot1.setBackgroundResource(R.drawable.lbwx_d2d2d2);
                        mDot2.setBackgroundResource(R.drawable.lbwx_d2d2d2);
                        mDot3.setBackgroundResource(R.drawable.lbwx_dot_btn);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Closes the presenter's HTTP work before the fragment is destroyed; exceptions from closing
     * are printed so destruction still completes.
     */
    @Override
    public void onDestroy() {
        try {
            mPresenter.closeHttp();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
}

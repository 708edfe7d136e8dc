/*
 * Checks the home tab against the school data served to the test accounts. Each test reaches the
 * finished tab through home(), and so runs the whole sign-in and home request chain. The first
 * account has full data: two kids, attendance, rankings, a notice and adverts. The third has one
 * kid, a single ranked child, no notice and no publishing. Some tests feed replies into the
 * fragment directly or change the cached token to drive branches that the server would not reach.
 */
package com.welvivan.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.welvivan.AppTestBase;
import com.welvivan.R;
import com.welvivan.activity.DWebViewActivity;
import com.welvivan.activity.attence.RankActivity;
import com.welvivan.activity.circle.PublishActivity;
import com.welvivan.activity.mine.EditKidInfoActivity;
import com.welvivan.activity.notice.NoticeActivity;
import com.welvivan.activity.notice.NoticeDetailActivity;
import com.welvivan.common.CacheUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.IntegralIndexModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class HomeFragmentTest extends AppTestBase {

    /**
     * The helpers look views up on the activity, because the fragment's views live in the
     * activity's window.
     */
    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static int visibility(HomeActivity home, int id) {
        return home.findViewById(id).getVisibility();
    }

    @Test
    public void dashboardIsFilledByTheWholeChain() throws Exception {
        // Every assertion below reads what the chain left behind; home() has already waited for
        // its last step.
        HomeActivity home = home("13800000001").get();

        assertEquals("张小明/一年级(1)班", text(home, R.id.student_name));
        assertEquals("生日:2018-05-01", text(home, R.id.student_birth));
        assertEquals("阳光实验小学", text(home, R.id.school_name));
        Calendar today = Calendar.getInstance();
        // Calendar months run from 0, hence the +1: in October, MONTH is 9 and the text shows 10.
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日",
                text(home, R.id.date_month_year_tv));
        assertEquals(Utils.StringWeek(), text(home, R.id.date_week_tv));

        assertEquals(View.VISIBLE, visibility(home, R.id.attendance_rl));
        assertEquals("4", text(home, R.id.attendance_times));
        assertEquals("/6", text(home, R.id.total_times));
        assertEquals("1", text(home, R.id.leave_num));
        assertEquals("1", text(home, R.id.early_num));
        assertEquals("1", text(home, R.id.late_num));
        assertEquals("2", text(home, R.id.no_sign_num));
        assertEquals(View.VISIBLE, visibility(home, R.id.to_add_leave));

        assertEquals(View.VISIBLE, visibility(home, R.id.home_banner));
        assertEquals(View.VISIBLE, visibility(home, R.id.change_kid_btn));
        // Besides filling views, the chain caches school flags, which the Mine tab reads later.
        assertEquals("true", CacheUtils.getInstance().loadCache(StaticDataUtils.isMore));
        assertEquals(View.VISIBLE, visibility(home, R.id.to_take_photo));
        assertEquals("1", CacheUtils.getInstance().loadCache(StaticDataUtils.isOnlinePay));

        assertEquals("刘子涵", text(home, R.id.rank_star_1_name));
        assertEquals("活跃度95", text(home, R.id.rank_star_1_value));
        assertEquals("王一诺", text(home, R.id.rank_star_2_name));
        assertEquals("张小明", text(home, R.id.rank_star_3_name));
        assertEquals(View.VISIBLE, visibility(home, R.id.rank_star_3));

        assertEquals("家长会通知", text(home, R.id.notice_title));
        assertEquals("一年级", text(home, R.id.publish_info));
        assertEquals("李老师  2024-10-14 16:30:00", text(home, R.id.adduser_time));
        assertEquals(View.VISIBLE, visibility(home, R.id.confirm_btn));
        // The latest dialog is the one shown while the chain ran, and it must be dismissed by the
        // end.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void modulesLeaveOutOtherCategoriesAndBoBirdEightAPage() throws Exception {
        HomeActivity home = home("13800000001").get();
        ViewPager modules = home.findViewById(R.id.id_model_view_pager);

        // Nine modules at eight a page give two pages, so the second dot shows and the third stays
        // hidden.
        assertEquals(2, modules.getAdapter().getCount());
        assertEquals(View.VISIBLE, visibility(home, R.id.dot_2));
        assertEquals(View.GONE, visibility(home, R.id.dot_3));
        modules.setCurrentItem(1);
        // ViewPager keeps neighbouring pages as children, so both pages can be reached by child
        // index.
        ViewGroup lastPage = (ViewGroup) modules.getChildAt(1);
        ViewGroup row = (ViewGroup) lastPage.getChildAt(0);
        // The last page holds the ninth module alone, in one row of one item.
        assertEquals(1, lastPage.getChildCount());
        assertEquals(1, row.getChildCount());
        assertEquals("成长档案", ((TextView) row.getChildAt(0).findViewById(R.id.model_name)).getText().toString());
        // Drawables are compared by ConstantState, because each load from one resource gives a new
        // object that shares the same state.
        assertEquals(home.getResources().getDrawable(R.drawable.lbwx_dot_btn).getConstantState(),
                home.findViewById(R.id.dot_2).getBackground().getConstantState());

        ViewGroup firstPage = (ViewGroup) modules.getChildAt(0);
        ((ViewGroup) firstPage.getChildAt(0)).getChildAt(0).performClick();
        // A module's tap opens DWebViewActivity with the module's page URL as the extra.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://h5.schoolapp.example/notice", intent.getStringExtra("url"));
    }

    @Test
    public void schoolWithoutNoticeOrPublishingAndOneKid() throws Exception {
        // The third account's school has no notice and no publishing, and the parent has one kid.
        HomeActivity home = home("13800000003").get();

        assertEquals(View.GONE, visibility(home, R.id.notice_model));
        assertEquals(View.INVISIBLE, visibility(home, R.id.to_take_photo));
        assertEquals(View.GONE, visibility(home, R.id.change_kid_btn));
        assertEquals(View.GONE, visibility(home, R.id.attendance_rl));
        assertEquals(View.GONE, visibility(home, R.id.to_add_leave));
        assertEquals(View.GONE, visibility(home, R.id.dot_2));
        assertEquals(View.GONE, visibility(home, R.id.dot_3));
        // INVISIBLE rather than GONE keeps the empty podium slots in the layout.
        assertEquals(View.INVISIBLE, visibility(home, R.id.rank_star_2));
        assertEquals(View.INVISIBLE, visibility(home, R.id.rank_star_3));
        assertEquals("陈乐乐", text(home, R.id.rank_star_1_name));

        // The photo button is INVISIBLE, but performClick still runs its listener; that listener
        // refuses with a toast and starts nothing.
        click(home, R.id.to_take_photo);
        assertEquals("暂未开放发布功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void rankListsOfNoneOrTwoKeepTheirSlots() throws Exception {
        HomeActivity home = home("13800000001").get();
        // The home tab is the first fragment of the activity's fragment manager.
        HomeFragment tab = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        Gson gson = new Gson();

        // Gson's fromJson reads leniently, so unquoted names and single quotes parse. Replies are
        // fed straight into the listener, bypassing the server.
        tab.onLoadComplete(gson.fromJson("{data:{rankList:[{name:'甲',score:9},{name:'乙',score:8}]}}", IntegralIndexModel.class));
        // The wait allows for the fragment posting its view update rather than applying it at
        // once.
        waitFor(() -> text(home, R.id.rank_star_2_name).equals("乙"));
        assertEquals(View.INVISIBLE, visibility(home, R.id.rank_star_3));
        // Two names fill two slots; the third is INVISIBLE while the podium stays shown.
        assertEquals(View.VISIBLE, visibility(home, R.id.rank_star));

        // An empty list hides the whole podium with GONE instead of blanking its slots.
        tab.onLoadComplete(gson.fromJson("{data:{rankList:[]}}", IntegralIndexModel.class));
        waitFor(() -> visibility(home, R.id.rank_star) == View.GONE);
    }

    @Test
    public void expiredTokenStopsTheChain() throws Exception {
        Intent signedIn = shadowOf(signIn("13800000001")).getNextStartedActivity();
        // The token is spoiled after sign-in but before HomeActivity starts, so the first home
        // request is refused.
        CacheUtils.getInstance().saveCache(StaticDataUtils.accessToken, "expired");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signedIn).setup().get();

        // The loading dialog is dismissed once the refusal arrives.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The extra pause and idle give any late reply a chance to land, so the assertions show
        // that later steps never ran.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // A null adapter means that the module step was never reached; the notice section keeps
        // its layout default.
        assertNull(((ViewPager) home.findViewById(R.id.id_model_view_pager)).getAdapter());
        assertEquals(View.GONE, visibility(home, R.id.attendance_rl));
        assertEquals(View.VISIBLE, visibility(home, R.id.notice_model));
    }

    @Test
    public void confirmingTheNoticeHidesTheButtonForGood() throws Exception {
        HomeActivity home = home("13800000001").get();
        click(home, R.id.confirm_btn);
        waitFor(() -> visibility(home, R.id.confirm_btn) == View.GONE);
        // The separator beside the button is hidden with it.
        assertEquals(View.GONE, visibility(home, R.id.view));

        home.findViewById(R.id.notice_view).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The notice's own id is passed to the detail screen.
        assertEquals("102", detail.getStringExtra("notice_id"));
        click(home, R.id.to_notice_detail);
        assertEquals(NoticeActivity.class.getName(), startedActivity(home));

        // A second sign-in against the same server shows that the confirmation is kept
        // server-side: the notice still shows, but without the button.
        HomeActivity again = home("13800000001").get();
        assertEquals("家长会通知", text(again, R.id.notice_title));
        assertEquals(View.GONE, visibility(again, R.id.confirm_btn));
    }

    @Test
    public void tapsOpenTheirScreens() throws Exception {
        HomeActivity home = home("13800000001").get();

        // Each tap is followed by taking its started intent, so the next check sees only the next
        // screen.
        click(home, R.id.change_kid_btn);
        assertEquals(ChangeKidActivity.class.getName(), startedActivity(home));
        click(home, R.id.edit_kid_btn);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(EditKidInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The id extra is the current student's id, the one that sign-in cached.
        assertEquals("1001", intent.getStringExtra("id"));
        click(home, R.id.to_add_leave);
        assertEquals("https://h5.schoolapp.example/selfatt/add", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        click(home, R.id.to_detail);
        assertEquals("https://h5.schoolapp.example/selfatt", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        click(home, R.id.to_star_detail);
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("self", intent.getStringExtra("categ"));
        click(home, R.id.to_take_photo);
        assertEquals(PublishActivity.class.getName(), startedActivity(home));
    }

    @Test
    public void bannerOpensTheAdvertPageOrTheMiniProgram() throws Exception {
        HomeActivity home = home("13800000001").get();
        // The banner's first child holds the page views, one per advert.
        ViewGroup pages = (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0);

        // The first advert is a web page: its title and URL go to WebViewActivity.
        pages.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("开学典礼", intent.getStringExtra("title"));
        assertEquals("https://h5.schoolapp.example/ad/opening", intent.getStringExtra("url"));

        // Earlier log lines are cleared, so only this tap can satisfy the log check below.
        ShadowLog.clear();
        pages.getChildAt(1).performClick();
        // The second advert starts no screen; it goes through the WeChat SDK, seen only by the
        // SDK's sendReq log line.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("sendReq")));
    }

    @Test
    public void tabBarSwitchesTabsAndEachSetsTheWhiteStatusBar() throws Exception {
        HomeActivity home = home("13800000001").get();
        ViewPager pager = home.findViewById(R.id.home_pager);

        click(home, R.id.tab_mine);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.WHITE, home.getWindow().getStatusBarColor());
        // The light status bar flag gives dark icons on the white bar.
        assertTrue((home.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        // The bar is set to black by hand, so the next check proves that the home tab sets white
        // again itself.
        home.getWindow().setStatusBarColor(Color.BLACK);
        click(home, R.id.tab_home);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Color.WHITE, home.getWindow().getStatusBarColor());
    }
}

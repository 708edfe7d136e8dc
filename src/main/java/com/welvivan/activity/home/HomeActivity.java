/*
 * Hosts a home fragment and a MineFragment in a ViewPager and keeps the pager and the two tab
 * buttons in step both ways: a tap moves the pager, and a page change recolors the buttons. A
 * UserPresenter that reports to the MineFragment uploads a photo that Matisse returns under the
 * album request code. The presenter's calls are cancelled when the screen is destroyed. Permission
 * answers pass through PermissionActivity.
 */
package com.welvivan.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvivan.R;
import com.welvivan.activity.PermissionActivity;
import com.welvivan.common.CacheUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.presenter.UserPresenter;
import com.zhihu.matisse.Matisse;

import java.util.List;

/**
 * The home screen: the Home and Mine tabs in a pager, switched by the tab bar.
 */
public class HomeActivity extends PermissionActivity {
    private ViewPager mPager;
    private Button mTabHome;
    private Button mTabMine;
    /**
     * Kept in a field because the same instance is both the second page and the presenter's
     * listener.
     */
    private MineFragment mMineFragment;
    private UserPresenter mUserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mPager = findViewById(R.id.home_pager);
        mTabHome = findViewById(R.id.tab_home);
        mTabMine = findViewById(R.id.tab_mine);
        mMineFragment = new MineFragment();
        // The presenter reports to the MineFragment, so upload results land on the Mine tab.
        mUserPresenter = new UserPresenter(mMineFragment);
        // Index 0 is Home and index 1 is Mine; the tab clicks and the color checks below rely on
        // this order.
        Fragment[] tabs = {new HomeFragment(), mMineFragment};
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the selected tab gets the accent color; for example, position 1 turns Home
                // gray and Mine accent.
                mTabHome.setTextColor(position == 0 ? getResources().getColor(R.color.color_52B623) : Color.parseColor("#999999"));
                mTabMine.setTextColor(position == 1 ? getResources().getColor(R.color.color_52B623) : Color.parseColor("#999999"));
            }
        });
        mTabHome.setOnClickListener(v -> mPager.setCurrentItem(0));
        mTabMine.setOnClickListener(v -> mPager.setCurrentItem(1));
    }

    /**
     * A photo picked for a new head picture: shown from the cache, and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> picked = Matisse.obtainResult(data);
        // Acts only on the album request with a confirmed, non-empty pick, and uses only the first
        // photo.
        if (requestCode == StaticDataUtils.REQUEST_CODE_CHOOSE_PHOTO_ALBUM && resultCode == RESULT_OK && !picked.isEmpty()) {
            Uri photo = picked.get(0);
            // The URI's text is cached before the upload starts, so the new picture doesn't wait
            // on the network.
            CacheUtils.getInstance().saveCache(StaticDataUtils.userHeadPic, photo);
            mUserPresenter.uploadHeadPic(this, photo);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's calls before the activity goes, so replies still in flight are
        // dropped.
        mUserPresenter.closeHttp();
        super.onDestroy();
    }
}

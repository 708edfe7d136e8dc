/*
 * Lays out the modules from the index reply as ViewPager pages, building each page's rows and
 * cells by hand in instantiateItem. setListData swaps the list. Because getItemPosition answers
 * POSITION_NONE, every page is rebuilt on the next change notice. A cell tap starts
 * DWebViewActivity with that module's H5 URL.
 */
package com.welvivan.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welvivan.R;
import com.welvivan.activity.DWebViewActivity;
import com.welvivan.model.IndexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The school's modules, eight a page in two rows of four; a tap opens the module's page.
 */
public class ModelPagerAdapter extends PagerAdapter {
    /**
     * Cells per page; with COLUMNS at 4 this makes two rows.
     */
    private static final int PAGE_SIZE = 8;
    private static final int COLUMNS = 4;
    private final Context mContext;
    /**
     * Starts empty, so getCount is 0 before the first data arrives.
     */
    private List<IndexModel.DataBean.ListBean> mList = new ArrayList<>();

    public ModelPagerAdapter(Context context) {
        mContext = context;
    }

    public void setListData(List<IndexModel.DataBean.ListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Ceiling division: 9 modules give (9+7)/8 = 2 pages, 8 give 1, and 0 give 0.
        return (mList.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity compare is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        // i runs over this page's slice; for page 1 with 11 modules, i goes from 8 to 10.
        for (int i = position * PAGE_SIZE; i < Math.min(mList.size(), (position + 1) * PAGE_SIZE); i++) {
            // PAGE_SIZE is a multiple of COLUMNS, so each page begins at i % 4 == 0 and row is set
            // before its first use; for example, i = 8 opens the first row and i = 12 the second.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(mContext);
                // With a weight sum of 4 and each cell at width 0 and weight 1, every cell takes a
                // quarter of the row, even in a short last row.
                row.setWeightSum(COLUMNS);
                page.addView(row);
            }
            IndexModel.DataBean.ListBean module = mList.get(i);
            // Inflated against row to get its layout params but not attached; row.addView attaches
            // it below.
            View cell = LayoutInflater.from(mContext).inflate(R.layout.item_model, row, false);
            cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ((TextView) cell.findViewById(R.id.model_name)).setText(module.getName());
            Glide.with(mContext).load(module.getIcon()).into((ImageView) cell.findViewById(R.id.model_icon));
            // The lambda captures this module, so each cell opens its own URL.
            cell.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, DWebViewActivity.class);
                intent.putExtra("url", module.getApp_h5_url());
                mContext.startActivity(intent);
            });
            row.addView(cell);
        }
        // The page has to be added to the container here; destroyItem removes it again.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page after notifyDataSetChanged,
        // which is how new data appears.
        return POSITION_NONE;
    }
}

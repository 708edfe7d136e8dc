/*
 * Renders one page of the home banner for the ConvenientBanner library: createView builds a single
 * centre-cropped ImageView, and updateUI loads the advert's image URL into it with Glide.
 */
package com.welvivan.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.welvivan.model.AdvertListModel;

/**
 * A banner page: the advert's image.
 */
public class HomeBannerImageHolderView implements Holder<AdvertListModel.DataBean> {
    /**
     * Created once in createView and reused by each later updateUI, so createView must run first.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // Fills the page and crops any overflow rather than leaving empty bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, AdvertListModel.DataBean data) {
        Glide.with(context).load(data.getImg()).into(imageView);
    }
}

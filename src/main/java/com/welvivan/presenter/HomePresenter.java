/*
 * Each method posts one home endpoint with only the token and the current kid as form fields. The
 * listener later gets that endpoint's model or an HttpErrorModel. The calls are independent, so
 * they can be issued together and their replies can arrive in any order.
 */
package com.welvivan.presenter;

import com.welvivan.model.AdvertListModel;
import com.welvivan.model.HomeAttenceModel;
import com.welvivan.model.IndexModel;
import com.welvivan.model.IntegralIndexModel;
import com.welvivan.model.KidsCountModel;
import com.welvivan.model.NoticeIndexModel;
import com.welvivan.model.SchoolConfigModel;

/**
 * The home tab's calls, each for the signed-in parent and current kid.
 */
public class HomePresenter extends BasePresenter {

    public HomePresenter(ILoadPVListener listener) {
        super(listener);
    }

    /**
     * All seven calls report through onLoadComplete, so the listener has to tell the replies apart
     * by their class.
     */
    public void getIndexModel() {
        post("api/home/index", IndexModel.class);
    }

    public void getStudentAttence() {
        post("api/home/attendance", HomeAttenceModel.class);
    }

    public void getAdvert() {
        post("api/home/advert", AdvertListModel.class);
    }

    public void getKidsCount() {
        post("api/home/kidCount", KidsCountModel.class);
    }

    public void getSchoolConfig() {
        post("api/home/schoolConfig", SchoolConfigModel.class);
    }

    public void getIntegral() {
        post("api/home/integral", IntegralIndexModel.class);
    }

    public void getNoticeIndex() {
        post("api/notice/index", NoticeIndexModel.class);
    }
}

/*
 * Confirms a notice by posting its id to the notice-confirm endpoint; the reply reaches the
 * listener as a NoticeConfirmModel.
 */
package com.welvivan.presenter;

import com.welvivan.model.NoticeConfirmModel;

public class NoticePresenter extends BasePresenter {

    public NoticePresenter(ILoadPVListener listener) {
        super(listener);
    }

    public void NoticeConfirm(String id) {
        post("api/notice/confirm", NoticeConfirmModel.class, "id", id);
    }
}

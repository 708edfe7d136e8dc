package com.welvivan.presenter;

/**
 * Receives a presenter's reply model, or an HttpErrorModel, on the main thread.
 */
public interface ILoadPVListener {
    void onLoadComplete(Object obj);
}

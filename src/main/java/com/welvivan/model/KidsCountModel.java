/*
 * Gson target for the reply of HomePresenter.getKidsCount; only the boolean more under data is
 * mapped.
 */
package com.welvivan.model;

public class KidsCountModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean more;

        public boolean getMore() {
            return more;
        }
    }
}

/*
 * Gson target for the reply of HomePresenter.getIntegral: a rank list of names, head pictures and
 * scores.
 */
package com.welvivan.model;

import java.util.List;

public class IntegralIndexModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RankListBean> rankList;

        public List<RankListBean> getRankList() {
            return rankList;
        }
    }

    /**
     * Gson fills one of these from each rankList element by field name.
     */
    public static class RankListBean {
        private String name;
        private String head_pic;
        private int score;

        public String getName() {
            return name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public int getScore() {
            return score;
        }
    }
}

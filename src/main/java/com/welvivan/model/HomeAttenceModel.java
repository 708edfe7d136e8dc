/*
 * Gson target for the attendance reply of HomePresenter.getStudentAttence.
 */
package com.welvivan.model;

public class HomeAttenceModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The two totals are text while the three counts are ints; Gson parses each field by its
         * declared type.
         */
        private String allNum;
        private String inNum;
        private int leaveNum;
        private int earlyNum;
        private int lateNum;

        public String getAllNum() {
            return allNum;
        }

        public String getInNum() {
            return inNum;
        }

        public int getLeaveNum() {
            return leaveNum;
        }

        public int getEarlyNum() {
            return earlyNum;
        }

        public int getLateNum() {
            return lateNum;
        }
    }
}

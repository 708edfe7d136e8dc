/*
 * Gson target for the reply of HomePresenter.getNoticeIndex. Its data holds one notice with its
 * id, title, content, scope text, author name, creation time and two integer confirmation fields.
 */
package com.welvivan.model;

public class NoticeIndexModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }
    }

    public static class InfoBean {
        private int id;
        private String title;
        private String content;
        private String scope_txt;
        private UserBean user;
        /**
         * Kept as the reply's text; no date parsing happens here.
         */
        private String gmt_create;
        /**
         * Both flags are ints, so a missing key leaves them at 0, the Java default.
         */
        private int if_confirm;
        private int confirm_flag;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getScope_txt() {
            return scope_txt;
        }

        public UserBean getUser() {
            return user;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public int getIf_confirm() {
            return if_confirm;
        }

        public int getConfirm_flag() {
            return confirm_flag;
        }
    }

    public static class UserBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}

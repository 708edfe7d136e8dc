/*
 * Gson target for the home index reply: under data, a list of modules and a list of extra module
 * URLs. ModelPagerAdapter shows the modules from list.
 */
package com.welvivan.model;

import java.util.List;

public class IndexModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * ModelPagerAdapter reads name, icon and app_h5_url from each entry.
         */
        private List<ListBean> list;
        private List<AddListBean> addList;

        public List<ListBean> getList() {
            return list;
        }

        public List<AddListBean> getAddList() {
            return addList;
        }

        /**
         * A module of the school's app.
         */
        public static class ListBean {
            private String categ;
            private String module;
            private String name;
            private String icon;
            /**
             * The page that a tapped module opens in DWebViewActivity.
             */
            private String app_h5_url;

            public String getCateg() {
                return categ;
            }

            public String getModule() {
                return module;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getApp_h5_url() {
                return app_h5_url;
            }
        }

        /**
         * Pairs a module with a URL; both fields are filled by name from the JSON.
         */
        public static class AddListBean {
            private String module;
            private String url;

            public String getModule() {
                return module;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}

/*
 * Gson target for an advert reply: a list of entries, each with a name, an image, an H5 URL and a
 * module URL, filled by matching JSON field names.
 */
package com.welvivan.model;

import java.util.List;

public class AdvertListModel {
    /**
     * Null when the reply carries no data array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String img;
        private String h5_url;
        private String module_url;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getH5_url() {
            return h5_url;
        }

        public String getModule_url() {
            return module_url;
        }
    }
}

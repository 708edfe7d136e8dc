/*
 * Gson target for the school config reply; the three settings arrive as strings and are kept as
 * strings, not parsed.
 */
package com.welvivan.model;

public class SchoolConfigModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String is_online_pay;
        private String is_parent_group_add;
        private String pay_type;

        public String getIs_online_pay() {
            return is_online_pay;
        }

        public String getIs_parent_group_add() {
            return is_parent_group_add;
        }

        public String getPay_type() {
            return pay_type;
        }
    }
}

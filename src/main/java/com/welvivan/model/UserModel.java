/*
 * Gson target for the sign-in reply, with school, class, student and user beans nested under data.
 * Each field is filled by its JSON name, and a missing int key leaves its field at 0.
 */
package com.welvivan.model;

import com.google.gson.annotations.SerializedName;

/**
 * The sign-in reply: token, school, class, current kid and the parent.
 */
public class UserModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accessToken;
        private SchoolBean school;
        /**
         * class is a Java keyword, so the JSON key class is mapped onto the field classX.
         */
        @SerializedName("class")
        private ClassBean classX;
        private StudentBean student;
        private UserBean user;
        private String jpushAlias;
        /**
         * Both ints default to 0 when their key is absent, so a 0 can't be told apart from a
         * missing key.
         */
        private int checkLoginTimes;
        private int is_bind;

        public String getAccessToken() {
            return accessToken;
        }

        public SchoolBean getSchool() {
            return school;
        }

        public ClassBean getClassX() {
            return classX;
        }

        public StudentBean getStudent() {
            return student;
        }

        public UserBean getUser() {
            return user;
        }

        public String getJpushAlias() {
            return jpushAlias;
        }

        public int getCheckLoginTimes() {
            return checkLoginTimes;
        }

        public int getIs_bind() {
            return is_bind;
        }
    }

    /**
     * The id is an int while oem_id is a string; StaticDataUtils has a cache key named for each of
     * these four values.
     */
    public static class SchoolBean {
        private int id;
        private String name;
        private String logo;
        private String oem_id;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getOem_id() {
            return oem_id;
        }
    }

    public static class ClassBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class StudentBean {
        private int id;
        private String name;
        private String birthday;
        /**
         * The birthday and the head picture stay strings, exactly as the reply gives them.
         */
        private String head_pic;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getHead_pic() {
            return head_pic;
        }
    }

    /**
     * Separate from NoticeIndexModel.UserBean, which maps only a name.
     */
    public static class UserBean {
        private String account;
        private String name;
        private String head_pic;
        private String mobile;

        public String getAccount() {
            return account;
        }

        public String getName() {
            return name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getMobile() {
            return mobile;
        }
    }
}

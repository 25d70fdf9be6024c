/*
 * Holds a reply whose data carries a user id and a login type as strings. Gson fills them from the
 * annotated JSON names and leaves null for any key that is missing.
 */
package com.garterix.jkard.Models;

import com.google.gson.annotations.SerializedName;

public class SkipCall {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("user_id")
        private String user_id;

        @SerializedName("login_type")
        private String login_type;

        public String getUser_id() {
            return user_id;
        }

        public String getLogin_type() {
            return login_type;
        }
    }
}

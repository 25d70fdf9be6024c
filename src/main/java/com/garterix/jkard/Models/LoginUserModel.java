/*
 * Holds a login reply: a status plus a nested DataBean with the user's email, token, id, name,
 * device id and login type, all kept as strings. Harness.signIn takes the token and user id from
 * it and stores them. The token is then passed to the coin calls. A missing key leaves its field
 * null.
 */
package com.garterix.jkard.Models;

import com.google.gson.annotations.SerializedName;

public class LoginUserModel {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("email")
        private String email;

        @SerializedName("token")
        private String token;

        @SerializedName("user_id")
        private String user_id;

        @SerializedName("name")
        private String name;

        @SerializedName("device_id")
        private String device_id;

        @SerializedName("login_type")
        private String login_type;

        public String getEmail() {
            return email;
        }

        public String getToken() {
            return token;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getLogin_type() {
            return login_type;
        }
    }
}

/*
 * Holds a message, an avatar and a name as strings, filled by Gson from the keys msg, avatar and
 * name.
 */
package com.garterix.jkard.Models;

import com.google.gson.annotations.SerializedName;

public class WinNotificationModel {

    @SerializedName("msg")
    private String msg;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("name")
    private String name;

    public String getMsg() {
        return msg;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}

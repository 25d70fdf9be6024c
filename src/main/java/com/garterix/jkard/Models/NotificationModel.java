/*
 * Holds the notification list. Each row carries only a title, and ListScreen hands the list from
 * getData to NotificationAdapter.
 */
package com.garterix.jkard.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationModel {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }
    }
}

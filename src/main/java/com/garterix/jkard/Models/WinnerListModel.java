/*
 * Holds the leaderboard rows, each a name and a coin count kept as a string. ScreensTest expects
 * them to appear like "1 Ravi 900 Coins", highest balance first.
 */
package com.garterix.jkard.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WinnerListModel {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("name")
        private String name;

        @SerializedName("coin")
        private String coin;

        public String getName() {
            return name;
        }

        public String getCoin() {
            return coin;
        }
    }
}

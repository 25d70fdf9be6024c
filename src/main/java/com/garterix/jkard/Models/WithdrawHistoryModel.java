/*
 * Holds the user's withdrawal requests, each with a creation date, an amount and a status, all
 * strings. The status is a code: ScreensTest expects WithdrawAdapter to show 0, 1 and 2 as
 * pending, Success and fail.
 */
package com.garterix.jkard.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithdrawHistoryModel {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("created_date")
        private String createdDate;

        @SerializedName("amount")
        private String amount;

        @SerializedName("status")
        private String status;

        public String getCreatedDate() {
            return createdDate;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }
    }
}

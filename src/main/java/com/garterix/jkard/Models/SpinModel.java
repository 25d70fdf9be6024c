/*
 * Gson fills this class from a JSON reply. The status string is stored as given, and each element
 * of the data array becomes a DataBean by matching its keys to the @SerializedName strings. A
 * DataBean holds one record's id, its daily spin, scratch and free-spin limits, a message for each
 * limit, and a free_spin value. Keys missing from the JSON leave their fields null, including data
 * itself.
 */
package com.garterix.jkard.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpinModel {

    /**
     * The status is not converted; it stays the exact string from the reply.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One DataBean is built per data element. The annotation strings, not the Java field names,
     * decide which JSON key fills each field, so only a change to those strings alters what gets
     * parsed.
     */
    public static class DataBean {

        @SerializedName("id")
        private String id;
        /**
         * Every limit and flag is a String holding the JSON text unchanged. For example, "3" stays
         * "3" until some code parses it as a number.
         */
        @SerializedName("daily_spin_limit")
        private String dailySpinLimit;
        @SerializedName("spin_limit_message")
        private String spinLimitMessage;
        @SerializedName("daily_scratch_limit")
        private String dailyScratchLimit;
        @SerializedName("scratch_limit_message")
        private String scratchLimitMessage;
        @SerializedName("daily_free_spin_limit")
        private String dailyFreeSpinLimit;
        @SerializedName("free_spin_limit_message")
        private String freeSpinLimitMessage;
        @SerializedName("free_spin")
        private String freeSpin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDailySpinLimit() {
            return dailySpinLimit;
        }

        public void setDailySpinLimit(String dailySpinLimit) {
            this.dailySpinLimit = dailySpinLimit;
        }

        public String getSpinLimitMessage() {
            return spinLimitMessage;
        }

        public void setSpinLimitMessage(String spinLimitMessage) {
            this.spinLimitMessage = spinLimitMessage;
        }

        public String getDailyScratchLimit() {
            return dailyScratchLimit;
        }

        public void setDailyScratchLimit(String dailyScratchLimit) {
            this.dailyScratchLimit = dailyScratchLimit;
        }

        public String getScratchLimitMessage() {
            return scratchLimitMessage;
        }

        public void setScratchLimitMessage(String scratchLimitMessage) {
            this.scratchLimitMessage = scratchLimitMessage;
        }

        public String getDailyFreeSpinLimit() {
            return dailyFreeSpinLimit;
        }

        public void setDailyFreeSpinLimit(String dailyFreeSpinLimit) {
            this.dailyFreeSpinLimit = dailyFreeSpinLimit;
        }

        public String getFreeSpin() {
            return freeSpin;
        }

        public void setFreeSpin(String freeSpin) {
            this.freeSpin = freeSpin;
        }

        public String getFreeSpinLimitMessage() {
            return freeSpinLimitMessage;
        }

        public void setFreeSpinLimitMessage(String freeSpinLimitMessage) {
            this.freeSpinLimitMessage = freeSpinLimitMessage;
        }
    }
}

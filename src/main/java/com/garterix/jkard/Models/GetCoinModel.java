/*
 * Holds a reply status and an integer data field. Harness.balance reads coins from data, which is
 * 0 when absent.
 */
package com.garterix.jkard.Models;

import com.google.gson.annotations.SerializedName;

public class GetCoinModel {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private int data;

    public String getStatus() {
        return status;
    }

    public int getData() {
        return data;
    }
}

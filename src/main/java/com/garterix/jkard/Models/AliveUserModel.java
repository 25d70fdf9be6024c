/*
 * Holds a JSON reply's message and alive values, which Gson maps through @SerializedName. @Expose
 * marks both fields for Gson setups that require it.
 */
package com.garterix.jkard.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AliveUserModel {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("alive")
    @Expose
    private String alive;

    /**
     * Gson can use this no-argument constructor to create the object before it fills the fields.
     */
    public AliveUserModel() {
    }

    public AliveUserModel(String message, String alive) {
        this.message = message;
        this.alive = alive;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAlive() {
        return alive;
    }

    public void setAlive(String alive) {
        this.alive = alive;
    }

}

/*
 * Holds the commands string of the answer exactly as received.
 */
package com.elvovan.ineos.retrofitbody.nokeunlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The data object of the unlock/ and unshackle/ answers.
 */
public class UnlockData {

    @SerializedName("commands")
    @Expose
    private String commands;

    public String getCommands() {
        return commands;
    }

    @Override
    public String toString() {
        // Prints the commands quoted, so an empty string and null look different in a log.
        return "UnlockData{" +
                "commands='" + commands + '\'' +
                '}';
    }
}

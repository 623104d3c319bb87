/*
 * Response with status and engagement flags, a task number and a list of typed text items.
 * getInfoText joins those items into one display string.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfoResponse extends BaseResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("info")
    private List<TextItem> info;

    @SerializedName("task")
    private int task;

    @SerializedName("engage_eaisto_check")
    private boolean engageEaistoCheck;

    @SerializedName("engage_analytics")
    private boolean engageAnalytics;

    public boolean isStatus() {
        return status;
    }

    public boolean isEngageAnalytics() {
        return engageAnalytics;
    }

    public boolean isEngageEaistoCheck() {
        return engageEaistoCheck;
    }

    /**
     * Each item becomes its type upper-cased, a newline and its text, with a blank line between
     * items but none after the last. For example, items (note, "a") and (warn, "b") give
     * NOTE\na\n\nWARN\nb. A null or empty list gives an empty string.
     */
    public String getInfoText(){
        String out = "";
        if (info != null) {
            for (int i=0; i<info.size(); i++) {
                TextItem item = info.get(i);
                out += item.getType().toUpperCase() + "\n" + item.getText();
                if (i!=info.size()-1) {
                    out += "\n\n";
                }
            }
        }
        return out;
    }

    public int getTask() {
        return task;
    }
}

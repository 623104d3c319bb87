/*
 * Gson result of the pledge registry lookup in VinApi. It holds a total count, the applied filter
 * as text lines and the PledgeRecord items.
 */
package com.example;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class PledgeReport extends BaseResponse {
    @Expose
    @SerializedName("TotalCount")
    private int totalCount;
    @Expose
    @SerializedName("CurrentFilterAsText")
    private List<String> currentFilterAsText = new ArrayList<>();
    @Expose
    @SerializedName("Items")
    private List<PledgeRecord> items = new ArrayList<>();

    /**
     * Boxes the primitive, so the result is never null and is 0 when "TotalCount" was missing.
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    public List<PledgeRecord> getItems() {
        return items;
    }
}

package com.example;

import java.util.ArrayList;
import java.util.List;

public class PledgeReport extends BaseResponse {
    @JsonExpose
    @JsonKey(name = "TotalCount")
    private int totalCount;
    /**
     * Both lists start empty, so a fresh instance returns an empty list rather than null.
     */
    @JsonExpose
    @JsonKey(name = "CurrentFilterAsText")
    private List<String> currentFilterAsText = new ArrayList<>();
    @JsonExpose
    @JsonKey(name = "Items")
    private List<PledgeRecord> items = new ArrayList<>();

    /**
     * The primitive is boxed on return, so this is never null and defaults to 0.
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    public List<PledgeRecord> getItems() {
        return items;
    }
}

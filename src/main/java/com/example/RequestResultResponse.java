package com.example;

import java.io.Serializable;

public class RequestResultResponse extends BaseResponse implements Serializable {

    /**
     * This status is a separate int field from the inherited code.
     */
    @JsonField(name = "status")
    private int status;

    @JsonField(name = "RequestResult")
    private AccidentList requestResult;

    public int getStatus() {
        return status;
    }

    public AccidentList getRequestResult() {
        return requestResult;
    }
}

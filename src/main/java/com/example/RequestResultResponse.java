/*
 * Response that pairs an integer status, separate from the inherited code, with the accident list
 * under RequestResult.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestResultResponse extends BaseResponse implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("RequestResult")
    private AccidentList requestResult;

    public int getStatus() {
        return status;
    }

    public AccidentList getRequestResult() {
        return requestResult;
    }
}

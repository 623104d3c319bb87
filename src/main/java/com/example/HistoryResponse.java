/*
 * Gson result of a vehicle history lookup. It carries the status, message, queried VIN and
 * registration number, an image string and the nested VehicleInfo under "RequestResult". It is
 * Serializable, and toString renders every field for logging.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryResponse extends BaseResponse implements Serializable {
    @SerializedName("RequestResult")
    private VehicleInfo requestResult;

    @SerializedName("vin")
    private String vin;

    @SerializedName("regnum")
    private String regNum;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    @SerializedName("image")
    private String image;

    public int getStatus() {
        return status;
    }

    public VehicleInfo getRequestResult() {
        return requestResult;
    }

    @Override
    public String toString() {
        // VehicleInfo does not override toString, so requestResult prints as its class name and
        // hash. Null fields print as "null".
        final StringBuffer sb = new StringBuffer("HistoryResponse{");
        sb.append("requestResult=").append(requestResult);
        sb.append(", vin='").append(vin).append('\'');
        sb.append(", regnum='").append(regNum).append('\'');
        sb.append(", message='").append(message).append('\'');
        sb.append(", status=").append(status);
        sb.append(", image='").append(image).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

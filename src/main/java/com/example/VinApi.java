/*
 * Retrofit service interface for the VIN-related endpoints. Each method returns a Call that does
 * nothing until the caller executes or enqueues it. The response body is converted into the
 * declared type by whatever converter the Retrofit instance was built with.
 */
package com.example;

import retrofit2.http.Path;
import retrofit2.http.Header;
import retrofit2.http.GET;
import retrofit2.Call;
import java.util.List;

/**
 * Paths are relative to the client base URL. Each @Path value replaces the placeholder with
 * the same name.
 */
public interface VinApi {
    /**
     * For example, getVinCheck("A123", "XYZ") requests vin/check_to/A123/XYZ. Retrofit URL-encodes
     * path values by default.
     */
    @GET("vin/check_to/{gos_num}/{vin}")
    Call<TechInspectionResponse> getVinCheck(@Path("gos_num") String gosNumber, @Path("vin") String vin);

    @GET("vin/vinformer/{vin}/{ansverId}")
    Call<VinKitResponse> getVinInformer(@Path("vin") String vin, @Path("ansverId") String answerId);

    /**
     * The body is expected to be a JSON array of booleans.
     */
    @GET("vin/push_subscribe/{vin}/{token}")
    Call<List<Boolean>> subscribePush(@Path("vin") String vin, @Path("token") String token);

    @GET("/vin/fssp/detail/{session}/{captcha}/{lastname}/{firstname}/{patronymic}/{birthdate}")
    Call<FsspInfo> getFsspDetail(@Path("lastname") String lastname, @Path("firstname") String firstname, @Path("patronymic") String patronymic, @Path("birthdate") String birthdate);

    @GET("vin/reestr-zalogov/auto/{vin}")
    Call<PledgeReport> getPledgeRegistry(@Path("vin") String vin);

    @GET("vin/avinfo/{car_number}")
    Call<CarInfoResponse> getAvInfo(@Path("car_number") String gosNumber);

    @GET("vin/eaisto/{vin}/autoexpert_front")
    Call<ProbegResponse> getEaisto(@Path("vin") String vin);

    @GET("vin/car_recall/{vin}/autoexpert_front")
    Call<RecallResponse> getCarRecall(@Path("vin") String vin);

    @GET("vin/rca/auto/{vin}")
    Call<OsagoApiResponse> getRca(@Path("vin") String vin);

    /**
     * The leading slash makes Retrofit resolve this path against the host root, not the base URL's
     * path. The int counter is sent as the Ae-Entrances-Counter header value.
     */
    @GET("/vin/info")
    Call<StartInfoResponse> getVinInfo(
            @Header("Ae-Entrances-Counter") int entrancesCounter
    );
}

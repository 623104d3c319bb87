package com.example;

import java.util.List;

/**
 * Paths are relative to the client base URL. Each PathParam value replaces the placeholder with
 * the same name.
 */
public interface VinApi {
    @GetRequest(path = "vin/check_to/{gos_num}/{vin}")
    ApiCall<OsagoResponse> getVinCheck(@PathParam(name = "gos_num") String gosNumber, @PathParam(name = "vin") String vin);

    /**
     * The placeholder is spelled ansverId, and the answerId parameter binds to it through the
     * annotation name.
     */
    @GetRequest(path = "vin/vinformer/{vin}/{ansverId}")
    ApiCall<QuestionResponse> getVinInformer(@PathParam(name = "vin") String vin, @PathParam(name = "ansverId") String answerId);

    @GetRequest(path = "vin/push_subscribe/{vin}/{token}")
    ApiCall<List<Boolean>> subscribePush(@PathParam(name = "vin") String vin, @PathParam(name = "token") String token);

    @GetRequest(path = "/vin/fssp/detail/{session}/{captcha}/{lastname}/{firstname}/{patronymic}/{birthdate}")
    ApiCall<FsspResponse> getFsspDetail(@PathParam(name = "lastname") String lastname, @PathParam(name = "firstname") String firstname, @PathParam(name = "patronymic") String patronymic, @PathParam(name = "birthdate") String birthdate);

    @GetRequest(path = "vin/reestr-zalogov/auto/{vin}")
    ApiCall<PledgeReport> getPledgeRegistry(@PathParam(name = "vin") String vin);

    @GetRequest(path = "vin/avinfo/{car_number}")
    ApiCall<AvInfoResponse> getAvInfo(@PathParam(name = "car_number") String gosNumber);

    @GetRequest(path = "vin/eaisto/{vin}/autoexpert_front")
    ApiCall<EaistoResponse> getEaisto(@PathParam(name = "vin") String vin);

    @GetRequest(path = "vin/car_recall/{vin}/autoexpert_front")
    ApiCall<RecallResponse> getCarRecall(@PathParam(name = "vin") String vin);

    @GetRequest(path = "vin/rca/auto/{vin}")
    ApiCall<OsagoApiResponse> getRca(@PathParam(name = "vin") String vin);

    /**
     * The entrances counter is sent as a request header rather than as a path segment.
     */
    @GetRequest(path = "/vin/info")
    ApiCall<VinInfoResponse> getVinInfo(
            @HeaderParam(name = "Ae-Entrances-Counter") int entrancesCounter
    );
}

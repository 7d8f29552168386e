package kd.ebg.aqap.banks.jnb.dc.service;

import java.time.format.DateTimeFormatter;

public class Packer {

    /**
     * Date and time run together with no gap, for the ERPTrsTimestamp of each request.
     */
    public static final DateTimeFormatter DATE_TIME_SEPARATION_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-ddHH:mm:ss");
    public static final DateTimeFormatter DATE_TIME_POINT_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-ddHH.mm.ss");
    public static final DateTimeFormatter DATE_TIME_NO_POINT_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-ddHHmmssSSS");
    public static final DateTimeFormatter DATE_SEPARATION_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd");
}

package app.rtc2;

/**
 * Enumeration of possible RTP directions.
 */
public enum RtcDirection {
    U_RTC_INACTIVE,
    U_RTC_SEND_RECV,
    U_RTC_SEND_ONLY,
    U_RTC_RECV_ONLY
}

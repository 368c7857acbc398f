/*
 * Send outcomes with codes: zero for success, negative values for each failure cause.
 */
package app.signal;

public enum  SendResult {
    SEND_OK(0),
    SEND_FAIL_FOR_DIS(-1),
    SEND_FAIL_RATE_LIMIT(-2),
    SEND_FAIL_TIMEOUT(-3);

    public int code;

    SendResult(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

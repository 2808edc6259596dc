// Stand-in for the InMobi SDK's request status (an ad service: not rebuilt).
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    /**
     * InMobi's StatusCode has many more values, such as NO_ERROR and SERVER_ERROR; this one keeps
     * four.
     */
    public enum StatusCode {
        NO_FILL, NETWORK_UNREACHABLE, REQUEST_INVALID, INTERNAL_ERROR
    }

    private final StatusCode statusCode;
    private final String message;

    public InMobiAdRequestStatus(StatusCode statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}

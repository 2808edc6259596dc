// Stand-in for the TradPlus mediation host's error: the host's own message, plus the network's
// code and message, and the host's own code.
package com.tradplus.ads.base.common;

public class TPError {
    private final String tpErrorMsg;
    private String tpErrorCode = "";
    private String errorCode = "";
    private String errorMessage = "";

    public TPError(String tpErrorMsg) {
        this.tpErrorMsg = tpErrorMsg;
    }

    public String getTpErrorMsg() {
        return tpErrorMsg;
    }

    public String getTpErrorCode() {
        return tpErrorCode;
    }

    public void setTpErrorCode(String tpErrorCode) {
        this.tpErrorCode = tpErrorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}

/*
 * A null status gives a generic error with no code. Otherwise the status code is turned into its
 * decimal string, and the status message is copied over.
 */
package com.tradplus.ads.inmobix;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.tradplus.ads.base.common.TPError;

/**
 * Turns an InMobi request status into the host's error, keeping the status code and message.
 */
public class InmobiErrorUtils {
    public static TPError getTPError(InMobiAdRequestStatus status) {
        if (status == null) {
            return new TPError("Unspecified error.");
        }
        TPError tpError = new TPError("Third-party network failed to provide an ad.");
        tpError.setErrorCode(String.valueOf(status.getStatusCode()));
        tpError.setErrorMessage(status.getMessage());
        return tpError;
    }
}

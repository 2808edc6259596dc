// Stand-in for the Moloco SDK's ad errors (an ad service: not rebuilt).
package com.moloco.sdk.publisher;

public class MolocoAdError {
    private final ErrorType errorType;

    public MolocoAdError(ErrorType errorType) {
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getDescription() {
        return errorType.getDescription();
    }

    public enum ErrorType {
        SDK_INIT_ERROR(1001, "SDK is not initialized"),
        AD_LOAD_FAILED(2001, "No bid response to load"),
        AD_SHOW_ERROR_NOT_LOADED(3001, "Ad is not loaded");

        private final int errorCode;
        private final String description;

        ErrorType(int errorCode, String description) {
            this.errorCode = errorCode;
            this.description = description;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getDescription() {
            return description;
        }
    }

    public enum AdCreateError {
        SDK_INIT_WAS_NOT_COMPLETED(101, "SDK init was not completed"),
        INVALID_AD_UNIT_ID(102, "Ad unit id is empty");

        private final int errorCode;
        private final String description;

        AdCreateError(int errorCode, String description) {
            this.errorCode = errorCode;
            this.description = description;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getDescription() {
            return description;
        }
    }
}

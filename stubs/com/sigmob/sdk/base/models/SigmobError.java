// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: its error codes.
package com.sigmob.sdk.base.models;

public enum SigmobError {
    ERROR_SIGMOB_INSTALL_FAIL(1);

    private final int errorCode;

    SigmobError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

/*
 * Holds one license check outcome: a numeric status, which LicenseChecker treats as failing at 3
 * or 4, plus an optional message and data. The message and data are kept in scrambled form and are
 * unscrambled only when printed.
 */
package com.valtavo.jopt.framework.license;

import java.util.Optional;

public final class LicenseStatus {

    private String extraMessage = "";
    private String extraData = "";
    private final int status;

    private static int STATUS_OK = 1;
    private static int STATUS_RETRY = 2;
    private static int STATUS_WARNING = 3;
    private static int STATUS_ERROR = 4;

    public LicenseStatus(Optional<String> message, int status) {
        this(message, Optional.empty(), status);
    }

    public LicenseStatus(Optional<String> message, Optional<String> data, int status) {
        // map is used only for its side effect, so an empty Optional leaves the field at "".
        message.map(msg -> extraMessage = msg);
        data.map(dataa -> extraData = dataa);
        this.status = status;
    }


    private void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public final int getStatus() {
        return status;
    }

    private String getExtraMessage() {
        return extraMessage;
    }

    @Override
    public final String toString() {
        // Empty parts contribute nothing, and the status code is not part of the text.
        return (extraMessage.isEmpty() ? "" : LicenseCrypto.unscramble(extraMessage)) + (extraData.isEmpty() ? "" : LicenseCrypto.unscramble(extraData));
    }

}

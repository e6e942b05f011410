/*
 * Describes a failed send as either a message with a numeric code or an ErrorCode; fields the
 * chosen constructor does not set stay null or 0.
 */
package app.tracking;

import com.ixvevel.colombia.android.network.ErrorCode;

public class SendFailure {
    public int code;
    public String message;
    public ErrorCode errorCode;

    public SendFailure(String message, int code) {
        this.message = message;
        this.code = code;
    }
    public SendFailure(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    {
        // The instance initializer runs before either constructor body, so the message constructor
        // overwrites these defaults.
        this.message =null;
        this.code = 0;

    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}

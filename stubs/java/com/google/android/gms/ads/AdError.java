// Stand-in for the mobile ads SDK's ad error (AdError).
package com.google.android.gms.ads;

public class AdError {
    /** Error code. */
    private final int code;
    /** Error message. */
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Error code. */
    public int getCode() {
        return code;
    }

    /** Error message. */
    public String getMessage() {
        return message;
    }
}

// Stand-in for the Parse SDK's error type (com.parse.ParseException): the server's error text and code.
package com.parse;

public class ParseException extends Exception {
    static final int OTHER_CAUSE = -1;
    static final int CONNECTION_FAILED = 100;

    private final int code;

    ParseException(int code, String message) {
        super(message);
        this.code = code;
    }
}

// Stand-in for the Parse SDK's error type (com.parse.ParseException): the server's error text.
package com.parse;

public class ParseException extends Exception {

    ParseException(String message) {
        super(message);
    }
}

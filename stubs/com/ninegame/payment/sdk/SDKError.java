/*
 * Stand-in for the 9game payment SDK's error (see SDKCore).
 */
package com.ninegame.payment.sdk;

public class SDKError {
    public static final int NOT_PAID = 1;

    private int code;
    private String message;

    public SDKError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "SDKError " + code + ": " + message;
    }
}

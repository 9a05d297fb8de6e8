/*
 * Stand-in for the 9game payment SDK's answer (see SDKCore): a type (101: payment) and its data.
 */
package com.ninegame.payment.sdk;

public class Response {
    private int type;
    private String data;
    private String message;

    public Response(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

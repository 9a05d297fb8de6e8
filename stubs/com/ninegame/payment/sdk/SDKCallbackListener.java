/*
 * Stand-in for the 9game payment SDK's callback (see SDKCore).
 */
package com.ninegame.payment.sdk;

public interface SDKCallbackListener {
    void onSuccessful(int status, Response response);

    void onErrorResponse(SDKError error);
}

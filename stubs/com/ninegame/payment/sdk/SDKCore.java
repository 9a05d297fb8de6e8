/*
 * Stand-in for the 9game payment SDK, which cannot be had here. Its product list holds seven
 * products, ids "0" to "6". It answers every payment unpaid (onErrorResponse); only a test's own
 * call to answerPaid(true) makes it answer paid: onSuccessful with a Response of type 101 whose
 * data is {"PRO_ID": the intent's product_id}.
 */
package com.ninegame.payment.sdk;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SDKCore {
    public static final int TYPE_PAY = 101;

    private static boolean sAnswerPaid = false;

    /** For tests only: whether pay answers paid. */
    public static void answerPaid(boolean paid) {
        sAnswerPaid = paid;
    }

    public static void initSDK(Activity activity, Intent intent, SDKCallbackListener listener) {
    }

    public static List<Product> getProductList() {
        List<Product> products = new ArrayList<Product>();
        for (int i = 0; i < 7; i++) {
            products.add(new Product(String.valueOf(i)));
        }
        return products;
    }

    public static void pay(Activity activity, Intent intent, SDKCallbackListener listener)
            throws Exception {
        if (!sAnswerPaid) {
            listener.onErrorResponse(new SDKError(SDKError.NOT_PAID, "not paid"));
            return;
        }
        JSONObject data = new JSONObject();
        data.put("PRO_ID", intent.getStringExtra("product_id"));
        listener.onSuccessful(0, new Response(TYPE_PAY, data.toString()));
    }

    public static void exitSDK(Activity activity) {
    }
}

/*
 * Stand-in for the 9game payment SDK's product (see SDKCore).
 */
package com.ninegame.payment.sdk;

public class Product {
    private String id;

    public Product(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

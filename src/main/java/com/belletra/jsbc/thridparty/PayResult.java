/*
 * Subclasses must implement success and failure; the form with the SDK code ignores its context
 * and code unless overridden.
 */
package com.belletra.jsbc.thridparty;

import android.content.Context;

/**
 * The answer to a payment.
 */
public abstract class PayResult {
    public abstract void paySuccess();

    public abstract void payfail();

    /** A failure with the payment SDK's code; by default the same as payfail(). */
    public void payFail(Context context, int code) {
        payfail();
    }
}

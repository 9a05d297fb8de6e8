/*
 * Receives every result reported by the response handler and visibility receiver.
 */
package io.presage.utils.ad.request;

public interface AdResultListener {

    void onResult(AdResult result);

}

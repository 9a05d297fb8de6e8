/*
 * Builds on first use a singleton table from pay-point name to its SDK product index and price.
 * pay and paySilence both hand only the index and the callback to MainActivity's static Pay, so
 * that activity must be set up first. The price is not sent.
 */
package com.belletra.jsbc.thridparty;

import com.belletra.jsbc.main.MainActivity;

import java.util.HashMap;

/**
 * The pay points by name, each with its index in the payment SDK's product list and its price.
 */
public class Fee {
    public enum PaySdkType {
        GAME_BASE
    }

    public static class PayItem {
        public final int index;
        /**
         * Whole-number price in RMB; pay does not pass it on.
         */
        public final int priceRmb;

        PayItem(int index, int priceRmb) {
            this.index = index;
            this.priceRmb = priceRmb;
        }
    }

    private static Fee sSingleton;

    private HashMap<String, PayItem> mPayItems = new HashMap<String, PayItem>();

    /**
     * Indexes run 0 to 6 without gaps, one per product; for example, GoldPack costs 10 and Map 6.
     */
    private Fee() {
        // the four gold-race items keep their GoldRaceLayout type codes as index
        mPayItems.put("GoldRaceTicket", new PayItem(0, 3));
        mPayItems.put("AddTime", new PayItem(1, 5));
        mPayItems.put("DoublePrize", new PayItem(2, 5));
        mPayItems.put("AutoEatGold", new PayItem(3, 5));
        mPayItems.put("AddSpeed", new PayItem(4, 5));
        mPayItems.put("GoldPack", new PayItem(5, 10));
        mPayItems.put("Map", new PayItem(6, 6));
    }

    public static Fee getSingleton() {
        if (sSingleton == null) {
            sSingleton = new Fee();
        }
        return sSingleton;
    }

    /** null for an unknown name */
    public PayItem getPayItem(String name) {
        return mPayItems.get(name);
    }

    public void pay(String name, PayResult result) {
        paySilence(name, result);
    }

    /** The payment SDK asks no confirmation of its own, so both go the same way. */
    public void paySilence(String name, PayResult result) {
        MainActivity.MainActitvity.Pay(getPayItem(name).index, result);
    }
}

/*
 * Returns a new mutable map holding one key and value, the description shape that
 * Report.event.onEvent takes.
 */
package com.belletra.jsbc.thridparty.report;

import java.util.HashMap;
import java.util.Map;

public class Event {
    /** a one-entry event description */
    public static Map<String, Object> create(String key, String value) {
        Map<String, Object> desc = new HashMap<String, Object>();
        desc.put(key, value);
        return desc;
    }
}

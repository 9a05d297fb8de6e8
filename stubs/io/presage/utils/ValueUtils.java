/*
 * Stand-in for the ad SDK's value helper.
 */
package io.presage.utils;

public final class ValueUtils {

    private ValueUtils() {
    }

    /**
     * The value as a string, or null for null.
     */
    public static String asString(final Object value) {
        return value == null ? null : value.toString();
    }

}

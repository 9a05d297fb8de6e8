/*
 * Stand-in for the ad SDK's format error: an ad format that cannot be shown here, by code.
 */
package io.presage.formats;

public final class FormatException extends Exception {

    private static final long serialVersionUID = 1L;

    public FormatException(final int code) {
        super("Format error " + code);
    }

}

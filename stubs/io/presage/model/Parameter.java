/*
 * Stand-in for the ad SDK's named parameter of an ad or its format.
 */
package io.presage.model;

import io.presage.utils.ValueUtils;

public final class Parameter {

    private String name;
    private Object value;

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    /**
     * True for the value true or "true".
     */
    public boolean getAsBoolean() {
        return Boolean.parseBoolean(ValueUtils.asString(value));
    }

}

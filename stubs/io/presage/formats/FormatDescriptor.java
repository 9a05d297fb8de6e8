/*
 * Stand-in for the ad SDK's format descriptor: the ad's format type and its parameters.
 */
package io.presage.formats;

import io.presage.model.Parameter;

import com.google.gson.Gson;

import java.util.List;

public final class FormatDescriptor {

    private String type;
    private List<Parameter> params;

    public String getType() {
        return type;
    }

    /**
     * The parameter of that name, or null.
     */
    public Parameter getParameter(final String name) {
        if (params != null) {
            for (Parameter param : params) {
                if (name.equals(param.getName())) {
                    return param;
                }
            }
        }
        return null;
    }

    /**
     * The value of the named parameter converted to the given type, or null without one.
     */
    public <T> T getParameterValue(final String name, final Class<T> type) {
        final Parameter param = getParameter(name);
        if (param == null || param.getValue() == null) {
            return null;
        }
        final Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(param.getValue()), type);
    }

}

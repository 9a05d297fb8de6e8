/*
 * Stand-in for the ad SDK's rule condition: type, operator and the value or values to test.
 */
package io.presage.rules;

import io.presage.utils.ValueUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Condition {

    private final String type;
    private final String operator;
    private final String value;
    private final List<String> values = new ArrayList<String>();

    public Condition(final Map<String, Object> map) {
        type = ValueUtils.asString(map.get("type"));
        operator = ValueUtils.asString(map.get("operator"));
        value = ValueUtils.asString(map.get("value"));
        if (map.get("values") instanceof List) {
            for (Object v : (List<?>) map.get("values")) {
                values.add(ValueUtils.asString(v));
            }
        }
    }

    public String getType() {
        return type;
    }

    public String getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }

    public List<String> getValues() {
        return values;
    }

}

/*
 * Decides whether data from a named service satisfies a rule built from a map. The constructor
 * copies service, type, finish and an optional Condition from the map. matches first filters on
 * service, then picks the string to test (the caller's value for type user, otherwise one derived
 * from the data bundle), and then compares it against the condition by type and operator.
 */
package io.presage.rules;

import java.util.List;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import com.google.gson.Gson;

/**
 * Abstract representation of a rule.
 *
 */
public final class Rule {

    /**
     * Service that this Rule monitors.
     */
    private String service;

    /**
     * Type of data that this Rule monitors.
     */
    private String type;

    /**
     * Condition used for this Rule.
     */
    private Condition condition;

    /**
     * Indicate if the Campaign stops when it matches this Rule.
     */
    private boolean finish;

    /**
     * Create an empty Rule.
     */
    public Rule() {
    }

    /**
     * Crete Rule from a given map.
     *
     * @param mapRule Map representing a Rule.
     */
    @SuppressWarnings("unchecked")
    public Rule(final Map<String, Object> mapRule) {
        // Keys absent from the map leave the fields at their defaults: null strings, finish false
        // and no condition.
        if (mapRule.containsKey("service")) {
            this.service = (String) mapRule.get("service");
        }
        if (mapRule.containsKey("type")) {
            this.type = (String) mapRule.get("type");
        }
        if (mapRule.containsKey("finish")) {
            this.finish = (Boolean) mapRule.get("finish");
        }
        if (mapRule.containsKey("condition")) {
            this.condition = new Condition(
                    (Map<String, Object>) mapRule.get("condition"));
        }
    }

    /**
     * Check if a given data bundle match this Rule.
     *
     * @param value Value to match when the Rule's type is "user".
     * @param serviceName Service that hold given data bundle.
     * @param data A bundle of values returned by a service to match.
     * @return true if the bundle of data match the Rule, false otherwise.
     */
    @SuppressWarnings("unchecked")
    public boolean matches(String value, String serviceName, Map<String, Object> data) {
        // Verify service name
        if (this.service == null || this.service.length() == 0) {
            return false;
        } else {
            // The service * matches every service name; otherwise the names must be exactly equal,
            // case included.
            if (!this.service.equals("*") && !serviceName.equals(this.service)) {
                return false;
            }
        }
        // For any type other than user, the caller's value argument is discarded and replaced from
        // the data bundle.
        if (!"user".equals(this.type)) {
            Object valueObj = null;
            // Type length counts the entries of the list under content and turns the count into a
            // string, so a three-element list gives "3"; if content is not a List the value stays
            // null.
            if ("length".equals(this.type)) {
                if (data.get("content") instanceof List<?>) {
                    valueObj = Integer
                            .toString(((List<Object>) data.get("content"))
                                    .size());
                }
            } else {
                valueObj = data.get(this.type);
            }
            if (valueObj != null) {
                if (valueObj instanceof String) {
                    value = (String) valueObj;
                } else {
                    // Non-string values are serialised to JSON with Gson, so the number 5 becomes
                    // "5" before the string comparisons below.
                    value = new Gson().toJson(valueObj);
                }
            } else {
                value = null; // No data bundle
            }
        }
        // A null value, whether passed in for type user or missing from the bundle, makes the rule
        // fail under every operator, not included.
        if (value != null) {
            if ("contains".equals(this.condition.getType())) {
                if ("equal".equals(this.condition.getOperator())) {
                    // Substring test: condition value abc finds a match in x abc y for equal, and
                    // rejects that same value for not.
                    return value.indexOf(this.condition.getValue()) != -1;
                } else {
                    if ("not".equals(this.condition.getOperator())) {
                        return value.indexOf(this.condition.getValue()) == -1;
                    }
                }
            } else if ("regex".equals(this.condition.getType())) {
                // Wrapping the pattern in (.*) on both sides turns String.matches, which must
                // match the whole string, into a search anywhere: pattern b[0-9] on value ab1c
                // tests (.*)b[0-9](.*), which matches.
                final StringBuilder builder = new StringBuilder("(.*)");
                builder.append(this.condition.getValue()).append("(.*)");
                boolean matches = true;
                try {
                    matches = value.matches(builder.toString());
                } catch (PatternSyntaxException ignore) {
                    // An invalid pattern counts as a match
                }
                if ("equal".equals(this.condition.getOperator())) {
                    return matches;
                } else {
                    if ("not".equals(this.condition.getOperator())) {
                        return !matches;
                    }
                }
            } else if ("array".equals(this.condition.getType())) {
                // Array conditions need an exact, case-sensitive equality with one of the
                // condition's values, not a substring.
                boolean matches = false;
                for (String v : this.condition.getValues()) {
                    if (v.equals(value)) {
                        matches = true;
                        break;
                    }
                }
                if ("equal".equals(this.condition.getOperator())) {
                    return matches;
                } else {
                    if ("not".equals(this.condition.getOperator())) {
                        return !matches;
                    }
                }
            } else if ("number".equals(this.condition.getType())) {
                // Both sides are parsed as decimal ints; text such as 3.5 or an empty string
                // throws NumberFormatException out of matches.
                final int intValue = Integer.parseInt(value);
                final int intCond = Integer.parseInt(this.condition.getValue());
                if ("equal".equals(this.condition.getOperator())) {
                    return intValue == intCond;
                } else {
                    if ("not".equals(this.condition.getOperator())) {
                        return intValue != intCond;
                    } else {
                        // sup means strictly greater and inf strictly less; value 5 against
                        // condition 3 gives true for sup and false for inf.
                        if ("sup".equals(this.condition.getOperator())) {
                            return intValue > intCond;
                        } else {
                            if ("inf".equals(this.condition.getOperator())) {
                                return intValue < intCond;
                            }
                        }
                    }
                }
            }
        }
        // No data bundle or no matching condition
        return false;
    }

    /**
     * Check if it should finish Campaign when it matches this Rule.
     *
     * @return true if the Campaign should finish false otherwise.
     */
    public boolean isFinish() {
        // False when the constructor map had no finish key.
        return this.finish;
    }

}

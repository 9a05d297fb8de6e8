/*
 * Tests Rule, which is built from a raw map of service, type and condition, and its matches(input,
 * service, data). The service must fit, and type picks the value to test: the input, a measure of
 * the data, or a data entry. The condition then compares that value by contains, regex, array or
 * number, and the operator "not" inverts equal.
 */
package io.presage.rules;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuleTest {
    private static final Map<String, Object> DATA =
            Map.of("content", List.of("x", "y", "z"), "s", "hello", "m", Map.of("k", 1));

    /**
     * Lists go under "values" and single values under "value"; service is left out when it is
     * null.
     */
    private static Rule rule(String service, String type, String cond, String op, Object value) {
        Map<String, Object> condition = new HashMap<>(Map.of("type", cond, "operator", op));
        condition.put(value instanceof List ? "values" : "value", value);
        Map<String, Object> rule = new HashMap<>(Map.of("type", type, "condition", condition));
        if (service != null) {
            rule.put("service", service);
        }
        return new Rule(rule);
    }

    /**
     * A wildcard service with type "user" tests the input string itself.
     */
    private static boolean user(String cond, String op, Object value, String input) {
        return rule("*", "user", cond, op, value).matches(input, "svc", DATA);
    }

    @Test
    public void checksTheService() {
        // A rule for "svc" matches only that service, "*" matches any service, and a rule with no
        // service matches none.
        Rule rule = rule("svc", "user", "contains", "equal", "b");
        assertTrue(rule.matches("abc", "svc", DATA));
        assertFalse(rule.matches("abc", "other", DATA));
        assertTrue(user("contains", "equal", "b", "abc"));
        assertFalse(rule(null, "user", "contains", "equal", "b").matches("abc", "svc", DATA));
    }

    @Test
    public void takesTheValueByType() {
        // "length" compares 3, the size of DATA's content list, and ignores the input "9". A DATA
        // key used as the type tests that entry, and a map entry is compared as its JSON text
        // {"k":1}. A type that names nothing fails even under "not".
        assertTrue(rule("*", "length", "number", "equal", "3").matches("9", "svc", DATA));
        assertTrue(rule("*", "s", "contains", "equal", "ell").matches("abc", "svc", DATA));
        assertTrue(rule("*", "m", "contains", "equal", "{\"k\":1}").matches(null, "svc", DATA));
        assertFalse(rule("*", "none", "contains", "not", "q").matches("abc", "svc", DATA));
    }

    @Test
    public void appliesTheCondition() {
        assertFalse(user("contains", "not", "b", "abc"));
        assertTrue(user("regex", "equal", "b.", "abc"));
        assertTrue(user("regex", "not", "^x", "abc"));
        // A pattern that does not compile, such as "[", counts as a match, so "not" gives false.
        assertTrue(user("regex", "equal", "[", "abc"));
        assertFalse(user("regex", "not", "[", "abc"));
        // array matches when the input equals one of the values.
        assertTrue(user("array", "equal", List.of("x", "abc"), "abc"));
        assertFalse(user("array", "not", List.of("x", "abc"), "abc"));
        assertTrue(user("number", "equal", "5", "5"));
        assertFalse(user("number", "not", "5", "5"));
        // sup means the input is greater than the value, so 5 > 4 holds; inf asks for 5 < 4, which
        // does not.
        assertTrue(user("number", "sup", "4", "5"));
        assertFalse(user("number", "inf", "4", "5"));
    }
}

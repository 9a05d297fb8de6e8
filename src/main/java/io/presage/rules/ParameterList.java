/*
 * Holds named parameters as a list of maps, each with a name and a value entry, and lets one list
 * be overlaid on another so that names in the overlay take priority.
 */
package io.presage.rules;

import io.presage.utils.ValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ParameterList {

    @Override
    public Object clone() {
        return this.copy();
    }

    protected ArrayList<Map> items;

    public ParameterList() {
        this.items = new ArrayList<Map>();
    }

    public ParameterList(ArrayList<Map> items) {
        this.items = items;
    }

    /**
     * The result starts as a shallow copy of otherItems, then gains this list's items whose names
     * are absent from it. Example: this holds a=1 and b=2, other holds b=9, and the result is b=9
     * followed by a=1.
     */
    public ParameterList merge(ArrayList<Map> otherItems) {
        final ArrayList<Map> newItems = (ArrayList<Map>) otherItems.clone();
        for (final Map item : this.items) {
            boolean found = false;
            for (final Map otherItem : otherItems) {
                if (otherItem.get("name").equals(item.get("name"))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                newItems.add(item);
            }
        }
        return new ParameterList(newItems);
    }

    public ParameterList merge(ParameterList otherList) {
        return this.merge(otherList.copy().items);
    }

    private ParameterList copy() {
        return new ParameterList((ArrayList<Map>) this.items.clone());
    }

    /**
     * Always appends; since get returns the first match, an existing entry with the same name
     * keeps shadowing the new one.
     */
    public void put(String key, Object value) {
        final Map<String, Object> newItem = new HashMap<String, Object>();
        newItem.put("name", key);
        newItem.put("value", value);
        this.items.add(newItem);
    }

    /**
     * Linear scan that returns null both for an unknown name and for a stored null value.
     */
    public Object get(String name) {
        for (final Map<String, Object> item : this.items) {
            if (item.get("name").equals(name)) {
                return item.get("value");
            }
        }
        return null;
    }

    public String getString(String name) {
        return ValueUtils.asString(this.get(name));
    }
}

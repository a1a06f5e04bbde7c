/*
 * Holds one record's paging, naming and selection state plus a list of ItemRecord children, and
 * turns them into JSON with toJson. toJson writes every scalar field and hands the children to
 * buildItemsJson, which calls each item's own toJson. A separate list of ServerConfig entries is
 * stored and returned but is not written to JSON. The scalar fields have package access, so code
 * in the same package can set them directly as well as through the setters.
 */
package com.jalnovo.dssmith.android;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncRecord {

    int count = 0;

    int page = 0;

    String name = null;

    String title = null;

    boolean enabled = false;

    boolean selected = false;

    int index = 0;

    private ArrayList<ItemRecord> items = null;

    private ArrayList<ServerConfig> entries = null;

    /**
     * Starts with an empty items list so addItem works at once; entries stays null until
     * setEntries is called.
     */
    public SyncRecord() {
        items = new ArrayList<>();
    }

    public String getTitle() {
        return title;
    }

    public void setPage(int page) {
        try {
            this.page = page;
        } catch (RecordError ignored) {
        }
    }

    public void setIndex(int index) {
        try {
            this.index = index;
        } catch (RecordError ignored) {
        }
    }

    public int getCount() {
        return count;
    }

    public void setEntries(ArrayList<ServerConfig> entries) {
        try {
            this.entries = entries;
        } catch (RecordError ignored) {
        }
    }

    public void setSelected(boolean selected) {
        try {
            this.selected = selected;
        } catch (RecordError ignored) {
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ArrayList<ServerConfig> getEntries() {
        return entries;
    }

    public void setItems(ArrayList<ItemRecord> items) {
        try {
            this.items = items;
        } catch (RecordError ignored) {
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }

    public void setTitle(String title) {
        try {
            this.title = title;
        } catch (RecordError ignored) {
        }
    }

    public void setCount(int count) {
        try {
            this.count = count;
        } catch (RecordError ignored) {
        }
    }

    /**
     * Appends to whatever list is current; after setItems(null) this throws NullPointerException,
     * which the RecordError catch does not cover.
     */
    public void addItem(ItemRecord item) {
        try {
            this.items.add(item);
        } catch (RecordError ignored) {
        }
    }

    /**
     * A null name or title is left out of the output, because JSONObject.put with a null value
     * removes that key instead of storing it.
     */
    public JSONObject toJson() throws Exception {
        JSONObject json = new JSONObject();
        json.put(StringDecoder.subSequence(5, ""), getCount());
        json.put(StringDecoder.subSequence(40, ""), getPage());
        json.put(StringDecoder.subSequence(3, ""), getName());
        json.put(CharDecoder.getChars("", -71), getTitle());
        json.put(CharDecoder.getChars("", 697), isEnabled());
        json.put(StringDecoder.subSequence(2867, ""), isSelected());
        json.put(CharDecoder.getChars("", 87), getIndex());
        JSONObject itemsJson = buildItemsJson();
        // The items key is written only for a non-empty list, because buildItemsJson returns null
        // otherwise.
        if (itemsJson != null) {
            json.put(StringDecoder.subSequence(861, ""), itemsJson);
        }
        return json;
    }

    /**
     * Returns null for a null or empty list; otherwise it wraps an array of the items' JSON, in
     * list order, in an object under one key. Example: two items give an object holding a
     * two-element array. An exception from any item's toJson reaches toJson's caller.
     */
    private final JSONObject buildItemsJson() throws Exception {
        JSONObject json = null;
        if (items != null && items.size() != 0) {
            json = new JSONObject();
            JSONArray array = new JSONArray();
            for (ItemRecord item : items) {
                array.put(item.toJson());
            }
            json.put(StringDecoder.subSequence(5, ""), array);
        }
        return json;
    }

    public int getPage() {
        return page;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller appear in the next toJson.
     */
    public ArrayList<ItemRecord> getItems() {
        return items;
    }

    public void setEnabled(boolean enabled) {
        try {
            this.enabled = enabled;
        } catch (RecordError ignored) {
        }
    }

    public void setName(String name) {
        try {
            this.name = name;
        } catch (RecordError ignored) {
        }
    }
}

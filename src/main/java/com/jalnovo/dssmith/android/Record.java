package com.jalnovo.dssmith.android;

public class Record {
    private String name = null;
    private String label = null;
    private long time = 0;
    private int count = 0;

    // Sets the name of this item
    public void setName(String name) {
        try {
            this.name = name;
        } catch (ConfigException6 ex) {
        }
    }

    // Sets the time of this item
    public void setTime(long time) {
        try {
            this.time = time;
        } catch (ConfigException6 ex) {
        }
    }

    // Returns the name of this Item
    public String getName() {
        return name;
    }

    // Returns the label of this Item
    public String getLabel() {
        return label;
    }

    // Returns the time of this item
    public long getTime() {
        return time;
    }

    // Sets the label of this item
    public void setLabel(String label) {
        try {
            this.label = label;
        } catch (ConfigException6 ex) {
        }
    }

    // Sets the count of this item
    public void setCount(int count) {
        try {
            this.count = count;
        } catch (ConfigException6 ex) {
        }
    }

    // Returns the count of this item
    public int getCount() {
        return count;
    }
}

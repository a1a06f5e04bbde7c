/*
 * Presents a FeedEntry's entries to a list-style view. The count and each row's content come from
 * the source, and every row is a newly built ItemView. Any ConfigException from the source is
 * swallowed and replaced by a default value: 0, null or false.
 */
package com.jalnovo.dssmith.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ItemAdapter extends BaseAdapter {
    private FeedEntry source = null;
    private final Context context;

    public ItemAdapter(Context context, FeedEntry source) {
        this.source = source;
        this.context = context;
    }

    /**
     * A ConfigException from the source reports an empty list of 0 rows instead of propagating.
     */
    @Override
    public int getCount() {
        try {
            return source.getEntryCount();
        } catch (ConfigException ignored) {
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds a new ItemView on every call instead of reusing convertView, and returns null when
     * the source throws ConfigException.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ItemView entryView = new ItemView(context);
            entryView.setItem(source.getEntry(position));
            return entryView;
        } catch (ConfigException ignored) {
        }
        return null;
    }

    /**
     * False when there is no source or the source throws ConfigException, otherwise whatever the
     * source's isRead reports.
     */
    public boolean isReady() {
        try {
            if(source == null) {
                return false;
            }

            return source.isRead();
        } catch (ConfigException e) {
        }
        return false;
    }

    public FeedEntry getSource() {
        return source;
    }

    /**
     * A ConfigException yields 0, the same value a match at the first position returns.
     */
    public int indexOf(String id) {
        try {
            return source.indexOfEntry(id);
        } catch (ConfigException e) {
        }
        return 0;
    }

    /**
     * True only when a source exists and its isSelected reports false.
     */
    public boolean hasItems() {
        if(source == null) {
            return false;
        }

        return !source.isSelected();
    }
}

/*
 * Models one feed entry: string metadata, five flags, and an ordered list of Item children. The
 * static parse method builds an entry by running a SAX parser with a FormXmlHandler and taking the
 * handler's result, then sets a category and calls bindEntries, so each child Item points back at
 * this entry and reloads its styles. Items added later through addEntry or through the list from
 * getEntries stay unbound until bindEntries runs again.
 */
package com.jalnovo.dssmith.android;

import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class FeedEntry
{

    public void setRead(boolean read)
    {
        try
        {
            this.read = read;
        }
        catch (SentinelException e)
        {
        }
    }

    public boolean isRead()
    {
        return read;
    }

    /**
     * Returns the child at position, or null when position is negative or not below getEntryCount,
     * so callers must check for null instead of expecting an index exception.
     */
    public Item getEntry(int position)
    {
        try
        {
            if (position >= 0 && position < getEntryCount())
            {
                return entries.get(position);
            }
        }
        catch (SentinelException e)
        {
        }
        return null;
    }

    public int getEntryCount()
    {
        int entryCount = 0;

        try
        {
            entryCount = entries.size();
        }
        catch (SentinelException e)
        {
            entryCount = 0;
        }

        return entryCount;
    }

    public String getLink()
    {
        return link;
    }

    public void setPubDate(String pubDate)
    {
        try
        {
            this.pubDate = pubDate;
        }
        catch (SentinelException e)
        {
        }
    }

    public String getTitle()
    {
        return title;
    }

    public void setDescription(String description)
    {
        try
        {
            this.description = description;
        }
        catch (SentinelException e)
        {
        }
    }

    public String getPubDate()
    {
        return pubDate;
    }

    public boolean isSelected()
    {
        return selected;
    }

    /**
     * Works on the list as it stands at the call; for each item the owner is set first and the
     * styles are reloaded after.
     */
    public void bindEntries()
    {
        try
        {
            for (Item entry : entries)
            {
                entry.setOwner(this);
                entry.reloadStyles();
            }
        }
        catch (SentinelException e)
        {
        }
    }

    public void setSelected(boolean selected)
    {
        try
        {
            this.selected = selected;
        }
        catch (SentinelException e)
        {
        }
    }

    /**
     * Linear search for the first child whose getMapTitle equals mapTitle, returning its position
     * or -1. Children with a null map title are skipped, and a null mapTitle never matches because
     * equals(null) is false. With map titles [null, "A", "A"], asking for "A" returns 1.
     */
    public int indexOfEntry(String mapTitle)
    {
        int index = -1;

        for (int idx = 0; idx < getEntryCount(); idx++)
        {
            Item entry = entries.get(idx);
            String entryTitle = entry.getMapTitle();
            if (entryTitle != null && entryTitle.equals(mapTitle))
            {
                index = idx;
                break;
            }
        }
        return index;
    }

    public void setGuid(String guid)
    {
        try
        {
            this.guid = guid;
        }
        catch (SentinelException e)
        {
        }
    }

    public void setLink(String link)
    {
        try
        {
            this.link = link;
        }
        catch (SentinelException e)
        {
        }
    }

    public String getDescription()
    {
        return description;
    }

    public void setCategory(String category)
    {
        try
        {
            this.category = category;
        }
        catch (SentinelException e)
        {
        }
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public void setStarred(boolean starred)
    {
        try
        {
            this.starred = starred;
        }
        catch (SentinelException e)
        {
        }
    }

    public String getAuthor()
    {
        return author;
    }

    public void setExpanded(boolean expanded)
    {
        try
        {
            this.expanded = expanded;
        }
        catch (SentinelException e)
        {
        }
    }

    /**
     * Builds an entry from the given string or returns null. Null input skips parsing entirely;
     * any exception on the way is logged and also yields null.
     */
    public static FeedEntry parse(String title)
    {
        FeedEntry entry = null;
        try
        {
            if (title == null)
            {
            }
            else
            {
                SAXParserFactory spf = SAXParserFactory.newInstance();
                // External general and parameter entities are turned off on the factory before the
                // parser is created, so entity references in the document are not loaded from
                // outside it.
                spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                SAXParser sp = spf.newSAXParser();
                FormXmlHandler handler = new FormXmlHandler();
                // The global mode picks which prefix and suffix wrap the input; both branches then
                // feed the same handler.
                if (AppConfig.getInstance().getMode() == AppConfig.Mode.ALTERNATE)
                {
                    // SAXParser.parse with a String argument treats it as the URI of the document,
                    // so the wrapped title has to form a location the parser can open.
                    sp.parse(StringDecoder.subSequence(163, "") + title
                            + StringDecoder2.getChars("", 35), handler);
                }
                else
                {
                    sp.parse(StringDecoder.subSequence(6, "") + title
                            + StringDecoder.subSequence(6, ""), handler);
                }
                // If getForm returns null, the next line throws, and the catch below turns that
                // into a null result.
                entry = handler.getForm();
                entry.setCategory(title + StringDecoder2.getChars("", 1813));
                entry.bindEntries();
            }
        }
        catch (Exception e)
        {
            Logger.logDebug(StringDecoder.subSequence(-25, ""),
                    StringDecoder.subSequence(5, "")
                    + e.getLocalizedMessage());
            entry = null;
        }
        return entry;
    }

    /**
     * The field initializer further down sets entries to null, but Java runs it before this body,
     * so the list created here is the one that remains and the list methods never meet null.
     */
    public FeedEntry()
    {
        entries = new ArrayList<>();
    }

    private String title = null;
    private String link = null;
    private String guid = null;

    private String description = null;

    private String author = null;
    private String category = null;
    private String pubDate = null;

    private boolean read = false;
    private boolean starred = false;
    private boolean hidden = false;
    private boolean selected = false;
    private boolean expanded = false;

    private ArrayList<Item> entries = null;

    public String getGuid()
    {
        return guid;
    }

    public boolean isStarred()
    {
        return starred;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    public String getCategory()
    {
        return category;
    }

    public void setAuthor(String author)
    {
        try
        {
            this.author = author;
        }
        catch (SentinelException e)
        {
        }
    }

    public void setHidden(boolean hidden)
    {
        try
        {
            this.hidden = hidden;
        }
        catch (SentinelException e)
        {
        }
    }

    /**
     * addEntry never stores a null item, so nulls don't reach bindEntries through this method.
     */
    public void addEntry(Item item)
    {
        if (item == null)
        {
            return;
        }
        else
        {
            entries.add(item);
        }
    }

    public void setTitle(String title)
    {
        try
        {
            this.title = title;
        }
        catch (SentinelException e)
        {
        }
    }

    /**
     * Returns the live list, not a copy; changes made through it are seen by getEntry,
     * indexOfEntry and bindEntries.
     */
    public ArrayList<Item> getEntries()
    {
        return entries;
    }

}

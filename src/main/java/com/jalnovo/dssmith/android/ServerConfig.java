/*
 * Carries two independent sets of state. One is an endpoint of host, path and query, with getters
 * that fall back to a caller's default and an isValid check. The other is a numbered record with
 * counters, a label, a list of RecordData items, a list of SyncRecord entries and an optional code
 * filter, read by getFilteredItems and toJson. The three-string constructor sets only the endpoint
 * and leaves both lists null, while the other two constructors create the lists and leave the
 * endpoint null.
 */
package com.jalnovo.dssmith.android;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.json.JSONObject;


public class ServerConfig
{
	private String query;
	private String host;
	private String path;

	public ServerConfig(String host, String path, String query)
	{
		setHost(host);
		setPath(path);
		setQuery(query);
	}

	public String getQuery()
	{
		return query;
	}

	public void setQuery(String query)
	{
		try
		{
            this.query = query;
		}
		catch (MarkerException e)
		{
		}
	}

	/**
	 * A query alone is enough; without one, host and path must both be set. For example host set,
	 * path null and query null gives false.
	 */
	public boolean isValid()
	{
		boolean okay = false;
		try
		{
			if (query != null)
			{
				okay = true;
			}
			else if (host != null && path != null)
			{
				okay = true;
			}
		}
		catch (MarkerException e)
		{
		}

		return okay;
	}

	public String getHost()
	{
		return host;
	}

	public void setPath(String path)
	{
		try
		{
            this.path = path;
		}
		catch (MarkerException e)
		{
		}
	}

	/**
	 * Returns path when set, otherwise fallback, which may itself be null; the host and query
	 * variants below work the same way.
	 */
	public String getPathOrDefault(String fallback)
	{
		String ret = fallback;
		if (path != null)
		{
			ret = path;
		}
		return ret;
	}

	public String getHostOrDefault(String fallback)
	{
		String ret = fallback;
		if (host != null)
		{
			ret = host;
		}
		return ret;
	}

	public String getPath()
	{
		return path;
	}

	public String getQueryOrDefault(String fallback)
	{
		String ret = null;
		try
		{
			ret = fallback;
			if (query != null)
			{
				ret = query;
			}
		}
		catch (MarkerException e)
		{
			ret = null;
		}
		return ret;
	}

	public void setHost(String host)
	{
		try
		{
            this.host = host;
		}
		catch (MarkerException e)
		{
		}
	}

   protected int id;
   protected int count;
   /**
    * index and rank start at -1 while the other ints start at 0, so getIndex and getRank return -1
    * until their setters run.
    */
   protected int index = -1;
   protected int rank = -1;
   protected int level;
   protected int weight;
   protected String label;
   protected ArrayList<RecordData> items;
   protected ArrayList<SyncRecord> entries;
   protected ArrayList<String> filters;

   /**
    * Creates both lists but leaves filters null, so getFilteredItems returns every item until
    * setFilters is given a string.
    */
   public ServerConfig()
   {
      this.id = 0;
      this.count = 0;
      this.weight = 0;
      this.label = null;
      this.items = new ArrayList<RecordData>();
      this.entries = new ArrayList<SyncRecord>();
   }

   public ServerConfig(int id, int count, int weight, String label)
   {
      this.id = id;
      this.count = count;
      this.weight = weight;
      this.label = label;
      this.items = new ArrayList<RecordData>();
      this.entries = new ArrayList<SyncRecord>();
   }

   /**
    * A null argument clears the filter, which makes getFilteredItems return all items. The
    * tokenizer gets an empty delimiter set, so it splits nowhere: a non-empty string becomes a
    * single filter token and an empty string leaves an empty list, which then filters out every
    * item.
    */
   public void setFilters(String filters)
   {
      if (null == filters)
      {
         this.filters = null;
      }
      else
      {
         this.filters = new ArrayList<String>();
         StringTokenizer tokenizer = new StringTokenizer(filters, "");

         for (; tokenizer.hasMoreTokens();)
         {
            String next = tokenizer.nextToken();
            this.filters.add(next);
         }
      }
   }

   public int getCount()
   {
      return this.count;
   }

   public void setId(int id)
   {
      try
      {
         this.id = id;
      }
      catch (NoticeExceptionZ e){}
   }

   public void setRank(int rank)
   {
      try
      {
         this.rank = rank;
      }
      catch (NoticeExceptionZ e){}
   }

   /**
    * Keeps the items whose code, written as a decimal string, is in filters; with filters ["7"] an
    * item with code 7 is kept and one with code 70 is not. Returns null when items is null and a
    * new array otherwise.
    */
   public RecordData[] getFilteredItems()
   {
      try
      {
         if (null == items)
            return null;

         if (null == filters)
            return items.toArray(new RecordData[items.size()]);



         ArrayList<RecordData> filtered = new ArrayList<RecordData>();

         for (RecordData chapter : items)
         {
            String code = Integer.toString(chapter.getCode());

            if (filters.contains(code))
               filtered.add(chapter);
         }

         return filtered.toArray(new RecordData[filtered.size()]);
      }
      catch (NoticeExceptionZ e)
      {
         return null;
      }
   }

   public int getWeight()
   {
      return this.weight;
   }

   /**
    * Returns the first item whose key equals name, or null when name or items is null or nothing
    * matches.
    */
   public RecordData findItemByName(String name)
   {
      try
      {
         if ((null != name) && (null != items))
         {
            for (RecordData item : items)
            {
               if (item.getKey().equals(name))
                  return item;
            }
         }
      }
      catch (NoticeExceptionZ e){}

      return null;
   }

   public void addEntry(SyncRecord entry)
   {
      try
      {
         entries.add(entry);
      }
      catch (NoticeExceptionZ e){}
   }

   public int getRank()
   {
      return this.rank;
   }

   public void setCount(int count)
   {
      try
      {
         this.count = count;
      }
      catch (NoticeExceptionZ e){}
   }

   /**
    * Every item whose key equals the update's category gets it as source, not only the first; a
    * null update or null items list does nothing.
    */
   public void applyUpdate(MediaItem update)
   {
      if (null == update || null == this.items)
         return;

      for (RecordData chapter : this.items)
      {
         if (chapter.getKey().equals(update.getCategory()))
            chapter.setSource(update);
      }
   }

   public void setLevel(int level)
   {
      try
      {
         this.level = level;
      }
      catch (NoticeExceptionZ e){}
   }

   public int getIndex()
   {
      return this.index;
   }

   public void setWeight(int weight)
   {
      try
      {
         this.weight = weight;
      }
      catch (NoticeExceptionZ e){}
   }

   public void addItem(RecordData chapter)
   {
      try
      {
         items.add(chapter);
      }
      catch (NoticeExceptionZ e){}
   }

   /**
    * Returns 0 when the entries list is null, as it is after the three-string constructor.
    */
   public int getEntryCount()
   {
      int count = 0;

      try
      {
         if (null == entries)
            return count;

         return entries.size();
      }
      catch (NoticeExceptionZ e)
      {
         return count;
      }
   }

   /**
    * First item with the given code, or null when none matches. It reads items without a null
    * check, so it needs an object from the no-argument or four-argument constructor.
    */
   public RecordData findItemById(int id)
   {
      try
      {
         for (RecordData item : items)
         {
            if (item.getCode() == id)
               return item;
         }
      }
      catch (NoticeExceptionZ e){}

      return null;
   }

   public void setLabel(String label)
   {
      try
      {
         this.label = label;
      }
      catch (NoticeExceptionZ e){}
   }

   public int getLevel()
   {
      return this.level;
   }

   public int getId()
   {
      return this.id;
   }

   public void setIndex(int index)
   {
      try
      {
         this.index = index;
      }
      catch (NoticeExceptionZ e){}
   }

   /**
    * Returns null when there are no entries. Otherwise each entry's JSON is accumulated under one
    * key; JSONObject.accumulate stores a single entry as a plain value but two or more as a
    * JSONArray, so readers must handle both shapes.
    */
   public JSONObject toJson() throws Exception
   {
      try
      {
         if (0 == entries.size())
            return null;

         JSONObject cfg = new JSONObject();

         for (SyncRecord ch : entries)
            cfg.accumulate(CharDecoder.getChars("", 6), ch.toJson());

         return cfg;
      }
      catch (NoticeExceptionZ e)
      {
         return null;
      }
   }

   public String getLabel()
   {
      return this.label;
   }
}

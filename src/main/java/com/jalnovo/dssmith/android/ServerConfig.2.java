package com.jalnovo.dssmith.android;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.json.JSONObject;

public class ServerConfig
{
   protected int id;
   protected int count;
   protected int index = -1;
   protected int rank = -1;
   protected int level;
   protected int weight;
   protected String label;
   protected ArrayList<Chapter> items;
   protected ArrayList<Channel> entries;
   protected ArrayList<String> filters;

   public ServerConfig()
   {
      this.id = 0;
      this.count = 0;
      this.weight = 0;
      this.label = null;
      this.items = new ArrayList<Chapter>();
      this.entries = new ArrayList<Channel>();
   }

   public ServerConfig(int id, int count, int weight, String label)
   {
      this.id = id;
      this.count = count;
      this.weight = weight;
      this.label = label;
      this.items = new ArrayList<Chapter>();
      this.entries = new ArrayList<Channel>();
   }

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
            String next = (String)tokenizer.nextToken();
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

   public Chapter[] getFilteredItems()
   {
      try
      {
         if (null == items)
            return null;

         if (null == filters)
            return items.toArray(new Chapter[items.size()]);



         ArrayList<Chapter> filtered = new ArrayList<Chapter>();

         for (Chapter chapter : items)
         {
            String code = Integer.toString(chapter.getCode());

            if (filters.contains(code))
               filtered.add(chapter);
         }

         return filtered.toArray(new Chapter[filtered.size()]);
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

   public Chapter findItemByName(String name)
   {
      try
      {
         if ((null != name) && (null != items))
         {
            for (Chapter item : items)
            {
               if (item.getKey().equals(name))
                  return item;
            }
         }
      }
      catch (NoticeExceptionZ e){}

      return null;
   }

   public void addEntry(Channel entry)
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

   public void applyUpdate(MediaItem update)
   {
      if (null == update || null == this.items)
         return;

      for (Chapter chapter : this.items)
      {
         if (chapter.getKey().equals(update.getCategory()))
            chapter.setSource(update);
      }

      return;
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

   public void addItem(Chapter chapter)
   {
      try
      {
         items.add(chapter);
      }
      catch (NoticeExceptionZ e){}
   }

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

   public Chapter findItemById(int id)
   {
      try
      {
         for (Chapter item : items)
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

   public JSONObject toJson() throws Exception
   {
      try
      {
         if (0 == entries.size())
            return null;

         JSONObject cfg = new JSONObject();

         for (Channel ch : entries)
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

/*
 * SAX handler that collects WebEntry items from XML. Either of two start tags opens a new entry
 * stamped with the base path, and characters gathers the text inside each element. endElement
 * copies that text into the entry's name, path or code, depending on the element and the open
 * item's kind, and adds the entry to items when either of two closing names appears. The list is
 * created on the first item, so getItems returns null for a document with none unless setItems
 * supplied a list.
 */
package com.jalnovo.dssmith.android;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlItemParser extends DefaultHandler
{
   /**
    * Entry being filled; null outside an item element.
    */
   private WebEntry currentItem = null;
   /**
    * Cleared at every end tag, so text after a child element's end tag, before the parent's own
    * end, is not collected.
    */
   private boolean inText = false;
   private String text = null;
   /**
    * Kind of item that is open, set by its start tag; field elements apply only when it matches.
    */
   private String currentTag = null;
   private String path = null;
   protected ArrayList<WebEntry> items = null;

   public XmlItemParser(String basePath)
   {
      this.path = basePath;
   }

   @Override public void characters(char[] data, int offset, int len) throws SAXException
   {
      try
      {
         if (inText)
         {
            // SAX may deliver an element's text in several chunks, so later chunks are appended to
            // the first.
            if (null == text)
               text = new String(data, offset, len);
            else
               text += new String(data, offset, len);
         }
      }
      catch (TertiaryOpaqueException e){}
   }

   @Override public void endElement(String uri, String localName, String qName) throws SAXException
   {
      inText = false;

      // Either closing name ends the item and adds it to the list.
      if (localName.equals(CharDecoder.getChars("", 76)) ||
      localName.equals(StringDecoder.subSequence(1435, "")))
      {
         currentTag = null;
         text = null;

         if (localName.equals(CharDecoder.getChars("", 37)))
         {
            // For this closing name the entry's name and path are replaced with fixed values.
            currentItem.setName(CharDecoder.getChars("", 6));
            currentItem.setPath(StringDecoder.subSequence(88, ""));
         }

         if (null != currentItem)
            items.add(currentItem);

         currentItem = null;

         return;
      }
      else if (localName.equals(StringDecoder.subSequence(137, "")))
      {
         // Name and path fields apply only when the open item kind matches.
         if ((null != currentTag) && currentTag.equals(StringDecoder.subSequence(531, "")))
            currentItem.setName(text);
      }
      else if (localName.equals(StringDecoder.subSequence(3, "")))
      {
         if ((null != currentTag) && currentTag.equals(StringDecoder.subSequence(795, "")))
            currentItem.setPath(text);
      }
      else if (localName.equals(StringDecoder.subSequence(35, "")))
      {
         if (null != currentTag)
         {
            if (currentTag.equals(StringDecoder.subSequence(4, "")) ||
                currentTag.equals(CharDecoder.getChars("", 45)))
            {
               // Code is accepted for either kind and parsed as a decimal int; empty or
               // non-numeric text makes parseInt throw NumberFormatException, which is not caught
               // here.
               currentItem.setCode(Integer.parseInt(text));
            }
         }
      }

      // Text is reset after each end tag so it never carries over into the next element.
      text = null;
   }

   public ArrayList<WebEntry> getItems()
   {
      return items;
   }

   /**
    * Clears only the open kind and the collected text; items, currentItem and path stay as they
    * are.
    */
   public void reset()
   {
      try
      {
         currentTag = null;
         text = null;
      }
      catch (TertiaryOpaqueException e){}
   }

   public String getPath()
   {
      return path;
   }

   public void setPath(String path)
   {
      try
      {
         this.path = path;
      }
      catch (TertiaryOpaqueException e){}
   }

   public void setItems(ArrayList<WebEntry> items)
   {
      try
      {
         this.items = items;
      }
      catch (TertiaryOpaqueException e){}
   }

   @Override public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
   {
      // Every start tag turns text collection on and drops any earlier text.
      inText = true;
      text = null;

      if (localName.equals(StringDecoder.subSequence(59, "")))
      {
         currentTag = StringDecoder.subSequence(6, "");

         // The list is created on the first item unless setItems already supplied one.
         if (null == items)
            items = new ArrayList<WebEntry>();

         currentItem = new WebEntry();
      }
      else if (localName.equals(StringDecoder.subSequence(165, "")))
      {
         currentTag = StringDecoder.subSequence(57, "");

         if (null == items)
            items = new ArrayList<WebEntry>();

         currentItem = new WebEntry();
      }
      else
         return;

      // Each new entry gets the base path that is set when its start tag is read.
      currentItem.setBaseUrl(path);
   }
}

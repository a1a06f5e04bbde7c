package com.jalnovo.dssmith.android;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This is the SAX handler that builds a ServerConfig object, together with its chapters,
 * pages and bookmarks, from the elements of the parsed XML document.
 * 
 * @see ServerConfig
 *
 */
public class DataXmlHandler extends DefaultHandler {
  
  private boolean reading = false;
  private String text = null;
  private String currentTag = null;
  private ServerConfig root = null;
  private RecordData chapter = null;
  private ItemRecord page = null;
  private Bookmark bookmark = null;
  

	/**
	 * This method collects the character data between element tags in the XML document.
	 * While the reading flag is set, the character data is appended to the text
	 * member variable.
	 * 
	 * @param ch character buffer containing the character data
	 * @param start starting offset to read from the character buffer
	 * @param length number of characters to read from the character buffer
	 * 
	 * @see DefaultHandler#characters(char[], int, int)
	 *
	 */
  public void characters(char[] ch, int start, int length) throws SAXException {
	  
    try {
      
      if (reading) {
        if (text == null)
          text = new String(ch, start, length);
        else
          text = text + new String(ch, start, length);
      }
      
    } catch( DataHandlerError e ) {
    }
    
  }
  
  /**
   * This method returns the ServerConfig object that was loaded by the SAX parser.
   * 
   * @return ServerConfig
   * 
   * @see ServerConfig
   *
   */
  public ServerConfig getRoot() {
    return root;    
  }
  
  /**
   * This method handles end element tags. Depending on the closed element and the
   * current tag, it stores the collected text in the root, chapter, page or bookmark
   * object, or attaches a finished child object to its parent.
   * 
   * This method sets the reading flag to false once it encounters an end element tag.
   * 
   * @param uri is a string representing the namespace URI
   * @param localName is the string representing the local name
   * @param qName is the string representing the qualified name
   * 
   * @see DefaultHandler#endElement(String, String, String)
   * @see ServerConfig
   *
   */
  public void endElement(String uri, String localName,
      String qName) throws SAXException{
	  
	if( root == null )
		return;
  
	reading = false;
	  
    if (localName.equals(CharDecoder.getChars("", 15))) {
      currentTag = null;
    } else if (localName.equals(CharDecoder.getChars("", 2337))) {
      currentTag = CharDecoder.getChars("", 72);
      root.addItem(chapter);
      chapter = null;
    } else if (localName.equals(CharDecoder.getChars("", 3))) {
      currentTag = CharDecoder.getChars("", 5);
    } else if (localName.equals(CharDecoder.getChars("", 60))) {
      currentTag = CharDecoder.getChars("", 73);
    } else if (localName.equals(CharDecoder.getChars("", 2365))) {
      currentTag = CharDecoder.getChars("", 1925);
      if (chapter != null)
        chapter.addPage(page);
      page = null;
    } else if (localName.equals(StringDecoder.subSequence(160, ""))) {
      currentTag = StringDecoder.subSequence(-43, "");
    } else if (localName.equals(CharDecoder.getChars("", 2915))) {
      currentTag = StringDecoder.subSequence(585, "");
      if (bookmark != null)
        chapter.addItem(bookmark);
      bookmark = null;
    } else if (localName.equals(CharDecoder.getChars("", 86))) {
      if (currentTag == CharDecoder.getChars("", 4)) {
        root.setIndex(Integer.parseInt(text));
      }
    } else if (localName.equals(StringDecoder.subSequence(10, ""))) {
      if (currentTag == CharDecoder.getChars("", 50)) {
        root.setRank(Integer.parseInt(text));
      }
    } else if (localName.equals(StringDecoder.subSequence(201, ""))) {
      if (currentTag == StringDecoder.subSequence(-81, "")) {
        root.setLevel(Integer.parseInt(text));
      }
    } else if (localName.equals(CharDecoder.getChars("", 72))) {
      if (currentTag.equals(CharDecoder.getChars("", 4)))
    	  root.setId(Integer.parseInt(text));
      else if (currentTag.equals(StringDecoder.subSequence(175, "")) && chapter != null)
        chapter.setCode(Integer.parseInt(text));
      else if (currentTag.equals(StringDecoder.subSequence(-24, "")) && page != null)
        page.setId(Integer.parseInt(text));
      else if (currentTag.equals(StringDecoder.subSequence(-61, "")) && bookmark != null)
        bookmark.setIdentifier(text);
    } else if (localName.equals(CharDecoder.getChars("", 12))) {
      if (currentTag.equals(StringDecoder.subSequence(21, "")))
        root.setCount(Integer.parseInt(text));
      else  if (currentTag.equals(StringDecoder.subSequence(-34, "")) && chapter != null)
    	  chapter.setLevel(Integer.parseInt(text));
      } else if (localName.equals(CharDecoder.getChars("", 585))) {
      if (currentTag.equals(CharDecoder.getChars("", 87)))
    	  root.setWeight(Integer.parseInt(text));
    } else if (localName.equals(StringDecoder.subSequence(8, ""))) {
      if (currentTag.equals(CharDecoder.getChars("", 5)))
    	  root.setLabel(text);
    } else if (localName.equals(StringDecoder.subSequence(-103, ""))) {
      if (currentTag.equals(CharDecoder.getChars("", -126)) && chapter != null)
        chapter.setTitle(text);
    } else if (localName.equals(StringDecoder.subSequence(161, ""))) {
      if (currentTag.equals(StringDecoder.subSequence(66, "")) && chapter != null)
    	  chapter.setLabel(text);
    } else if (localName.equals(CharDecoder.getChars("", 259))) {
      if (currentTag.equals(StringDecoder.subSequence(2379, "")) && chapter != null)
    	  chapter.setToken(text);
    } else if (localName.equals(StringDecoder.subSequence(175, ""))) {
      if (currentTag.equals(CharDecoder.getChars("", 1357)) && chapter != null)
    	  chapter.setKey(text);
    } else if (localName.equals(CharDecoder.getChars("", 3))) {
      if (currentTag.equals(StringDecoder.subSequence(149, "")) && bookmark != null)
        bookmark.setDescription(text);
   } else if (localName.equals(StringDecoder.subSequence(3127, ""))) {
      if (currentTag.equals(CharDecoder.getChars("", 3)) && bookmark != null)
        bookmark.setTitle(text);
    } else if (localName.equals(StringDecoder.subSequence(36, ""))) {
      if (currentTag.equals(StringDecoder.subSequence(1421, "")) &&
    	        chapter != null) {
        SimpleDateFormat sdf  = new SimpleDateFormat(CharDecoder.getChars("", 4));
        Date date = null;
        try {
          date = sdf.parse(text);
          chapter.setCreatedAt(date);
        } catch( Exception e ) {
          text = null;
          e.printStackTrace();
        } 
      }
    } else if (localName.equals(CharDecoder.getChars("", 30))) {
      if (currentTag.equals(CharDecoder.getChars("", 197)) && chapter != null) {
        SimpleDateFormat sdf  = new SimpleDateFormat(CharDecoder.getChars("", -3));
        Date date = null;
        try {
          date = sdf.parse(text);
          chapter.setUpdatedAt(date);
        } catch( Exception e ) {
          text = null;
          e.printStackTrace();
        } 
      }
    } else if (localName.equals(StringDecoder.subSequence(26, ""))) {
      if (currentTag.equals(StringDecoder.subSequence(-22, "")) &&
    	         chapter != null) {
    	  
        SimpleDateFormat sdf  = new SimpleDateFormat(StringDecoder.subSequence(1071, ""));
        Date date = null;
        try {
          date = sdf.parse(text);
          chapter.setExpiresAt(date);
        } catch( Exception e ) {
          text = null;
          e.printStackTrace();
        } 
      }
    } else if (localName.equals(StringDecoder.subSequence(88, ""))) {
        if (currentTag.equals(StringDecoder.subSequence(135, "")) && page != null)
          page.setPages(Integer.parseInt(text));
    } else if (localName.equals(StringDecoder.subSequence(9, ""))) {
        if (currentTag.equals(CharDecoder.getChars("", 5)) && page != null)
          page.setTitle(text);
      } else if (localName.equals(StringDecoder.subSequence(-68, ""))) {
        if (currentTag.equals(CharDecoder.getChars("", 4)) && page != null)
          page.setName(text);
      } else if (localName.equals(StringDecoder.subSequence(1365, ""))) {
        if (currentTag.equals(CharDecoder.getChars("", -17)) && page != null)
          page.setUrl(text);
      } else if (localName.equals(StringDecoder.subSequence(29, ""))) {
        if (currentTag.equals(StringDecoder.subSequence(-82, "")) && page != null)
          page.setCode(text);
      } else if (localName.equals(StringDecoder.subSequence(3, ""))) {
        if (currentTag.equals(CharDecoder.getChars("", 1701)) && page != null)
          page.setMessage(text);
      } else if (localName.equals(CharDecoder.getChars("", -29))) {
        if (currentTag.equals(StringDecoder.subSequence(-1, "")) && page != null)
          page.setEnabled(text.equals(CharDecoder.getChars("", 1681)));
      } else {
        text = null;
        return;
      }
    
    text = null;
    
  }
  
  /**
   * This method resets the SAX parser to original settings,
   * in order to prepare to begin to parse a new XML document.
   *
   */
  public void reset() {
	  
    try {
      
      root = null;
      currentTag = null;
      text = null;
      
      chapter = null;
      page = null;
      
    } catch( DataHandlerError e ) {
    }
    
  }
  
  /**
   * This method handles opening element tags. It sets the reading flag to true,
   * clears the collected text, sets the current tag and creates the root, chapter,
   * page or bookmark object where the element starts one.
   * 
   * @param uri is a string representing the namespace URI
   * @param localName is the string representing the local name
   * @param qName is the string representing the qualified name
   * @param attributes is an Attributes object containing the attributes of an XML element
   * 
   * @see DefaultHandler#startElement(String, String, String, Attributes)
   *
   */
  public void startElement(String uri, String localName,
	      String qName, Attributes attributes) throws SAXException {
    
	    try {
	    	reading = true;
	    	text = null;
	    
	    if(localName.equals(CharDecoder.getChars("", 18))) {
	    	currentTag = CharDecoder.getChars("", 4);
	    	root = new ServerConfig();
	    } else if (localName.equals(CharDecoder.getChars("", 1071))) {
	    	currentTag = StringDecoder.subSequence(83, "");
	    } else if (localName.equals(CharDecoder.getChars("", 32))) {
	    	currentTag = StringDecoder.subSequence(315, "");
	        if (chapter != null)
	          return;
	        chapter = new RecordData();
	    } else if (localName.equals(CharDecoder.getChars("", 63))) {
	    	currentTag = StringDecoder.subSequence(399, "");
	    } else if (localName.equals(StringDecoder.subSequence(78, ""))) {
	    	currentTag = CharDecoder.getChars("", 98);
	        if (page != null)
	          return;
	        page = new ItemRecord();
	        
	    } else if (localName.equals(CharDecoder.getChars("", 5))) {
	    	currentTag = StringDecoder.subSequence(76, "");
	    } else if (localName.equals(CharDecoder.getChars("", 861))) {
	    	currentTag = StringDecoder.subSequence(5, "");
	        bookmark = new Bookmark();
	    } 
      
	  } catch( DataHandlerError e ) {
	  }

  }
  
}

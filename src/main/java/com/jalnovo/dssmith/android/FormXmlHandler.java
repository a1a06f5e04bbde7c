package com.jalnovo.dssmith.android;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This is the SAX handler that builds a FeedEntry object, together with its items,
 * from the elements of the parsed XML document.
 * 
 * @see FeedEntry
 * 
 *
 */
public class FormXmlHandler extends DefaultHandler {

	private boolean reading = false;
	private String text = null;
	private String currentTag = null;
	private FeedEntry form = null;
	private Item item = null;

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

		if (reading) {
			if (text == null)
				text = new String(ch, start, length);
			else
				text = text + new String(ch, start, length);
		}

	}

	/**
	 * This method handles end element tags. Depending on the current tag and the
	 * closed element, it stores the collected text in the form or item object, or
	 * adds a finished item to the form.
	 * 
	 * This method sets the reading flag to false once it encounters an end element tag.
	 * 
	 * @param uri is a string representing the namespace URI
	 * @param localName is the string representing the local name
	 * @param qName is the string representing the qualified name
	 * 
	 * @see DefaultHandler#endElement(String, String, String)
	 *
	 */
	public void endElement(String uri, String localName,
			String qName) throws SAXException{

		if( form == null )
			return;

		reading = false;
		if (currentTag.equals(StringDecoder.subSequence(148, ""))) {

			if (localName.equals(StringDecoder.subSequence(135, ""))) {

				currentTag = null;
				text = null;
				return;

			} else if (localName.equals(CharDecoder.getChars("", -90))) {
				form.setLink(text);
			} else if (localName.equals(CharDecoder.getChars("", -60)) ||
					localName.equals(CharDecoder.getChars("", 113))) {
				form.setTitle(text);
			}

		} else if (currentTag.equals(CharDecoder.getChars("", 2135))) {
			if (localName.equals(CharDecoder.getChars("", 12))) {
				currentTag = CharDecoder.getChars("", 192);
				text = null;
				return;
			} else if (localName.equals(StringDecoder.subSequence(493, ""))) {
				form.setAuthor(text);
			} else if (localName.equals(CharDecoder.getChars("", 189))) {
				form.setRead(CharDecoder.getChars("", 122).equals(text));
			} else if (localName.equals(StringDecoder.subSequence(1045, ""))) {
				form.setGuid(text);
			} else if (localName.equals(StringDecoder.subSequence(11, ""))) {
				form.setStarred(CharDecoder.getChars("", 2301).equals(text));
			} else if (localName.equals(StringDecoder.subSequence(3, ""))) {
				form.setDescription(text);
			} else if (localName.equals(CharDecoder.getChars("", 3717))) {
				form.setPubDate(text);
			} else if (localName.equals(CharDecoder.getChars("", 7))) {
				form.setSelected(StringDecoder.subSequence(4, "").equals(text));
			} else if (localName.equals(StringDecoder.subSequence(27, ""))) {
				form.setExpanded(StringDecoder.subSequence(22, "").equals(text));
			}

		} else if (currentTag.equals(StringDecoder.subSequence(6, ""))) {
			if (localName.equals(CharDecoder.getChars("", 135))) {
				currentTag = StringDecoder.subSequence(-39, "");
				text = null;
				return;
			}
		} else if (currentTag.equals(CharDecoder.getChars("", 6))) {
			if (localName.equals(StringDecoder.subSequence(81, ""))) {
				currentTag = StringDecoder.subSequence(222, "");
				form.addEntry(item);
				item = null;
				text = null;
				return;
			}
		} else if (currentTag.equals(CharDecoder.getChars("", 23))) {
			if (localName.equals(CharDecoder.getChars("", 435))) {
				currentTag = CharDecoder.getChars("", 4);
				text = null;
				return;
			} else if (localName.equals(StringDecoder.subSequence(2223, ""))) {
				if (item != null)
					item.setMapTitle(text);
			} else if (localName.equals(StringDecoder.subSequence(49, ""))) {
				if (item != null)
					item.setStylesheetUrl(text);
			} else if (localName.equals(CharDecoder.getChars("", 4))) {
				if (item != null)
					item.setLocale(text);
			} else if (localName.equals(StringDecoder.subSequence(104, ""))) {
				if (item != null)
					item.setLanguage(text);
			} else if (localName.equals(StringDecoder.subSequence(27, ""))) {
				if (item != null)
					item.setDescription(text);
			} else if (localName.equals(StringDecoder.subSequence(-57, ""))) {
				if (item != null)
					item.setNightMode(CharDecoder.getChars("", 123).equals(text));
			} else {
				text = null;
				return;
			}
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

			form = null;
			currentTag = null;
			text = null;
			item = null;

		} catch( ParseError pe ) {
		}

	}

	/**
	 * This method handles opening element tags. It sets the reading flag to true,
	 * clears the collected text, sets the current tag and creates the form or item
	 * object where the element starts one.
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
			if (localName.equals(CharDecoder.getChars("", 150))) {
				currentTag = StringDecoder.subSequence(-37, "");
				form = new FeedEntry();
			} else if (localName.equals(StringDecoder.subSequence(32, ""))) {
				currentTag = CharDecoder.getChars("", 4);
			} else if (localName.equals(StringDecoder.subSequence(40, ""))) {
				currentTag = StringDecoder.subSequence(-32, "");
			} else if (localName.equals(StringDecoder.subSequence(170, ""))) {
				currentTag = CharDecoder.getChars("", 81);
				item = new Item();
			} else if (localName.equals(StringDecoder.subSequence(89, ""))) {
				currentTag = CharDecoder.getChars("", 71);
			}

		} catch( ParseError pe ) {
		}

	}

	/**
	 * This method returns the FeedEntry object that contains the values parsed
	 * by the SAX parser.
	 * 
	 * @return FeedEntry representing the FeedEntry object.
	 * 
	 */
	public FeedEntry getForm() {
		return form;
	}
	
}

/*
 * SAX handler that collects a flat list of ItemRecord objects from XML. startElement creates the
 * list on the list element and a new record on each item element. characters gathers text, and
 * endElement sets the matching field of the current record by element name, appending the record
 * to the list when its item closes. reset clears everything for reuse, and getEntries returns null
 * if no list element was seen.
 */
package com.jalnovo.dssmith.android;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ListXmlHandler extends DefaultHandler {

    private boolean inText = false;

    private String text = null;

    private String currentTag = null;

    private ArrayList<ItemRecord> entries = null;

    private ItemRecord currentEntry = null;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (inText) {
            if (text == null) {
                text = new String(ch, start, length);
            } else {
                text += new String(ch, start, length);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Cleared before the early return so text that follows any end tag is ignored.
        inText = false;
        // With no open item, every end tag is ignored, including the one that closes the list.
        if (currentEntry == null) {
            return;
        }
        if (localName.equals(StringDecoder.subSequence(15, ""))) {
            currentTag = null;
        } else if (localName.equals(StringDecoder2.getChars("", 21))) {
            currentTag = StringDecoder.subSequence(125, "");
            // The finished record is appended, and currentEntry is cleared so the next item start
            // tag creates a fresh one.
            entries.add(currentEntry);
            currentEntry = null;
        } else if (localName.equals(StringDecoder2.getChars("", 2385))) {
            // Integer.parseInt throws NumberFormatException on empty or non-numeric text, which
            // ends the parse.
            currentEntry.setId(Integer.parseInt(text));
        } else if (localName.equals(StringDecoder.subSequence(21, ""))) {
            currentEntry.setPages(Integer.parseInt(text));
        } else if (localName.equals(StringDecoder.subSequence(7, ""))) {
            currentEntry.setTitle(text);
        } else if (localName.equals(StringDecoder2.getChars("", 5))) {
            currentEntry.setName(text);
        } else if (localName.equals(StringDecoder.subSequence(5, ""))) {
            currentEntry.setUrl(text);
        } else if (localName.equals(StringDecoder.subSequence(110, ""))) {
            currentEntry.setCode(text);
        } else if (localName.equals(StringDecoder2.getChars("", 137))) {
            currentEntry.setMessage(text);
        } else if (localName.equals(StringDecoder2.getChars("", 3))) {
            // True only when the text matches the given string exactly; anything else gives false.
            currentEntry.setEnabled(text.equals(StringDecoder.subSequence(23, "")));
        }
        // Cleared so the value does not carry into the next element.
        text = null;
    }

    public void reset() {
        try {
            entries = null;
            currentTag = null;
            text = null;
            currentEntry = null;
        } catch (RenderException ve) {
        }
    }

    public ArrayList<ItemRecord> getEntries() {
        return entries;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
        try {
            inText = true;
            text = null;
            if (localName.equals(StringDecoder2.getChars("", -8))) {
                currentTag = StringDecoder.subSequence(216, "");
                // A second list element keeps the existing list, so its items are added to the
                // same list.
                if (entries != null) {
                    return;
                }
                entries = new ArrayList<ItemRecord>();
            } else if (localName.equals(StringDecoder2.getChars("", 33))) {
                currentTag = StringDecoder2.getChars("", 95);
                // A nested item start tag keeps the open record, so its fields apply to the outer
                // item.
                if (currentEntry != null) {
                    return;
                }
                currentEntry = new ItemRecord();
            }
        } catch (RenderException ve) {
        }
    }
}

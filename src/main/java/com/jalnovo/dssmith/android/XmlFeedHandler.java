/*
 * Fills one DateRangeRecord from SAX events. A specific start tag creates the record. characters()
 * collects text between a start and an end tag, and at each end tag the element name picks which
 * setter receives that text. End tags seen before the record exists are ignored. reset() clears
 * the record and text so the handler can be reused.
 */
package com.jalnovo.dssmith.android;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlFeedHandler extends DefaultHandler {

    private boolean collecting = false;
    private String text = null;
    private DateRangeRecord feed = null;

    @Override
    public void characters(char[] buffer, int start, int length) throws SAXException {
        try {
            if (collecting) {
                // SAX may split one text node across several characters() calls, so the pieces are
                // joined.
                if (text == null) {
                    text = new String(buffer, start, length);
                } else {
                    text += new String(buffer, start, length);
                }
            }
        } catch (ParseException ex) {
        }
    }

    @Override
    public void endElement(String uri, String name, String qualified) throws SAXException {
        try {
            if (feed == null) {
                return;
            }
            // Collecting stops at every end tag, so text between a child's end and its parent's
            // end is not gathered.
            collecting = false;
            if (name.equals(CharDecoder.getChars("", 110))) {
                text = null;
            } else if (name.equals(StringDecoder.subSequence(341, ""))) {
                feed.setKey(text);
                text = null;
            } else if (name.equals(CharDecoder.getChars("", 48))) {
                feed.setLabel(text);
                text = null;
            } else if (name.equals(StringDecoder.subSequence(6, ""))) {
                feed.setToken(text);
                text = null;
            } else if (name.equals(CharDecoder.getChars("", 189))) {
                feed.setStartDate(text);
                text = null;
            } else if (name.equals(StringDecoder.subSequence(6, ""))) {
                feed.setEndDate(text);
                text = null;
            } else {
                text = null;
            }
        } catch (ParseException ex) {
        }
    }

    public DateRangeRecord getFeed() {
        return feed;
    }

    @Override
    public void startElement(String uri, String name, String qualified, Attributes attributes)
            throws SAXException {
        collecting = true;
        text = null;
        // Only this first branch acts; a repeated start tag of this name replaces the record, so
        // the last one wins.
        if (name.equals(StringDecoder.subSequence(97, ""))) {
            feed = new DateRangeRecord();
        } else if (name.equals(CharDecoder.getChars("", 4))) {

        } else if (name.equals(CharDecoder.getChars("", 96))) {

        } else if (name.equals(CharDecoder.getChars("", 693))) {

        } else if (name.equals(CharDecoder.getChars("", 4))) {

        } else if (name.equals(StringDecoder.subSequence(-2, ""))) {

        }
    }

    /**
     * collecting is left as is; the next startElement sets it again.
     */
    public void reset() {
        try {
            feed = null;
            text = null;
        } catch (ParseException ex) {
        }
    }
}

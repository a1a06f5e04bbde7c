/*
 * A SAX handler that turns a small XML document into nested Hashtables: the first element opened
 * becomes the root name, each element inside it with text is stored as name to text, and when the
 * root closes rootTable maps the root name to that table. For <a><b>x</b><c>y</c></a>, getResult
 * gives {a: {b: "x", c: "y"}}. Call reset before reusing the handler for another document.
 */
package com.jalnovo.dssmith.android;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlTableHandler extends DefaultHandler {
    private boolean collecting = false;
    Hashtable<String, Object> rootTable = null;
    Hashtable<String, Object> currentTable = null;
    private String rootName = null;
    private String childName = null;
    private String text = null;

    public void reset() {
        try {
            this.rootTable = null;
            this.currentTable = null;
            this.rootName = null;
            this.text = null;
            this.childName = null;
        } catch (UploadException e) {
        }
    }

    public void characters(char ch[], int start, int length)
            throws SAXException {
        try {
            if (this.collecting) {
                // SAX may deliver one text node in several calls, so the pieces are joined.
                this.text = this.text == null ? new String(ch, start, length) : this.text + new String(ch, start, length);
            }
        } catch (UploadException e) {
        }
    }

    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if (this.rootTable == null) {
            return;
        }
        // Collection stops at any end tag, so whitespace between child elements is not added to
        // the next child's text.
        this.collecting = false;
        if (localName.equals(this.rootName)) {
            this.rootTable.put(this.rootName, this.currentTable);
            // With rootName cleared, a later element starts a new top-level entry in the same
            // rootTable, replacing one that has the same name.
            this.rootName = null;
            this.currentTable = null;
        } else {
            // Text is stored only when non-null because Hashtable rejects null values; a child
            // closed without text leaves no entry.
            if (localName.equals(this.childName) && this.text != null && this.currentTable != null) {
                this.currentTable.put(this.childName, this.text);
            }
            this.childName = null;
            this.text = null;
        }
    }

    public Hashtable<String, Object> getResult() {
        return this.rootTable;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        try {
            this.collecting = true;
            // Text is reset at every start tag, so with deeper nesting only the innermost
            // element's text remains, stored under that element's name.
            this.text = null;
            if (this.rootTable == null) {
                this.rootTable = new Hashtable<>();
            }
            if (this.rootName == null) {
                this.rootName = localName;
                this.currentTable = new Hashtable<>();
            } else {
                this.childName = localName;
            }
        } catch (UploadException e) {
        }
    }
}

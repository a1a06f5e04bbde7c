/*
 * SAX handler that builds a ServerConfig whose SyncRecord channels each hold ItemRecord entries.
 * startElement creates the config, a channel or an entry, and sets currentTag to name the
 * container that later field elements belong to. characters gathers element text, and endElement
 * uses the element name plus currentTag to pass that text to a setter on the config, the open
 * channel or the open entry. Closing an entry attaches it to its channel, and closing a channel
 * adds it to the config. All parse state lives in fields, which reset clears so the handler can be
 * reused; getConfig returns the result.
 */
package com.jalnovo.dssmith.android;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ConfigXmlHandler extends DefaultHandler {

    /**
     * True from a start tag until the next end tag; text outside that window is ignored.
     */
    private boolean inText = false;

    /**
     * SAX may deliver one element's content over several characters calls, so the pieces are
     * concatenated here until the end tag.
     */
    private String text = null;

    /**
     * Compared against fixed strings in endElement to decide whether a field element belongs to
     * the config, the channel or the entry, since the same field name is routed differently by
     * container.
     */
    private String currentTag = null;

    /**
     * Null until the root element starts; endElement ignores every element while it is null.
     */
    private ServerConfig config = null;

    /**
     * The channel being built; startElement does not replace one already open, so a nested channel
     * element adds to the outer one.
     */
    private SyncRecord currentChannel = null;

    /**
     * The entry being built; like the channel, an open one is not replaced by a nested start tag.
     */
    private ItemRecord currentEntry = null;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        try {
            if (inText) {
                if (text == null) {
                    text = new String(ch, start, length);
                } else {
                    text += new String(ch, start, length);
                }
            }
        } catch (AppException ae) {
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // End tags seen before the root element has created a config are ignored entirely.
        if (config == null) {
            return;
        }
        // Cleared first so that whitespace after a closing tag is not appended to the next field's
        // text.
        inText = false;
        if (localName.equals(StringDecoder2.getChars("", 3))) {
            currentTag = null;
        } else if (localName.equals(StringDecoder2.getChars("", -35))) {
            currentTag = StringDecoder.subSequence(95, "");
            // The finished channel goes into the config, then is cleared so the next channel start
            // tag creates a fresh SyncRecord.
            config.addEntry(currentChannel);
            currentChannel = null;
        } else if (localName.equals(StringDecoder2.getChars("", 1677))) {
            currentTag = StringDecoder.subSequence(-38, "");
        } else if (localName.equals(StringDecoder.subSequence(158, ""))) {
            currentTag = StringDecoder.subSequence(168, "");
            if (currentChannel != null) {
                // The finished entry joins the open channel; an entry closed with no open channel
                // is discarded when currentEntry is set to null.
                currentChannel.addItem(currentEntry);
            }
            currentEntry = null;
        } else if (localName.equals(StringDecoder2.getChars("", 42))) {
            // This element name occurs at several levels; currentTag picks the target object.
            // Integer.parseInt throws NumberFormatException on empty or non-numeric text, and that
            // ends the parse.
            if (currentTag.equals(StringDecoder2.getChars("", 29))) {
                config.setId(Integer.parseInt(text));
            } else if (currentTag.equals(StringDecoder2.getChars("", 74)) && currentChannel != null) {
                currentChannel.setCount(Integer.parseInt(text));
            } else if (currentTag.equals(StringDecoder.subSequence(6, ""))) {
                if (currentEntry != null) {
                    currentEntry.setId(Integer.parseInt(text));
                }
            }
        } else if (localName.equals(StringDecoder.subSequence(4, ""))) {
            if (currentTag.equals(StringDecoder2.getChars("", 1))) {
                config.setCount(Integer.parseInt(text));
            } else if (currentTag.equals(StringDecoder2.getChars("", 663))) {
                if (currentChannel != null) {
                    currentChannel.setPage(Integer.parseInt(text));
                }
            }
        } else if (localName.equals(StringDecoder2.getChars("", 3))) {
            if (currentTag.equals(StringDecoder.subSequence(2565, ""))) {
                config.setWeight(Integer.parseInt(text));
            }
        } else if (localName.equals(StringDecoder2.getChars("", 5))) {
            if (currentTag.equals(StringDecoder.subSequence(70, ""))) {
                config.setLabel(text);
            }
        } else if (localName.equals(StringDecoder2.getChars("", 5))) {
            if (currentTag.equals(StringDecoder.subSequence(63, ""))) {
                if (currentChannel != null) {
                    currentChannel.setName(text);
                }
            }
        } else if (localName.equals(StringDecoder.subSequence(61, ""))) {
            if (currentTag.equals(StringDecoder2.getChars("", 72))) {
                if (currentChannel != null) {
                    currentChannel.setTitle(text);
                }
            }
        } else if (localName.equals(StringDecoder2.getChars("", 91))) {
            if (currentTag.equals(StringDecoder2.getChars("", 3))) {
                if (currentChannel != null) {
                    // Boolean fields are true only when the text equals the given string exactly;
                    // any other text gives false.
                    currentChannel.setEnabled(text.equals(StringDecoder.subSequence(114, "")));
                }
            }
        } else if (localName.equals(StringDecoder.subSequence(901, ""))) {
            if (currentTag.equals(StringDecoder2.getChars("", 825))) {
                if (currentChannel != null) {
                    currentChannel.setSelected(text.equals(StringDecoder2.getChars("", -59)));
                }
            }
        } else if (localName.equals(StringDecoder2.getChars("", 9))) {
            if (currentTag.equals(StringDecoder2.getChars("", -23))) {
                if (currentChannel != null) {
                    currentChannel.setIndex(Integer.parseInt(text));
                }
            }
        } else if (localName.equals(StringDecoder2.getChars("", 126))) {
            if (currentTag.equals(StringDecoder2.getChars("", -13))) {
                if (currentEntry != null) {
                    currentEntry.setPages(Integer.parseInt(text));
                }
            }
        } else if (localName.equals(StringDecoder.subSequence(5, ""))) {
            if (currentTag.equals(StringDecoder.subSequence(70, ""))) {
                if (currentEntry != null) {
                    currentEntry.setTitle(text);
                }
            }
        } else if (localName.equals(StringDecoder2.getChars("", 82))) {
            if (currentTag.equals(StringDecoder.subSequence(-84, ""))) {
                if (currentEntry != null) {
                    currentEntry.setName(text);
                }
            }
        } else if (localName.equals(StringDecoder2.getChars("", 5))) {
            if (currentTag.equals(StringDecoder.subSequence(315, ""))) {
                if (currentEntry != null) {
                    currentEntry.setUrl(text);
                }
            }
        } else if (localName.equals(StringDecoder.subSequence(6, ""))) {
            if (currentTag.equals(StringDecoder.subSequence(1665, ""))) {
                if (currentEntry != null) {
                    currentEntry.setCode(text);
                }
            }
        } else if (localName.equals(StringDecoder.subSequence(24, ""))) {
            if (currentTag.equals(StringDecoder.subSequence(5, ""))) {
                if (currentEntry != null) {
                    currentEntry.setMessage(text);
                }
            }
        } else if (localName.equals(StringDecoder.subSequence(59, ""))) {
            if (currentTag.equals(StringDecoder2.getChars("", 87))) {
                if (currentEntry != null) {
                    currentEntry.setEnabled(text.equals(StringDecoder2.getChars("", 105)));
                }
            }
        }
        // Cleared after every end tag so one element's value never carries into the next.
        text = null;
    }

    /**
     * Returns null if the document had no root element, or after reset.
     */
    public ServerConfig getConfig() {
        return config;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
        // The buffer is restarted at each start tag, so any parent text before a child element is
        // dropped and only text after the most recent start tag is kept.
        inText = true;
        text = null;
        if (localName.equals(StringDecoder.subSequence(-17, ""))) {
            currentTag = StringDecoder2.getChars("", 144);
            // The root element always starts a new ServerConfig, replacing any earlier one.
            config = new ServerConfig();
        } else if (localName.equals(StringDecoder2.getChars("", 441))) {
            currentTag = StringDecoder2.getChars("", 6);
            // An already open channel is kept, so a nested channel start tag only updates
            // currentTag.
            if (currentChannel != null) {
                return;
            }
            currentChannel = new SyncRecord();
        } else if (localName.equals(StringDecoder2.getChars("", 141))) {
            currentTag = StringDecoder2.getChars("", 5);
        } else if (localName.equals(StringDecoder.subSequence(17, ""))) {
            currentTag = StringDecoder.subSequence(24, "");
            if (currentEntry != null) {
                return;
            }
            currentEntry = new ItemRecord();
        }
    }

    /**
     * Clears the result and all in-progress state; inText is left as is, but the next startElement
     * sets it.
     */
    public void reset() {
        try {
            config = null;
            currentTag = null;
            text = null;
            currentChannel = null;
            currentEntry = null;
        } catch (AppException ae) {
        }
    }
}

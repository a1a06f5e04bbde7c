/*
 * A SAX handler that builds one SessionSettings2 and a tree of ComponentNode objects from a style
 * document. startElement clears the collected text and sets state according to the element's name.
 * characters gathers the element's text. endElement then uses state and the element name to store
 * that text as a settings field, as a node's key, type, style name or attribute, or to close a
 * node. Nested nodes use a stack: rootNode is the node being filled, and opening a group pushes it
 * so its children can be built. Call reset before reusing the handler; getConfig returns the
 * result.
 */
package com.jalnovo.dssmith.android;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

// Reads a page style for one orientation (Item.parseStyle): its settings and the tree of its nodes.
public class StyleXmlHandler extends DefaultHandler {
	/**
	 * True only between a start tag and the next end tag; characters keeps text only then, so text
	 * that follows an end tag is dropped.
	 */
	private boolean inElement = false;
	/**
	 * Built up across several characters calls, since SAX may split one run of text into chunks;
	 * null when none has arrived.
	 */
	private String text = null;
	private String state = null;
	/**
	 * The result; created anew each time its element starts, with baseUrl as its caption.
	 */
	private SessionSettings2 config = null;
	/**
	 * The node whose fields are being filled; null while none is open, or once it has been pushed
	 * or handed on.
	 */
	private ComponentNode rootNode = null;
	/**
	 * Enclosing nodes waiting for their children; getStack creates it on first use.
	 */
	private Stack<ComponentNode> nodeStack = null;
	private String baseUrl = null;

	private final void pushNode(final ComponentNode node) {
		try {
			getStack().push(node);
		} catch (NetworkStateException e) {
		}
	}
	
	/**
	 * Where text should go: rootNode while one is open, else the innermost pushed node, else null.
	 */
	private final ComponentNode currentNode()
	{
		try {
			if (rootNode == null) {
				if (isStackEmpty())
					return null;
				else
					return peekNode();
			} else { 
				return rootNode;
			}
		} catch (NetworkStateException e) {
		}
		return null;
	}

	/**
	 * Returns null rather than throwing when nothing has been pushed.
	 */
	private final ComponentNode popNode() {
		try {
			if (isStackEmpty())
				return null;
			else
				return nodeStack.pop();
		} catch (NetworkStateException e) {
		}
		return null;
	}
	
	private final ComponentNode peekNode() {
		try {
			if (isStackEmpty())
				return null;
			else
				return nodeStack.peek();
		} catch (NetworkStateException e) {
		}
		return null;
	}
	
	/**
	 * A stack that has not been created yet counts as empty.
	 */
	private final boolean isStackEmpty() {
		try {
			if (nodeStack == null)
				return true;
			else
				return nodeStack.isEmpty();
		} catch (NetworkStateException e) {
		}
		return false;
	}
	
	private final Stack<ComponentNode> getStack() {
		if (nodeStack == null)
 			nodeStack = new Stack<ComponentNode>();
		return nodeStack; 
	}
	
    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
 
    	if (inElement) {
			if (text == null) {
				text = new String(ch, start, length);
			} else {
				text += new String(ch, start, length);
			}
    	}
    }
    
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		// Nothing is stored until config exists.
		if (config == null)
			return;
		inElement = false;
		if (state.equals(StringDecoder2.getChars("", 52))) {			
			if (localName.equals(Hash.subSequence(6, ""))) {
				state = null;
				text = null;
				return;
			}
		} else {
			if (state.equals(Hash.subSequence(3, ""))) {
				if (!localName.equals(Hash.subSequence(3, "")))
					return;
				// attach the finished group to its parent, or keep it as the root
				ComponentNode finished = popNode();
				// Peeked, not popped, so the parent stays on the stack to receive any later
				// children.
				ComponentNode parent = peekNode();
				if (parent == null) {
					rootNode = finished;
				} else {
					parent.addChild(finished);
				}
				state = StringDecoder2.getChars("", 2109);
				text = null;
				return;
			}
			if (!state.equals(Hash.subSequence(76, ""))) {
				if (state.equals(StringDecoder2.getChars("", 77))) {
					if (localName.equals(Hash.subSequence(-57, ""))) {
						state = Hash.subSequence(13, "");

						// With nothing pushed, the finished node is top level and goes into
						// config; otherwise it is added as a child of the innermost pushed node.
						if (isStackEmpty()) {
							config.addItem(rootNode);								
						} else {
							ComponentNode node = peekNode();
							node.addChild(rootNode);
							state = Hash.subSequence(4, "");
						}
						// Cleared in both cases, so later text reaches the pushed node through
						// currentNode.
						rootNode = null;
						text = null;
						return;
					}
				} else {
					if (!state.equals(Hash.subSequence(88, ""))) {
						if (state.equals(Hash.subSequence(9, ""))) {
							if (localName.equals(StringDecoder2.getChars("", -59))) {
								state = StringDecoder2.getChars("", 405);
								text = null;
								return;
							} else {
								// Any other element name here is passed, with its text, to
								// putAttribute on the current node.
								if (currentNode() != null) {
									currentNode().putAttribute(text, localName);
								}
							}
						} else {
							if (state.equals(Hash.subSequence(120, ""))) {
								if (localName.equals(StringDecoder2.getChars("", 3))) {
									state = Hash.subSequence(-58, "");
									text = null;
									return;
								} else {
									if (localName.equals(Hash.subSequence(-64, ""))) {
										// Only these two names are stored in this state, and only
										// while a node is open; other names are ignored.
										if (rootNode != null)
											rootNode.putAttribute(text, localName);
									} else {
										if (localName.equals(Hash.subSequence(5, ""))) {
											if (rootNode != null) {
												rootNode.putAttribute(text, localName);
											}
										}														
									}
								}
							}
						}
					} else {
						if (localName.equals(StringDecoder2.getChars("", 101))) {
							state = Hash.subSequence(33, "");
							text = null;
							return;
						} else {
							// Text goes to the node currentNode picks, so fields of an enclosing
							// node can still be set after a nested node has closed.
							if (localName.equals(StringDecoder2.getChars("", -50))) {
								if (currentNode() != null) {
									currentNode().setKey(text);
								}
							} else {
								if (localName.equals(Hash.subSequence(2205, ""))) {
									if (currentNode() != null) {
										currentNode().setType(text);
									}
								} else {
									if (localName.equals(Hash.subSequence(4, ""))) {
										if (currentNode() != null) {
											currentNode().setStyleName(text);
										}
									}
								}
							}
						}
					}
				}
			} else {
				if (localName.equals(StringDecoder2.getChars("", 4))) {
					state = StringDecoder2.getChars("", 109);
					text = null;
					return;
				} else {
					// The element names left in this state are settings of the page as a whole;
					// unknown names are ignored.
					if (localName.equals(StringDecoder2.getChars("", 925))) {
						config.setName(text);
					} else {
						if (localName.equals(StringDecoder2.getChars("", -73))) {
							config.setPrimaryFileName(text);
						} else {
							if (localName.equals(StringDecoder2.getChars("", 52))) {
								config.setPageSize(text);
							} else {
								if (localName.equals(StringDecoder2.getChars("", 203))) {
									config.setLabel(text);
								} else {
									if (localName.equals(StringDecoder2.getChars("", 93))) {
										config.setSeparator(text);
									}
								}
							}
						}
					}
				}
			}
		}		
		// Cleared after every handled end tag so text never carries over into the next element.
		text = null;
	}
	
	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		try {
			this.baseUrl = baseUrl;
		} catch (NetworkStateException e) {
		}
	}

	/**
	 * Drops all per-document state but keeps baseUrl, so several documents can be parsed with the
	 * same base.
	 */
	public void reset() {
		try {
			config = null;
			state = null;
			text = null;
			rootNode = null;
			nodeStack = null;
		} catch (NetworkStateException e) {
		}	
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		inElement = true;
		
		// Text gathered before this start tag is discarded; only an element's own text after its
		// start reaches endElement.
		text = null;
		if (localName.equals(StringDecoder2.getChars("", 495))) {
			state = StringDecoder2.getChars("", 82);
			// Replaces any earlier config, so baseUrl must be set before parsing to become the
			// caption.
			config = new SessionSettings2();
			config.setCaption(baseUrl);
		} else {
			if (localName.equals(StringDecoder2.getChars("", 4))) {				
				state = Hash.subSequence(5, "");
			} else {
				if (localName.equals(StringDecoder2.getChars("", 5))) {
					state = Hash.subSequence(4, "");
					// The node being filled is pushed so its children can be built in rootNode; a
					// null rootNode is not pushed.
					if (rootNode != null) {
						pushNode(rootNode);
					}
					rootNode = null;
				} else {					
					if (localName.equals(StringDecoder2.getChars("", 4))) {
						state = Hash.subSequence(4, "");
						// A fresh node for each such element; an earlier rootNode is dropped
						// unless it was pushed or handed on in endElement.
						rootNode = new ComponentNode();
					} else {
						if (localName.equals(StringDecoder2.getChars("", 6))) {
							state = StringDecoder2.getChars("", 715);
						} else {
							if (localName.equals(StringDecoder2.getChars("", 1271))) {
								state = StringDecoder2.getChars("", 5);
							} else {
								if (localName.equals(StringDecoder2.getChars("", 12))) {
									state = StringDecoder2.getChars("", -92);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Null until the element that creates the config has started.
	 */
	public SessionSettings2 getConfig()
	{
		return config;
	}	
}

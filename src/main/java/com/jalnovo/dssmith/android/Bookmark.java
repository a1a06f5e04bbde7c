/*
 * Holds a bookmark's identifier, title and description as strings and converts them to and from
 * org.json objects. The keys are produced by StringDecoder and CharDecoder calls. It is
 * Serializable for Java serialization. The JSON constructor and toJson are the only two conversion
 * paths; the getters and setters give plain field access.
 */
package com.jalnovo.dssmith.android;

import java.io.Serializable;

import org.json.JSONObject;

public class Bookmark implements Serializable {

    /**
     * Changing this value makes Bookmark streams serialized with the old value fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 3L;
    private String identifier = null;
    private String title = null;
    private String description = null;

    public Bookmark() {

    }

    /**
     * Each field is read only when its key is present, and otherwise stays null. If reading
     * throws, the exception is logged and any fields already read keep their values.
     */
    public Bookmark(JSONObject item) {
        try {
            this.identifier = item.has(CharDecoder.getChars("", 52)) ? item.getString(StringDecoder.subSequence(-33, "")) : null;
            this.title = item.has(StringDecoder.subSequence(351, "")) ? item.getString(StringDecoder.subSequence(-5, "")) : null;
            this.description = item.has(StringDecoder.subSequence(171, "")) ? item.getString(StringDecoder.subSequence(5, "")) : null;
        } catch (Exception ex) {
            Logger.logDebug(this, ex.getLocalizedMessage());
        }
    }

    public void setIdentifier(String identifier) {
        try {
            this.identifier = identifier;
        } catch (AppRuntimeFailureF ex) {
        }
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        try {
            this.description = description;
        } catch (AppRuntimeFailureF ex) {
        }
    }


    public String getIdentifier() {
        return this.identifier;
    }

    /**
     * Writes the three fields under decoder-produced keys. org.json's put removes a key whose
     * value is null, so unset fields are absent from the result rather than stored as null.
     */
    public JSONObject toJson() throws Exception {
        try {
            final JSONObject out = new JSONObject();
            out.put(StringDecoder.subSequence(173, ""), this.getIdentifier());
            out.put(CharDecoder.getChars("", 107), this.getTitle());
            out.put(StringDecoder.subSequence(3, ""), this.getDescription());
            return out;
        } catch (AppRuntimeFailureF ex) {
        }
        return null;
    }

    public void setTitle(String title) {
        try {
            this.title = title;
        } catch (AppRuntimeFailureF ex) {
        }
    }
}

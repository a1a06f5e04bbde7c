package com.jalnovo.dssmith.android;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// The item list parser, with the parsed entries as JSON for the browse reply.
public class ItemsXmlHandler extends ListXmlHandler {

    public JSONObject toJson() throws Exception {
        JSONObject mainObject = new JSONObject();

        JSONArray entryArray = new JSONArray();
        mainObject.put(StringDecoder.subSequence(5, ""), entryArray);

        ArrayList<ItemRecord> entries = getEntries();
        if (entries != null) {
            for (ItemRecord ir : entries) {
                entryArray.put(ir.toJson());
            }
        }

        return mainObject;
    }
}

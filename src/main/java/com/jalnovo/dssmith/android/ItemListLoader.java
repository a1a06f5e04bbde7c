/*
 * Fetches the remote item list, pairs each item with its store details in the background, then
 * reports the matched items to a BillingHelper on the UI thread. fetchItems posts to a URL built
 * from AppConfig, parses the XML reply into ItemRecords with ListXmlHandler, and collects each
 * record's url as a SKU. It then asks the helper for the details of those SKUs. Each returned
 * listing is parsed from JSON into a MediaItem and attached to the record whose url equals its
 * category. Any failure, or no match at all, delivers null.
 */
package com.jalnovo.dssmith.android;

import android.os.AsyncTask;
import android.os.Bundle;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.utils.HttpClientUtils;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Loads details for the items found in the remote item list.
 */
public class ItemListLoader extends AsyncTask<Void, Integer, ArrayList<ItemRecord>> {

	/**
	 * Weak so the helper can be collected while the task runs; deliverResults clears it after use.
	 */
	private final WeakReference<BillingHelper> listenerRef;	
	/**
	 * Collects matched records across matchDetails calls; fetchItems returns it only when it is
	 * non-empty.
	 */
	ArrayList<ItemRecord> results = null;	
	/**
	 * Gates the debug line in onCancelled; it starts true.
	 */
	private boolean running = true; 
	
	public ItemListLoader(BillingHelper catalog) {
		listenerRef = new WeakReference<BillingHelper>(catalog);
		results = new ArrayList<ItemRecord>();
	}
	
	/**
	 * Given a content details reference and a list of item records,
	 * find the item record corresponding to the match and assign it
	 * the reference. Add this item record to a results list and remove
	 * it from the main list.
	 */
	private final void matchDetails(MediaItem match, ArrayList<ItemRecord> records) {
		// Linear search; only the first record whose url equals the listing's category is taken.
		for(ItemRecord r : records) {
			if(r.getUrl().equals(match.getCategory())) {
				r.setDetails(match);
				results.add(r);
				// Removing the record stops a later listing from matching it again. The break is
				// needed because going on with the for-each after remove could throw
				// ConcurrentModificationException.
				records.remove(r);
				break;
			}
		}
	}
	
	@Override
	protected ArrayList<ItemRecord> doInBackground(Void... nothing) {try{return fetchItems(nothing);}catch(StorageException3 ex){return null;}}
	
	protected void deliverResults(ArrayList<ItemRecord> result) {
		BillingHelper helper = listenerRef.get();
		// Cleared before the call so the task keeps no link to the helper afterwards.
		listenerRef.clear();
		
		if(helper != null) {
			helper.onQueryResult(result);
		}
	}	
	
	protected ArrayList<ItemRecord> fetchItems(Void... nothing) {
		ArrayList<ItemRecord> records = null;
		
		BillingHelper listener = listenerRef.get();
		// The strong local keeps the helper alive for the rest of the run, since getSkuDetails is
		// called on it later.
		if(listener == null) {
			return null;
		}
		
		CloseableHttpClient client = null;
		try {
			// List request
			final String requestUrl = AppConfig.getInstance().getBaseUrl() 
					+ CharDecoder.getChars("",50)
					+ AppConfig.getInstance().getClientId() + StringDecoder.subSequence(73,"");
			
			// A new client for each run; finally closes it quietly on every path, including the
			// early returns.
			client = HttpClientBuilder.create().build();
			
			HttpPost post = new HttpPost(requestUrl);
			HttpResponse hr = client.execute(post);

			final String response = EntityUtils.toString(hr.getEntity());	
			
			final XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			// Do not resolve external entities
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        final ListXmlHandler handler = new ListXmlHandler();
	        
	        xr.setContentHandler(handler);
	        // getBytes uses the platform default charset to turn the reply text back into bytes
	        // for the parser.
	        final ByteArrayInputStream is = new ByteArrayInputStream(response.getBytes());
	        
	        xr.parse(new InputSource(is));
	        is.close();
	        
	        records = handler.getEntries();
	        
	        // No entries means no SKUs to look up, so null is delivered.
	        if(records.size() == 0) {
	        	Logger.logDebug(this,CharDecoder.getChars("",2491));
	        	return null;
	        }
	        
	        final ArrayList<String> skus = new ArrayList<String>();

	        for(ItemRecord r : records) {
	        	skus.add(r.getUrl());
	        }
	        
			// Get item details
			final Bundle result = listener.getSkuDetails(skus);
			// A null bundle from the helper ends the run with null.
			if(result == null) {
				Logger.logDebug(this, CharDecoder.getChars("",31));
				return null;
			}

			final int responseCode = result.getInt(StringDecoder.subSequence(3,""));
			
			// Any nonzero response code counts as failure and is logged with its value.
			if (responseCode != 0) {
				Logger.logDebug(this, StringDecoder.subSequence(3,"") + responseCode + StringDecoder.subSequence(33,""));
				return null;
			}
			
			final ArrayList<String> listings = result.getStringArrayList(StringDecoder.subSequence(6,""));
			
			// Each listing is a JSON string; one that fails to parse jumps to the catch and
			// discards all matches made so far.
			for(String listing : listings) {
				final JSONObject json = new JSONObject(listing);
				final MediaItem details = new MediaItem(json);
				matchDetails(details, records);
			}
					
			// Records with no matching listing are left out; if none matched, null is delivered.
			if(results.size() > 0) {
				return results;			
			} else {
				return null;
			}
			
		} catch (Exception e) {
			// Network, XML and JSON failures all end here with a debug line and null.
			Logger.logDebug(this,CharDecoder.getChars("",6));
			return null;
		} finally {
			HttpClientUtils.closeQuietly(client);
		}
	}
	
	@Override
	protected void onCancelled() {
		if(running) {
			Logger.logDebug(this,StringDecoder.subSequence(-8,""));
		}
	}

	@Override
	protected void onPostExecute(ArrayList<ItemRecord> result) {try{
		deliverResults(result);
	}catch(StorageException3 ex){}}
}

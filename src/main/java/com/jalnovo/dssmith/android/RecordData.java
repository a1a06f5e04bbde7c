/*
 * Holds one serializable record: two integer identifiers, four strings, four dates, flags, a byte
 * counter and three nested lists (pages of ItemRecord, entries of WebEntry, items of Bookmark). It
 * can be built empty, from explicit values, or parsed from a JSONObject, and toJson writes it back
 * with derived totals and a completeness flag added. Query helpers search the pages and items by
 * names taken from StringDecoder, StringDecoder2 and AppConfig, and the first match wins. Equality
 * and hashing use only code and level. Pages and items always start as lists, while entries stays
 * null until a JSON array or setEntries supplies one.
 */
package com.jalnovo.dssmith.android;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Simple class which keeps information about record
 */
public class RecordData implements Serializable {

	/**
	 * A fixed serial version is used instead of a computed one; serializing an instance also needs
	 * the listed element types and MediaItem to be Serializable, or Java throws
	 * NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;
	// main attributes
	private int code;
	/**
	 * Together with code, this is the only field that equals and hashCode look at.
	 */
	private int level;
	private String title;
	private String label;
	private String token;
	private String key;
	// dates
	private Date createdAt;
	private Date updatedAt;
	private Date expiresAt;
	private Date deletedAt;
	// auxiliary attributes
	private boolean skipped;
	private boolean hidden;
	private boolean disabled;
	private int bytes; // byte counter
	private boolean syncing; // a download is running
	private boolean synced; // the last download finished
	private boolean updateRequired; // the stored metadata is out of date
	/**
	 * Used by toJson only when AppConfig does not match the key; its subtitle is then written
	 * instead of the token.
	 */
	private MediaItem source; // associated source item
	// nested arrays
	private ArrayList<ItemRecord> pages;
	/**
	 * Null means no entry list at all: isComplete then returns false, sumEntryValues returns 0 and
	 * toEntryJson omits the array.
	 */
	private ArrayList<WebEntry> entries;
	private ArrayList<Bookmark> items;

	/*
	 * Simple constructor
	 */
	public RecordData() {
		// Pages and items are created here so addPage and addItem work at once, but entries stays
		// null until setEntries is called.
		code = 0;
		level = 0;
		title = null;
		label = null;
		token = null;
		key = null;
		createdAt = null;
		updatedAt = null;
		expiresAt = null;
		deletedAt = null;
		code = 0;
		level = 0;
		title = null;
		label = null;
		token = null;
		key = null;
		createdAt = null;
		updatedAt = null;
		expiresAt = null;
		deletedAt = null;
		pages = new ArrayList<ItemRecord>();
		entries = null;
		items = new ArrayList<Bookmark>();
		source = null;
	}

	/*
	 * Parameterized constructor
	 */
	public RecordData(int nCode, int nLevel, String sTitle, String sLabel,
			String sToken, String sKey, String sType, Date theCreatedAt,
			Date theUpdatedAt, Date theExpiresAt, Date theDeletedAt) {
		// Flags, bytes and source keep their Java defaults (false, 0, null), and entries stays
		// null as in the empty constructor.
		code = nCode;
		level = nLevel;
		title = sTitle;
		label = sLabel;
		token = sToken;
		key = sKey;
		createdAt = theCreatedAt;
		updatedAt = theUpdatedAt;
		expiresAt = theExpiresAt;
		deletedAt = theDeletedAt;
		pages = new ArrayList<ItemRecord>();
		entries = null;
		items = new ArrayList<Bookmark>();
	}

	/**
	 * Constructor from a JSON object (parser)
	 * 
	 * @param src
	 *            : JSON object with input values
	 */
	public RecordData(JSONObject src) {
		// initialize all structures
		code = 0;
		// Every field is reset before parsing, so if parsing stops part way the fields not yet
		// read keep these defaults.
		level = 0;
		title = null;
		label = null;
		token = null;
		key = null;
		createdAt = null;
		updatedAt = null;
		expiresAt = null;
		deletedAt = null;
		skipped = false;
		hidden = false;
		disabled = false;
		bytes = 0;
		source = null;
		pages = new ArrayList<ItemRecord>();
		entries = null;
		items = new ArrayList<Bookmark>();
		// Any exception from the JSON calls or the nested constructors lands in the catch below,
		// so this constructor never throws; fields read before the failure keep their parsed
		// values. For example, if the page array is malformed, code, level, title and the dates
		// are already set while items stays an empty list.
		try {
			// readout base attributes
			code = src.has(StringDecoder.subSequence(-12, "")) ? src.getInt(StringDecoder.subSequence(455, "")) : 0;
			level = src.has(StringDecoder2.getChars("", 76)) ? src.getInt(StringDecoder2.getChars("", 205)) : 0;
			title = src.has(StringDecoder.subSequence(175, "")) ? src.getString(StringDecoder.subSequence(132, "")) : null;
			label = src.has(StringDecoder2.getChars("", 20)) ? src.getString(StringDecoder2.getChars("", 585)) : null;
			token = src.has(StringDecoder2.getChars("", 225)) ? src.getString(StringDecoder.subSequence(4, "")) : null;
			key = src.has(StringDecoder.subSequence(144, "")) ? src.getString(StringDecoder.subSequence(725, "")) : null;
			// readout dates structures
			createdAt = src.has(StringDecoder2.getChars("", 6)) ? parseDate(src.getString(StringDecoder2.getChars("", 6)))
					: null;
			updatedAt = src.has(StringDecoder.subSequence(63, "")) ? parseDate(src.getString(StringDecoder2.getChars("", -90)))
					: null;
			expiresAt = src.has(StringDecoder.subSequence(2, "")) ? parseDate(src.getString(StringDecoder2.getChars("", 891)))
					: null;
			deletedAt = src.has(StringDecoder.subSequence(3477, "")) ? parseDate(src.getString(StringDecoder.subSequence(14, "")))
					: null;

			disabled = src.has(StringDecoder2.getChars("", 70)) ? src.getString(StringDecoder.subSequence(5, "")).equals(
					"") : false;
			skipped = src.has(StringDecoder2.getChars("", 3)) ? src.getString(StringDecoder.subSequence(6, "")).equals(
					"") : false;
			hidden = src.has(StringDecoder.subSequence(12, "")) ? src.getString(StringDecoder.subSequence(2205, "")).equals("")
					: false;
			bytes = src.has(StringDecoder.subSequence(1015, "")) ? src.getInt(StringDecoder.subSequence(5, "")) : 0;
			// The list is only created when the key exists, so a missing array leaves entries null
			// while a present but empty array gives an empty list; elements are converted in array
			// order.
			if (src.has(StringDecoder2.getChars("", 106))) {
				entries = new ArrayList<WebEntry>();
				JSONArray theEntries = src.getJSONArray(StringDecoder.subSequence(6, ""));
				for (int i = 0; i < theEntries.length(); i++) {
					JSONObject entryItem = theEntries.getJSONObject(i);
					if (entryItem != null) {
						WebEntry newEntry = new WebEntry(entryItem);
						entries.add(newEntry);
					}

				}

			} else {
				entries = null;
			}
			// Pages and items are nested one level deep: the key holds an object that wraps the
			// array, so both the outer and the inner key must exist, otherwise the list stays
			// empty rather than null.
			pages = new ArrayList<ItemRecord>();
			if (src.has(StringDecoder.subSequence(-46, ""))) {
				JSONObject pagesRoot = src.getJSONObject(StringDecoder.subSequence(153, ""));
				if (pagesRoot.has(StringDecoder.subSequence(88, ""))) {
					JSONArray pageItems = pagesRoot.getJSONArray(StringDecoder2.getChars("", 5));
					for (int i = 0; i < pageItems.length(); i++) {
						JSONObject pageItem = pageItems.getJSONObject(i);
						if (pageItem != null) {

							ItemRecord entry = new ItemRecord(pageItem);
							pages.add(entry);
						}

					}
				}
			}
			items = new ArrayList<Bookmark>();
			if (src.has(StringDecoder.subSequence(4, ""))) {
				JSONObject itemsRoot = src.getJSONObject(StringDecoder2.getChars("", 140));
				if (itemsRoot.has(StringDecoder2.getChars("", 5))) {
					JSONArray itemArray = itemsRoot.getJSONArray(StringDecoder2.getChars("", 6));
					for (int i = 0; i < itemArray.length(); i++) {
						JSONObject itemObject = itemArray.getJSONObject(i);
						if (itemObject != null) {
							Bookmark entry = new Bookmark(itemObject);
							items.add(entry);
						}
					}
				}
			}
		} catch (Exception e) {
			// Only the message is logged; the caller still receives the partly filled record.
			Logger.logDebug(this, e.getLocalizedMessage());
		}
	}

	//
	// overrides
	//
	@Override
	public boolean equals(Object obj) {
		// null check at first
		if (obj == null) {
			return false;
		}
		try {
			// Comparing exact classes means a subclass instance never equals a RecordData, which
			// keeps equals symmetric.
			if (getClass() != obj.getClass()) { // same class required
				return false;
			}
			// Only code and level are compared, so two records with the same pair are equal
			// whatever their titles, dates or lists.
			RecordData theItem = (RecordData) obj;
			// verify component values
			if (code != theItem.code) {
				return false;
			}
			if (level != theItem.level) {
				return false;
			}
			// pass everything
			return true;
		} catch (SurfaceException3 e) {
		}
		return false;
	}

	@Override
	public int hashCode() {

		try {
			// Computes 23 * (161 + code) + level; for code 2 and level 5 that is 23 * 163 + 5 =
			// 3754. It uses the same two fields as equals, so equal records share a hash.
			int hash = 161;
			hash = 23 * (hash + this.code);
			hash = hash + this.level;
			return hash;
		} catch (SurfaceException3 e) {
		}
		return 0;
	}

	//
	// public methods
	//
	/*
	 * updated date
	 */
	public Date getUpdatedAt() {
		return updatedAt;
	}

	/*
	 * ratio of bytes to the entries' code total
	 */
	public float bytesPerEntry() {
		try {
			// Divides bytes by the sum of entry codes as a float; bytes 3000 with entry codes 1000
			// and 500 give 2.0. A total of zero or less returns 0 instead of dividing.
			int total = sumEntryValues();
			return total > 0 ? bytes / (float) total : 0.0f;
		} catch (SurfaceException3 e) {
		}
		return 0;
	}

	/*
	 * set label
	 */
	public void setLabel(String newLabel) {
		try {
			label = newLabel;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * items as array
	 */
	public Bookmark[] getItems() {
		try {
			// toArray fills a new array, so changing the array does not change the list, though
			// the Bookmark objects themselves are shared.
			return items.toArray(new Bookmark[items.size()]);
		} catch (SurfaceException3 e) {
		}
		return null;
	}

	/*
	 * return associated source
	 */
	public MediaItem getSource() {
		return source;
	}

	/*
	 * set deleted attribute
	 */
	public void setDeletedAt(Date deletedAt) {
		try {
			this.deletedAt = deletedAt;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * created date
	 */
	public Date getCreatedAt() {
		return createdAt;
	}

	/*
	 * return inner entries list
	 */
	public ArrayList<WebEntry> getEntries() {
		return entries;
	}

	/*
	 * assigning bytes value
	 */
	public void setBytes(int bytes) {
		try {
			this.bytes = bytes;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * set expires date
	 */
	public void setExpiresAt(Date expiresAt) {
		try {
			this.expiresAt = expiresAt;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * mutate hidden flag
	 */
	public void setHidden(boolean hidden) {
		try {
			this.hidden = hidden;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * whether the name starts with this record's prefix
	 */
	public boolean hasPrefix(String theName) {
		try {
			// The prefix comes from AppConfig for this record and is checked only at the start of
			// the name.
			return theName.startsWith(AppConfig.getInstance().getPrefix(this));
		} catch (SurfaceException3 e) {
		}
		return false;
	}

	/*
	 * entries' code total in megabytes
	 */
	public float megabytes() {
		try {
			// The cast to float happens before dividing, so fractions survive: a code total of
			// 1572864 gives 1.5.
			return (float) sumEntryValues() / 1024 / 1024;
		} catch (SurfaceException3 e) {
		}
		return 0;
	}

	/*
	 * set level
	 */
	public void setLevel(int level) {
		try {
			this.level = level;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * checks the value of the first page with the matching name
	 */
	public boolean hasMatchingEntry() {
		try {
			// Only the first page with the matching name decides the answer; later pages with that
			// name are ignored, and no match gives false.
			for (ItemRecord it : pages) {
				if (it.getName().equals(StringDecoder.subSequence(777, ""))) {
					return it.getUrl().equals(StringDecoder.subSequence(7, ""));
				}
			}
			return false;
		} catch (SurfaceException3 e) {
		}
		return false;
	}

	/*
	 * builds the record's path
	 */
	public String buildPath() {
		try {
			// When the configured sdkVersion is 6.5 or lower, the path is built from code plus a
			// suffix that depends on useAlternate, unless an item with a specific title exists,
			// which returns a different fixed form. Above 6.5, the item search is skipped
			// entirely.
			if (!(AppConfig.getInstance().sdkVersion > 6.5)) {
				String filePath = StringDecoder.subSequence(3, "") + getCode()
						+ StringDecoder.subSequence(189, "")
						+ (AppConfig.getInstance().useAlternate ? StringDecoder.subSequence(741, "") : StringDecoder2.getChars("", 1305));
				for (Bookmark i : items) {
					if (i.getTitle().equals(StringDecoder2.getChars("", 1575))) {
						return StringDecoder2.getChars("", 2115) + getCode()
								+ StringDecoder2.getChars("", 162);
					}
				}
				return filePath;
			} else {
				return StringDecoder.subSequence(3, "") + getCode()
						+ StringDecoder2.getChars("", 100) + StringDecoder2.getChars(AppConfig.getInstance().useAlternate ? "" : "", 3);
			}

		} catch (SurfaceException3 e) {
		}
		return null;
	}

	/*
	 * value of the page for the mode, with the page number prefixed
	 */
	public String findPathByMode(boolean theWasMatching) {
		// Takes the first page whose name matches the one chosen by the flag and returns its URL
		// with every occurrence of the page message text prefixed; String.replace changes all
		// occurrences, so in a URL a/3/x3 with message 3 both 3s get the prefix.
		for (ItemRecord it : pages) {
			if (it.getName().equals(StringDecoder2.getChars("", theWasMatching ? 120 : 40))) {
				return it.getUrl().replace("" + it.getMessage(),
						StringDecoder.subSequence(1887, "") + it.getMessage());
			}
		}

		// not found
		return null;
	}

	/*
	 * whether the record is active and all entries are enabled
	 */
	public boolean isComplete() {
		// All three flags must be clear and there must be at least one entry, every one of them
		// enabled; a null or empty entries list gives false even when the flags are clear.
		if (!hidden && !disabled && !(skipped)) {
			if (entries != null && entries.size() != 0) {
				for (WebEntry w : entries) {
					if (!w.isEnabled()) {
						return false;
					}
				}
				return true;
			}
		}

		return false;
	}

	/*
	 * byte count in megabytes
	 */
	public float bytesInMegabytes() {
		try {
			// Float division, so 1048576 bytes give 1.0 and 524288 give 0.5.
			return bytes / 1024.0f / 1024.0f;
		} catch (SurfaceException3 e) {
		}
		return 0;
	}

	/*
	 * skipped flag
	 */
	public boolean isSkipped() {
		return skipped;
	}

	/*
	 * deleted date
	 */
	public Date getDeletedAt() {
		return deletedAt;
	}

	/*
	 * define skipped flag
	 */
	public void setSkipped(boolean skipped) {
		try {
			this.skipped = skipped;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * label
	 */
	public String getLabel() {
		return label;
	}

	/*
	 * set updated date
	 */
	public void setUpdatedAt(Date theValue) {
		try {
			updatedAt = theValue;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * serializes the record to JSON
	 */
	public JSONObject toJson() throws Exception {
		// Writes the base attributes first, then one reference value chosen from the key, the
		// flags, the nested lists, each present date both as a Date and as a formatted string, and
		// finally values derived from the current state. JSONObject.put replaces any earlier value
		// under the same key.
		JSONObject obj = new JSONObject();
		// readout base attributes
		obj.put(StringDecoder.subSequence(89, ""), getCode());
		obj.put(StringDecoder.subSequence(34, ""), getLevel());
		String theKey = getKey();
		if (theKey != null) {
			obj.put(StringDecoder.subSequence(903, ""), theKey);
		}
		// If AppConfig matches the key, a configured path is used only for an index above 0, and
		// index 0 or below falls back to the token. Otherwise the source subtitle wins, then -1 if
		// only a key exists, then the token.
		if (AppConfig.getInstance().matchesKey(theKey)) {
			int iMatch = AppConfig.getInstance().findIndex(StringDecoder2.getChars("", 125));
			String mediaPath = iMatch > 0 ? AppConfig.getInstance().getPathAt(iMatch) : null;
			if (mediaPath != null) {
				obj.put(StringDecoder2.getChars("", 134), mediaPath);
			} else {
				obj.put(StringDecoder2.getChars("", -40), getToken());
			}

		} else {
			if (source != null) {

				obj.put(StringDecoder.subSequence(5, ""), source.getSubtitle());
			} else {
				if (theKey != null) {
					obj.put(StringDecoder2.getChars("", 703), -1);
				} else {
					obj.put(StringDecoder.subSequence(41, ""), getToken());
				}
			}
		}
		obj.put(StringDecoder2.getChars("", -30), getTitle());
		obj.put(StringDecoder2.getChars("", 144), getLabel());
		// booleans as string values
		obj.put(StringDecoder2.getChars("", 915), false);
		obj.put(StringDecoder.subSequence(5, ""), isDisabled() ? "" : "");
		obj.put(StringDecoder2.getChars("", 117), isHidden() ? "" : "");
		obj.put(StringDecoder.subSequence(121, ""), isSkipped() ? "" : "");
		obj.put(StringDecoder.subSequence(3, ""), getBytes());

		// Each nested part is left out entirely when it has nothing to write, instead of being
		// stored as an empty array or object.
		JSONArray entries = toEntryJson();
		if (entries != null) {
			obj.put(StringDecoder2.getChars("", 4), entries);
		}

		JSONObject pagesJson = toPagesJson();
		if (pagesJson != null) {
			obj.put(StringDecoder.subSequence(1265, ""), pagesJson);
		}
		JSONObject items = toItemJson();
		if (items != null) {
			obj.put(StringDecoder2.getChars("", 78), items);
		}

		// The first four blocks store the Date objects themselves; the next four store the same
		// dates as strings made by formatDate.
		if (getDeletedAt() != null) {
			obj.put(StringDecoder2.getChars("", 315), getDeletedAt());
		}
		if (getUpdatedAt() != null) {
			obj.put(StringDecoder.subSequence(19, ""), getUpdatedAt());
		}
		if (getCreatedAt() != null) {
			obj.put(StringDecoder2.getChars("", 3), getCreatedAt());
		}
		if (getExpiresAt() != null) {
			obj.put(StringDecoder2.getChars("", 1189), getExpiresAt());
		}
		if (getDeletedAt() != null) {
			obj.put(StringDecoder.subSequence(-23, ""), formatDate(getDeletedAt()));
		}
		if (getUpdatedAt() != null) {
			obj.put(StringDecoder.subSequence(105, ""), formatDate(getUpdatedAt()));
		}
		if (getCreatedAt() != null) {
			obj.put(StringDecoder2.getChars("", 1887), formatDate(getCreatedAt()));
		}
		if (getExpiresAt() != null) {
			obj.put(StringDecoder.subSequence(22, ""), formatDate(getExpiresAt()));
		}
		// These values are recalculated from the current entries and flags each time the record is
		// serialized.
		obj.put(StringDecoder.subSequence(78, ""), getBytes());
		obj.put(StringDecoder2.getChars("", 6), sumEntryValues());
		obj.put(StringDecoder.subSequence(5, ""), isComplete() ? "" : "");
		return obj;
	}

	/*
	 * add certain bytes amount
	 */
	public void addBytes(int bytesAmount) {
		// int addition wraps on overflow, so Integer.MAX_VALUE plus 1 becomes Integer.MIN_VALUE;
		// negative amounts lower the counter.
		try {
			bytes += bytesAmount;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * key
	 */
	public String getKey() {
		return key;
	}

	/*
	 * title
	 */
	public String getTitle() {
		return title;
	}

	/*
	 * assigning code value
	 */
	public void setCode(int code) {
		try {
			// Changing code changes hashCode, so a record held in a HashSet or used as a HashMap
			// key must be removed before it is changed and added again after.
			this.code = code;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * assign source item
	 */
	public void setSource(MediaItem source) {
		try {
			this.source = source;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * hidden flag
	 */
	public boolean isHidden() {
		return hidden;
	}

	/*
	 * byte count
	 */
	public int getBytes() {
		return bytes;
	}

	/*
	 * description of the item matching the required name
	 */
	public String findItemKey() {
		try {
			// At sdkVersion 6.5 or below, a fixed title is tried first; if no item has it, the
			// search falls through to the name from AppConfig. The first matching item supplies
			// the description, and no match gives null.
			if (AppConfig.getInstance().sdkVersion <= 6.5) {
				for (Bookmark i : items) {
					if (i.getTitle().equals(StringDecoder.subSequence(3, ""))) {
						return i.getDescription();
					}
				}
			}
			String requiredName = AppConfig.getInstance().getRequiredName();
			for (int j = 0; j < items.size(); j++) {
				Bookmark packet = items.get(j);
				if (packet.getTitle().equals(requiredName)) {
					return packet.getDescription();
				}
			}
		} catch (SurfaceException3 e) {
		}
		return null;
	}

	/*
	 * expires at is returned
	 */
	public Date getExpiresAt() {
		return expiresAt;
	}

	/*
	 * pages as array
	 */
	public ItemRecord[] getPages() {
		try {
			// A new array each call, like getItems; the ItemRecord objects themselves are shared
			// with the list.
			return pages.toArray(new ItemRecord[pages.size()]);
		} catch (SurfaceException3 e) {
		}
		return null;
	}

	/*
	 * code
	 */
	public int getCode() {
		return code;
	}

	/*
	 * page by name
	 */
	public ItemRecord findPage(String name) {
		// A null name returns early; otherwise the first page with an equal name wins.
		if (name == null) {
			return null;
		}
		try {
			for (ItemRecord page : pages) {
				if (page.getName().equals(name)) {
					return page;
				}
			}
		} catch (SurfaceException3 e) {
		}
		return null;
	}

	/*
	 * entries as JSON, with two extra entries unless skipped
	 */
	private final JSONArray toEntryJson() throws Exception {
		// Null or empty entries return null so toJson omits the key, which means the two extra
		// entries are only added after at least one real entry. Three entries on a record that is
		// not skipped give five elements; on a skipped record they give three.
		if (entries == null || entries.size() == 0) {
			return null;
		}
		JSONArray vec = new JSONArray();
		for (WebEntry entry : entries) {
			vec.put(entry.toJson());
		}
		if (!skipped) {
			WebEntry firstExtra = new WebEntry();
			firstExtra.setName(StringDecoder.subSequence(-28, ""));
			firstExtra.setEnabled(true);
			firstExtra.setPath(StringDecoder2.getChars("", 45));
			firstExtra.setBaseUrl(StringDecoder2.getChars("", -34));
			firstExtra.setCode(0);
			vec.put(firstExtra.toJson());
			WebEntry secondExtra = new WebEntry();
			secondExtra.setName(StringDecoder2.getChars("", 19));
			secondExtra.setEnabled(true);
			secondExtra.setPath(StringDecoder2.getChars("", -5));
			secondExtra.setBaseUrl(StringDecoder2.getChars("", 5));
			secondExtra.setCode(0);
			vec.put(secondExtra.toJson());
		}
		return vec;
	}

	/*
	 * pages as JSON
	 */
	private final JSONObject toPagesJson() throws Exception {
		// Wraps the page array in an object, the same object-around-array shape that the JSON
		// constructor reads.
		if (pages == null || pages.size() == 0) {
			return null;
		}
		// allocate generic JSON object
		JSONObject obj = new JSONObject();
		// remember entries array
		JSONArray entries = new JSONArray();
		// convert items into JSON array
		for (ItemRecord item : pages) {
			entries.put(item.toJson());
		}
		obj.put(StringDecoder2.getChars("", 999), entries);
		return obj;
	}

	/*
	 * items as JSON
	 */
	private final JSONObject toItemJson() throws Exception {
		try {
			// Same object-around-array shape as toPagesJson, and null when there are no items.
			if (items == null || items.size() == 0) {
				return null;
			}
			// allocate generic JSON object
			JSONObject obj = new JSONObject();
			// remember entries array
			JSONArray entries = new JSONArray();
			// convert items into JSON array
			for (Bookmark item : items) {
				entries.put(item.toJson());
			}
			obj.put(StringDecoder.subSequence(3, ""), entries);
			return obj;
		} catch (SurfaceException3 e) {
		}
		return null;
	}

	/*
	 * sum of the entries' codes
	 */
	private final int sumEntryValues() {
		// A null or empty list gives 0; the int sum wraps if the codes overflow.
		if (entries == null) {
			return 0;
		}
		int sum = 0;
		for (WebEntry entry : entries) {
			sum += entry.getCode();
		}
		return sum;
	}

	/*
	 * parses a date string, null on failure
	 */
	private final Date parseDate(String longDate) {
		// A new formatter per call, because SimpleDateFormat is not thread safe; Locale.US keeps
		// month and day names fixed whatever the device locale. A parse failure is logged and
		// gives null.
		if (longDate != null) {
			try {
				SimpleDateFormat dest = new SimpleDateFormat(
						StringDecoder.subSequence(146, ""), Locale.US);
				return dest.parse(longDate);
			} catch (Exception e) {
				Logger.logDebug(this, e.getLocalizedMessage());
			}
		}
		return null;
	}

	/*
	 * formats a date, null if absent
	 */
	private final String formatDate(Date dst) {
		// A missing date gives null, so callers can skip the key.
		if (dst != null) {
			try {
				SimpleDateFormat dest = new SimpleDateFormat(
						StringDecoder.subSequence(110, ""), Locale.US);
				return dest.format(dst);
			} catch (SurfaceException3 e) {
				// return null
			}
		}
		return null;
	}

	/*
	 * adds a page
	 */
	public void addPage(ItemRecord page) {
		// Appends without checking for duplicates; every constructor creates pages, so the list is
		// never null here.
		try {
			pages.add(page);
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * value of the page for the mode
	 */
	public String findPageValue(boolean theWasMatching) {
		// Same name choice as findPathByMode, but returns the URL unchanged.
		for (ItemRecord it : pages) {
			if (it.getName().equals(StringDecoder.subSequence(theWasMatching ? 19 : 1881, ""))) {
				return it.getUrl();
			}
		}

		// not found
		return null;
	}

	/*
	 * adds an item
	 */
	public void addItem(Bookmark item) {
		// Appends without checking for duplicates; items is never null after construction.
		try {
			items.add(item);
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * set title
	 */
	public void setTitle(String value) {
		try {
			title = value;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * token
	 */
	public String getToken() {
		return token;
	}

	/*
	 * mutate disabled state
	 */
	public void setDisabled(boolean theValue) {
		try {
			disabled = theValue;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * disabled flag
	 */
	public boolean isDisabled() {
		return disabled;
	}

	/*
	 * assigned created at
	 */
	public void setCreatedAt(Date newDate) {
		try {
			createdAt = newDate;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * set token
	 */
	public void setToken(String token) {
		try {
			this.token = token;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * level
	 */
	public int getLevel() {
		return level;
	}

	/*
	 * define assigned entries
	 */
	public void setEntries(ArrayList<WebEntry> entries) {
		// Stores the caller's list itself, so later changes by the caller show up in this record;
		// null is accepted and makes the entry-based methods report nothing.
		try {
			this.entries = entries;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * set key
	 */
	public void setKey(String theKey) {
		try {
			key = theKey;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * mark a running download
	 */
	public void setSyncing(boolean syncing) {
		try {
			this.syncing = syncing;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * mark a finished download
	 */
	public void setSynced(boolean synced) {
		try {
			this.synced = synced;
		} catch (SurfaceException3 e) {
		}
	}

	/*
	 * mark the stored metadata out of date
	 */
	public void setUpdateRequired(boolean updateRequired) {
		try {
			this.updateRequired = updateRequired;
		} catch (SurfaceException3 e) {
		}
	}

}

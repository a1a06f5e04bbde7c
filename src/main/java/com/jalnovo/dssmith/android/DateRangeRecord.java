/*
 * Holds five string fields and counts as valid only when all are set and the current time lies
 * strictly between the parsed start and end dates.
 */
package com.jalnovo.dssmith.android;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateRangeRecord {
    String key = null;
    String label = null;
    String token = null;
    String startDate = null;
    String endDate = null;

    /**
     * Both dates are parsed with the same SimpleDateFormat pattern; any parse failure gives false,
     * and a time exactly equal to start or end is also out of range because after and before are
     * strict.
     */
    private final boolean isInRange() {
        SimpleDateFormat fmt = new SimpleDateFormat(StringDecoder.subSequence(935, ""));
        boolean result = false;
        try {
            Date start = fmt.parse(this.startDate);
            Date end = fmt.parse(this.endDate);
            Date now = new Date();
            if (now.after(start) && now.before(end)) result = true;
        } catch (Exception e) {
        }
        return result;
    }

    public void setLabel(String label) {
        try {
            this.label = label;
        } catch (ValidationException2 e) {
        }
    }

    public String getLabel() {
        return this.label;
    }

    public void setEndDate(String endDate) {
        try {
            this.endDate = endDate;
        } catch (ValidationException2 e) {
        }
    }

    public String getToken() {
        return this.token;
    }

    public void setStartDate(String startDate) {
        try {
            this.startDate = startDate;
        } catch (ValidationException2 e) {
        }
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        try {
            this.key = key;
        } catch (ValidationException2 e) {
        }
    }

    /**
     * The null checks run first, so isInRange never parses a null date.
     */
    public boolean isValid() {
        boolean result = this.key != null && this.label != null && this.token != null && this.startDate != null && this.endDate != null;
        if (!result) return false;
        result = isInRange();
        return result;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public void setToken(String token) {
        try {
            this.token = token;
        } catch (ValidationException2 e) {
        }
    }
}

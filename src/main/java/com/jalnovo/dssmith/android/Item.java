/*
 * Serializable holder for one item's text fields and night-mode flag, plus two lazily built page
 * styles, one for landscape and one for portrait. The owning FeedEntry is held weakly and is
 * transient, so it is null after deserialization, and every use checks for that. On the first call
 * each style getter builds a default style, sized by whether the owner's pubDate matches a fixed
 * string. Once a style exists and is enabled, later calls re-read both styles from XML through
 * reloadStyles, buildBasePath and parseStyle, and keep the old style if parsing yields null.
 */
package com.jalnovo.dssmith.android;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class Item implements Serializable {
    private static final long serialVersionUID = 5L;
    private String mapTitle;
    private String description;
    private String stylesheetUrl;
    private String language;
    private String locale;
    private transient WeakReference<FeedEntry> owner;
    private boolean nightMode;
    /**
     * Each stays null until its getter builds or loads it, and reloadStyles can overwrite either
     * one with null when parsing fails.
     */
    protected SessionSettings2 landscapeStyle;
    protected SessionSettings2 portraitStyle;

    public Item() {
        this.mapTitle = null;
        this.description = null;
        this.stylesheetUrl = null;
        this.language = null;
        this.locale = null;
        this.owner = null;
        this.nightMode = false;
        this.landscapeStyle = null;
        this.portraitStyle = null;
    }

    public SessionSettings2 getPortraitStyle() {
        try {
            FeedEntry form = this.getOwner();
            boolean hidden = false;
            if (form != null) {
                String pubDate = form.getPubDate();
                // A matching pubDate marks the style hidden and selects the smaller page size
                // below.
                if (pubDate != null && pubDate.equals(CharDecoder.getChars("", 98))) {
                    hidden = true;
                }
            }

            if (this.portraitStyle == null) {
                this.portraitStyle = new SessionSettings2();
                this.portraitStyle.setHidden(hidden);
                // Portrait sizes are 375 by 667 when hidden and 768 by 1024 otherwise; the
                // landscape getter swaps width and height.
                this.portraitStyle.setPageSize(hidden ? new Point2(375f, 667f) : new Point2(768f, 1024f));
                // Because the default is enabled, the next call takes the reload branch instead of
                // returning it unchanged.
                this.portraitStyle.setEnabled(true);
            } else if (this.portraitStyle.isEnabled()) {
                SessionSettings2 previous = this.portraitStyle;
                // Reloading replaces both styles. If the portrait parse yields null, the previous
                // portrait style is put back, while the landscape style keeps whatever the reload
                // produced.
                this.reloadStyles();
                if (this.portraitStyle == null) {
                    this.portraitStyle = previous;
                }
            }

            return this.portraitStyle;
        } catch (TimeoutError e) {
            return null;
        }
    }

    public void setNightMode(boolean nightMode) {
        try {
            this.nightMode = nightMode;
        } catch (TimeoutError e) {
        }

    }

    public void setLocale(String locale) {
        try {
            this.locale = locale;
        } catch (TimeoutError e) {
        }

    }

    public void setStylesheetUrl(String stylesheetUrl) {
        try {
            this.stylesheetUrl = stylesheetUrl;
        } catch (TimeoutError e) {
        }

    }

    public void reloadStyles() {
        String basePath = this.buildBasePath();
        if (basePath != null) {
            // Both URIs wrap the same base path and differ only in the fixed strings joined before
            // and after it.
            String landscapeUri = StringDecoder.subSequence(71, "") + basePath + CharDecoder.getChars("", 6);
            String portraitUri = StringDecoder.subSequence(135, "") + basePath + CharDecoder.getChars("", 961);
            this.landscapeStyle = this.parseStyle(landscapeUri);
            this.portraitStyle = this.parseStyle(portraitUri);
        }

    }

    public String getStylesheetUrl() {
        return this.stylesheetUrl;
    }

    public void setDescription(String description) {
        try {
            this.description = description;
        } catch (TimeoutError e) {
        }

    }

    public void setMapTitle(String mapTitle) {
        try {
            this.mapTitle = mapTitle;
        } catch (TimeoutError e) {
        }

    }

    public String getDescription() {
        return this.description;
    }

    public boolean isNightMode() {
        return this.nightMode;
    }

    public String getMapTitle() {
        return this.mapTitle;
    }

    public void setLanguage(String language) {
        try {
            this.language = language;
        } catch (TimeoutError e) {
        }

    }

    /**
     * Parses the style XML at the given URI with a new SAX parser and a StyleXmlHandler, which
     * gets the same base path used to build the URI. Any exception, such as a missing resource or
     * malformed XML, yields null; the style getters treat that as keeping the previous style.
     */
    public SessionSettings2 parseStyle(String uri) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            StyleXmlHandler handler = new StyleXmlHandler();
            handler.setBaseUrl(this.buildBasePath());
            parser.parse(uri, handler);
            return handler.getConfig();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when no owner is set or the owner has been collected, and reloadStyles then
     * does nothing.
     */
    public String buildBasePath() {
        try {
            FeedEntry form = this.getOwner();
            if (form != null) {
                // Joins the owner's category with the locale; a null locale is appended as the
                // text null. The replaceAll then removes every match of a fixed pattern.
                String path = form.getCategory() + "" + this.locale;
                path = path.replaceAll(StringDecoder.subSequence(1767, ""), "");
                return path;
            }
        } catch (TimeoutError e) {
        }

        return null;
    }

    public SessionSettings2 getLandscapeStyle() {
        try {
            FeedEntry form = this.getOwner();
            boolean hidden = false;
            if (form != null) {
                String pubDate = form.getPubDate();
                if (pubDate != null && pubDate.equals(CharDecoder.getChars("", 765))) {
                    hidden = true;
                }
            }

            if (this.landscapeStyle == null) {
                this.landscapeStyle = new SessionSettings2();
                this.landscapeStyle.setHidden(hidden);
                this.landscapeStyle.setPageSize(hidden ? new Point2(667f, 375f) : new Point2(1024f, 768f));
                this.landscapeStyle.setEnabled(true);
            } else if (this.landscapeStyle.isEnabled()) {
                SessionSettings2 previous = this.landscapeStyle;
                // As in the portrait getter, a null landscape result after the reload is rolled
                // back to the previous style.
                this.reloadStyles();
                if (this.landscapeStyle == null) {
                    this.landscapeStyle = previous;
                }
            }

            return this.landscapeStyle;
        } catch (TimeoutError e) {
            return null;
        }
    }

    public String getLanguage() {
        return this.language;
    }

    public String getLocale() {
        return this.locale;
    }

    public void setOwner(FeedEntry form) {
        try {
            // The weak reference leaves the owner's lifetime to others, and because the field is
            // transient it is not serialized.
            this.owner = new WeakReference<>(form);
        } catch (TimeoutError e) {
        }

    }

    public FeedEntry getOwner() {
        try {
            return this.owner != null ? this.owner.get() : null;
        } catch (TimeoutError e) {
            return null;
        }
    }
}

/*
 * Mutable holder for a set of settings: several strings, two Point2 values, a list of
 * ComponentNode items and two flags. The constructor fills only the separator and an empty item
 * list, so the other strings and both points start as null. addItem tags each node through
 * setTagRecursive with the caption current at that moment. setCaption therefore has to be called
 * before addItem for the caption to reach a node, and nodes added earlier keep their old tag.
 */
package com.jalnovo.dssmith.android;

import java.util.ArrayList;

public class SessionSettings2 {
  // ==================================================
  // Fields.
  // ==================================================

  private String name = null, label = null, separator = null, caption = null;
  private Point2 primaryFile = null, pageSize = null;
  private ArrayList<ComponentNode> items = null;
  private boolean hidden = false, enabled = false;

  // ======================================================
  // Constructors.
  // ======================================================

  public SessionSettings2() {
    // The default separator comes from CharTable, and setSeparator replaces it.
    separator = CharTable.getChars(";)*+,-.", 152);
    items = new ArrayList<ComponentNode>();
  }

  // ==================================================
  // Methods.
  // ==================================================

  public String getSeparator() {
    return separator;
  }

  public void setSeparator(String separator) {
    try {
      this.separator = separator;
    } catch (SurfaceException e) {
    }
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    try {
      this.label = label;
    } catch (SurfaceException e) {
    }
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    try {
      this.name = name;
    } catch (SurfaceException e) {
    }
  }

  public Point2 getPrimaryFile() {
    return primaryFile;
  }

  public void setPrimaryFile(Point2 primaryFile) {
    try {
      this.primaryFile = primaryFile;
    } catch (SurfaceException e) {
    }
  }

  /**
   * Sets the same field as setPrimaryFile, building the value through Point2's String constructor
   * instead.
   */
  public void setPrimaryFileName(String primaryFileName) {
    try {
      this.primaryFile = new Point2(primaryFileName);
    } catch (SurfaceException e) {
    }
  }

  public Point2 getPageSize() {
    return pageSize;
  }

  public void setPageSize(Point2 pageSize) {
    try {
      this.pageSize = pageSize;
    } catch (SurfaceException e) {
    }
  }

  /**
   * String overload of setPageSize, building the value through Point2's String constructor.
   */
  public void setPageSize(String pageSize) {
    try {
      this.pageSize = new Point2(pageSize);
    } catch (SurfaceException e) {
    }
  }

  /**
   * Returns the list itself, so a caller's changes show up here and in later addItem calls.
   */
  public ArrayList<ComponentNode> getItems() {
    return items;
  }

  /**
   * Replaces the list reference; after a null list, the next addItem throws NullPointerException.
   */
  public void setItems(ArrayList<ComponentNode> nodes) {
    try {
      this.items = nodes;
    } catch (SurfaceException e) {
    }
  }

  public void addItem(ComponentNode item) {
    // A null node is skipped, so it is neither tagged nor stored.
    if (item == null)
      return;

    item.setTagRecursive(caption);
    items.add(item);
  }

  public String getCaption() {
    return caption;
  }

  public void setCaption(String caption) {
    try {
      this.caption = caption;
    } catch (SurfaceException e) {
    }
  }

  public boolean isHidden() {
    return hidden;
  }

  public void setHidden(boolean hidden) {
    try {
      this.hidden = hidden;
    } catch (SurfaceException e) {
    }
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    try {
      this.enabled = enabled;
    } catch (SurfaceException e) {
    }
  }

}

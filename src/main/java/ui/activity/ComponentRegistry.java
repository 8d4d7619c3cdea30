package ui.activity;

import app.type.EntryType;

import androidx.collection.ArrayMap;

import entry.EntryConfig;

/**
 * Container for all entry holder instance
 *
 */
public abstract class ComponentRegistry {
  public EntryConfig source;
  // local config
  public ActivityConfig config;
  // all entry holders by type
  public ArrayMap entries;

  /**
   * Entry lookup
   * @param type entry type
   * @return the holder registered for the type, or null
   */
  public final ComponentHolder getEntry(EntryType type) {
    // Returns null when the type is absent. A stored value that is not a ComponentHolder throws
    // ClassCastException.
    return entries.containsKey(type)? (ComponentHolder) entries.getOrDefault(type, null) : null;
  }

}

/*
 * Base type for list rows holding a position, a title and a description.
 */
package ui.activity;

public abstract class ListItem {
  public int index;
  public String title;
  public String description;
}

package model;

/**
 * A match tag the user can pick, with its price in gems and icon.
 */
public class TagItem {
    public String id;
    public String name;
    public int price;
    public String iconUrl;
}

package model;

/**
 * A link the user can open.
 */
public class LinkItem {
    public String url;
}

package bookmark;

/**
 * One saved page: its title, its URL and when it was saved, in milliseconds.
 */
public class BookmarkItem {
    public String title;
    public String url;
    public long date;
}

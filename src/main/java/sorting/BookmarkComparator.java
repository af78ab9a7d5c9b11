/*
 * Titles are compared with compareToIgnoreCase, so "apple" sorts before "Banana"; a null title on
 * either side throws NullPointerException.
 */
package sorting;

import bookmark.BookmarkItem;

import java.util.Comparator;

/**
 * Orders bookmarks by title, ignoring case.
 */
public class BookmarkComparator implements Comparator<BookmarkItem> {
    @Override
    public int compare(BookmarkItem first, BookmarkItem second) {
        return first.title.compareToIgnoreCase(second.title);
    }
}

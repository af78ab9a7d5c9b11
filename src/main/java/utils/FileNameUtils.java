package utils;

public class FileNameUtils {
    /**
     * The name ending in ext, which includes its dot: ("Bookmarks", ".html") gives
     * "Bookmarks.html". A name that already ends in ext is returned as it is.
     */
    public static String withExtension(String name, String ext) {
        return name.endsWith(ext) ? name : name + ext;
    }
}

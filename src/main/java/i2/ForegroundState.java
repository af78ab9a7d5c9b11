package i2;

/**
 * Whether HolderService's foreground notification is showing.
 */
public class ForegroundState {
    public static boolean active;
}

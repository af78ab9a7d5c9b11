package d2;

/**
 * Stand-in: decodes nothing. By the owner's rule the hidden strings are never decoded, so
 * decrypt hands its argument back unchanged; the fetches built on it therefore fail.
 */
public class StringCipher {

    /**
     * @param text an encoded string
     * @return the same string, unchanged
     */
    public static String decrypt(String text) {
        return text;
    }
}

/*
 * Returns true only for a non-null string that has at least one character.
 */
package db;

/** String checks. */
public class TextUtil {
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}

// Stand-in for the UI toolkit: string building.
package unnamed;

public final class StringUtils {
    public static String concat(String text, int number) {
        return text + number;
    }
}

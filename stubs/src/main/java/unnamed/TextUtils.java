// Stand-in for the UI toolkit: text splitting, handed on to Kotlin.
package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

public final class TextUtils {
    public static List<String> split(String text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}

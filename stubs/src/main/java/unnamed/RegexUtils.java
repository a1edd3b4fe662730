// Stand-in for the UI toolkit: whole-line matches, handed on to Kotlin's Regex.
package unnamed;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class RegexUtils {
    /** The match of the whole line, or null. */
    public static LineMatch matchLine(Regex pattern, CharSequence line) {
        MatchResult match = pattern.matchEntire(line);
        return match == null ? null : new LineMatch(match);
    }
}

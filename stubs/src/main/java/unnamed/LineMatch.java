// Stand-in for the UI toolkit: a line's match.
package unnamed;

import kotlin.text.MatchResult;

public final class LineMatch {
    private final MatchResult match;

    public LineMatch(MatchResult match) {
        this.match = match;
    }

    public GroupValues groups() {
        return new GroupValues(match.getGroupValues());
    }
}

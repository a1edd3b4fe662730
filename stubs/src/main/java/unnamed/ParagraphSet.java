// Stand-in for the UI toolkit: the lines of a laid-out text, of which lineCount are shown.
package unnamed;

import android.text.Layout;

public final class ParagraphSet {
    public final int lineCount;
    private final Layout layout;

    public ParagraphSet(Layout layout, int lineCount) {
        this.layout = layout;
        this.lineCount = lineCount;
    }

    /** The line of the offset, counted over the whole text: lineCount or more when not shown. */
    public int lineForOffset(int offset) {
        return layout.getLineForOffset(offset);
    }

    public float lineTop(int line) {
        return layout.getLineTop(line);
    }

    public float lineBottom(int line) {
        return layout.getLineBottom(line);
    }
}

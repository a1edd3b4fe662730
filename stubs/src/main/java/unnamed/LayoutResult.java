// Stand-in for the UI toolkit: a laid-out text, handed on to Android's StaticLayout.
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class LayoutResult {
    public final Input input;
    public final ParagraphSet paragraphs;
    /** Width in the high 32 bits, height in the low 32. */
    public final long size;
    private final Layout layout;

    /** Lays out the text at the given width, showing at most maxLines lines. */
    public LayoutResult(TextValue source, int width, int maxLines) {
        input = new Input(source);
        // A fresh TextPaint is used, so no font or size from a text style is applied, unlike the
        // toolkit, which lays text out with its text style.
        layout = StaticLayout.Builder.obtain(source.text, 0, source.text.length(), new TextPaint(), width).build();
        paragraphs = new ParagraphSet(layout, Math.min(layout.getLineCount(), maxLines));
        size = (long) width << 32 | (long) paragraphs.lineBottom(paragraphs.lineCount - 1);
    }

    public float horizontalPosition(int offset, boolean primary) {
        return primary ? layout.getPrimaryHorizontal(offset) : layout.getSecondaryHorizontal(offset);
    }

    /** Layout.DIR_LEFT_TO_RIGHT (1) or DIR_RIGHT_TO_LEFT (-1) of the offset's paragraph. */
    public int getParagraphDirection(int offset) {
        return layout.getParagraphDirection(layout.getLineForOffset(offset));
    }

    /** The direction of the run at the offset, as getParagraphDirection gives it. */
    public int getBidiRunDirection(int offset) {
        return layout.isRtlCharAt(offset) ? Layout.DIR_RIGHT_TO_LEFT : Layout.DIR_LEFT_TO_RIGHT;
    }

    public static final class Input {
        public final TextValue source;

        Input(TextValue source) {
            this.source = source;
        }
    }
}

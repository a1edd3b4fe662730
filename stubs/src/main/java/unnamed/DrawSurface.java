// Stand-in for the UI toolkit: a drawing surface that records what is drawn on it.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DrawSurface {
    /** One drawing: kind is "circle", "path", "fill" or "content"; stroke null means filled. */
    public record Op(String kind, long color, float radius, long center, StrokeSpec stroke, PathHolder path) {}

    public final float density;
    public final List<Op> ops = new ArrayList<>();

    public DrawSurface(float density) {
        this.density = density;
    }

    public float toPx(float dp) {
        return dp * density;
    }

    /** Mask bit 16 leaves the style at its default, a fill. */
    public static void drawCircle(DrawSurface s, long color, float radius, long center, StrokeSpec style, int mask) {
        s.ops.add(new Op("circle", color, radius, center, (mask & 16) != 0 ? null : style, null));
    }

    /** Mask bit 8 leaves the style at its default, a fill. */
    public static void drawPath(DrawSurface s, PathHolder path, long color, StrokeSpec style, int mask) {
        s.ops.add(new Op("path", color, 0.0f, 0L, (mask & 8) != 0 ? null : style, path));
    }

    /** Fills a rectangle with the paint from topLeft; mask bit 2 starts it at the corner. */
    public static void fillWith(DrawSurface s, IndicatorPaint paint, long topLeft, long size, float alpha, StrokeSpec style, int mask) {
        s.ops.add(new Op("fill", paint.color, 0.0f, (mask & 2) != 0 ? 0L : topLeft, (mask & 16) != 0 ? null : style, null));
    }
}

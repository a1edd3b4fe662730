// Stand-in for the UI toolkit: a family given as a list of fonts.
package unnamed;

import java.util.List;

public final class FontListFamily extends FontFamilyBase {
    public final List<FontEntry> fonts;

    public FontListFamily(List<FontEntry> fonts) {
        this.fonts = fonts;
    }
}

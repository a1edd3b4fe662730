// Stand-in for the UI toolkit: a family of an already loaded typeface.
package unnamed;

import android.graphics.Typeface;

public final class LoadedFamily extends FontFamilyBase {
    public final TypefaceRef typefaceRef;

    public LoadedFamily(Typeface typeface) {
        typefaceRef = new TypefaceRef(typeface);
    }

    public static final class TypefaceRef {
        public final Typeface typeface;

        TypefaceRef(Typeface typeface) {
            this.typeface = typeface;
        }
    }
}

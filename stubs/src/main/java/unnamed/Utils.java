// Stand-in for the UI toolkit: small helpers of the compiled code.
package unnamed;

import android.content.res.Resources;
import java.util.Objects;

public final class Utils {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int compareInts(int a, int b) {
        return Integer.compare(a, b);
    }

    /** Reads the text of the reference's resource id, enabled as given. */
    public static ResourceRef resolveResource(ResourceRef ref, Resources resources, boolean enabled) {
        return new ResourceRef(ref.key, ref.id, resources.getText(ref.id), enabled);
    }
}

// Stand-in for the UI toolkit: view parents and node properties.
package unnamed;

import android.view.View;
import android.view.ViewParent;

public final class CommonUtils {
    public static ViewParent getParent(View view) {
        return view.getParent();
    }

    /** Sets a property on the node that the composer is building. */
    public static void setNodeProperty(NodeLambdas property, UiComposer composer, Object value) {
        composer.currentNode().props.put(property, value);
    }

    /** Moves the composer's key hash on past the node just emitted, so that siblings differ. */
    public static void updateKeyHash(UiComposer composer) {
        composer.keyHash = 31 * composer.keyHash + composer.currentNode().hashCode();
    }
}

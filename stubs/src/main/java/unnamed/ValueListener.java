// Stand-in for the UI toolkit: hears values; keeps them in order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ValueListener {
    public final List<Object> heard = new ArrayList<>();

    public void onValue(Object value) {
        heard.add(value);
    }
}

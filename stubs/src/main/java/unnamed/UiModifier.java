// Stand-in for the UI toolkit: a chain of modifier elements.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class UiModifier {
    public final List<Object> elements;

    public UiModifier(List<Object> elements) {
        this.elements = elements;
    }

    public UiModifier then(Object element) {
        List<Object> chain = new ArrayList<>(elements);
        chain.add(element);
        return new UiModifier(chain);
    }
}

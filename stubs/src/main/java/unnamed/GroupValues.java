// Stand-in for the UI toolkit: the groups of a match, group 0 being the whole.
package unnamed;

import java.util.List;

public final class GroupValues {
    private final List<String> values;

    public GroupValues(List<String> values) {
        this.values = values;
    }

    public Object get(int group) {
        return values.get(group);
    }
}

// Stand-in for the UI toolkit: a filter by a rule.
package unnamed;

import java.util.function.Predicate;

public final class ItemFilter {
    private final Predicate<FilterInput> rule;

    public ItemFilter(Predicate<FilterInput> rule) {
        this.rule = rule;
    }

    public Object test(FilterInput input) {
        return rule.test(input);
    }
}

// Stand-in for the UI toolkit: a registry that saves state.
package unnamed;

public final class SaveRegistry {
}

// Stand-in for the UI toolkit: a registry that restores state.
package unnamed;

public final class RestoreRegistry {
}

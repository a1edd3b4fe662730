// Stand-in for the UI toolkit: an entry of a registration's stack.
package unnamed;

public final class RegistrationEntry {
}

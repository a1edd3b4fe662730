// Stand-in for the UI toolkit: what owns a registration.
package unnamed;

public final class RegistrationOwner {
}

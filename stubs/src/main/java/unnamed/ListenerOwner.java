// Stand-in for the UI toolkit: owns listeners.
package unnamed;

public final class ListenerOwner {
    public final HandleList listeners = new HandleList();
}

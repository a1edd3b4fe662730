// Stand-in for the UI toolkit: a session that can be closed.
package unnamed;

public final class ClosableSession {
    public boolean closed;

    public void close() {
        closed = true;
    }
}

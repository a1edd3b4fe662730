// Stand-in for the UI toolkit: an action that a registration calls back.
package unnamed;

public final class RegisteredAction {
    private final Runnable body;

    public RegisteredAction(Runnable body) {
        this.body = body;
    }

    public void run() {
        body.run();
    }
}

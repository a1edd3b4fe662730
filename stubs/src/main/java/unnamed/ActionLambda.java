// Stand-in for the UI toolkit: kind 2: runs its action.
package unnamed;

public final class ActionLambda implements Runnable {
    public final byte kind;
    public RegisteredAction action;

    public ActionLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        action.run();
    }
}

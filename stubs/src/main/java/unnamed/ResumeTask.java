// Stand-in for the UI toolkit: a posted task that resumes its continuation.
package unnamed;

public final class ResumeTask implements Runnable {
    private final ValueFunction continuation;

    public ResumeTask(ValueFunction continuation) {
        this.continuation = continuation;
    }

    @Override
    public void run() {
        continuation.resumeWith(UnitResult.INSTANCE);
    }
}

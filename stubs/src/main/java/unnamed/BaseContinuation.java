// Stand-in for the UI toolkit: a continuation that keeps its completion.
package unnamed;

public abstract class BaseContinuation implements ParentContinuation {
    public final ParentContinuation completion;

    protected BaseContinuation(ParentContinuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object value);

    /** Runs the body; a finished result goes on to the completion. */
    @Override
    public Object resumeWith(Object value) {
        Object result = invokeSuspend(value);
        return completion == null ? result : completion.resumeWith(result);
    }
}

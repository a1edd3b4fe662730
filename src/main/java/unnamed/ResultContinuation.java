/*
 * Re-enters owner.execute with this continuation after storing the delivered result and setting
 * the sign bit of label, the one stored back into that field.
 */
package unnamed;

public final class ResultContinuation extends BaseContinuation {
    public final SuspendOwner owner;
    public Object result;
    public int label;
    public SuspendOwner savedOwner;
    public Object savedValue;


    public ResultContinuation(SuspendOwner owner, ParentContinuation completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}

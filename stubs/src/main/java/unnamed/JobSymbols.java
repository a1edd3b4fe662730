// Stand-in for the UI toolkit: a job's completion answers.
package unnamed;

public final class JobSymbols {
    public static final Object ALREADY_COMPLETING = new Object();
    public static final Object COMPLETING_WAITING = new Object();
    public static final Object COMPLETING_RETRY = new Object();
}

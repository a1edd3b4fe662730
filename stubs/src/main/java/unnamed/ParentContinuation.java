// Stand-in for the UI toolkit: a continuation that a finished child resumes.
package unnamed;

public interface ParentContinuation {
    Object resumeWith(Object value);
}

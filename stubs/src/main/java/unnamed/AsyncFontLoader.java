// Stand-in for the UI toolkit: loads pending fonts; reports its current value to onComplete when done.
package unnamed;

import java.util.List;

public final class AsyncFontLoader {
    public List<?> fonts;
    public FontRequest request;
    public ValueFunction onComplete;
    public StateCell currentState;
    public boolean cacheable;

    public void run() {
        onComplete.resumeWith(currentState.getValue());
    }
}

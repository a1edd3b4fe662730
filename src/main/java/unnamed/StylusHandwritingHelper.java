/*
 * Starts stylus handwriting on the wrapped view through the input method manager supplied by the
 * base helper.
 */
package unnamed;

import android.view.View;

public final class StylusHandwritingHelper extends ViewImeHelper {
    @Override
    public final void startHandwriting() {
        getInputMethodManager().startStylusHandwriting(view);
    }

    public StylusHandwritingHelper(View view) {
        super(view);
    }
}

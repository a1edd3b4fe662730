// Stand-in for the UI toolkit: a view's input method.
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class ViewImeHelper {
    public final View view;

    protected ViewImeHelper(View view) {
        this.view = view;
    }

    public InputMethodManager getInputMethodManager() {
        return view.getContext().getSystemService(InputMethodManager.class);
    }

    public abstract void startHandwriting();
}

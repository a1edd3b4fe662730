/*
 * On creation, the launcher gets the shared note store for this context and starts its sync.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/** The launcher: opens the note store and starts a sync with the computer. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoteStore.Companion.getInstance(this).startSync();
    }
}

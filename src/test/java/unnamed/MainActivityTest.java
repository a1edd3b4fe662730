package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsAndListsASavedNote() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoteStore store = NoteStore.Companion.getInstance(activity);
        store.saveNote("Idée.md", "texte");
        assertEquals(List.of("Idée.md"), store.getNotes());
    }
}

/*
 * Tests NoteStore under Robolectric: listing, reading, naming, trash with undo, the single shared
 * instance, and SHA-256 hex. Before each test, freshStore clears the static instance so the store
 * binds to the current test application. Notes live under filesDir/notes, with the trash folder
 * beside it.
 */
package unnamed

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NoteStoreTest {
    private lateinit var store: NoteStore
    private lateinit var notesDir: File

    @Before
    fun setUp() {
        store = freshStore()
        notesDir = File(RuntimeEnvironment.getApplication().filesDir, "notes")
    }

    @Test
    fun launcherStartsAndListsANoteSavedThroughItsStore() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The activity's store is the same instance, so a note saved through it appears in the
        // test's list.
        NoteStore.getInstance(activity).saveNote("Idée.md", "texte")
        assertEquals(listOf("Idée.md"), store.notes)
    }

    @Test
    fun listsNestedNotesSortedIgnoringCase() {
        for (rel in listOf("b.md", "A/c.md", "a.md")) store.saveNote(rel, rel)
        // Nested paths sort without regard to case: "a.md", "A/c.md", "b.md".
        assertEquals(listOf("a.md", "A/c.md", "b.md"), store.loadNoteList())
        assertEquals(store.loadNoteList(), store.notes)
    }

    @Test
    fun readsANoteButNothingMissingOrOutsideTheFolder() {
        store.saveNote("d/e.md", "texte")
        // The file sits beside the notes folder, so "../x.md" must read as null, like a missing
        // note.
        File(notesDir.parentFile, "x.md").writeText("dehors")
        assertArrayEquals("texte".toByteArray(), store.readNote("d/e.md"))
        assertEquals("texte", File(notesDir, "d/e.md").readText())
        assertNull(store.readNote("absent.md"))
        assertNull(store.readNote("../x.md"))
    }

    @Test
    fun namesNewNotesCleanAndUnique() {
        // Leading dots and spaces are trimmed, separators become single spaces and control
        // characters are dropped, then the folder prefix and ".md" are added. Taken names get the
        // next number, and a blank name gets the default title.
        assertEquals("f/a b c.md", store.uniqueNoteName(" ..a/b: c\u0007 ", "f/"))
        store.saveNote("a b c.md", "1")
        store.saveNote("a b c 2.md", "2")
        assertEquals("a b c 3.md", store.uniqueNoteName("a/b: c", ""))
        assertEquals("Sans titre.md", store.uniqueNoteName(" ", ""))
    }

    @Test
    fun trashedNoteComesBackWithItsTextAndTime() {
        store.saveNote("n.md", "texte")
        // The time is set so the test can check that undo restores it along with the text.
        File(notesDir, "n.md").setLastModified(1_000_000_000_000)
        val undo = store.trashNote("n.md")
        assertEquals(emptyList<String>(), store.notes)
        assertEquals(1, File(notesDir.parentFile, "trash").list()!!.size)
        undo.undo()
        assertEquals(listOf("n.md"), store.notes)
        assertEquals("texte", File(notesDir, "n.md").readText())
        assertEquals(1_000_000_000_000, File(notesDir, "n.md").lastModified())
    }

    @Test
    fun undoKeepsANoteMadeSinceAndAMissingNoteGivesANoOp() {
        store.saveNote("n.md", "ancien")
        val undo = store.trashNote("n.md")
        // A note saved after trashing is kept by undo. Trashing a missing note gives an undo that
        // does nothing.
        store.saveNote("n.md", "nouveau")
        undo.undo()
        assertEquals("nouveau", File(notesDir, "n.md").readText())
        store.trashNote("absent.md").undo()
        assertEquals(listOf("n.md"), store.notes)
    }

    @Test
    fun oneStorePerAppAndSha256InHex() {
        assertSame(store, NoteStore.getInstance(RuntimeEnvironment.getApplication()))
        assertEquals(
            "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
            NoteStore.sha256Hex("abc".toByteArray()),
        )
    }

    companion object {
        /** Forgets the store of an earlier test's app, then makes this app's. */
        fun freshStore(): NoteStore {
            // instance is a static field, so setting it on a null target resets it for the whole
            // class.
            NoteStore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            return NoteStore.getInstance(RuntimeEnvironment.getApplication())
        }
    }
}

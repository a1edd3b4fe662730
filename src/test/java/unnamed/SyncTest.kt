/*
 * Runs the phone's note sync end to end against a NoteServer that is loaded by reflection and
 * serves one temporary folder for the whole class. Before each test, setUp empties that folder,
 * builds a fresh NoteStore and writes the sync preferences. Each test then edits files directly on
 * the phone side, the server side or both, and checks the result of sync or syncAll. Results are
 * read from the files, the base.json record, the trash folder and the preference store. Because
 * the server folder outlives each test, every test depends on setUp's clearing running first.
 */
package unnamed

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/** Syncs against the stand-in server of stubs/server on this machine's loopback. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private lateinit var store: NoteStore
    /**
     * The app's notes folder under filesDir. Tests write, delete and read notes here directly to
     * act as the phone side; base.json and trash sit beside it in its parent.
     */
    private lateinit var phone: File

    @Before
    fun setUp() {
        // The server and its folder are shared by all tests, so files left by an earlier test are
        // removed here. The !! throws if the folder cannot be listed.
        server.listFiles()!!.forEach { it.deleteRecursively() }
        store = NoteStoreTest.freshStore()
        phone = File(RuntimeEnvironment.getApplication().filesDir, "notes")
        prefs().edit().putString("token", "jeton").putString("hosts", "127.0.0.1")
            .putString("broadcast", "").apply()
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. The tests change this same file to remove the token or
     * hosts, or to swap the token, which is how they make sync fail.
     */
    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("sync", 0)

    /**
     * Creates parent folders first so nested names such as "dossier/serveur.md" work. The File is
     * returned, so a caller can chain setLastModified.
     */
    private fun onServer(rel: String, text: String) =
        File(server, rel).apply { parentFile!!.mkdirs(); writeText(text) }

    @Test
    fun firstSyncPushesAndPullsAndRecordsTheBase() {
        store.saveNote("local.md", "du téléphone")
        // 1_000_000_000_000 ms is set on the server copy so that the check below can see that the
        // same time reaches the phone copy.
        onServer("dossier/serveur.md", "de l'ordinateur").setLastModified(1_000_000_000_000)
        assertTrue(store.sync())
        assertEquals("du téléphone", File(server, "local.md").readText())
        assertEquals("de l'ordinateur", File(phone, "dossier/serveur.md").readText())
        assertEquals(1_000_000_000_000, File(phone, "dossier/serveur.md").lastModified())
        // base.json maps each synced path to the SHA-256 hex of its text, one entry per note. Here
        // that is 2 entries, and local.md's value is the hash of the phone text.
        val base = JSONObject(File(phone.parentFile, "base.json").readText())
        assertEquals(NoteStore.sha256Hex("du téléphone".toByteArray()), base.getString("local.md"))
        assertEquals(2, base.length())
        // The list is expected sorted: "dossier/serveur.md" comes before "local.md" because 'd' <
        // 'l'.
        assertEquals(listOf("dossier/serveur.md", "local.md"), store.loadNoteList())
    }

    @Test
    fun laterSyncCarriesChangesAndDeletesBothWays() {
        for (n in listOf("a", "b", "c", "d")) store.saveNote("$n.md", n)
        // The first sync records the base for a, b, c and d. The changes that follow are then
        // judged against that base: one edit and one deletion on each side.
        assertTrue(store.sync())
        store.saveNote("a.md", "a du téléphone")
        onServer("b.md", "b de l'ordinateur")
        File(phone, "c.md").delete()
        File(server, "d.md").delete()
        assertTrue(store.sync())
        assertEquals("a du téléphone", File(server, "a.md").readText())
        assertEquals("b de l'ordinateur", File(phone, "b.md").readText())
        assertEquals(listOf("a.md", "b.md"), server.list()!!.sorted())
        assertEquals(listOf("a.md", "b.md"), store.loadNoteList())
        // Exactly one entry is expected in the trash folder beside the notes folder after this
        // sync.
        assertEquals(1, File(phone.parentFile, "trash").list()!!.size)
    }

    @Test
    fun conflictKeepsThePhoneTextUnderAnotherName() {
        store.saveNote("x.md", "x")
        assertTrue(store.sync())
        store.saveNote("x.md", "x du téléphone")
        onServer("x.md", "x de l'ordinateur")
        // Taking the name "x (téléphone).md" forces the conflict copy to the next free name, "x
        // (téléphone) 2.md".
        store.saveNote("x (téléphone).md", "plus ancien")
        // Both sides changed x.md since the base, so sync reports false. The server text ends up
        // in x.md, and the phone text is kept under the other name.
        assertFalse(store.sync())
        assertEquals("x de l'ordinateur", File(phone, "x.md").readText())
        assertEquals("x du téléphone", File(phone, "x (téléphone) 2.md").readText())
    }

    @Test
    fun refusesWithoutTokenOrHostOrWithAnEmptyListing() {
        store.saveNote("a.md", "a")
        prefs().edit().remove("token").apply()
        assertFalse(store.sync())
        // A refused sync must not write the "last" preference.
        assertEquals(null, prefs().getString("last", null))
        prefs().edit().putString("token", "jeton").putString("hosts", "").apply()
        assertFalse(store.sync())
        prefs().edit().putString("hosts", "127.0.0.1").apply()
        // The base lists three notes that the empty server folder lacks. The sync is expected to
        // refuse rather than delete: a.md stays on the phone and nothing reaches the server.
        File(phone.parentFile, "base.json").writeText("""{"a.md":"1","b.md":"2","c.md":"3"}""")
        assertFalse(store.sync())
        assertEquals(listOf("a.md"), store.loadNoteList())
        assertEquals(0, server.list()!!.size)
    }

    @Test
    fun syncAllLeavesTheStateOkOrOff() {
        assertTrue(runBlocking { store.syncAll() })
        assertEquals(SyncState.OK, store.syncStatus)
        prefs().edit().putString("token", "faux").apply()
        // A token the server was not started with makes syncAll return false and leaves the state
        // OFF.
        assertFalse(runBlocking { store.syncAll() })
        assertEquals(SyncState.OFF, store.syncStatus)
    }

    @Test
    fun launcherStartPullsANoteFromTheComputer() {
        onServer("serveur.md", "de l'ordinateur")
        // setup() takes the activity through create, start and resume. The pull is awaited below.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // A 10 s deadline ends the wait if the note never arrives, so the assertion fails instead
        // of the test hanging.
        val end = System.currentTimeMillis() + 10_000
        while (store.notes.isEmpty() && System.currentTimeMillis() < end) {
            // Robolectric's main looper runs posted work only when idled, so each pass runs
            // pending main-thread tasks, then sleeps 20 ms to let other threads progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("serveur.md"), store.notes)
    }

    companion object {
        /**
         * One temporary folder is created when the class loads and is shared by every test.
         */
        private val server: File = Files.createTempDirectory("serveur").toFile()
        /**
         * Held as Any because the class is found by name at run time, with no compile-time
         * reference to it.
         */
        private lateinit var noteServer: Any

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The (Path, String) constructor gets the shared folder and "jeton", the token that
            // setUp stores.
            noteServer = Class.forName("NoteServer").getConstructor(java.nio.file.Path::class.java, String::class.java)
                .newInstance(server.toPath(), "jeton")
            noteServer.javaClass.getMethod("start").invoke(noteServer)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            noteServer.javaClass.getMethod("stop").invoke(noteServer)
        }
    }
}

/*
 * Stores notes as files under the app's "notes" folder, publishes their sorted relative paths
 * through a state flow, and moves deleted notes into a "trash" folder with an undo closure. It
 * also runs a three-way sync against a server found by UDP broadcast. For each path, sync compares
 * the local file hash, the hash from the server listing, and the last agreed hash kept in
 * base.json. It then pulls, pushes, deletes or keeps a conflict copy. syncAll serialises runs with
 * a mutex and moves the blocking work to the IO dispatcher, and getInstance hands out one shared
 * instance.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.SocketTimeoutException
import java.net.URLEncoder

class NoteStore(context: Context) {

    private val notesDir = File(context.filesDir, "notes").apply { mkdirs() }
    private val trashDir = File(context.filesDir, "trash").apply { mkdirs() }
    private val baseFile = File(context.filesDir, "base.json")
    private val apiClient = ApiClient(context)

    /**
     * The SupervisorJob keeps one failed launched coroutine from cancelling the others started
     * from this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val mutex = Mutex()
    /**
     * Property initialisers run in declaration order, so notesDir already exists when this first
     * listing is read.
     */
    private val _notes = MutableStateFlow(loadNoteList())
    private val _syncStatus = MutableStateFlow(SyncState.OFF)

    val notes: List<String> get() = _notes.value
    val syncStatus: SyncState get() = _syncStatus.value

    /**
     * Paths are relative to notesDir and sorted case-insensitively, so "b.md" and "A/c.md" come
     * out as "A/c.md", "b.md".
     */
    fun loadNoteList(): List<String> =
        notesDir.walkTopDown().filter { it.isFile }.map { it.relativeTo(notesDir).path }
            .sortedBy { it.lowercase() }.toList()

    /**
     * Returns null for any path whose canonical form leaves notesDir, such as "../base.json". It
     * also returns null for an empty path, because notesDir itself lacks the trailing separator.
     */
    private fun noteFile(relPath: String): File? {
        val f = File(notesDir, relPath)
        return f.takeIf {
            it.canonicalPath.startsWith(notesDir.canonicalPath + File.separator)
        }
    }

    fun readNote(relPath: String): ByteArray? {
        val f = noteFile(relPath) ?: return null
        return if (f.isFile) f.readBytes() else null
    }

    /**
     * Throws IllegalArgumentException with the path as message when the path escapes notesDir. The
     * temp file sits in the target folder, so the rename stays within one directory, and the mtime
     * is set before the rename. check throws IllegalStateException if the rename fails.
     */
    @Synchronized fun writeNote(relPath: String, content: ByteArray, mtime: Long) {
        val f = requireNotNull(noteFile(relPath)) { relPath }
        f.parentFile!!.mkdirs()
        val tmp = File(f.parentFile, ".${f.name.hashCode()}.tmp")
        tmp.outputStream().use { it.write(content) }
        tmp.setLastModified(mtime)
        check(tmp.renameTo(f))
    }

    /**
     * A title of "  a/b: c " has its forbidden characters turned into spaces, runs collapsed and
     * ends trimmed, giving "a b c". The result is "a b c.md", or "a b c 2.md" if that exists.
     * folder must be empty or end with '/'.
     */
    fun uniqueNoteName(title: String, folder: String): String {
        val base = title
            .replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), " ")
            .replace(Regex("\\s+"), " ")
            .trim()
            .trimStart('.')
            .trim()
            .take(80).trim().ifEmpty { "Sans titre" }
        return generateSequence(1) { it + 1 }
            .map { n -> folder + (if (n == 1) base else "$base $n") + ".md" }
            .first { !File(notesDir, it).exists() }
    }

    fun saveNote(relPath: String, content: String) {
        val bytes = content.toByteArray()
        writeNote(relPath, bytes, System.currentTimeMillis())
        _notes.value = loadNoteList()
    }

    /**
     * Returns a no-op undo when the path is not a file. The trash name is prefixed with the
     * current milliseconds, so repeated deletions of the same title do not collide.
     */
    fun trashNote(relPath: String): TrashedNote {
        val f = File(notesDir, relPath)
        if (!f.isFile) return TrashedNote {}
        val content = f.readText()
        val mtime = f.lastModified()
        val trashFile = File(
            trashDir,
            "${System.currentTimeMillis()} ${relPath.substringAfterLast('/').removeSuffix(".md")}.md",
        )
        f.renameTo(trashFile)
        _notes.value = loadNoteList()
        return TrashedNote { restoreNote(relPath, content, mtime, trashFile) }
    }

    private fun restoreNote(
        relPath: String,
        content: String,
        mtime: Long,
        trashFile: File,
    ) {
        val target = File(notesDir, relPath)
        target.parentFile!!.mkdirs()
        // Restore is skipped, and the trash copy kept, when a note already exists at the old path,
        // so that note is never overwritten.
        if (target.exists()) return
        val bytes = content.toByteArray()
        writeNote(relPath, bytes, mtime)
        trashFile.delete()
        _notes.value = loadNoteList()
    }

    /**
     * Returns false without a stored token. compareAndSet shows BUSY only when the state was OK,
     * so a store still at OFF stays OFF during the run.
     */
    suspend fun syncAll(): Boolean {
        if (apiClient.prefs.getString("token", null) == null) return false
        return mutex.withLock {
            _syncStatus.compareAndSet(SyncState.OK, SyncState.BUSY)
            val ok = withContext(Dispatchers.IO) { sync() }
            _syncStatus.value = if (ok) SyncState.OK else SyncState.OFF
            ok
        }
    }

    /**
     * Blocking network and file work. syncAll runs it under the mutex on the IO dispatcher.
     */
    fun sync(): Boolean {
        val prefs = apiClient.prefs
        prefs.getString("token", null) ?: return false

        // Découverte
        val hosts = (listOf(prefs.getString("broadcast", "255.255.255.255")!!, prefs.getString("last", "")!!) +
            prefs.getString("hosts", "")!!.split(",")).filter { it.isNotEmpty() }.toSet()
        val beacon = "dot-drop?".toByteArray()
        // Six rounds, each sending the beacon to every host and then waiting up to 500 ms for a
        // "dot-drop!" reply. The first matching sender wins, so discovery waits about three
        // seconds at most. Send errors for one host are ignored so the others still get the
        // beacon.
        val found = DatagramSocket().use { s ->
            s.broadcast = true; s.soTimeout = 500
            for (i in 0 until 6) {
                hosts.forEach {
                    try {
                        s.send(
                            DatagramPacket(
                                beacon,
                                beacon.size,
                                java.net.InetAddress.getByName(it),
                                5277,
                            ),
                        )
                    } catch (_: IOException) {}
                }
                try {
                    val buf = ByteArray(64)
                    val pkt = DatagramPacket(buf, 64)
                    s.receive(pkt)
                    if (String(pkt.data, 0, pkt.length) == "dot-drop!") {
                        return@use pkt.address
                    }
                } catch (_: SocketTimeoutException) {}
            }
            null
        }
        // The host is cleared when nobody answered, and only a found address is remembered as
        // "last" for the next discovery.
        apiClient.host = found
        if (found != null) prefs.edit().putString("last", found.hostAddress).apply()
        if (apiClient.host == null) return false

        // Listing serveur
        val listing = apiClient.request("GET", "/notes")
        if (listing.status != 200) return false
        // Each key is a relative path mapped to an array holding the server hash at index 0 and
        // the mtime at index 1.
        val listingJson = JSONObject(String(listing.body as ByteArray))
        val remotes =
            listingJson.keys().asSequence().associateWith { rel ->
                listingJson.getJSONArray(rel)
            }
        // A missing or unreadable base.json counts as an empty base.
        val base = runCatching { JSONObject(baseFile.readText()) }.getOrElse { JSONObject() }
        // Listing serveur vide alors que la base contient plus de deux entrées : abandon
        if (remotes.isEmpty() && base.length() > 2) return false

        // Manifeste local
        val locals =
            notesDir.walkTopDown().filter { it.isFile }
                .associate { it.relativeTo(notesDir).path to sha256Hex(it.readBytes()) }
        // Collects failures without stopping the loop, so one bad path does not block the rest.
        var ok = true

        // Writes only if the download matches the listed hash and the local file still has the
        // manifest hash (both null when absent). An edit made during the sync is therefore not
        // overwritten.
        fun pullNote(rel: String, remote: JSONArray, base: JSONObject) {
            val res = apiClient.request(
                "GET",
                "/notes/" + rel.split("/").joinToString("/") {
                    URLEncoder.encode(it, "UTF-8")
                },
            )
            val body = res.body as ByteArray
            val rHash = remote.getString(0)
            if (res.status == 200 && sha256Hex(body) == rHash) {
                val cur = readNote(rel)
                if (cur?.let { sha256Hex(it) } == locals[rel]) {
                    writeNote(rel, body, remote.getLong(1))
                    updateBaseEntry(base, rel, rHash)
                    return
                }
            }
            ok = false
        }

        // The union of local, server and base paths, sorted so they are handled in a stable order.
        for (rel in (locals.keys + remotes.keys + base.keys().asSequence()).toSortedSet()) {
            if (noteFile(rel) == null) {
                ok = false; continue
            }
            val l = locals[rel]
            val r = remotes[rel]?.getString(0)
            val b = base.optString(rel).ifEmpty { null }
            // Examples: local a, server b, base a gives PULL; local c, server a, base a gives
            // PUSH. Local absent, server x, base y gives PULL through l == null. Local c, server
            // d, base e gives CONFLICT.
            val action = when {
                l == r -> SyncAction.SAME
                l == b -> SyncAction.PULL
                r == b -> SyncAction.PUSH
                l == null -> SyncAction.PULL
                r == null -> SyncAction.PUSH
                else -> SyncAction.CONFLICT
            }
            when (action) {
                // Records the agreed hash only when it differs. When both sides lack the file, the
                // base entry is removed.
                SyncAction.SAME -> if (base.optString(rel) != (l ?: ""))
                    updateBaseEntry(base, rel, l)
                // A null server hash means the server dropped the note. The local file goes to
                // trash only if unchanged since the manifest, and the base entry is removed either
                // way.
                SyncAction.PULL -> if (r != null) pullNote(rel, remotes.getValue(rel), base)
                else {
                    val cur = readNote(rel)
                    if (l == cur?.let { sha256Hex(it) }) {
                        File(notesDir, rel).renameTo(
                            File(
                                trashDir,
                                "${System.currentTimeMillis()} ${rel.substringAfterLast('/').removeSuffix(".md")}.md",
                            ),
                        )
                    }
                    updateBaseEntry(base, rel, null)
                }
                // Reached when the server still matches base or lacks the note. A file listed in
                // the manifest that is now unreadable counts as a failure.
                SyncAction.PUSH -> {
                    val cur = readNote(rel)
                    if (l != null && cur == null) {
                        ok = false; continue
                    }
                    val encoded =
                        "/notes/" + rel.split("/").joinToString("/") {
                            URLEncoder.encode(it, "UTF-8")
                        }
                    // X-If carries the server hash the change is based on, or an empty string.
                    // File.lastModified gives 0 for a missing file.
                    val headers = mapOf(
                        "X-If" to (r ?: ""),
                        "X-Mtime" to File(notesDir, rel).lastModified().toString(),
                    )
                    val res =
                        if (cur == null) apiClient.request("DELETE", encoded, null, headers)
                        else apiClient.request("PUT", encoded, cur, headers)
                    if (res.status == 200) {
                        updateBaseEntry(
                            base,
                            rel,
                            if (cur == null) null else sha256Hex(cur),
                        )
                    } else {
                        ok = false
                    }
                }
                // Keeps the local version as "<name> (téléphone)" in the same folder, numbered if
                // taken, then pulls the server version. Nothing is written if the file changed
                // since the manifest, and the run always reports failure.
                SyncAction.CONFLICT -> {
                    // Conserve la version locale sous un autre nom avant de récupérer celle du serveur
                    val stem = rel.substringAfterLast('/').removeSuffix(".md") + " (téléphone)"
                    val folder = rel.substringBeforeLast('/', "")
                    var copy = uniqueNoteName(stem, if (folder.isEmpty()) "" else "$folder/")
                    val cur = readNote(rel)
                    if (cur != null && sha256Hex(cur) == l) {
                        writeNote(copy, cur, File(notesDir, rel).lastModified())
                        pullNote(rel, remotes.getValue(rel), base)
                    }
                    ok = false
                }
            }
        }
        // The list is built on the sync thread, but the state flow is assigned on the main scope.
        val list = loadNoteList()
        scope.launch { _notes.value = list }
        return ok
    }

    /**
     * Mutates base in place and rewrites the whole base.json through a temp file on every call.
     */
    private fun updateBaseEntry(base: JSONObject, rel: String, value: String?) {
        if (value == null) base.remove(rel) else base.put(rel, value)
        val tmp = File(baseFile.path + ".tmp")
        tmp.outputStream().use { it.write(base.toString().toByteArray()) }
        tmp.renameTo(baseFile)
    }

    /**
     * Fire-and-forget: the result is only reflected in syncStatus.
     */
    fun startSync() { scope.launch { syncAll() } }

    companion object {
        @Volatile private var instance: NoteStore? = null

        /**
         * Double-checked locking on the volatile field. The instance keeps the application context
         * rather than the caller's.
         */
        fun getInstance(context: Context): NoteStore {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: NoteStore(context.applicationContext).also { instance = it }
            }
        }

        /**
         * Lowercase hex, always 64 characters.
         */
        fun sha256Hex(bytes: ByteArray) =
            java.security.MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") {
                "%02x".format(it.toInt() and 0xff)
            }
    }
}

enum class SyncState { OFF, OK, BUSY }

enum class SyncAction { SAME, PULL, PUSH, CONFLICT }

/** The undo of [NoteStore.trashNote]. */
fun interface TrashedNote {
    fun undo()
}

/*
 * Sends one HTTP request per call to port 5277 on the address held in `host`, signed with the
 * bearer token from the "sync" preferences. `request` sets the method and headers, writes the body
 * if there is one, then reads the status and the matching response stream into a Response. The
 * connection is always released in `finally`, and `host` must be set before any call.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL

/**
 * HTTP client for the computer's sync server on port 5277. Its settings are `token`, `hosts` (a
 * comma list), `last` (the last host found) and `broadcast` (the discovery address).
 */
class ApiClient(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("sync", Context.MODE_PRIVATE)
    var host: InetAddress? = null

    class Response(val status: Int, val body: ByteArray)

    fun request(
        method: String,
        path: String,
        body: ByteArray? = null,
        headers: Map<String, String> = emptyMap(),
    ): Response {
        /**
         * `host!!` throws NullPointerException when no host has been chosen yet.
         */
        val conn = URL("http", host!!.hostAddress, 5277, path).openConnection() as HttpURLConnection
        try {
            conn.requestMethod = method
            conn.setRequestProperty("Authorization", "Bearer " + prefs.getString("token", ""))
            // Caller headers are applied after Authorization, so a caller's own Authorization
            // value replaces the stored token.
            headers.forEach { (k, v) -> conn.setRequestProperty(k, v) }
            if (body != null) {
                conn.doOutput = true
                conn.outputStream.use { it.write(body) }
            }
            val status = conn.responseCode
            // A status of 400 or more is read from errorStream, which may be null, and a null
            // stream gives an empty body.
            val stream = if (status >= 400) conn.errorStream else conn.inputStream
            return Response(status, stream?.use { it.readBytes() } ?: ByteArray(0))
        } finally {
            conn.disconnect()
        }
    }
}

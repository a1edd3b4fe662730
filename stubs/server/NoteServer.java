// Stands in for the computer's sync server, which can't be had here: a tiny note store the phone app syncs with.
// Run: java stubs/server/NoteServer.java DIR TOKEN   (HTTP + UDP discovery on port 5277)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.security.MessageDigest;
import java.util.*;
import java.util.stream.Stream;

public class NoteServer {
    static final int PORT = 5277;
    private static final byte[] NONE = {};
    private final Path dir;
    private final String token;
    private final HttpServer http;
    private final DatagramSocket udp;
    private final Thread udpThread = new Thread(this::answerProbes, "note-server-udp");

    public NoteServer(Path dir, String token) throws IOException {
        this.dir = dir.toAbsolutePath().normalize();
        this.token = token;
        Files.createDirectories(this.dir);
        udp = new DatagramSocket(PORT);
        try { http = HttpServer.create(new InetSocketAddress(PORT), 0); } catch (IOException e) { udp.close(); throw e; }
        http.createContext("/", this::handle);
        udpThread.setDaemon(true);
    }

    public static void main(String[] args) throws IOException {
        new NoteServer(Path.of(args[0]), args[1]).start();
        System.out.println("NoteServer serving " + args[0] + " on HTTP and UDP port " + PORT + " (all addresses)");
    }

    public void start() { http.start(); udpThread.start(); }

    public void stop() {
        http.stop(0);
        udp.close(); // ends the UDP thread's receive()
        try { udpThread.join(1000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    private void answerProbes() {
        byte[] buf = new byte[512];
        byte[] reply = "dot-drop!".getBytes(StandardCharsets.UTF_8);
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                if ("dot-drop?".equals(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8)))
                    udp.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
            } catch (IOException e) { /* socket closed by stop(), or a bad packet: loop re-checks */ }
        }
    }

    private void handle(HttpExchange ex) {
        try {
            if (!("Bearer " + token).equals(ex.getRequestHeaders().getFirst("Authorization"))) { send(ex, 401, NONE); return; }
            String raw = ex.getRequestURI().getRawPath(), method = ex.getRequestMethod();
            if (raw.equals("/notes")) {
                if (!method.equals("GET")) { send(ex, 405, NONE); return; }
                ex.getResponseHeaders().set("Content-Type", "application/json");
                send(ex, 200, listing());
                return;
            }
            Path file = raw.startsWith("/notes/") ? resolve(raw.substring(7)) : null;
            if (file == null) { send(ex, 404, NONE); return; }
            String ifHash = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("X-If"), ""), now = hash(file);
            switch (method) {
                case "GET" -> send(ex, now.isEmpty() ? 404 : 200, now.isEmpty() ? NONE : Files.readAllBytes(file));
                case "PUT" -> {
                    byte[] body = ex.getRequestBody().readAllBytes();
                    String mtime = ex.getRequestHeaders().getFirst("X-Mtime");
                    Long millis = mtime == null ? null : Long.parseLong(mtime.trim()); // bad number -> 400 before writing
                    if (!ifHash.equals(now)) { send(ex, 409, NONE); return; }
                    Files.createDirectories(file.getParent());
                    Files.write(file, body);
                    if (millis != null) Files.setLastModifiedTime(file, FileTime.fromMillis(millis));
                    send(ex, 200, NONE);
                }
                case "DELETE" -> {
                    boolean ok = !now.isEmpty() && ifHash.equals(now);
                    if (ok) Files.delete(file);
                    send(ex, ok ? 200 : 409, NONE);
                }
                default -> send(ex, 405, NONE);
            }
        } catch (Exception e) {
            try { send(ex, e instanceof NumberFormatException ? 400 : 500, NONE); } catch (IOException ignored) { }
        } finally { ex.close(); }
    }

    /** URL-decodes each segment of a raw path under /notes/; null if empty or outside DIR. */
    private Path resolve(String rawRel) {
        StringJoiner rel = new StringJoiner("/");
        for (String seg : rawRel.split("/", -1)) rel.add(URLDecoder.decode(seg, StandardCharsets.UTF_8));
        if (rel.toString().isEmpty()) return null;
        Path p = dir.resolve(rel.toString()).normalize();
        return p.startsWith(dir) && !p.equals(dir) ? p : null;
    }

    private byte[] listing() throws Exception {
        StringBuilder sb = new StringBuilder("{");
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                String key = dir.relativize(f).toString().replace(f.getFileSystem().getSeparator(), "/");
                sb.append(sb.length() > 1 ? ",\"" : "\"").append(escape(key)).append("\":[\"").append(hash(f)).append("\",")
                  .append(Files.getLastModifiedTime(f).toMillis()).append(']');
            }
        }
        return sb.append('}').toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : c);
        return sb.toString();
    }

    /** Lowercase hex sha256 of a regular file, or "" when there is none. */
    private static String hash(Path f) throws Exception {
        if (!Files.isRegularFile(f)) return "";
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(f)));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}

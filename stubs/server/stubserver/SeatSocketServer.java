// Stand-in of the app's server: the seat-call socket that the app's com.welvifen client speaks. Frames: an 8-byte header
// (version and command in bytes 0-1, body type, the response bit in byte 2, body length big-endian in bytes 4-7) and the body.
// CONNECT (body: the account) is answered "1" for an account with a live session, else "0"; HEARTBEAT is answered;
// a door-station call is stored in "seatEvents" and pushed as EVENT to the connected seats of its project; HANGUP ends it.
package stubserver;

import static stubserver.Store.s;

import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SeatSocketServer {
    static final int HEARTBEAT = 0, CONNECT = 1, EVENT = 2, HANGUP = 4;
    private static final int TEXT = 1, JSON = 2;

    private final ServerSocket server;
    private final Store store;
    private final Map<Socket, String> seats = new ConcurrentHashMap<>(); // confirmed connection -> accountNo

    SeatSocketServer(int port, Store store) throws IOException {
        this.store = store;
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::accept, "seat-socket");
        t.setDaemon(true);
        t.start();
    }

    public int port() { return server.getLocalPort(); }

    /** True while this account's app holds a confirmed connection. */
    public boolean connected(String accountNo) { return seats.containsValue(accountNo); }

    /**
     * A caller at the door station with this speakId calls the seats: the call is stored as a waiting seat event of the
     * station's project and pushed to every connected seat of that project. Returns the eventId (null for an unknown station).
     */
    public String call(String speakId, String eventType) {
        JsonObject event;
        synchronized (store) {
            JsonObject door = store.find("videoEquips", "speakId", speakId);
            if (door == null) return null;
            JsonObject project = store.find("projects", "projectNo", s(door, "projectNo"));
            event = new JsonObject();
            event.addProperty("eventId", "E" + store.id());
            event.addProperty("subsystemCode", s(project, "projectNo"));
            event.addProperty("speakId", speakId);
            event.addProperty("status", "WAITING");
            event.addProperty("t", System.currentTimeMillis());
            store.add("seatEvents", event);
            for (Map.Entry<Socket, String> seat : seats.entrySet()) {
                if (!Store.strs(store.account(seat.getValue()), "projects").contains(s(project, "projectNo"))) continue;
                JsonObject sdk = new JsonObject();
                sdk.addProperty("mdAddr", "127.0.0.1");
                sdk.addProperty("mdPort", s(store.db.getAsJsonObject("media"), "mdPort"));
                sdk.addProperty("mediaId", store.mediaId(seat.getValue()));
                JsonObject push = new JsonObject();
                push.addProperty("eventId", s(event, "eventId"));
                push.addProperty("eventTime", Store.fmt(Store.i(event, "t")));
                push.addProperty("eventType", eventType);
                push.addProperty("doorId", s(door, "id"));
                push.addProperty("doorName", s(door, "name"));
                push.addProperty("speakId", speakId);
                push.addProperty("subsystemCode", s(project, "projectNo"));
                push.addProperty("subsystemName", s(project, "projectName"));
                push.addProperty("projectAddr", s(project, "projectAddr"));
                push.addProperty("orgCode", s(project, "orgCode"));
                push.addProperty("userId", seat.getValue());
                push.addProperty("openDoor", "1");
                push.add("sdkInfo", sdk);
                send(seat.getKey(), EVENT, JSON, false, push.toString());
            }
        }
        return s(event, "eventId");
    }

    /** The caller hangs up: a call not yet completed ends, and the seats are told. */
    public void hangUp(String eventId) {
        synchronized (store) {
            JsonObject e = store.find("seatEvents", "eventId", eventId);
            if (e == null) return;
            if (!"COMPLETED".equals(s(e, "status"))) e.addProperty("status", "HANGUP");
            JsonObject body = new JsonObject();
            body.addProperty("eventId", eventId);
            for (Socket seat : seats.keySet()) send(seat, HANGUP, JSON, false, body.toString());
        }
    }

    void stop() {
        try { server.close(); } catch (IOException ignored) { }
        for (Socket seat : seats.keySet()) close(seat);
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> read(s), "seat-socket-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] h = new byte[8];
                in.readFully(h);
                int cmd = ((h[0] & 0x0F) << 2 | (h[1] & 0xC0) >>> 6);
                int len = (h[4] & 0xFF) << 24 | (h[5] & 0xFF) << 16 | (h[6] & 0xFF) << 8 | (h[7] & 0xFF);
                if (len < 0 || len > 1 << 20) throw new IOException("bad length " + len);
                byte[] body = new byte[len];
                in.readFully(body);
                String text = new String(body, StandardCharsets.UTF_8);
                if (cmd == CONNECT) {
                    boolean ok;
                    synchronized (store) { ok = store.sessions.containsValue(text); }
                    if (ok) seats.put(socket, text);
                    send(socket, CONNECT, TEXT, true, ok ? "1" : "0");
                } else if (cmd == HEARTBEAT) {
                    send(socket, HEARTBEAT, 0, true, "");
                }
            }
        } catch (IOException e) {
            close(socket);
        }
    }

    private void send(Socket socket, int cmd, int bodyType, boolean response, String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[8 + body.length];
        frame[0] = (byte) (1 << 4 | cmd >> 2);
        frame[1] = (byte) (cmd << 6 | bodyType << 3);
        frame[2] = (byte) (response ? 0x80 : 0);
        for (int i = 0; i < 4; i++) frame[4 + i] = (byte) (body.length >>> (24 - 8 * i));
        System.arraycopy(body, 0, frame, 8, body.length);
        try {
            synchronized (socket) {
                OutputStream out = socket.getOutputStream();
                out.write(frame);
                out.flush();
            }
        } catch (IOException e) {
            close(socket);
        }
    }

    private void close(Socket socket) {
        seats.remove(socket);
        try { socket.close(); } catch (IOException ignored) { }
    }
}

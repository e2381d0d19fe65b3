// Stand-in for a thermal printer (a device that can't be had here). The app reaches it through its
// real LAN connector (printer.connect.SocketConnector, TCP port 9100 on a loopback address of this machine,
// 127.0.x.y, a new one for each stand-in so that runs side by side don't collide). It records
// every byte received, answers the status frames the app waits for (busy query 1F 11 2F -> 1A 1D 00,
// battery query 1F 11 08 -> 1A 04 level, serial number 1F 11 09 -> 1A 08 and 15 bytes, firmware
// version 1F 11 0E -> 1A 07 and 3 bytes, power-off time 1F 11 07 -> 1A 09 steps, which the set command
// 1F 11 07 steps changes, one 1A 0F 0C per printed page) and decodes each GS v 0
// raster it receives (raw or LZO1X-compressed in chunks) into an image. A dual-mode printer's Wi-Fi
// module takes AT commands over Bluetooth: AT+RAP=ssid[,password] joins a network the stand-in knows
// (wifiNetworks), AT+LIP answers its IP (0.0.0.0 until it joined); the network queries 1F 11 2E
// (Wi-Fi name, 1A 1C name 0D), 1F 11 3E (IP, 1A 33 len ip) and 1F 11 47 (relay domain, 1A 37 len
// domain) are answered, and 1B 4E 1A len domain sets the relay domain (1A 38 01). A firmware image (1F 11 14, its
// length in 4 bytes low first, then the image) is kept and answered with its CRC32 (1A 0A, 4 bytes low first).
// A fault frame set by a test (paper out 1A 06 88) answers a raster in place of its page, and send pushes a
// status frame unasked (paper back 1A 06 00, overheat 1A 03 A9), as a printer reports them.
// A printer that joined a network and has a relay domain keeps a link to that relay (linkedTo), which hands it
// the remote print jobs (relay).
package stubs.printer;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StandInPrinter implements AutoCloseable {
    public static final int PORT = 9100;
    private static volatile String host = "127.0.0.1";

    private final ServerSocket server;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final List<Bitmap> pages = new ArrayList<>();
    private int parsed;
    private boolean compressed;
    public int batteryLevel = 100;
    public String serialNumber = "SN0000000000001";
    public final int[] firmware = {1, 0, 2};
    /** Auto power-off time in 5-minute steps (0: never). */
    public volatile int powerOffSteps = 6;
    public boolean busy;
    public volatile Socket client;
    /** The link the app is served on; a status frame can be pushed to it unasked (send). */
    private volatile OutputStream link;
    /** A status frame answered to a raster in place of the page's 1A 0F 0C (e.g. paper out 1A 06 88): nothing printed. */
    public volatile byte[] fault;
    /** The Wi-Fi networks in reach (SSID to password) and the one the module joined. */
    public final java.util.Map<String, String> wifiNetworks = new java.util.HashMap<>();
    public volatile String joinedSsid;
    public volatile String domain = "";
    /** The last firmware image received. */
    public volatile byte[] firmwareImage;
    /** The checksum answer goes out alone: the app reads it as a whole frame of its own. */
    private byte[] checksumFrame;

    /** The stand-ins alive (closed ones leave). */
    private static final List<StandInPrinter> LIVE = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The printer with this serial number linked to the relay at domain: it joined a network and reports there. */
    public static StandInPrinter linkedTo(String domain, String serial) {
        for (StandInPrinter p : LIVE) {
            if (p.joinedSsid != null && p.domain.equals(domain) && p.serialNumber != null && p.serialNumber.equals(serial)) return p;
        }
        return null;
    }

    /** A job the relay hands on (remote printing): printed copies times; its replies stay with the relay. */
    public synchronized void relay(byte[] job, int copies) {
        for (int i = 0; i < copies; i++) {
            received.write(job, 0, job.length);
            scan();
        }
    }

    public StandInPrinter() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        java.util.Random random = new java.util.Random();
        host = "127.0." + random.nextInt(256) + "." + (1 + random.nextInt(254));
        server.bind(new java.net.InetSocketAddress(InetAddress.getByName(host), PORT), 1);
        Thread t = new Thread(this::serve, "stand-in-printer");
        t.setDaemon(true);
        t.start();
        LIVE.add(this);
    }

    /** The loopback address the latest stand-in listens on (the printer's IP setting points at it). */
    public static String host() {
        return host;
    }

    private void serve() {
        try {
            while (!server.isClosed()) {
                Socket s = server.accept();
                client = s;
                serve(s.getInputStream(), s.getOutputStream());
            }
        } catch (IOException ignored) {
            // closed
        }
    }

    /** Serves one link: reads what the app sends, writes the replies back. */
    public void serve(InputStream in, OutputStream out) {
        byte[] buf = new byte[8192];
        int n;
        link = out;
        try {
            while ((n = in.read(buf)) > 0) {
                byte[] reply;
                byte[] alone;
                synchronized (this) {
                    received.write(buf, 0, n);
                    reply = scan();
                    alone = checksumFrame;
                    checksumFrame = null;
                }
                if (alone != null) {
                    out.write(alone);
                    out.flush();
                    pause();
                }
                if (reply.length > 0) {
                    synchronized (out) {
                        out.write(reply);
                        out.flush();
                    }
                }
            }
        } catch (IOException ignored) {
            // link closed
        }
    }

    private static void pause() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Pushes a status frame to the app unasked, as a printer reports paper, cover or heat changes. */
    public void send(int... frame) throws IOException {
        byte[] b = new byte[frame.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) frame[i];
        synchronized (link) {
            link.write(b);
            link.flush();
        }
    }

    /** Serves a link on its own thread (e.g. a Bluetooth socket's streams). */
    public void attach(InputStream fromApp, OutputStream toApp) {
        Thread t = new Thread(() -> serve(fromApp, toApp), "stand-in-printer-link");
        t.setDaemon(true);
        t.start();
    }

    /** Walks the new bytes: answers queries, decodes complete rasters; returns the replies. */
    private byte[] scan() {
        byte[] d = received.toByteArray();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        while (parsed < d.length) {
            int i = parsed;
            if (match(d, i, 0x1f, 0x11, 0x2f)) {
                reply.write(new byte[]{0x1a, 0x1d, (byte) (busy ? 1 : 0)}, 0, 3);
                parsed += 3;
            } else if (match(d, i, 0x1f, 0x11, 0x08)) {
                reply.write(new byte[]{0x1a, 0x04, (byte) batteryLevel}, 0, 3);
                parsed += 3;
            } else if (match(d, i, 0x1f, 0x11, 0x09)) {
                if (serialNumber != null) { // null: a printer that doesn't tell it
                    byte[] sn = Arrays.copyOf(serialNumber.getBytes(java.nio.charset.StandardCharsets.US_ASCII), 15);
                    reply.write(new byte[]{0x1a, 0x08}, 0, 2);
                    reply.write(sn, 0, 15);
                }
                parsed += 3;
            } else if (match(d, i, 0x1f, 0x11, 0x0e)) {
                reply.write(new byte[]{0x1a, 0x07, (byte) firmware[0], (byte) firmware[1], (byte) firmware[2]}, 0, 5);
                parsed += 3;
            } else if (match(d, i, 0x1f, 0x11, 0x07)) {
                // The app writes each command on its own: the query is the three bytes alone (the data ends there or
                // the next command begins), the set command carries the time in 5-minute steps as a fourth byte.
                boolean query = i + 3 >= d.length || d[i + 3] == 0x1f || d[i + 3] == 0x1b || d[i + 3] == 0x1d;
                if (!query) powerOffSteps = d[i + 3] & 0xff;
                reply.write(new byte[]{0x1a, 0x09, (byte) powerOffSteps}, 0, 3);
                parsed += query ? 3 : 4;
            } else if (match(d, i, 0x1f, 0x11, 0x14)) {
                if (i + 7 > d.length) break;
                int len = (d[i + 3] & 0xff) | (d[i + 4] & 0xff) << 8 | (d[i + 5] & 0xff) << 16 | (d[i + 6] & 0xff) << 24;
                if (i + 7 + len > d.length) break;
                firmwareImage = Arrays.copyOfRange(d, i + 7, i + 7 + len);
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                crc.update(firmwareImage);
                long v = crc.getValue();
                checksumFrame = new byte[]{0x1a, 0x0a, (byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
                parsed = i + 7 + len;
            } else if (match(d, i, 0x1f, 0x11, 0x35)) {
                if (i + 3 >= d.length) break;
                compressed = d[i + 3] == 1;
                parsed += 4;
            } else if (match(d, i, 0x1f, 0x11, 0x2e)) {
                byte[] name = (joinedSsid == null ? "" : joinedSsid).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                reply.write(new byte[]{0x1a, 0x1c}, 0, 2);
                reply.write(name, 0, name.length);
                reply.write(0x0d);
                parsed += 3;
            } else if (match(d, i, 0x1f, 0x11, 0x3e)) {
                lengthFrame(reply, 0x33, joinedSsid == null ? "0.0.0.0" : host());
                parsed += 3;
            } else if (match(d, i, 0x1f, 0x11, 0x47)) {
                lengthFrame(reply, 0x37, domain);
                parsed += 3;
            } else if (match(d, i, 0x1b, 0x4e, 0x1a)) {
                if (i + 3 >= d.length || i + 4 + (d[i + 3] & 0xff) > d.length) break;
                int len = d[i + 3] & 0xff;
                domain = new String(d, i + 4, len, java.nio.charset.StandardCharsets.UTF_8);
                reply.write(new byte[]{0x1a, 0x38, 0x01}, 0, 3);
                parsed += 4 + len;
            } else if (match(d, i, 'A', 'T', '+')) {
                int end = indexOf(d, i, "\r\n");
                if (end < 0) break;
                String cmd = new String(d, i, end - i, java.nio.charset.StandardCharsets.UTF_8);
                if (cmd.startsWith("AT+RAP=")) {
                    String[] parts = cmd.substring(7).split(",", 2);
                    String pw = parts.length > 1 ? parts[1] : "";
                    joinedSsid = pw.equals(wifiNetworks.get(parts[0])) ? parts[0] : null;
                } else if (cmd.equals("AT+LIP")) {
                    String ip = joinedSsid != null ? host() : "0.0.0.0";
                    byte[] r = ("\r\n+LIP=" + ip + "\r\n\r\nOK\r\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    reply.write(r, 0, r.length);
                }
                parsed = end + 2;
            } else if (match(d, i, 0x1d, 0x76, 0x30)) {
                if (i + 8 > d.length) break;
                int xSize = (d[i + 4] & 0xff) | (d[i + 5] & 0xff) << 8;
                int ySize = (d[i + 6] & 0xff) | (d[i + 7] & 0xff) << 8;
                int size = xSize * ySize;
                byte[] raster;
                int end;
                if (compressed) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    int p = i + 8;
                    while (out.size() < size) {
                        int used = Lzo.decompress(d, p, out);
                        if (used < 0) return reply.toByteArray(); // chunk not complete yet
                        p += used;
                    }
                    raster = out.toByteArray();
                    end = p;
                } else {
                    if (i + 8 + size > d.length) break;
                    raster = Arrays.copyOfRange(d, i + 8, i + 8 + size);
                    end = i + 8 + size;
                }
                parsed = end;
                byte[] f = fault;
                if (f != null) {
                    reply.write(f, 0, f.length);
                    continue;
                }
                pages.add(toBitmap(raster, xSize, ySize));
                reply.write(new byte[]{0x1a, 0x0f, 0x0c}, 0, 3);
            } else {
                parsed++;
            }
        }
        return reply.toByteArray();
    }

    private static void lengthFrame(ByteArrayOutputStream reply, int type, String text) {
        byte[] b = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        reply.write(new byte[]{0x1a, (byte) type, (byte) b.length}, 0, 3);
        reply.write(b, 0, b.length);
    }

    private static int indexOf(byte[] d, int from, String s) {
        byte[] p = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        outer:
        for (int i = from; i + p.length <= d.length; i++) {
            for (int j = 0; j < p.length; j++) if (d[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static boolean match(byte[] d, int i, int a, int b, int c) {
        return i + 2 < d.length && d[i] == (byte) a && d[i + 1] == (byte) b && d[i + 2] == (byte) c;
    }

    /** One bit a dot, most significant bit leftmost, 1 = black. */
    public static Bitmap toBitmap(byte[] raster, int xSize, int ySize) {
        int w = xSize * 8;
        int[] px = new int[w * ySize];
        for (int y = 0; y < ySize; y++) {
            for (int x = 0; x < w; x++) {
                boolean black = (raster[y * xSize + x / 8] & (0x80 >> (x % 8))) != 0;
                px[y * w + x] = black ? 0xff000000 : 0xffffffff;
            }
        }
        return Bitmap.createBitmap(px, w, ySize, Bitmap.Config.ARGB_8888);
    }

    public synchronized byte[] received() {
        return received.toByteArray();
    }

    public synchronized List<Bitmap> pages() {
        return new ArrayList<>(pages);
    }

    /** Waits until n pages were printed or the time is up. */
    public List<Bitmap> awaitPages(int n, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            synchronized (this) {
                if (pages.size() >= n) break;
            }
            Thread.sleep(20);
        }
        return pages();
    }

    @Override
    public void close() throws IOException {
        LIVE.remove(this);
        server.close();
        Socket s = client;
        if (s != null) s.close();
    }

    /** LZO1X decompressor (one stream per call). */
    static class Lzo {
        /** Decompresses the stream at src[off]; returns the bytes it used, or -1 when it is cut off. */
        static int decompress(byte[] src, int off, ByteArrayOutputStream out) {
            try {
                return run(src, off, out);
            } catch (ArrayIndexOutOfBoundsException e) {
                return -1;
            }
        }

        private static int run(byte[] in, int start, ByteArrayOutputStream sink) {
            byte[] out = new byte[1 << 16];
            int op = 0, ip = start, t, mPos;
            int state; // 0 loop, 1 first literal run, 2 match, 3 match done, 4 match next
            t = 0;
            if ((in[ip] & 0xff) > 17) {
                t = (in[ip++] & 0xff) - 17;
                if (t < 4) {
                    state = 4;
                } else {
                    out = ensure(out, op + t);
                    System.arraycopy(in, ip, out, op, t);
                    op += t;
                    ip += t;
                    state = 1;
                }
            } else {
                state = 0;
            }
            while (true) {
                switch (state) {
                    case 0:
                        t = in[ip++] & 0xff;
                        if (t >= 16) {
                            state = 2;
                            break;
                        }
                        if (t == 0) {
                            while (in[ip] == 0) {
                                t += 255;
                                ip++;
                            }
                            t += 15 + (in[ip++] & 0xff);
                        }
                        out = ensure(out, op + t + 3);
                        System.arraycopy(in, ip, out, op, t + 3);
                        op += t + 3;
                        ip += t + 3;
                        state = 1;
                        break;
                    case 1:
                        t = in[ip++] & 0xff;
                        if (t >= 16) {
                            state = 2;
                            break;
                        }
                        mPos = op - (1 + 0x0800) - (t >> 2) - ((in[ip++] & 0xff) << 2);
                        out = ensure(out, op + 3);
                        for (int k = 0; k < 3; k++) out[op++] = out[mPos++];
                        state = 3;
                        break;
                    case 2:
                        int len;
                        if (t >= 64) {
                            mPos = op - 1 - ((t >> 2) & 7) - ((in[ip++] & 0xff) << 3);
                            len = (t >> 5) - 1 + 2;
                        } else if (t >= 32) {
                            t &= 31;
                            if (t == 0) {
                                while (in[ip] == 0) {
                                    t += 255;
                                    ip++;
                                }
                                t += 31 + (in[ip++] & 0xff);
                            }
                            mPos = op - 1 - (((in[ip] & 0xff) >> 2) + ((in[ip + 1] & 0xff) << 6));
                            ip += 2;
                            len = t + 2;
                        } else if (t >= 16) {
                            mPos = op - ((t & 8) << 11);
                            t &= 7;
                            if (t == 0) {
                                while (in[ip] == 0) {
                                    t += 255;
                                    ip++;
                                }
                                t += 7 + (in[ip++] & 0xff);
                            }
                            mPos -= ((in[ip] & 0xff) >> 2) + ((in[ip + 1] & 0xff) << 6);
                            ip += 2;
                            if (mPos == op) {
                                sink.write(out, 0, op);
                                return ip - start;
                            }
                            mPos -= 0x4000;
                            len = t + 2;
                        } else {
                            mPos = op - 1 - (t >> 2) - ((in[ip++] & 0xff) << 2);
                            len = 2;
                        }
                        out = ensure(out, op + len);
                        for (int k = 0; k < len; k++) out[op++] = out[mPos++];
                        state = 3;
                        break;
                    case 3:
                        t = in[ip - 2] & 3;
                        state = t == 0 ? 0 : 4;
                        break;
                    default:
                        out = ensure(out, op + t);
                        System.arraycopy(in, ip, out, op, t);
                        op += t;
                        ip += t;
                        t = in[ip++] & 0xff;
                        state = 2;
                }
            }
        }

        private static byte[] ensure(byte[] b, int n) {
            return n <= b.length ? b : Arrays.copyOf(b, Math.max(n, b.length * 2));
        }
    }
}

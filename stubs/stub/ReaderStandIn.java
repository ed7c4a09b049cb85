package stub;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * STAND-IN FOR A UHF RFID READER (a device, not rebuilt here). It plays the reader's side of the
 * frame protocol `AA | control word (2) | [RS485 address] | length (2) | data | CRC16 (2)` so
 * the SDK and its programs can run on a machine with no reader. It encodes and decodes frames and
 * the CRC itself, holds a few tags and the reader's settings, and answers each command with a
 * response frame of the same type.
 *
 * Transports: listens on a TCP port, dials a host:port (for the SDK's TCP server mode), or serves
 * a serial device path (one end of a pty pair); with an RS485 address it answers with that
 * address and ignores frames for another (frames without an address are answered too).
 *
 * By hand: mvn -q exec:java -Dexec.classpathScope=test -Dexec.mainClass=stub.ReaderStandIn
 * -Dexec.args="listen 9090" (or "dial 127.0.0.1:9090", or "serial /dev/pts/N [address]"), then
 * type "heartbeat", "gpi INDEX start|end", "tags" or "quit".
 */
public class ReaderStandIn {

    /** One command's work: reads the request, answers through the stand-in. */
    public interface Handler {
        void Handle(ReaderStandIn reader, Frame request) throws Exception;
    }

    /** A decoded frame. Type is "GGGG_MM", e.g. "0010_10", as in the SDK's frame class names. */
    public static class Frame {
        public String type;
        public boolean upload;
        public Integer address;
        public byte[] data;
        public Link link;
    }

    /** A tag in the field: four memory banks (0 reserved, 1 EPC, 2 TID, 3 user). */
    public static class Tag {
        public byte[][] banks = new byte[4][];
        public Map<Integer, Integer> locks = new HashMap<Integer, Integer>();
        public boolean destroyed = false;

        public Tag(String epc, String tid, String user) {
            banks[0] = new byte[8];
            banks[2] = Hex(tid);
            banks[3] = Hex(user);
            byte[] e = Hex(epc);
            // The EPC bank's first word, the StoredCRC, stays zero here; in an EPC Gen2 tag it
            // holds a CRC-16 computed over the PC and the EPC.
            banks[1] = new byte[4 + e.length];
            int pc = (e.length / 2) << 11;
            banks[1][2] = (byte) (pc >> 8);
            banks[1][3] = (byte) pc;
            System.arraycopy(e, 0, banks[1], 4, e.length);
        }

        /** The EPC as the PC's length bits give it. */
        public String Epc() {
            int words = (banks[1][2] & 0xFF) >> 3;
            int len = Math.min(words * 2, banks[1].length - 4);
            byte[] e = new byte[len];
            System.arraycopy(banks[1], 4, e, 0, len);
            return HexString(e);
        }

        public byte[] Pc() {
            return new byte[]{banks[1][2], banks[1][3]};
        }

        public String Tid() {
            return HexString(banks[2]);
        }

        public String User() {
            return HexString(banks[3]);
        }

        public byte[] AccessPassword() {
            byte[] p = new byte[4];
            System.arraycopy(banks[0], 4, p, 0, 4);
            return p;
        }

        /** Words [start, start+count) of a bank; missing words read as zero. */
        public byte[] Read(int bank, int start, int count) {
            byte[] rt = new byte[count * 2];
            for (int i = 0; i < rt.length; i++) {
                int at = start * 2 + i;
                rt[i] = at < banks[bank].length ? banks[bank][at] : 0;
            }
            return rt;
        }

        /** Writes data at word start of a bank, growing the bank as needed. */
        public void Write(int bank, int start, byte[] data) {
            // The bank grows to fit whatever is written; an EPC Gen2 tag's memory has a fixed
            // size, and a write past it fails with a memory-overrun error.
            int end = start * 2 + data.length;
            if (end > banks[bank].length) {
                byte[] grown = new byte[end];
                System.arraycopy(banks[bank], 0, grown, 0, banks[bank].length);
                banks[bank] = grown;
            }
            System.arraycopy(data, 0, banks[bank], start * 2, data.length);
        }
    }

    /** One connection: a socket or a serial device. */
    public class Link {
        final InputStream in;
        final OutputStream out;
        final Socket socket;

        Link(InputStream in, OutputStream out, Socket socket) {
            this.in = in;
            this.out = out;
            this.socket = socket;
        }

        public synchronized void Send(byte[] frame) {
            try {
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                Close();
            }
        }

        public void Close() {
            try {
                if (socket != null) socket.close();
                else in.close();
            } catch (IOException e) {
            }
            links.remove(this);
        }
    }

    public final List<Tag> tags = Collections.synchronizedList(new ArrayList<Tag>());
    public final Map<String, byte[]> settings = Collections.synchronizedMap(new HashMap<String, byte[]>());
    public final List<Integer> heartbeatReplies = Collections.synchronizedList(new ArrayList<Integer>());
    public final List<Frame> received = Collections.synchronizedList(new ArrayList<Frame>());
    public final List<Link> links = Collections.synchronizedList(new ArrayList<Link>());
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    /** RS485 address, or null for a plain link. */
    public Integer address = null;
    private ServerSocket server = null;
    private volatile boolean running = true;
    private final AtomicReference<Thread> inventory = new AtomicReference<Thread>();

    public ReaderStandIn() {
        tags.add(new Tag("E20000001111222233334444", "E2801160200000000000AAA1", "0000000000000000"));
        tags.add(new Tag("E20000005555666677778888", "E2801160200000000000BBB2", "0000000000000000"));
        tags.add(new Tag("300833B2DDD9014000000000", "E2801160200000000000CCC3", "0000000000000000"));
        settings.put("0010_0C", new byte[]{0, 1, 1, 0});
        Commands6C.Register(this);
        Commands.Register(this);
    }

    public void On(String type, Handler handler) {
        handlers.put(type, handler);
    }

    // ===================== transports =====================

    /** Listens on a TCP port; every client is served on its own thread. Returns the port. */
    public int Listen(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress("127.0.0.1", port));
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (running) {
                    try {
                        Socket s = server.accept();
                        Serve(new Link(s.getInputStream(), s.getOutputStream(), s));
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "stand-in listen");
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    /** Dials host:port, retrying every 200 ms until the other side listens. */
    public void Dial(final String host, final int port) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (running) {
                    try {
                        Socket s = new Socket(host, port);
                        Serve(new Link(s.getInputStream(), s.getOutputStream(), s));
                        return;
                    } catch (IOException e) {
                        Sleep(200);
                    }
                }
            }
        }, "stand-in dial");
        t.setDaemon(true);
        t.start();
    }

    /** Serves a serial device path, e.g. one end of a pty pair. */
    public void Serial(String path) throws IOException {
        Serve(new Link(new FileInputStream(path), new FileOutputStream(path), null));
    }

    /** Closes every connection (the reader drops off); a listening port stays open. */
    public void DropConnections() {
        for (Link l : new ArrayList<Link>(links)) l.Close();
    }

    public void Close() {
        running = false;
        StopInventory();
        try {
            if (server != null) server.close();
        } catch (IOException e) {
        }
        DropConnections();
    }

    private void Serve(final Link link) {
        links.add(link);
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    while (running) {
                        Frame f = ReadFrame(link.in);
                        if (f == null) continue;
                        f.link = link;
                        if (address != null && f.address != null && !address.equals(f.address)) continue;
                        received.add(f);
                        Dispatch(f);
                    }
                } catch (IOException e) {
                    link.Close();
                }
            }
        }, "stand-in link");
        t.setDaemon(true);
        t.start();
    }

    private void Dispatch(Frame f) {
        Handler h = handlers.get(f.type);
        try {
            if (h != null) {
                h.Handle(this, f);
            } else {
                Reply(f, new byte[]{2});// 0x02: error MID
            }
        } catch (Exception e) {
            Reply(f, new byte[]{6});// 0x06: message parameter error
        }
    }

    // ===================== frames =====================

    /** CRC-16: polynomial 0x8005, initial value 0, MSB first, no final XOR. */
    public static int Crc(byte[] data, int from, int to) {
        int crc = 0;
        for (int i = from; i < to; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x8005 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /** Builds a frame of type "GGGG_MM"; upload sets bit 12, an address sets bit 13. */
    public static byte[] Encode(String type, boolean upload, Integer address, byte[] data) {
        int group = Integer.parseInt(type.substring(0, 4), 2);
        int mid = Integer.parseInt(type.substring(5), 16);
        int head = address == null ? 5 : 6;
        byte[] f = new byte[head + data.length + 2];
        f[0] = (byte) 0xAA;
        f[1] = (byte) (group | (upload ? 0x10 : 0) | (address == null ? 0 : 0x20));
        f[2] = (byte) mid;
        if (address != null) f[3] = (byte) (int) address;
        f[head - 2] = (byte) (data.length >> 8);
        f[head - 1] = (byte) data.length;
        System.arraycopy(data, 0, f, head, data.length);
        int crc = Crc(f, 1, head + data.length);
        f[f.length - 2] = (byte) (crc >> 8);
        f[f.length - 1] = (byte) crc;
        return f;
    }

    /** Reads one frame; null when its CRC is wrong. */
    public static Frame ReadFrame(InputStream in) throws IOException {
        int b;
        do {
            b = in.read();
            if (b < 0) throw new EOFException();
        } while (b != 0xAA);
        byte[] cw = ReadFully(in, 2);
        boolean rs485 = (cw[0] & 0x20) != 0;
        byte[] addr = rs485 ? ReadFully(in, 1) : new byte[0];
        byte[] len = ReadFully(in, 2);
        int n = ((len[0] & 0xFF) << 8) | (len[1] & 0xFF);
        byte[] data = ReadFully(in, n);
        byte[] crc = ReadFully(in, 2);
        byte[] all = new byte[2 + addr.length + 2 + n];
        System.arraycopy(cw, 0, all, 0, 2);
        System.arraycopy(addr, 0, all, 2, addr.length);
        System.arraycopy(len, 0, all, 2 + addr.length, 2);
        System.arraycopy(data, 0, all, 4 + addr.length, n);
        if (Crc(all, 0, all.length) != (((crc[0] & 0xFF) << 8) | (crc[1] & 0xFF))) return null;
        Frame f = new Frame();
        f.type = String.format("%4s", Integer.toBinaryString(cw[0] & 0x0F)).replace(' ', '0')
                + "_" + String.format("%02X", cw[1]);
        f.upload = (cw[0] & 0x10) != 0;
        f.address = rs485 ? (Integer) (addr[0] & 0xFF) : null;
        f.data = data;
        return f;
    }

    private static byte[] ReadFully(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        int got = 0;
        while (got < n) {
            int r = in.read(b, got, n - got);
            if (r < 0) throw new EOFException();
            got += r;
        }
        return b;
    }

    /** Answers a command with a response frame of the same type. */
    public void Reply(Frame request, byte[] data) {
        request.link.Send(Encode(request.type, false, address, data));
    }

    /** Sends an upload frame (tags, end of read, heartbeat, GPI) on a link, or on all. */
    public void Upload(Link link, String type, byte[] data) {
        byte[] f = Encode(type, true, address, data);
        if (link != null) link.Send(f);
        else for (Link l : new ArrayList<Link>(links)) l.Send(f);
    }

    // ===================== events =====================

    /** Sends a heartbeat with number n; the SDK answers with the same number. */
    public void SendHeartbeat(int n) {
        Upload(null, "0001_12", new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
    }

    /** Sends a GPI start or end: index from 1, state, and the time. */
    public void SendGpi(int index, int state, boolean start) {
        byte[] d = new byte[10];
        d[0] = (byte) (index - 1);
        d[1] = (byte) state;
        System.arraycopy(Utc(), 0, d, 2, 8);
        Upload(null, start ? "0001_00" : "0001_01", d);
    }

    /** Seconds and microseconds since 1970, four bytes each. */
    public static byte[] Utc() {
        long ms = System.currentTimeMillis();
        long s = ms / 1000, us = (ms % 1000) * 1000;
        return new byte[]{(byte) (s >> 24), (byte) (s >> 16), (byte) (s >> 8), (byte) s,
                (byte) (us >> 24), (byte) (us >> 16), (byte) (us >> 8), (byte) us};
    }

    // ===================== inventory =====================

    /** Runs a read: each tag found goes up through round; a continuous read repeats until stopped. */
    public synchronized void StartInventory(final Link link, final boolean continuous, final Runnable round,
                                            final String endType) {
        StopInventory();
        Thread t = new Thread(new Runnable() {
            public void run() {
                do {
                    round.run();
                    if (continuous) Sleep(100);
                } while (continuous && inventory.get() == Thread.currentThread());
                inventory.compareAndSet(Thread.currentThread(), null);
                Upload(link, endType, new byte[]{0});
            }
        }, "stand-in inventory");
        t.setDaemon(true);
        inventory.set(t);
        t.start();
    }

    /** Stops a running read; it ends with its end-of-read frame. */
    public void StopInventory() {
        Thread t = inventory.getAndSet(null);
        if (t != null) {
            try {
                t.join(2000);
            } catch (InterruptedException e) {
            }
        }
    }

    public boolean IsReading() {
        return inventory.get() != null;
    }

    // ===================== helpers =====================

    public static byte[] Hex(String hex) {
        byte[] rt = new byte[hex.length() / 2];
        for (int i = 0; i < rt.length; i++) {
            rt[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return rt;
    }

    public static String HexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    public static int U16(byte[] d, int i) {
        return ((d[i] & 0xFF) << 8) | (d[i + 1] & 0xFF);
    }

    public static void Sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    public static void main(String[] args) throws Exception {
        ReaderStandIn reader = new ReaderStandIn();
        if (args.length >= 3 && args[0].equals("serial")) reader.address = Integer.parseInt(args[2]);
        if (args[0].equals("listen")) {
            System.out.println("stand-in listening on 127.0.0.1:" + reader.Listen(Integer.parseInt(args[1])));
        } else if (args[0].equals("dial")) {
            String[] hp = args[1].split(":");
            reader.Dial(hp[0], Integer.parseInt(hp[1]));
            System.out.println("stand-in dialling " + args[1]);
        } else {
            reader.Serial(args[1]);
            System.out.println("stand-in serving " + args[1]);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+");
            if (w[0].equals("heartbeat")) {
                reader.SendHeartbeat((int) System.currentTimeMillis());
            } else if (w[0].equals("gpi") && w.length >= 2) {
                boolean start = w.length < 3 || !w[2].equals("end");
                reader.SendGpi(Integer.parseInt(w[1]), start ? 1 : 0, start);
            } else if (w[0].equals("tags")) {
                for (Tag t : reader.tags) {
                    System.out.println("EPC " + t.Epc() + " TID " + t.Tid() + " USER " + t.User()
                            + (t.destroyed ? " destroyed" : ""));
                }
            } else if (w[0].equals("quit")) {
                break;
            }
        }
        reader.Close();
        System.exit(0);
    }
}

package stub;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the reader stand-in: the 6C tag commands (read, write, lock, destroy, QT, stop), from the
 * layouts of the SDK's frame classes Frame_0010_10 to Frame_0010_14 and Frame_0010_FF. It also
 * registers the 6B and GB commands.
 */
class Commands6C {

    /** What a read asks for: antenna, match, TID, user data, password. */
    static class ReadRequest {
        int antenna = 1;
        boolean continuous;
        byte[] match;
        int tidWords = -1;
        int userStart = -1, userWords = 0;
        byte[] password;
    }

    /** The optional items of a write, lock, destroy or QT: 1 match, 2 password, 3 QT value. */
    static class Options {
        byte[] match, password, qt;
    }

    static void Register(ReaderStandIn r) {
        r.On("0010_10", new ReaderStandIn.Handler() {
            public void Handle(final ReaderStandIn r, final ReaderStandIn.Frame f) {
                final ReadRequest q = ParseRead(f.data);
                r.Reply(f, new byte[]{0});
                final int[] serial = {0};
                r.StartInventory(f.link, q.continuous, new Runnable() {
                    public void run() {
                        for (ReaderStandIn.Tag t : r.tags.toArray(new ReaderStandIn.Tag[0])) {
                            if (t.destroyed || !Matches(t, q.match)) continue;
                            if (q.password != null && !Allowed(t, q.password)) continue;
                            r.Upload(f.link, "0010_00", TagData(t, q, q.continuous ? ++serial[0] : -1));
                        }
                    }
                }, "0010_01");
            }
        });
        r.On("0010_FF", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                r.StopInventory();
                r.Reply(f, new byte[]{0});
            }
        });
        r.On("0010_11", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                byte[] d = f.data;
                int bank = d[1];
                int start = ReaderStandIn.U16(d, 2);
                int len = ReaderStandIn.U16(d, 4);
                Options o = ParseOptions(d, 6 + len);
                r.Reply(f, new byte[]{(byte) Write(r, bank, start, Slice(d, 6, len), o.match, o.password)});
            }
        });
        // Frame_0010_12: antenna, lock area (eLockArea), lock type (eLockType), options.
        r.On("0010_12", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                r.Reply(f, new byte[]{(byte) Lock(r, f.data[1], f.data[2], ParseOptions(f.data, 3))});
            }
        });
        // Frame_0010_13: antenna, kill password (4), options.
        r.On("0010_13", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                Options o = ParseOptions(f.data, 5);
                ReaderStandIn.Tag t = Find(r, o.match);
                int code = t == null ? 7 : !Killable(t.Read(0, 0, 2), Slice(f.data, 1, 4)) ? 5 : 0;
                if (code == 0) t.destroyed = true;
                r.Reply(f, new byte[]{(byte) code});
            }
        });
        // Frame_0010_14: antenna, 0 get / 1 set, options; the QT control word is kept per tag.
        final Map<ReaderStandIn.Tag, Integer> qt = new HashMap<ReaderStandIn.Tag, Integer>();
        r.On("0010_14", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                Options o = ParseOptions(f.data, 2);
                ReaderStandIn.Tag t = Find(r, o.match);
                if (t == null || !Allowed(t, o.password)) {
                    r.Reply(f, new byte[]{(byte) (t == null ? 8 : 6)});
                } else if (f.data[1] == 0) {
                    int word = qt.containsKey(t) ? qt.get(t) : 0;
                    r.Reply(f, new byte[]{0, (byte) (word >> 8), (byte) word});
                } else if (f.data[1] == 1 && o.qt != null) {
                    qt.put(t, ReaderStandIn.U16(o.qt, 1));// persistence byte, control word
                    r.Reply(f, new byte[]{0});
                } else {
                    r.Reply(f, new byte[]{3});
                }
            }
        });
        Commands6B.Register(r);
        CommandsGB.Register(r);
    }

    /** Options from index i: 1 match (u16 length first), 2 password (4), 3 QT value (3). */
    static Options ParseOptions(byte[] d, int i) {
        Options o = new Options();
        while (i < d.length) {
            int id = d[i++];
            if (id == 1) {
                int n = ReaderStandIn.U16(d, i);
                o.match = Slice(d, i + 2, n);
                i += 2 + n;
            } else if (id == 2) {
                o.password = Slice(d, i, 4);
                i += 4;
            } else if (id == 3) {
                o.qt = Slice(d, i, 3);
                i += 3;
            } else {
                throw new IllegalArgumentException("parameter " + id);
            }
        }
        return o;
    }

    /** The first tag present that matches. */
    static ReaderStandIn.Tag Find(ReaderStandIn r, byte[] match) {
        for (ReaderStandIn.Tag t : r.tags.toArray(new ReaderStandIn.Tag[0])) {
            if (!t.destroyed && Matches(t, match)) return t;
        }
        return null;
    }

    /** Locks an area of the first tag that matches; returns the response code of Frame_0010_12. */
    static int Lock(ReaderStandIn r, int area, int type, Options o) {
        if (area < 0 || area > 4 || type < 0 || type > 3) return 3;
        ReaderStandIn.Tag t = Find(r, o.match);
        if (t == null) return 10;
        if (!Allowed(t, o.password)) return 8;
        Integer now = t.locks.get(area);
        if (now != null && now >= 2 && now != type) return 7;// a permanent lock or unlock stays
        t.locks.put(area, type);
        return 0;
    }

    /** A kill needs the tag's kill password, which must not be zero. */
    static boolean Killable(byte[] own, byte[] password) {
        return !java.util.Arrays.equals(own, new byte[4]) && java.util.Arrays.equals(own, password);
    }

    /** Writes to the first tag that matches; returns the response code of Frame_0010_11. */
    static int Write(ReaderStandIn r, int bank, int start, byte[] data, byte[] match, byte[] password) {
        if (bank < 0 || bank > 3) return 3;
        ReaderStandIn.Tag t = Find(r, match);
        if (t == null) return 10;
        if (!Allowed(t, password)) return 8;
        Integer lock = t.locks.get(LockArea(bank, start));
        if (lock != null && lock != 0 && lock != 2) return 7;
        t.Write(bank, start, data);
        return 0;
    }

    /** The lock area a write touches: 0 kill password, 1 access password, 2 EPC, 3 TID, 4 user. */
    static int LockArea(int bank, int start) {
        return bank == 0 ? (start >= 2 ? 1 : 0) : bank + 1;
    }

    /** A tag with a non-zero access password needs that password. */
    static boolean Allowed(ReaderStandIn.Tag t, byte[] password) {
        byte[] own = t.AccessPassword();
        boolean zero = true;
        for (byte b : own) zero &= b == 0;
        return zero || (password != null && java.util.Arrays.equals(own, password));
    }

    /** The first antenna of a mask (antenna n is bit n-1). */
    static int Antenna(byte mask) {
        for (int a = 0; a < 8; a++) {
            if ((mask & (1 << a)) != 0) return a + 1;
        }
        return 1;
    }

    static ReadRequest ParseRead(byte[] d) {
        ReadRequest q = new ReadRequest();
        q.antenna = Antenna(d[0]);
        q.continuous = d[1] == 1;
        for (int i = 2; i < d.length; ) {
            int id = d[i++];
            if (id == 1) {
                int n = ReaderStandIn.U16(d, i);
                q.match = Slice(d, i + 2, n);
                i += 2 + n;
            } else if (id == 2) {
                q.tidWords = d[i + 1];
                i += 2;
            } else if (id == 3) {
                q.userStart = ReaderStandIn.U16(d, i);
                q.userWords = d[i + 2];
                i += 3;
            } else if (id == 5) {
                q.password = Slice(d, i, 4);
                i += 4;
            } else if (id == 10) {
                i += 2;
            } else if (id == 11) {// G2V2 authenticate: method, data, key, profile, offset, blocks, mode, 3 zero
                i += 10;
            } else {
                throw new IllegalArgumentException("read parameter " + id);
            }
        }
        return q;
    }

    /** Match: area (1 EPC bank, 2 TID bank, 3 user bank), bit address (u16), bit count, data. */
    static boolean Matches(ReaderStandIn.Tag t, byte[] match) {
        return match == null || match[0] >= 0 && match[0] <= 3 && Bits(t.banks[match[0]], match);
    }

    /** Whether a bank holds the match's bits at its bit address. */
    static boolean Bits(byte[] bank, byte[] match) {
        int bit = ReaderStandIn.U16(match, 1);
        int bits = match[3] & 0xFF;
        for (int i = 0; i < bits; i++) {
            int at = bit + i;
            if (at / 8 >= bank.length) return false;
            int have = (bank[at / 8] >> (7 - at % 8)) & 1;
            int want = (match[4 + i / 8] >> (7 - i % 8)) & 1;
            if (have != want) return false;
        }
        return true;
    }

    /** A 6C tag upload (Tag_Model's layout): EPC, PC, antenna, RSSI, TID, user data, time, serial. */
    static byte[] TagData(ReaderStandIn.Tag t, ReadRequest q, int serial) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] epc = ReaderStandIn.Hex(t.Epc());
        o.write(epc.length >> 8);
        o.write(epc.length);
        o.write(epc, 0, epc.length);
        o.write(t.Pc(), 0, 2);
        o.write(q.antenna);
        o.write(1);
        o.write(-60);
        if (q.tidWords >= 0) Field(o, 3, t.Read(2, 0, q.tidWords == 0 ? t.banks[2].length / 2 : q.tidWords));
        if (q.userStart >= 0) Field(o, 4, t.Read(3, q.userStart, q.userWords));
        o.write(7);
        o.write(ReaderStandIn.Utc(), 0, 8);
        if (serial >= 0) {
            o.write(8);
            o.write(new byte[]{(byte) (serial >> 24), (byte) (serial >> 16), (byte) (serial >> 8), (byte) serial}, 0, 4);
        }
        return o.toByteArray();
    }

    static void Field(ByteArrayOutputStream o, int id, byte[] data) {
        o.write(id);
        o.write(data.length >> 8);
        o.write(data.length);
        o.write(data, 0, data.length);
    }

    static byte[] Slice(byte[] d, int from, int n) {
        byte[] rt = new byte[n];
        System.arraycopy(d, from, rt, 0, n);
        return rt;
    }
}

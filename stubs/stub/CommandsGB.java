package stub;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the reader stand-in: GB tags (read, write, lock, destroy), from the layouts of the SDK's
 * frame classes Frame_0010_50 to Frame_0010_53 and Tag_Model's GB upload. A GB tag is held in a
 * ReaderStandIn.Tag whose banks are its areas: 0 security (kill and access password, as in 6C),
 * 1 coding (a header word whose high byte is the EPC's length in words, then the EPC), 2 tag
 * information (TID), 3 the first user area. Its locks go by area code with eLockTypeGB's codes.
 */
class CommandsGB {

    /** What a read asks for. */
    static class Read {
        byte[] match, password, user;
        boolean tid;
    }

    static ReaderStandIn.Tag Tag(String epc, String tid, String passwords) {
        ReaderStandIn.Tag t = new ReaderStandIn.Tag("", tid, "0000000000000000");
        byte[] e = ReaderStandIn.Hex(epc);
        t.banks[1] = new byte[2 + e.length];
        t.banks[1][0] = (byte) (e.length / 2);
        System.arraycopy(e, 0, t.banks[1], 2, e.length);
        t.banks[0] = ReaderStandIn.Hex(passwords);
        return t;
    }

    static void Register(ReaderStandIn reader) {
        final List<ReaderStandIn.Tag> tags = Arrays.asList(
                Tag("E2001111", "A0000000000000B1", "0000000000000000"),
                Tag("E2002222", "A0000000000000B2", "1234567887654321"));
        // Frame_0010_50: antenna, 0 single / 1 continuous, items 1 match (u16 length first),
        // 2 TID (2), 3 user data (area, u16 start, length in words), 5 access password (4).
        reader.On("0010_50", (r, f) -> {
            byte[] d = f.data;
            final Read q = new Read();
            int code = 0;
            for (int i = 2; code == 0 && i < d.length; ) {
                int id = d[i++];
                if (id == 1) {
                    q.match = Commands6C.Slice(d, i + 2, ReaderStandIn.U16(d, i));
                    i += 2 + q.match.length;
                } else if (id == 2) {
                    q.tid = true;
                    i += 2;
                } else if (id == 3) {
                    q.user = Commands6C.Slice(d, i, 4);
                    i += 4;
                    if (Bank(q.user[0]) != 3) code = 4;
                } else if (id == 5) {
                    q.password = Commands6C.Slice(d, i, 4);
                    i += 4;
                } else {
                    code = 5;
                }
            }
            r.Reply(f, new byte[]{(byte) code});
            if (code != 0) return;
            r.StartInventory(f.link, d[1] == 1, () -> {
                for (ReaderStandIn.Tag t : tags) {
                    if (t.destroyed || !Matches(t, q.match)) continue;
                    if (q.password != null && !Commands6C.Allowed(t, q.password)) continue;
                    r.Upload(f.link, "0010_30", TagData(t, q, Commands6C.Antenna(d[0])));
                }
            }, "0010_31");
        });
        // Frame_0010_51: antenna, area, u16 start word, u16 byte count, data, 1 match, 2 password.
        reader.On("0010_51", (r, f) -> {
            byte[] d = f.data;
            int n = ReaderStandIn.U16(d, 4);
            Commands6C.Options o = Commands6C.ParseOptions(d, 6 + n);
            ReaderStandIn.Tag t = Find(tags, o.match);
            int code = Bank(d[1]) < 0 ? 3 : d[1] == 0 ? 9 : t == null ? 12
                    : !Commands6C.Allowed(t, o.password) ? 8 : Lock(t, d[1]) % 2 == 1 ? 7 : 0;
            if (code == 0) t.Write(Bank(d[1]), ReaderStandIn.U16(d, 2), Commands6C.Slice(d, 6, n));
            r.Reply(f, new byte[]{(byte) code});
        });
        // Frame_0010_52: antenna, area (eLockAreaGB), lock type (eLockTypeGB), 1 match, 2 password.
        reader.On("0010_52", (r, f) -> {
            byte[] d = f.data;
            Commands6C.Options o = Commands6C.ParseOptions(d, 3);
            ReaderStandIn.Tag t = Find(tags, o.match);
            int code = Bank(d[1]) < 0 || d[2] < 0 || d[2] > 3 ? 3 : t == null ? 12
                    : !Commands6C.Allowed(t, o.password) ? 8 : 0;
            if (code == 0) t.locks.put((int) d[1], (int) d[2]);
            r.Reply(f, new byte[]{(byte) code});
        });
        // Frame_0010_53: antenna, 1 match, 2 kill password.
        reader.On("0010_53", (r, f) -> {
            Commands6C.Options o = Commands6C.ParseOptions(f.data, 1);
            ReaderStandIn.Tag t = Find(tags, o.match);
            int code = t == null ? 9 : !Commands6C.Killable(t.Read(0, 0, 2), o.password) ? 5 : 0;
            if (code == 0) t.destroyed = true;
            r.Reply(f, new byte[]{(byte) code});
        });
    }

    /** The bank of an area code: 0x00 tag information, 0x10 coding, 0x20 security, 0x30 user. */
    static int Bank(int area) {
        return area == 0x00 ? 2 : area == 0x10 ? 1 : area == 0x20 ? 0 : area == 0x30 ? 3 : -1;
    }

    /** An area's lock type: 0 readable and writable, 1 not writable, 2 not readable, 3 neither. */
    static int Lock(ReaderStandIn.Tag t, int area) {
        Integer lock = t.locks.get(area);
        return lock == null ? 0 : lock;
    }

    /** Match: area code, bit address (u16), bit count, data. */
    static boolean Matches(ReaderStandIn.Tag t, byte[] match) {
        return match == null || Bank(match[0]) >= 0 && Commands6C.Bits(t.banks[Bank(match[0])], match);
    }

    static ReaderStandIn.Tag Find(List<ReaderStandIn.Tag> tags, byte[] match) {
        for (ReaderStandIn.Tag t : tags) {
            if (!t.destroyed && Matches(t, match)) return t;
        }
        return null;
    }

    /** A GB tag upload: EPC, header word, antenna, RSSI, then TID and user data when readable. */
    static byte[] TagData(ReaderStandIn.Tag t, Read q, int antenna) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        int len = Math.min((t.banks[1][0] & 0xFF) * 2, t.banks[1].length - 2);
        o.write(len >> 8);
        o.write(len);
        o.write(t.banks[1], 2, len);
        o.write(t.banks[1], 0, 2);
        o.write(antenna);
        o.write(1);
        o.write(-60);
        if (q.tid && Lock(t, 0x00) < 2) Commands6C.Field(o, 3, t.banks[2]);
        if (q.user != null && Lock(t, 0x30) < 2) {
            Commands6C.Field(o, 4, t.Read(3, ReaderStandIn.U16(q.user, 1), q.user[3]));
        }
        return o.toByteArray();
    }
}

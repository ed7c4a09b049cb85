package stub;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the reader stand-in: ISO 18000-6B tags (read, write, lock, lock state), from the layouts
 * of the SDK's frame classes Frame_0010_40 to Frame_0010_43 and Tag_Model's 6B upload.
 */
class Commands6B {

    /** A 6B tag: 256 bytes of memory, the first 8 its TID (locked); a locked byte stays as it is. */
    static class Tag {
        final byte[] memory = new byte[256];
        final boolean[] locked = new boolean[256];

        Tag(String tid) {
            System.arraycopy(ReaderStandIn.Hex(tid), 0, memory, 0, 8);
            Arrays.fill(locked, 0, 8, true);
        }

        byte[] Tid() {
            return Arrays.copyOf(memory, 8);
        }
    }

    static void Register(ReaderStandIn reader) {
        final List<Tag> tags = Arrays.asList(new Tag("E004000011112222"), new Tag("E004000033334444"));
        // Frame_0010_40: antenna, 0 single / 1 continuous, content (0 TID with the items, 1 TID),
        // items 1 user data (start, length in bytes) and 2 TID match (8).
        reader.On("0010_40", (r, f) -> {
            byte[] d = f.data;
            int start = -1, len = 0;
            byte[] match = null;
            int code = d[2] < 0 || d[2] > 1 ? 2 : 0;
            for (int i = 3; code == 0 && d[2] == 0 && i < d.length; ) {
                int id = d[i++];
                if (id == 1) {
                    start = d[i] & 0xFF;
                    len = d[i + 1] & 0xFF;
                    i += 2;
                } else if (id == 2) {
                    match = Commands6C.Slice(d, i, 8);
                    i += 8;
                } else {
                    code = 4;
                }
            }
            if (code == 0 && start + len > 256) code = 3;
            r.Reply(f, new byte[]{(byte) code});
            if (code != 0) return;
            final int from = start, n = len;
            final byte[] tid = match;
            r.StartInventory(f.link, d[1] == 1, () -> {
                for (Tag t : tags) {
                    if (tid != null && !Arrays.equals(tid, t.Tid())) continue;
                    ByteArrayOutputStream o = new ByteArrayOutputStream();
                    o.write(t.Tid(), 0, 8);
                    o.write(Commands6C.Antenna(d[0]));
                    o.write(1);
                    o.write(-60);
                    if (from >= 0) Commands6C.Field(o, 3, Arrays.copyOfRange(t.memory, from, from + n));
                    r.Upload(f.link, "0010_20", o.toByteArray());
                }
            }, "0010_21");
        });
        // Frame_0010_41: antenna, TID (8), start, length in words (u16), data.
        reader.On("0010_41", (r, f) -> {
            byte[] d = f.data;
            Tag t = Find(tags, d);
            int start = d[9] & 0xFF, n = ReaderStandIn.U16(d, 10) * 2;
            int code = n == 0 || d.length != 12 + n || start + n > 256 ? 2 : t == null ? 3 : 0;
            for (int i = start; code == 0 && i < start + n; i++) if (t.locked[i]) code = 3;
            if (code == 0) System.arraycopy(d, 12, t.memory, start, n);
            r.Reply(f, new byte[]{(byte) code});
        });
        // Frame_0010_42: antenna, TID (8), the address of the byte to lock.
        reader.On("0010_42", (r, f) -> {
            Tag t = Find(tags, f.data);
            if (t != null) t.locked[f.data[9] & 0xFF] = true;
            r.Reply(f, new byte[]{(byte) (t == null ? 1 : 0)});
        });
        // Frame_0010_43: as 0x42; the answer is status, address, state (0 locked, 1 unlocked).
        reader.On("0010_43", (r, f) -> {
            Tag t = Find(tags, f.data);
            int at = f.data[9] & 0xFF;
            r.Reply(f, t == null ? new byte[]{1} : new byte[]{0, (byte) at, (byte) (t.locked[at] ? 0 : 1)});
        });
    }

    /** The tag whose TID is at bytes 1-8 of a command. */
    static Tag Find(List<Tag> tags, byte[] d) {
        for (Tag t : tags) {
            if (Arrays.equals(t.Tid(), Commands6C.Slice(d, 1, 8))) return t;
        }
        return null;
    }
}

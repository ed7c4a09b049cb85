package stub;

import java.io.ByteArrayOutputStream;

/**
 * Part of the reader stand-in: the firmware upgrade, Frame_0100_00 (application) and Frame_0100_01
 * (baseband). A request is a U32 block index, a U16 length and the block; the answer is the index
 * and a status, 0 taken or 1 refused. An empty block 0 starts an upgrade, the blocks follow from
 * index 0 in order, and index 0xFFFFFFFF ends it. The image taken so far is kept in settings under
 * the frame's type.
 */
class CommandsUpgrade {

    static void Register(ReaderStandIn r) {
        for (final String type : new String[]{"0100_00", "0100_01"}) {
            final long[] next = {-1};// the block index awaited; -1 when no upgrade runs
            r.On(type, new ReaderStandIn.Handler() {
                public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                    byte[] d = f.data;
                    long index = ((long) ReaderStandIn.U16(d, 0) << 16) | ReaderStandIn.U16(d, 2);
                    int n = ReaderStandIn.U16(d, 4);
                    boolean taken = true;
                    if (index == 0 && n == 0) {
                        r.settings.put(type, new byte[0]);
                        next[0] = 0;
                    } else if (index == 0xFFFFFFFFL) {
                        taken = next[0] >= 0;
                        next[0] = -1;
                    } else if (index == next[0]) {
                        ByteArrayOutputStream image = new ByteArrayOutputStream();
                        image.write(r.settings.get(type), 0, r.settings.get(type).length);
                        image.write(d, 6, n);
                        r.settings.put(type, image.toByteArray());
                        next[0]++;
                    } else {
                        taken = false;
                    }
                    r.Reply(f, new byte[]{d[0], d[1], d[2], d[3], (byte) (taken ? 0 : 1)});
                }
            });
        }
    }
}

package stub;

/**
 * Part of the reader stand-in: the settings root MainClass sends at start and from its menu
 * (GPO state, tag update, antennas), from the layouts of the root frame classes Frame_0001_09,
 * Frame_0010_09/0A and Frame_0010_07/08.
 */
class CommandsSerialJobs {

    static void Register(ReaderStandIn r) {
        r.settings.put("GPO", new byte[4]);
        r.settings.put("0010_0A", new byte[3]);
        r.settings.put("0010_08", new byte[]{1});
        // Frame_0001_09: pairs of (GPO port 1-4, state); 1 when a port does not exist.
        r.On("0001_09", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                byte[] gpo = r.settings.get("GPO").clone();
                for (int i = 0; i + 1 < f.data.length; i += 2) {
                    if (f.data[i] < 1 || f.data[i] > gpo.length) {
                        r.Reply(f, new byte[]{1});
                        return;
                    }
                    gpo[f.data[i] - 1] = f.data[i + 1];
                }
                r.settings.put("GPO", gpo);
                r.Reply(f, new byte[]{0});
            }
        });
        // Frame_0010_09: id 1 repeat time (u16, ms), id 2 RSSI (1 byte); Frame_0010_0A reads both back.
        r.On("0010_09", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                byte[] update = r.settings.get("0010_0A").clone();
                for (int i = 0; i < f.data.length; ) {
                    int id = f.data[i++];
                    if (id == 1) {
                        update[0] = f.data[i++];
                        update[1] = f.data[i++];
                    } else if (id == 2) {
                        update[2] = f.data[i++];
                    } else {
                        r.Reply(f, new byte[]{1});
                        return;
                    }
                }
                r.settings.put("0010_0A", update);
                r.Reply(f, new byte[]{0});
            }
        });
        Commands.Getter(r, "0010_0A");
        // Frame_0010_07: antenna mask and its optional groups, kept as sent; Frame_0010_08 reads it back.
        r.On("0010_07", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                r.settings.put("0010_08", f.data);
                r.Reply(f, new byte[]{0});
            }
        });
        Commands.Getter(r, "0010_08");
    }
}

package stub;

/**
 * Part of the reader stand-in: the link and reader-setting commands (heartbeat, upload
 * acknowledgement, baseband, GPI parameters), from the layouts of the SDK's frame classes.
 */
class Commands {

    static void Register(ReaderStandIn r) {
        // Frame_0001_12: the SDK's answer to a heartbeat carries its number back.
        r.On("0001_12", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                r.heartbeatReplies.add(ReaderStandIn.U16(f.data, 0) << 16 | ReaderStandIn.U16(f.data, 2));
            }
        });
        // Frame_0001_1D: acknowledges a tag of a continuous read; no answer.
        r.On("0001_1D", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
            }
        });
        // Frame_0010_0B: pairs of (parameter number, value); Frame_0010_0C reads the four back.
        r.On("0010_0B", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                byte[] band = r.settings.get("0010_0C").clone();
                for (int i = 0; i + 1 < f.data.length; i += 2) {
                    if (f.data[i] < 0 || f.data[i] >= band.length) {
                        r.Reply(f, new byte[]{5});
                        return;
                    }
                    band[f.data[i]] = f.data[i + 1];
                }
                r.settings.put("0010_0C", band);
                r.Reply(f, new byte[]{0});
            }
        });
        Getter(r, "0010_0C");
        // Frame_0001_0B: GPI trigger parameters, kept as sent.
        Setter(r, "0001_0B");
    }

    /** A setting stored as its request data, answered with OK. */
    static void Setter(ReaderStandIn r, final String type) {
        r.On(type, new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                r.settings.put(type, f.data);
                r.Reply(f, new byte[]{0});
            }
        });
    }

    /** A get command answered with the stored setting. */
    static void Getter(ReaderStandIn r, final String type) {
        r.On(type, new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                r.Reply(f, r.settings.get(type));
            }
        });
    }
}

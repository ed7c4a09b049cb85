package stub;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the reader stand-in: the link and reader-setting commands (heartbeat, upload
 * acknowledgement, reader information, serial/485, network, MAC, server or client, GPO/GPI, GPI
 * trigger, Wiegand, RTC, break-point upload, DHCP, self check, WiFi, power, frequency band and
 * points, tag update, baseband, auto sleep, reader property, the 0101 hopping-table calls, reset
 * and factory restore), from the layouts of the SDK's frame classes. A setting is kept under
 * the type of its get command, in the form that command answers with.
 */
class Commands {

    /** The networks a WiFi search finds. */
    static final String[] WIFI = {"StandIn-Lab", "StandIn-Office"};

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
        // Frame_0001_0F: reset; the SDK waits for no answer, so none is sent.
        r.On("0001_0F", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                r.StopInventory();
            }
        });
        Defaults(r.settings);
        // Set command, get command, length: the set data is kept as sent, the wrong length refused.
        String[][] kept = {{"0001_02", "0001_03", "1"}, {"0001_04", "0001_05", "12"}, {"0001_13", "0001_06", "6"},
                {"0001_0D", "0001_0E", "3"}, {"0001_10", "0001_11", "8"}, {"0001_17", "0001_18", "1"},
                {"0001_2F", "0001_30", "1"}, {"0001_35", "0001_36", "12"}, {"0101_00", "0101_05", "2"}};
        for (String[] k : kept) Kept(r, k[0], k[1], Integer.parseInt(k[2]));
        for (String get : new String[]{"0001_00", "0001_01", "0001_08", "0001_0A", "0001_16", "0001_1B", "0001_2E",
                "0001_34", "0001_38", "0010_00", "0010_02", "0010_06", "0010_08", "0010_0A", "0010_0C", "0010_0E",
                "0101_02", "0101_07"}) {
            Getter(r, get);
        }
        // Frame_0001_09 GPO and Frame_0010_01 power: (port, value) pairs; Frame_0010_02 reads power.
        Pairs(r, "0001_09", "0001_09");
        Pairs(r, "0010_01", "0010_02");
        // Frame_0001_07: mode, then 1 + U16 server port, 2 + client IP, 3 + U16 client port;
        // Frame_0001_08 reads all four back: mode, U16, four bytes, U16.
        r.On("0001_07", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                byte[] d = f.data, held = r.settings.get("0001_08").clone();
                if (d.length == 0 || d[0] < 0 || d[0] > 1) {
                    r.Reply(f, new byte[]{1});
                    return;
                }
                held[0] = d[0];
                for (int i = 1; i < d.length; i += d[i] == 2 ? 5 : 3) {
                    System.arraycopy(d, i + 1, held, new int[]{0, 1, 3, 7}[d[i]], d[i] == 2 ? 4 : 2);
                }
                r.settings.put("0001_08", held);
                r.Reply(f, new byte[]{0});
            }
        });
        // Frame_0001_0B: GPI index, trigger, U16 length + command, stop, then 1 + U16 delay and
        // 2 + a byte; Frame_0001_0C asks for one index and reads trigger to stop, U16 [, byte].
        r.On("0001_0B", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                byte[] d = f.data;
                if (d.length < 5 || d[0] < 0 || d[0] > 3) {
                    r.Reply(f, new byte[]{(byte) (d.length < 5 ? 2 : 1)});
                    return;
                }
                int end = 5 + ReaderStandIn.U16(d, 2), delay = 0;
                ByteArrayOutputStream o = new ByteArrayOutputStream();
                o.write(d, 1, end - 1);
                byte[] extra = {};
                for (int i = end; i < d.length; i += d[i] == 1 ? 3 : 2) {
                    if (d[i] == 1) delay = ReaderStandIn.U16(d, i + 1);
                    else extra = new byte[]{d[i + 1]};
                }
                o.write(delay >> 8);
                o.write(delay);
                o.write(extra, 0, extra.length);
                r.settings.put("0001_0C/" + d[0], o.toByteArray());
                r.Reply(f, new byte[]{0});
            }
        });
        r.On("0001_0C", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                byte[] held = r.settings.get("0001_0C/" + f.data[0]);
                r.Reply(f, held != null ? held : new byte[6]);
            }
        });
        // Frame_0001_15: count [, 1 + a byte]; Frame_0001_16 reads count and byte.
        r.On("0001_15", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                byte[] held = r.settings.get("0001_16").clone();
                held[0] = f.data[0];
                if (f.data.length >= 3 && f.data[1] == 1) held[1] = f.data[2];
                r.settings.put("0001_16", held);
                r.Reply(f, new byte[]{0});
            }
        });
        // Frame_0001_1C empties the break-point cache whose count Frame_0001_1B reads.
        r.On("0001_1C", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                r.settings.put("0001_1B", new byte[]{0});
                r.Reply(f, new byte[]{0});
            }
        });
        // Frame_0001_2D: mode [+ four bytes]; Frame_0001_2E reads mode, skips a byte, then the four.
        r.On("0001_2D", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                byte[] d = f.data;
                if (d.length != 1 && d.length != 5) {
                    r.Reply(f, new byte[]{1});
                    return;
                }
                r.settings.put("0001_2E", d.length == 1 ? d : new byte[]{d[0], 1, d[1], d[2], d[3], d[4]});
                r.Reply(f, new byte[]{0});
            }
        });
        // WiFi: Frame_0001_31 searches, Frame_0001_32 asks for network N (U32) and reads N and the
        // name, Frame_0001_33 joins a network found (U16 length + name first), Frame_0001_34 reads
        // the network joined (U16 length + text).
        r.On("0001_31", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                r.Reply(f, new byte[]{0});
            }
        });
        r.On("0001_32", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) throws Exception {
                int n = ReaderStandIn.U16(f.data, 0) << 16 | ReaderStandIn.U16(f.data, 2);
                ByteArrayOutputStream o = new ByteArrayOutputStream();
                o.write(f.data, 0, 4);
                if (n >= 0 && n < WIFI.length) o.write(WIFI[n].getBytes("ascii"));
                r.Reply(f, o.toByteArray());
            }
        });
        r.On("0001_33", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) throws Exception {
                byte[] d = f.data;
                int n = ReaderStandIn.U16(d, 0);
                boolean found = Arrays.asList(WIFI).contains(new String(d, 2, n, "ascii"));
                if (found) r.settings.put("0001_34", Arrays.copyOf(d, 2 + n));
                r.Reply(f, new byte[]{(byte) (found ? 0 : 1)});
            }
        });
        // Frame_0001_37 sets the WiFi switch and reads its answer as the switch's state.
        r.On("0001_37", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                r.settings.put("0001_38", f.data);
                r.Reply(f, f.data);
            }
        });
        // Frame_0010_09: 1 + U16 repeat time, 2 + RSSI; Frame_0010_0A reads U16 and byte.
        r.On("0010_09", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                byte[] d = f.data, held = r.settings.get("0010_0A").clone();
                for (int i = 0; i < d.length; i += d[i] == 1 ? 3 : 2) {
                    if (d[i] == 1) System.arraycopy(d, i + 1, held, 0, 2);
                    else held[2] = d[i + 1];
                }
                r.settings.put("0010_0A", held);
                r.Reply(f, new byte[]{0});
            }
        });
        // Frame_0010_0B: pairs of (parameter 1..4, value); Frame_0010_0C reads the four back.
        r.On("0010_0B", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                byte[] band = r.settings.get("0010_0C").clone();
                for (int i = 0; i + 1 < f.data.length; i += 2) {
                    if (f.data[i] < 1 || f.data[i] > band.length) {
                        r.Reply(f, new byte[]{5});
                        return;
                    }
                    band[f.data[i] - 1] = f.data[i + 1];
                }
                r.settings.put("0010_0C", band);
                r.Reply(f, new byte[]{0});
            }
        });
        // Frame_0010_07: antenna mask and its optional groups, kept as sent; Frame_0010_08 reads it back.
        r.On("0010_07", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                r.settings.put("0010_08", f.data);
                r.Reply(f, new byte[]{0});
            }
        });
        // Frame_0010_03: a band the reader property (Frame_0010_00) lists, else 1; Frame_0010_04 reads it.
        r.On("0010_03", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                byte[] p = r.settings.get("0010_00");
                boolean listed = false;
                for (int i = 5; i < 5 + ReaderStandIn.U16(p, 3); i++) listed |= f.data.length == 1 && p[i] == f.data[0];
                if (listed) r.settings.put("0010_04", f.data);
                r.Reply(f, new byte[]{(byte) (listed ? 0 : 1)});
            }
        });
        Getter(r, "0010_04");
        // Frame_0010_05: mode [, 1 + U16 count + points]; Frame_0010_06 reads mode, U16 count, points.
        // Frame_0010_0D: mode [, parameter + U16 value]; Frame_0010_0E reads mode and the U16.
        // Both skip the byte after the mode; a part left out keeps what is held.
        for (final String[] set : new String[][]{{"0010_05", "0010_06"}, {"0010_0D", "0010_0E"}}) {
            r.On(set[0], new ReaderStandIn.Handler() {
                public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                    byte[] d = f.data, held = r.settings.get(set[1]);
                    ByteArrayOutputStream o = new ByteArrayOutputStream();
                    o.write(d[0]);
                    if (d.length > 1) o.write(d, 2, d.length - 2);
                    else o.write(held, 1, held.length - 1);
                    r.settings.put(set[1], o.toByteArray());
                    r.Reply(f, new byte[]{0});
                }
            });
        }
        // The 0101 calls: Frame_0101_00 (port, frequency number) is read back by Frame_0101_05 (kept
        // above); Frame_0101_01 (parameter, option) by Frame_0101_02 (the parameter); Frame_0101_06
        // (port, state) by Frame_0101_07 (port in the high four bits, state in the low four);
        // Frame_0101_03 (address, value) is kept; Frame_0101_04 (power gear, antenna) answers both
        // and the power that antenna has.
        r.On("0101_01", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                r.settings.put("0101_02", new byte[]{f.data[0]});
                r.Reply(f, new byte[]{0});
            }
        });
        r.On("0101_06", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                r.settings.put("0101_07", new byte[]{(byte) (f.data[0] << 4 | f.data[1] & 0x0F)});
                r.Reply(f, new byte[]{0});
            }
        });
        r.On("0101_03", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                r.settings.put("0101_03", f.data);
                r.Reply(f, new byte[]{(byte) (f.data.length == 4 ? 0 : 2)});
            }
        });
        r.On("0101_04", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                byte[] power = r.settings.get("0010_02");
                byte p = 0;
                for (int i = 0; i < power.length; i += 2) if (power[i] == f.data[1]) p = power[i + 1];
                r.Reply(f, new byte[]{f.data[0], f.data[1], p});
            }
        });
        // Frame_0001_14: back to the settings held now, at start.
        final Map<String, byte[]> factory = new HashMap<String, byte[]>(r.settings);
        r.On("0001_14", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                r.settings.clear();
                r.settings.putAll(factory);
                r.Reply(f, new byte[]{0});
            }
        });
        CommandsUpgrade.Register(r);
    }

    /** The settings a reader starts with, each in the form its get command answers with. */
    static void Defaults(Map<String, byte[]> s) {
        byte[] utc = ReaderStandIn.Utc();
        s.put("0001_00", new byte[]{0, 1, 2, 3, 0, 7, 'S', 't', 'a', 'n', 'd', 'I', 'n', utc[0], utc[1], utc[2], utc[3]});
        s.put("0001_01", new byte[]{0, 1, 0, 5});
        s.put("0001_03", new byte[]{4});
        s.put("0001_05", new byte[]{(byte) 192, (byte) 168, 1, 116, (byte) 255, (byte) 255, (byte) 255, 0, (byte) 192, (byte) 168, 1, 1});
        s.put("0001_06", new byte[]{0, 0x11, 0x22, 0x33, 0x44, 0x55});
        s.put("0001_08", new byte[]{0, 0x23, (byte) 0x82, (byte) 192, (byte) 168, 1, 100, 0x23, (byte) 0x82});
        s.put("0001_09", new byte[]{1, 0, 2, 0, 3, 0, 4, 0});
        s.put("0001_0A", new byte[]{1, 0, 2, 0, 3, 0, 4, 0});
        s.put("0001_0E", new byte[]{0, 0, 0});
        s.put("0001_11", utc);
        s.put("0001_16", new byte[]{1, 0});
        s.put("0001_18", new byte[]{0});
        s.put("0001_1B", new byte[]{0});
        s.put("0001_2E", new byte[]{0});
        s.put("0001_30", new byte[]{0});
        s.put("0001_34", new byte[]{0, 0});
        s.put("0001_36", new byte[12]);
        s.put("0001_38", new byte[]{0});
        // Frame_0010_00: min and max power, antennas, U16 + bands, U16 + protocols.
        s.put("0010_00", new byte[]{0, 33, 4, 0, 3, 0, 1, 3, 0, 1, 0});
        s.put("0010_02", new byte[]{1, 30, 2, 30, 3, 30, 4, 30});
        s.put("0010_04", new byte[]{0});
        s.put("0010_06", new byte[]{0, 0, 0});
        s.put("0010_0E", new byte[]{0, 0, 0});
        s.put("0101_02", new byte[]{0});
        s.put("0101_05", new byte[]{0, 0});
        s.put("0101_07", new byte[]{0});
        s.put("0010_08", new byte[]{1});
        s.put("0010_0A", new byte[]{0, 0, 0});
    }

    /** A setting kept as its request data under its get command; another length is refused (1). */
    static void Kept(ReaderStandIn r, String type, final String get, final int length) {
        r.On(type, new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                if (f.data.length == length) r.settings.put(get, f.data);
                r.Reply(f, new byte[]{(byte) (f.data.length == length ? 0 : 1)});
            }
        });
        Getter(r, get);
    }

    /** (port, value) pairs set into the pairs held under key; a port not held is refused (1). */
    static void Pairs(ReaderStandIn r, String type, final String key) {
        r.On(type, new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                byte[] held = r.settings.get(key).clone();
                for (int i = 0; i + 1 < f.data.length; i += 2) {
                    int at = 0;
                    while (at < held.length && held[at] != f.data[i]) at += 2;
                    if (at == held.length) {
                        r.Reply(f, new byte[]{1});
                        return;
                    }
                    held[at + 1] = f.data[i + 1];
                }
                r.settings.put(key, held);
                r.Reply(f, new byte[]{(byte) (f.data.length < 2 ? 1 : 0)});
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

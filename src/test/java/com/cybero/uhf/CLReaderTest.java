/*
 * Each test drives static CLReader calls through connID against the ReaderStandIn held in reader,
 * both inherited from StandInTest. Tag reports are checked through log, a Recorder. The firmware
 * tests write a real file at a fixed path for UpdateSoft to read, and removeFirmware deletes it
 * after every test. The reader's received frames and its settings map let a test count the frames
 * sent and compare the bytes stored.
 */
package com.cybero.uhf;

import com.cybero.uhf.G3Lib.Recorder;
import com.cybero.uhf.G3Lib.StandInTest;
import com.cybero.uhf.Protocol.Frame_0010_FF;
import org.junit.After;
import org.junit.Test;
import stub.ReaderStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.*;

/**
 * The root CLReader against the reader stand-in over TCP: settings read back, the GB tag
 * commands, the firmware file sent block by block, a custom command, closing every connection.
 * (Its 6C and 6B commands run under Tag6CTest and G3Lib's Tag6BTest; the settings UHFConifg sets
 * through it under UHFConifgTest.)
 */
public class CLReaderTest extends StandInTest {

    /**
     * Deletes the directories in the order WriteFirmware recorded them, deepest first, because
     * File.delete fails on a directory that is not empty. Only directories that did not exist
     * before are removed.
     */
    @After
    public void removeFirmware() {
        firmware.delete();
        for (File d : made) d.delete();
    }

    @Test
    public void settingsReadBackWhatWasSet() {
        // Only antennas 2 and 4 are named in the set, so GetPower shows antennas 1 and 3 still at
        // 30.
        assertEquals("0|OK", CLReader.SetPower(connID, "2,25&4,10"));
        assertEquals("1,30&2,25&3,30&4,10", CLReader.GetPower(connID));
        assertEquals("0|33|4|0,1,3|0", CLReader.GetReaderProperty(connID));
        assertEquals("0|OK", CLReader.SetFrequency(connID, "3"));
        assertEquals("3", CLReader.GetFrequency(connID));
        assertTrue(CLReader.SetFrequency(connID, "2").startsWith("1|"));// a band the reader lacks
        // The refused set leaves the band at the earlier value of 3.
        assertEquals("3", CLReader.GetFrequency(connID));
        CLReader.Set_0101_00(connID, (byte) 2, (byte) 17);
        // The two values passed to Set_0101_00 come back joined by "|".
        assertEquals("2|17", CLReader.Get_0101_05(connID));
    }

    @Test
    public void gbTagCommandsWriteLockAndDestroy() throws Exception {
        String match1 = "1,00000040A0000000000000B1", match2 = "1,00000040A0000000000000B2";// TID area, bit 0, 64 bits
        assertEquals("0|OK", CLReader.WriteGB(connID, "1|48|0|ABCD|" + match1));// user area 0x30
        // The read with match1 must report exactly the tag written above, with user data ABCD.
        // WaitOver then waits for the read to finish.
        assertEquals("0|OK", CLReader.GetGB(connID, "1|0|" + match1 + "&3,30000001"));
        assertEquals("ABCD", log.NextTag()._UserData);
        assertTrue(log.WaitOver());
        // LockGB is an instance method. Area 48 is eLockAreaGB.UserData (0x30), and type 1 is
        // ReadableUnwritable, which is why the next write fails with code 7.
        assertEquals("0|OK", new CLReader().LockGB(connID, "1|48|1|" + match1));// not writable
        assertEquals("7|The data area is locked", CLReader.WriteGB(connID, "1|48|0|1234|" + match1));
        assertEquals("8|Access password error", CLReader.WriteGB(connID, "1|48|0|1234|" + match2));// match2's tag has an access password
        assertEquals("8|Access password error", new CLReader().LockGB(connID, "1|48|1|" + match2));
        // A wrong kill password fails with code 5. The destroy then succeeds with the right one.
        assertEquals("5|Kill password error", new CLReader().DestroyGB(connID, "1|" + match2 + "&2,12345679"));
        assertEquals("0|OK", new CLReader().DestroyGB(connID, "1|" + match2 + "&2,12345678"));
        assertEquals("0|OK", CLReader.GetGB(connID, "1|0"));
        assertTrue(log.WaitOver());
        assertEquals(1, log.tags.size());
    }

    @Test
    public void closeAllConnectClosesEveryReader() throws Exception {
        ReaderStandIn other = new ReaderStandIn();
        // Listen(0) returns the port the system chose, and a connection ID is "ip:port".
        String otherID = "127.0.0.1:" + other.Listen(0);
        assertTrue(CLReader.CreateTcpConn(otherID, new Recorder()));
        // A second connection under an ID already in HP_CONNECT is refused.
        assertFalse(CLReader.CreateTcpConn(otherID, new Recorder()));
        CLReader.CloseAllConnect();
        assertTrue(CLReader.HP_CONNECT.isEmpty());
        // Links close on the reader side asynchronously, so this polls up to 50 × 100 ms (5 s)
        // before checking.
        for (int i = 0; i < 50 && !(reader.links.isEmpty() && other.links.isEmpty()); i++) Thread.sleep(100);
        assertTrue(reader.links.isEmpty() && other.links.isEmpty());
        other.Close();
    }

    @Test
    public void tcpConnectSendIsFalseWhenTheWriteFails() throws Exception {
        // Opens a root TcpConnect straight to the port taken from connID, beside the G3 connection
        // registered under that ID.
        com.cybero.uhf.Connect.TcpConnect tc = new com.cybero.uhf.Connect.TcpConnect("127.0.0.1", Integer.parseInt(connID.split(":")[1]));
        assertTrue(tc.SendSingleFrame(new Frame_0010_FF()));
        // After shutdownOutput every write throws, so SendSingleFrame must report false instead of
        // true.
        tc.sConn.shutdownOutput();// the connection can no longer be written
        assertFalse(tc.SendSingleFrame(new Frame_0010_FF()));
        tc.CloseConnect();
        // The registered G3 connection is checked the same way, through both of its send methods.
        com.cybero.uhf.G3Lib.Connect.TcpConnect g3 = (com.cybero.uhf.G3Lib.Connect.TcpConnect) CLReader.HP_CONNECT.get(connID);
        g3.sConn.shutdownOutput();
        assertFalse(g3.SendSingleFrame(new Frame_0010_FF()));
        assertFalse(g3.SendSingleFrameWithoutWaitResponese(new Frame_0010_FF()));
    }

    @Test
    public void sendCustomCommandReturnsTheReply() {
        // 0010_02 (read power): control word 02 02, no data.
        assertEquals("011E021E031E041E", CLReader.SendCustomCommand(connID, "02020000"));
        // Text that is not hex digits returns an empty string instead of a reply.
        assertEquals("", CLReader.SendCustomCommand(connID, "zz"));
    }

    File firmware = new File("/data/app/R2000_D2_4S4B.bin");
    List<File> made = new ArrayList<File>();// directories made for it, deepest first

    /**
     * The fixed seed 7 makes the image repeatable. The loop records each missing parent, deepest
     * first, before mkdirs creates them, so removeFirmware deletes only what this method made.
     */
    byte[] WriteFirmware(int size) throws Exception {
        byte[] image = new byte[size];
        new Random(7).nextBytes(image);
        for (File d = firmware.getParentFile(); !d.exists(); d = d.getParentFile()) made.add(d);
        firmware.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(firmware);
        out.write(image);
        out.close();
        return image;
    }

    @Test
    public void updateSoftSendsTheFileIn256ByteBlocks() throws Exception {
        byte[] image = WriteFirmware(256 * 3 + 40);
        assertTrue(CLReader.UpdateSoft(connID));
        assertArrayEquals(image, reader.settings.get("0100_01"));
        int blocks = 0;
        for (ReaderStandIn.Frame f : reader.received) if (f.type.equals("0100_01")) blocks++;
        // 808 bytes is 3 × 256 + 40, giving four data blocks, plus one frame before the data and
        // one after.
        assertEquals(1 + 4 + 1, blocks);
    }

    @Test
    public void updateSoftIsFalseWhenABlockIsRefusedOrTheFileIsMissing() throws Exception {
        // No firmware file exists yet, so UpdateSoft fails before sending anything.
        assertFalse(CLReader.UpdateSoft(connID));
        WriteFirmware(600);
        // A reader that takes the start and refuses every block of data.
        reader.On("0100_01", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                byte[] d = f.data;
                // Echoes the first four data bytes and sets status 1 for any frame longer than 6
                // bytes. The short start frame is accepted and every data block is refused.
                r.Reply(f, new byte[]{d[0], d[1], d[2], d[3], (byte) (d.length > 6 ? 1 : 0)});
            }
        });
        assertFalse(CLReader.UpdateSoft(connID));
    }
}

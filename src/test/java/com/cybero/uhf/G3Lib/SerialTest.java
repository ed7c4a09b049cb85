package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.Connect.SerialConnect;
import com.cybero.uhf.G3Lib.Enumeration.eReadType;
import com.cybero.uhf.G3Lib.Models.Tag_Model;
import com.cybero.uhf.G3Lib.Protocol.Frame_0010_0C;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import stub.ReaderStandIn;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;

/**
 * Serial and RS485 connections (G3Lib SerialConnect through gnu.io) over a pty pair made by
 * socat: the SDK opens one end, the reader stand-in serves the other. gnu.io takes the port
 * from the system property gnu.io.rxtx.SerialPorts.
 */
public class SerialTest {
    Process socat;
    File dir;
    String port;
    ReaderStandIn reader = new ReaderStandIn();
    Recorder log = new Recorder();

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("serial").toFile();
        port = dir + "/ttyU" + (dir.getName().hashCode() & 0xFFFF);// gnu.io locks by this short name
        String readerSide = dir + "/ttyReader";
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + port, "pty,raw,echo=0,link=" + readerSide)
                .redirectErrorStream(true).redirectOutput(new File(dir, "socat.log")).start();
        // socat makes the links only after starting; wait up to 5 s for both.
        for (int i = 0; i < 50 && !(new File(port).exists() && new File(readerSide).exists()); i++) Thread.sleep(100);
        assertTrue("socat made no pty pair", new File(readerSide).exists());
        System.setProperty("gnu.io.rxtx.SerialPorts", port);
        reader.Serial(readerSide);
    }

    @After
    public void tearDown() throws Exception {
        CLReader.CloseAllConnect();
        reader.Close();
        socat.destroy();
        socat.waitFor();
        // The directory holds only the two pty links and socat.log, so it can then be removed.
        for (File f : dir.listFiles()) f.delete();
        dir.delete();
    }

    @Test
    public void serialReadDeliversTagsThenStopAndClose() throws Exception {
        // A serial connection ID is port:baud.
        String connID = port + ":115200";
        assertTrue(CLReader.CreateSerialConn(connID, log));
        // The read's own return is not checked: over serial its response often arrives together
        // with the first tag, whose acknowledgement (SendSingleFrame) clears the response slot.
        CLReader._Tag6C.GetEPC_TID(connID, 1, eReadType.Inventory);
        Tag_Model tag = log.NextTag();
        assertNotNull(tag);
        assertFalse(tag._TID.isEmpty());
        assertEquals("0|OK", CLReader.Stop(connID));
        assertTrue(log.WaitOver());
        Thread.sleep(300);// the processing thread goes back to waiting for data
        CLReader.CloseConn(connID);
        assertFalse(CLReader.HP_CONNECT.containsKey(connID));
        // Closing ends the connection's processing thread, so a program that closes can end.
        String name = "BaseConnect: StartProcess(" + connID + ")";
        for (int i = 0; i < 20 && ThreadNamed(name); i++) Thread.sleep(100);
        assertFalse(ThreadNamed(name));
    }

    @Test
    public void rs485TakesOnlyFramesOfItsAddress() throws Exception {
        reader.address = 5;
        // An RS485 connection ID is address:port:baud.
        String connID = "5:" + port + ":115200";
        assertTrue(CLReader.Create485Conn(connID, log));
        assertEquals(0, CLReader._Tag6C.GetEPC(connID, 1, eReadType.Single));
        assertTrue(log.WaitOver());
        assertEquals(reader.tags.size(), log.tags.size());
        // Now on address 6, the reader's Stop response is not taken, yet the stop frame still goes
        // out.
        reader.address = 6;
        assertEquals("", CLReader.Stop(connID));
        assertEquals("0010_FF", reader.received.get(reader.received.size() - 1).type);
    }

    @Test
    public void connectionOpensItsOwnPortAgainAfterClose() throws Exception {
        // Both ports listed, joined by ':', so each connection can open its own.
        System.setProperty("gnu.io.rxtx.SerialPorts", port + ":" + dir + "/ttyReader");
        SerialConnect conn = new SerialConnect(port, 115200);
        // Opened alongside, so conn must reopen its own port and not this one.
        new SerialConnect(dir + "/ttyReader", 115200);// another connection, another port
        conn.myLog = log;
        // Twice: closing must leave the port free to open again.
        for (int i = 0; i < 2; i++) {
            assertTrue(conn.OpenConnect());
            assertTrue(conn.SendSingleFrame(new Frame_0010_0C()));
            assertNotNull(conn.WaitResponse(Frame_0010_0C.class));
            conn.CloseConnect();
        }
    }

    @Test
    public void portThatDoesNotExistIsRefused() {
        String missing = dir + "/ttyMissing:115200";
        assertFalse(CLReader.CreateSerialConn(missing, log));
        assertFalse(CLReader.HP_CONNECT.containsKey(missing));
    }

    /**
     * Scans all live threads for an exact name match.
     */
    static boolean ThreadNamed(String name) {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals(name)) return true;
        }
        return false;
    }
}

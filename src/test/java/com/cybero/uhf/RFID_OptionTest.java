/*
 * Tests RFID_Option's string-returning calls on the connection StandInTest opens. Each setter
 * answers 0|OK, and the matching getter returns the value in its own pipe, comma and ampersand
 * form. Other tests run a continuous read until StopReader, and start 6C/6B loops on two
 * connections before stopping one. The last test passes bad parameters or an unopened handle and
 * then checks that none of those calls' frame types reached the reader.
 */
package com.cybero.uhf;

import com.cybero.uhf.G3Lib.Recorder;
import com.cybero.uhf.G3Lib.StandInTest;
import org.junit.Test;
import stub.ReaderStandIn;

import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.*;

/**
 * RFID_Option against the reader stand-in over TCP: each get reads back what its set set; reads
 * run until stopped.
 */
public class RFID_OptionTest extends StandInTest {
    /**
     * The whole reply text of a rejected call, compared including its trailing characters.
     */
    static final String PARAMETERS_ERROR = "Parameters error\ufffd\ufffd";

    @Test
    public void readerSettingsReadBackWhatWasSet() throws Exception {
        assertEquals("0|33|4|0,1,3|0", RFID_Option.GetReaderProperty(connID));
        assertEquals("0|OK", RFID_Option.SetReaderPower(connID, "1,20"));
        // Antenna 1 is now 20; the other three keep 30.
        assertEquals("1,20&2,30&3,30&4,30", RFID_Option.GetReaderPower(connID));
        assertEquals("0|OK", RFID_Option.SetReaderRF(connID, "1"));
        assertEquals("1", RFID_Option.GetReaderRF(connID));
        assertEquals("0|OK", RFID_Option.SetEPCBaseBandParam(connID, "1,2&2,4"));
        // The pairs set the first two of the four values; the last two keep 1 and 0.
        assertEquals("2|4|1|0", RFID_Option.GetEPCBaseBandParam(connID));
        assertEquals("0|OK", RFID_Option.SetReaderWorkFrequency(connID, "1|5,6,7"));
        assertEquals("1|5,6,7", RFID_Option.GetReaderWorkFrequency(connID));
        assertEquals("0|OK", RFID_Option.SetReaderANT(connID, "5|1,1-2"));
        assertEquals("5|1,1-2", RFID_Option.GetReaderANT(connID));
        assertEquals("0|OK", RFID_Option.SetTagUpdateParam(connID, "1,300&2,40"));
        assertEquals("300|40", RFID_Option.GetTagUpdateParam(connID));
        assertEquals("0|OK", RFID_Option.SetReaderAutoSleepParam(connID, "1|2,300"));
        assertEquals("1|300", RFID_Option.GetReaderAutoSleepParam(connID));
    }

    @Test
    public void hoppingTableCallsReadBackWhatWasSet() throws Exception {
        assertEquals("0|OK", RFID_Option.SendCarrier(connID, "2|17"));
        assertEquals("2|17", RFID_Option.Get_0101_05(connID));
        assertEquals("0|OK", RFID_Option.Set_0101_01(connID, "7|1"));
        assertEquals("7", RFID_Option.Get_0101_02(connID));
        assertEquals("0|OK", RFID_Option.Set_0101_06(connID, "2|1"));
        // The reader packs port and state into one byte, and the getter splits them back out.
        assertEquals("2|1", RFID_Option.Get_0101_07(connID));
        assertEquals("0|OK", RFID_Option.Set_0101_03(connID, "1|2|3|4"));
        // Takes power gear 3 and antenna 2 and answers both with antenna 2's power, still 30
        // because this test set no power.
        assertEquals("3|2|30", RFID_Option.Get_0101_04(connID, "3|2"));
    }

    @Test
    public void continuousGetEPCRunsUntilStopReader() throws Exception {
        // Starts a continuous read that answers at once. Four tags are then taken from the log
        // before the stop.
        assertEquals("0|OK", RFID_Option.GetEPC(connID, "1|1"));
        for (int i = 0; i < 4; i++) assertNotNull(log.NextTag());
        assertEquals("0|OK", RFID_Option.StopReader(connID));
        // WaitOver must be true once the stop is sent, and the reader must no longer be reading.
        assertTrue(log.WaitOver());
        assertFalse(reader.IsReading());
    }

    @Test(timeout = 30000)
    public void the6C6BLoopReadsBothKindsUntilStoppedLeavingOtherHandlesLoops() throws Exception {
        ReaderStandIn other = new ReaderStandIn();
        String otherID = "127.0.0.1:" + other.Listen(0);
        // A loop on a second connection shows that stopping connID's loop leaves other loops
        // running.
        assertTrue(CLReader.CreateTcpConn(otherID, new Recorder()));
        assertEquals("0|OK\ufffd\ufffd", RFID_Option.Get6C_6B(otherID, "1|0", "1|0|1"));
        assertEquals("0|OK\ufffd\ufffd", RFID_Option.Get6C_6B(connID, "1|0", "1|0|1"));
        Set<String> kinds = new TreeSet<String>();
        while (kinds.size() < 2) kinds.add(log.tags.take()._TagType);
        // Both tag types must arrive before the stop.
        assertEquals("[6B, 6C]", kinds.toString());
        // The stop reply passes through GetReturnData as 0, and the handle's Is6B_6C_Start flag is
        // then false.
        assertEquals(0, CLReader.GetReturnData(RFID_Option.STOP_6C_6B(connID)));
        assertFalse(CLReader.HP_CONNECT.get(connID).Is6B_6C_Start);
        // The other loop goes on: a third read after the stop comes from a cycle begun after it.
        Object pause = CLReader.HP_CONNECT.get(otherID)._6B_6CLock;
        // Three more frames must reach the other reader within 50 rounds of 100 ms, about 5 s.
        int before = other.received.size();
        for (int i = 0; i < 50 && other.received.size() < before + 3; i++) {
            synchronized (pause) {
                pause.notifyAll();// cuts the loop's 10 s pauses short
            }
            Thread.sleep(100);
        }
        assertTrue(other.received.size() >= before + 3);
        RFID_Option.STOP_6C_6B(otherID);
        other.Close();
    }

    @Test
    public void badParametersOrHandleSendNothing() throws Exception {
        // Malformed arguments, and a handle with no open connection, all get PARAMETERS_ERROR.
        assertEquals(PARAMETERS_ERROR, RFID_Option.SendCarrier(connID, "5|"));
        assertEquals(PARAMETERS_ERROR, RFID_Option.Set_0101_03(connID, "1|2|3"));
        assertEquals(PARAMETERS_ERROR, RFID_Option.SetReaderWorkFrequency(connID, "x"));
        assertEquals(PARAMETERS_ERROR, RFID_Option.GetReaderRF("127.0.0.1:1"));
        assertEquals(PARAMETERS_ERROR, RFID_Option.SetReaderPower(connID, "1,300"));
        assertEquals(PARAMETERS_ERROR, RFID_Option.SetReaderRF(connID, "x"));
        assertEquals(PARAMETERS_ERROR, RFID_Option.SetTagUpdateParam(connID, "1"));
        // This GPO call with a bad pair throws rather than returning an error string.
        assertThrows(RuntimeException.class, () -> CLReader.SetReaderGPOState(connID, "1,300"));
        // After a short wait, no received frame may have a 0101, power, band, frequency,
        // tag-update or GPO set type.
        Thread.sleep(200);
        for (ReaderStandIn.Frame f : reader.received) assertFalse(f.type, f.type.matches("0101_0.|0010_0[1359]|0001_09"));
    }
}

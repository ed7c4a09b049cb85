/*
 * Calls UHFConifg's integer-returning setters and reads each value back through CLReader,
 * RFID_Option or Param_Set string getters, or from the reader's settings map for GPO. The first
 * test runs in order: factory restore comes last and must undo the baseband and power set earlier.
 */
package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.Enumeration.eReadType;
import com.cybero.uhf.RFID_Option;
import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.*;

/**
 * UHFConifg's setters (root CLReader frames underneath) against the reader stand-in; each value is
 * read back through a getter, or from the stand-in where the SDK has none (GPO).
 */
public class UHFConifgTest extends StandInTest {

    @Test
    public void settersReturnZeroAndTheReaderHoldsTheValues() throws Exception {
        // The four values come back pipe-joined in the order passed.
        assertEquals(0, UHFConifg.SetEPCBaseBandParam(connID, 2, 4, 1, 1));
        assertEquals("2|4|1|1", CLReader.GetBaseBand(connID));
        HashMap<Integer, Integer> power = new HashMap<Integer, Integer>();
        power.put(1, 20);
        power.put(3, 25);
        // Only antennas 1 and 3 are named; 2 and 4 keep 30, so a partial map changes just its own
        // ports.
        assertEquals(0, UHFConifg.SetANTPowerParam(connID, power));
        assertEquals("1,20&2,30&3,25&4,30", RFID_Option.GetANTPowerParam(connID));
        assertEquals(0, UHFConifg.SetTagUpdateParam(connID, 300, 40));
        assertEquals("300|40", RFID_Option.GetTagUpdateParam(connID));
        HashMap<Integer, Integer> gpo = new HashMap<Integer, Integer>();
        gpo.put(2, 1);
        assertEquals(0, UHFConifg.SetReaderGPOState(connID, gpo));
        // GPO is held as (port, value) pairs for ports 1 to 4; only port 2 now holds 1.
        assertArrayEquals(new byte[]{1, 0, 2, 1, 3, 0, 4, 0}, reader.settings.get("0001_09"));
        assertEquals(0, UHFConifg.SetReaderNetworkPortParam(connID, "192.168.10.20", "255.255.255.0", "192.168.10.1"));
        assertEquals("192.168.10.20|255.255.255.0|192.168.10.1", Param_Set.GetReaderNetworkPortParam(connID));
        // Starts an inventory read so that Stop has one to end. The read's own result is not
        // checked.
        CLReader._Tag6C.GetEPC(connID, 1, eReadType.Inventory);
        assertEquals(0, UHFConifg.Stop(connID));
        assertFalse(reader.IsReading());
        assertEquals(0, UHFConifg.SetReaderRestoreFactory(connID));
        assertEquals("0|1|1|0", CLReader.GetBaseBand(connID));
        assertEquals("1,30&2,30&3,30&4,30", RFID_Option.GetANTPowerParam(connID));
    }

    @Test
    public void refusedOrUnsentSettingIsNotZero() {
        HashMap<Integer, Integer> power = new HashMap<Integer, Integer>();
        power.put(9, 20);
        // Antenna 9 is not among the ports the reader holds, so the reader refuses the pair and
        // the setter returns that 1.
        assertEquals(1, UHFConifg.SetANTPowerParam(connID, power));
        // An ID with no open connection gives -1.
        assertEquals(-1, UHFConifg.Stop("127.0.0.1:1"));
    }
}

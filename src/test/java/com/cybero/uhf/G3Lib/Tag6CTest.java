package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.Enumeration.eAntennaNo;
import com.cybero.uhf.G3Lib.Enumeration.eLockArea;
import com.cybero.uhf.G3Lib.Enumeration.eLockType;
import com.cybero.uhf.G3Lib.Enumeration.eReadType;
import com.cybero.uhf.G3Lib.Models.G2V2AuthenticateModel;
import com.cybero.uhf.G3Lib.Models.Tag_Model;
import org.junit.Test;
import stub.ReaderStandIn;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.*;

/**
 * G3Lib.Tag6C's reads, writes, locks, destroys and QT options against the reader stand-in's tags.
 */
public class Tag6CTest extends StandInTest {
    static final String E1 = "E20000001111222233334444", E2 = "E20000005555666677778888";
    static final String T1 = "E2801160200000000000AAA1", T2 = "E2801160200000000000BBB2",
            T3 = "E2801160200000000000CCC3";

    Map<String, Tag_Model> Read(int rt) throws Exception {
        return Read(rt, false);
    }

    @Test
    public void singleReadsReportWhatIsAskedOfTheTagsThatMatch() throws Exception {
        // Fills bank 3 of the second tag with 1111 2222 3333 4444. The later user-data read from
        // word 1, 2 words long, must return "22223333".
        reader.tags.get(1).Write(3, 0, ReaderStandIn.Hex("1111222233334444"));
        // Bank 0 from word 2 holds the access password (see banks[0] later), so the third tag gets
        // 11223344.
        reader.tags.get(2).Write(0, 2, ReaderStandIn.Hex("11223344"));
        Map<String, Tag_Model> all = Read(Tag6C.GetEPC(connID, 1, eReadType.Single));
        assertEquals(3, all.size());
        // A plain EPC read leaves _TID as an empty string, not null.
        assertEquals("", all.get(E1)._TID);
        assertEquals(T2, Read(Tag6C.GetEPC_TID(connID, 1, eReadType.Single)).get(E2)._TID);
        assertEquals("22223333", Read(Tag6C.GetEPC_TID_UserData(connID, 1, eReadType.Single, 1, 2)).get(E2)._UserData);
        assertEquals("[" + E1 + "]", Read(Tag6C.GetEPC_MatchEPC(connID, 1, eReadType.Single, E1)).keySet().toString());
        // Matching T2 and reading user data from word 0 for 1 word gives only E2's tag with
        // "1111".
        Map<String, Tag_Model> byTid = Read(Tag6C.GetEPC_TID_UserData_MatchTID(connID, 1, eReadType.Single, 0, 1, T2, 0, "00000000"));
        assertEquals("[" + E2 + "]", byTid.keySet().toString());
        assertEquals("1111", byTid.get(E2)._UserData);
        // the third tag answers only to its access password
        assertEquals(3, Read(Tag6C.GetEPC(connID, 1, eReadType.Single, "11223344")).size());
        // One digit off, the third tag stays silent, so only two tags are reported.
        assertEquals(2, Read(Tag6C.GetEPC(connID, 1, eReadType.Single, "11223345")).size());
        G2V2AuthenticateModel g2v2 = new G2V2AuthenticateModel(2, 0, 1, 0, 0, 0, 0);
        assertEquals(3, Read(Tag6C.GetEPC_With_G2V2Authenticate(connID, 1, eReadType.Single, g2v2)).size());
        assertEquals("[" + E2 + "]", Read(Tag6C.GetEPC_With_G2V2Authenticate(connID, 1, eReadType.Single, g2v2,
                0, 2, T2, 0, "00000000")).keySet().toString());
    }

    @Test
    public void continuousMatchedReadRepeatsOneTagUntilStop() throws Exception {
        // A continuous read matched on T3 must report only that tag, over and over, until Stop.
        assertEquals(0, Tag6C.GetEPC_TID_MatchTID(connID, 1, eReadType.Inventory, T3));
        for (int i = 0; i < 3; i++) assertEquals(T3, log.NextTag()._TID);
        assertEquals("0|OK", CLReader.Stop(connID));
        assertTrue(log.WaitOver());
        // Tags queued before the end marker must also all be T3's.
        for (Tag_Model t : log.tags) assertEquals(T3, t._TID);
    }

    @Test
    public void writesChangeTheTagAndAnAccessPasswordGuardsThem() throws Exception {
        assertEquals(0, Tag6C.WriteEPC_MatchTID(connID, 1, "AABBCCDD", T1, 0));
        assertEquals(0, Tag6C.WriteUserData_MatchEPC(connID, 1, "12345678", 1, "AABBCCDD", 0));
        Tag_Model t = Read(Tag6C.GetEPC_TID_UserData_MatchEPC(connID, 1, eReadType.Single, 0, 3, "AABBCCDD")).get("AABBCCDD");
        assertEquals(T1, t._TID);
        // Reading 3 words from word 0 gives the unwritten word 0 (0000), then the 12345678 written
        // from word 1.
        assertEquals("000012345678", t._UserData);
        // Once T1's tag has access password 11223344, writes with no password or a wrong one
        // return 8, and only the right one succeeds.
        assertEquals(0, Tag6C.WriteAccessPassWord_MatchTID(connID, 1, "11223344", T1, 0, "00000000"));
        assertEquals(8, Tag6C.WriteEPC_MatchTID(connID, 1, "1234", T1, 0));
        assertEquals(8, Tag6C.WriteUserData_MatchTID(connID, 1, "9999", 0, T1, 0, "11223345"));
        assertEquals(0, Tag6C.WriteUserData_MatchTID(connID, 1, "9999", 0, T1, 0, "11223344"));
        assertEquals(0, Tag6C.WriteUserData_MatchEPC(connID, 1, "8888", 1, "AABBCCDD", 0, "11223344"));
        assertEquals(0, Tag6C.WriteDestroyPassWord(connID, 1, "55667788", "11223344"));
        // Bank 0 holds the kill password 55667788 followed by the access password 11223344.
        assertEquals("5566778811223344", ReaderStandIn.HexString(reader.tags.get(0).banks[0]));
        // The user words trace as 9999 at word 0, 8888 over 1234 at word 1, 5678 kept at word 2
        // and 0000 at word 3.
        assertEquals("9999888856780000", reader.tags.get(0).User());
        assertEquals(0, Tag6C.WriteEPC_MatchTID(connID, 1, "AABB CCDD", T2, 0));// spaces are left out
        assertEquals("AABBCCDD", reader.tags.get(1).Epc());
    }

    @Test
    public void locksStopWritesAndADestroyedTagIsNoLongerReported() throws Exception {
        assertEquals(0, Tag6C.Lock_MatchEPC(connID, 1, eLockArea.EPC, eLockType.Lock, E2, 0));
        // With E2's EPC locked, a write through its TID T2 returns 7 until the unlock just after.
        assertEquals(7, Tag6C.WriteEPC_MatchTID(connID, 1, "1234", T2, 0));
        assertEquals(0, Tag6C.Lock_MatchEPC(connID, 1, eLockArea.EPC, eLockType.Unlock, E2, 0, "00000000"));
        assertEquals(0, Tag6C.WriteEPC_MatchTID(connID, 1, "1234", T2, 0));
        // Permanently locks every eLockArea on T3's tag, after which unlocking and every write
        // return 7.
        for (eLockArea area : eLockArea.values()) {
            assertEquals(0, Tag6C.Lock_MatchTID(connID, 1, area, eLockType.PermanentLock, T3, 0));
        }
        assertEquals(7, Tag6C.Lock_MatchTID(connID, 1, eLockArea.UserData, eLockType.Unlock, T3, 0));
        assertEquals(7, Tag6C.WriteDestroyPassWord_MatchTID(connID, 1, "11111111", T3, 0, "00000000"));
        assertEquals(7, Tag6C.WriteAccessPassWord_MatchTID(connID, 1, "11111111", T3, 0, "00000000"));
        assertEquals(7, Tag6C.WriteEPC_MatchTID(connID, 1, "1234", T3, 0));
        assertEquals(7, Tag6C.WriteUserData_MatchTID(connID, 1, "1234", 0, T3, 0));

        // Destroy fails with 5 both before a kill password is set and with a wrong one; only
        // CAFEBABE succeeds.
        assertEquals(5, Tag6C.Destroy_MatchTID(connID, 1, "00000000", T1, 0));// no kill password yet
        assertEquals(0, Tag6C.WriteDestroyPassWord_MatchTID(connID, 1, "CAFEBABE", T1, 0, "00000000"));
        assertEquals(5, Tag6C.Destroy_MatchTID(connID, 1, "CAFEBABF", T1, 0));
        assertEquals(0, Tag6C.Destroy_MatchTID(connID, 1, "CAFEBABE", T1, 0));
        // A destroyed tag no longer answers a read, and a later Destroy matched on its EPC returns
        // 7.
        assertFalse(Read(Tag6C.GetEPC(connID, 1, eReadType.Single)).containsKey(E1));
        assertEquals(7, Tag6C.Destroy_MatchEPC(connID, 1, "CAFEBABE", E1, 0));
    }

    @Test
    public void qtOptionIsReadBackAsSet() {
        Tag6C tag6C = CLReader._Tag6C;
        assertEquals("0|Success", tag6C.SetQtTagOption(connID, eAntennaNo._1, false, false));
        assertEquals("1|1", Tag6C.GetQtTagOption(connID, 1));
        reader.tags.get(1).Write(0, 2, ReaderStandIn.Hex("11223344"));
        // The second tag now has access password 11223344. The matched set and get succeed with
        // it, and a get with 00000000 comes back as "6|Password error".
        assertEquals("0|Success", tag6C.SetQtTagOption_MatchTID(connID, eAntennaNo._1, T2, 0, true, false, "11223344"));
        assertEquals("0|1", tag6C.GetQtTagOption_MatchTID(connID, eAntennaNo._1, T2, 0, "11223344"));
        assertEquals("6|Password error", tag6C.GetQtTagOption_MatchTID(connID, eAntennaNo._1, T2, 0, "00000000"));
        assertEquals("1|1", Tag6C.GetQtTagOption(connID, eAntennaNo._1, "00000000"));
    }

    @Test
    public void badArgumentsSendNothingAndTheReaderCodeComesBack() {
        reader.received.clear();
        assertEquals(-1, Tag6C.WriteAccessPassWord(connID, 1, "1122"));
        assertEquals(-1, Tag6C.WriteEPC(connID, 1, ""));
        assertEquals(-1, Tag6C.GetEPC(connID, 1, eReadType.Single, null));
        assertEquals("0|OK", CLReader.Stop(connID));
        for (ReaderStandIn.Frame f : reader.received) assertTrue(f.type, f.type.matches("0010_FF|0001_12"));
        assertEquals(10, Tag6C.WriteEPC_MatchTID(connID, 1, "1234", "E2801160", 8));// no such tag
    }
}

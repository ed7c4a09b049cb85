/*
 * Tests the root Tag6C calls, which take read type, lock area and lock type as plain ints, against
 * the reader's 6C tags. The first test writes tag memory directly through ReaderStandIn and then
 * checks reads filtered by EPC, by TID, or by a password. The second test checks EPC, password and
 * user-data writes, a lock and destroy, reading some results straight from the reader's tag
 * objects.
 */
package com.cybero.uhf;

import com.cybero.uhf.G3Lib.Models.Tag_Model;
import com.cybero.uhf.G3Lib.StandInTest;
import org.junit.Test;
import stub.ReaderStandIn;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.*;

/**
 * The root Tag6C (read type 0 single, 1 continuous; lock area and type as ints) against the
 * reader stand-in's tags.
 */
public class Tag6CTest extends StandInTest {
    static final String E1 = "E20000001111222233334444", E2 = "E20000005555666677778888";
    static final String T1 = "E2801160200000000000AAA1", T2 = "E2801160200000000000BBB2";

    Map<String, Tag_Model> Read(int rt) throws Exception {
        return Read(rt, false);
    }

    @Test
    public void readsReportWhatIsAskedOfTheTagsThatMatch() throws Exception {
        // Writes 1111222233334444 into bank 3 of the second tag. The user-data read below, from
        // word 1 for two words, sees 22223333.
        reader.tags.get(1).Write(3, 0, ReaderStandIn.Hex("1111222233334444"));
        // Three tags answer a plain read; E1 and E2 are two of them.
        assertEquals(3, Read(Tag6C.GetEPC(connID, 1, 0)).size());
        assertEquals(T2, Read(Tag6C.GetEPC_TID(connID, 1, 0)).get(E2)._TID);
        assertEquals("22223333", Read(Tag6C.GetEPC_TID_UserData(connID, 1, 0, 1, 2)).get(E2)._UserData);
        assertEquals("[" + E1 + "]", Read(Tag6C.GetEPC_MatchEPC(connID, 1, 0, E1)).keySet().toString());
        // The 2 starts the match at EPC word 2: E2's words run E200, 0000, 5555, 6666.
        assertEquals("[" + E2 + "]", Read(Tag6C.GetEPC_MatchEPC(connID, 1, 0, "55556666", 2)).keySet().toString());
        // BBB2 is word 5 of T2: E280, 1160, 2000, 0000, 0000, BBB2.
        assertEquals("[" + E2 + "]", Read(Tag6C.GetEPC_TID_MatchTID(connID, 1, 0, "BBB2", 5)).keySet().toString());
        // Word 2 of bank 0 is the access password in the EPC Gen2 layout. A read with another
        // password misses this tag (2 of 3), and the matching one gets all 3.
        reader.tags.get(0).Write(0, 2, ReaderStandIn.Hex("11223344"));
        assertEquals(2, Read(Tag6C.GetEPC(connID, 1, 0, "11223345")).size());
        assertEquals(3, Read(Tag6C.GetEPC(connID, 1, 0, "11223344")).size());
    }

    @Test
    public void writesLocksAndDestroyChangeTheTag() throws Exception {
        assertEquals(0, Tag6C.WriteEPC_MatchTID(connID, 1, "AABBCCDD", T1, 0));
        assertEquals(0, Tag6C.WriteAccessPassWord_MatchTID(connID, 1, "11223344", T1, 0, "00000000"));
        // The new access password guards user data: 8 without it, 0 with it.
        assertEquals(8, Tag6C.WriteUserData_MatchEPC(connID, 1, "1234", "AABBCCDD", 0));
        assertEquals(0, Tag6C.WriteUserData_MatchEPC(connID, 1, "1234", "AABBCCDD", 0, "11223344"));
        // Only the first of four user words changed; the rest read back as zeros.
        assertEquals("1234000000000000", reader.tags.get(0).User());
        assertEquals("AABBCCDD", reader.tags.get(0).Epc());

        assertEquals(0, Tag6C.Lock_MatchTID(connID, 1, 2, 1, T2, 0));// EPC area, lock
        // Writing the locked EPC area is refused with 7.
        assertEquals(7, Tag6C.WriteEPC_MatchTID(connID, 1, "1234", T2, 0));
        assertEquals(0, Tag6C.WriteDestroyPassWord_MatchTID(connID, 1, "CAFEBABE", T2, 0, "00000000"));
        // One digit off in the kill password gives 5. The right one destroys the tag, and reads no
        // longer show E2.
        assertEquals(5, Tag6C.Destroy_MatchTID(connID, 1, "CAFEBABF", T2, 0));
        assertEquals(0, Tag6C.Destroy_MatchTID(connID, 1, "CAFEBABE", T2, 0));
        assertFalse(Read(Tag6C.GetEPC(connID, 1, 0)).containsKey(E2));
        assertEquals(-1, Tag6C.WriteAccessPassWord(connID, 1, "1122"));// not 8 digits: nothing sent
    }
}

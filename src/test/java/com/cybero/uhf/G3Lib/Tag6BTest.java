/*
 * Tests G3Lib.Tag6B's 6B-tag commands against ReaderStandIn over the StandInTest connection.
 * Results of each read are collected with Read, keyed by TID. Writes, reads with and without a TID
 * match, locks and lock-state queries are chained, so each step sees the tag state left by the
 * step before.
 */
package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.Models.Tag_Model;
import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.*;

/**
 * G3Lib.Tag6B's read, write, lock and lock state against the reader stand-in's 6B tags.
 */
public class Tag6BTest extends StandInTest {
    static final String A = "E004000011112222", B = "E004000033334444";

    Map<String, Tag_Model> Read(int rt) throws Exception {
        return Read(rt, true);
    }

    @Test
    public void writtenBytesAreReadBackUntilLocked() throws Exception {
        assertEquals("[" + A + ", " + B + "]", Read(Tag6B.Get6B(connID, 1, 0, 1)).keySet().toString());
        assertEquals(0, Tag6B.Write6B(connID, 1, B, 20, "A1B2C3D4"));
        Map<String, Tag_Model> one = Read(Tag6B.Get6B_UserData_MatchTID(connID, 1, 0, 0, 20, 4, B));
        assertEquals("[" + B + "]", one.keySet().toString());
        assertEquals("A1B2C3D4", one.get(B)._UserData);
        // Reading 4 bytes from address 18 spans two unwritten bytes (0000) and the first two bytes
        // written at 20 (A1B2).
        assertEquals("0000A1B2", Read(Tag6B.Get6B_UserData(connID, 1, 0, 0, 18, 4)).get(B)._UserData);

        assertEquals(0, Tag6B.Lock6B(connID, 1, B, 21));
        assertEquals("0|0", Tag6B.GetLock6B_State(connID, 1, B, 21));// locked
        assertEquals("0|1", Tag6B.GetLock6B_State(connID, 1, B, 22));
        // With byte 21 locked, a write starting at 20 fails with code 3, while one at 22 succeeds.
        // The read then shows A1B2 kept and FFFF at 22.
        assertEquals(3, Tag6B.Write6B(connID, 1, B, 20, "FFFF"));
        assertEquals(0, Tag6B.Write6B(connID, 1, B, 22, "FFFF"));
        assertEquals("A1B2FFFF", Read(Tag6B.Get6B_UserData_MatchTID(connID, 1, 0, 0, 20, 4, B)).get(B)._UserData);
    }

    @Test
    public void aTagNotInTheFieldGetsTheErrorCode() throws Exception {
        String none = "E004000099999999";
        assertEquals(3, Tag6B.Write6B(connID, 1, none, 30, "FFFF"));
        assertEquals(1, Tag6B.Lock6B(connID, 1, none, 30));
        assertEquals("1|Other error", Tag6B.GetLock6B_State(connID, 1, none, 30));
    }
}

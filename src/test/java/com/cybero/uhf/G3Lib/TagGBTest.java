/*
 * Tests TagGB's calls for GB tags on the connection StandInTest opens: reads filtered by TID or
 * EPC, EPC, user-data and coding-area writes, password-guarded writes, locks and destroy. Reads go
 * through Read, which gives a map keyed by EPC whose key order the tests compare. Writes, locks
 * and destroy return an integer status that is checked directly. The first test renames the first
 * tag's EPC twice, so its later assertions depend on the earlier writes having succeeded.
 */
package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.Enumeration.eLockAreaGB;
import com.cybero.uhf.G3Lib.Enumeration.eLockTypeGB;
import com.cybero.uhf.G3Lib.Enumeration.eReadType;
import com.cybero.uhf.G3Lib.Models.Tag_Model;
import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.*;

/**
 * G3Lib.TagGB's read, write, lock and destroy against the reader stand-in's GB tags.
 */
public class TagGBTest extends StandInTest {
    /**
     * Two EPCs and the TIDs of the same two tags, first tag first. The first tag accepts writes
     * without a password. The second tag needs one.
     */
    static final String E1 = "E2001111", E2 = "E2002222", T1 = "A0000000000000B1", T2 = "A0000000000000B2";

    /**
     * Passes false as Read's flag. Every read in this class goes through this overload.
     */
    Map<String, Tag_Model> Read(int rt) throws Exception {
        return Read(rt, false);
    }

    @Test
    public void writesAreReadBackAndAPasswordGuardsThem() throws Exception {
        Map<String, Tag_Model> all = Read(TagGB.GetEPC_TID(connID, 1, eReadType.Single));
        assertEquals(T1, all.get(E1)._TID);
        assertEquals("GB", all.get(E2)._TagType);
        // Matching on T2 leaves only the second tag as a key.
        assertEquals("[" + E2 + "]", Read(TagGB.GetEPC_MatchTID(connID, 1, eReadType.Single, T2)).keySet().toString());
        // Spaces around the TID are accepted and give the same single key.
        assertEquals("[" + E2 + "]", Read(TagGB.GetEPC_MatchTID(connID, 1, eReadType.Single, " " + T2 + " ")).keySet().toString());
        // Renames the first tag's EPC, so the user-data write and read below must match E2003333
        // rather than E1.
        assertEquals(0, TagGB.WriteEPC_MatchTID(connID, 1, "E2003333", T1));
        assertEquals(0, TagGB.WriteUserData_MatchEPC(connID, 0, 1, "ABCD", "E2003333"));
        Map<String, Tag_Model> one = Read(TagGB.GetEPC_TID_UserData_MatchEPC(connID, 1, eReadType.Single, 4, 1, 0, "E2003333"));
        assertEquals("[E2003333]", one.keySet().toString());
        assertEquals("ABCD", one.get("E2003333")._UserData);
        // the second tag has access password 87654321
        assertEquals(8, TagGB.WriteUserData_MatchTID(connID, 0, 1, "ABCD", T2));
        // Supplying the tag's password turns the 8 returned just above into 0.
        assertEquals(0, TagGB.WriteUserData_MatchTID_Password(connID, 0, 1, "ABCD", T2, 0, "87654321"));
        // Reading every tag's user data confirms the guarded write reached the second tag.
        assertEquals("ABCD", Read(TagGB.GetEPC_TID_UserData(connID, 1, eReadType.Single, 4, 1, 0)).get(E2)._UserData);
        assertEquals(0, TagGB.WriteGB(connID, 1, "E2009999"));// the first tag's coding area
        // WriteGB names no tag, yet only the first tag's EPC changes and the second keeps E2.
        assertEquals("[E2009999, " + E2 + "]", Read(TagGB.GetEPC(connID, 1, eReadType.Single)).keySet().toString());
        assertEquals(0, TagGB.WriteGB(connID, 1, "E200 8888"));// spaces are left out
        assertEquals("[E2008888, " + E2 + "]", Read(TagGB.GetEPC(connID, 1, eReadType.Single)).keySet().toString());
    }

    @Test
    public void anInterruptDuringTheCommandStaysSet() throws Exception {
        Thread.currentThread().interrupt();// the wait for the response ends at once
        // After the interrupt, GetGB gives -1 instead of a tag count.
        assertEquals(-1, TagGB.GetGB(connID, 1, eReadType.Single));
        // Thread.interrupted both checks and clears the flag. This proves GetGB left the interrupt
        // set and leaves the thread clear for later tests.
        assertTrue(Thread.interrupted());
    }

    @Test
    public void locksStopWritesAndADestroyedTagIsNoLongerReported() throws Exception {
        // Every area and type pair must return 0. Afterwards the first tag refuses an EPC write
        // with 7, and its TID and user data come back empty.
        for (eLockAreaGB area : eLockAreaGB.values()) {
            for (eLockTypeGB type : eLockTypeGB.values()) assertEquals(0, TagGB.LockGB(connID, 1, area, type));
        }
        assertEquals(7, TagGB.WriteEPC_MatchTID(connID, 1, "E2003333", T1));
        Tag_Model t = Read(TagGB.GetEPC_TID_UserData(connID, 1, eReadType.Single, 0, 1, 0)).get(E1);
        assertEquals("", t._TID + t._UserData);// not readable either
        // ReadableWritable on the coding area by TID reopens the first tag, so the same write now
        // gives 0.
        assertEquals(0, TagGB.Lock_MatchTID(connID, 1, eLockAreaGB.Coding, eLockTypeGB.ReadableWritable, T1));
        assertEquals(0, TagGB.WriteEPC_MatchTID(connID, 1, "E2003333", T1));
        // The second tag's lock needs its password: 8 without it, 0 with it. After that lock, even
        // a write with the password is refused with 7.
        assertEquals(8, TagGB.Lock_MatchTID(connID, 1, eLockAreaGB.Coding, eLockTypeGB.ReadableUnwritable, T2));
        assertEquals(0, TagGB.Lock_MatchTID(connID, 1, eLockAreaGB.Coding, eLockTypeGB.ReadableUnwritable, T2, "87654321"));
        assertEquals(7, TagGB.WriteEPC_MatchTID_Password(connID, 1, "E2004444", T2, 0, "87654321"));

        // A wrong kill password gives 5. The right one removes the second tag, and the next read
        // reports only the first tag under the EPC written above.
        assertEquals(5, TagGB.Destroy_MatchTID(connID, 1, "00000000", T2));
        assertEquals(0, TagGB.Destroy_MatchTID(connID, 1, "12345678", T2));
        assertEquals("[E2003333]", Read(TagGB.GetEPC(connID, 1, eReadType.Single)).keySet().toString());
        assertEquals(9, TagGB.Destroy_MatchEPC(connID, 1, "12345678", E2));// tag lost
    }
}

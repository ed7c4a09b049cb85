/*
 * Runs ListRead over two ReaderStandIn instances, each added under its host:port ID with one
 * shared Recorder. Adding an ID a second time is refused. Tests start reads, wait in TagsFromBoth
 * until the Recorder holds tags naming both readers, then check that StopRead with DeleteReader,
 * or Release, removes the readers from ListRead and from CLReader.HP_CONNECT.
 */
package com.cybero.uhf;

import com.cybero.uhf.G3Lib.Models.Tag_Model;
import com.cybero.uhf.G3Lib.Recorder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import stub.ReaderStandIn;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;

/**
 * The root ListRead polling two stand-in readers over TCP in turn.
 */
public class ListReadTest {
    ReaderStandIn a, b;
    String idA, idB;
    Recorder log = new Recorder();
    ListRead list = new ListRead();

    @Before
    public void setUp() throws Exception {
        a = new ReaderStandIn();
        b = new ReaderStandIn();
        // Listen(0) takes any free port, and the port it returns completes the ID.
        idA = "127.0.0.1:" + a.Listen(0);
        idB = "127.0.0.1:" + b.Listen(0);
        assertTrue(list.AddSingleReader(1, idA, log));
        assertTrue(list.AddSingleReader(1, idB, log));
        assertFalse(list.AddSingleReader(1, idB, log));
        list.dic_ReadANTParam.put(idA, "1|");
        list.dic_ReadANTParam.put(idB, "1|");
    }

    @After
    public void tearDown() {
        // Releases the list before closing every CLReader connection and both listeners, so a
        // failed test leaves nothing open for the next.
        list.Release();
        CLReader.CloseAllConnect();
        a.Close();
        b.Close();
    }

    /** Waits until tags have come from both readers. */
    void TagsFromBoth() throws Exception {
        Set<String> from = new HashSet<String>();
        long end = System.currentTimeMillis() + 15000;
        // Stops once both IDs are seen or after 15 s. A null from NextTag is skipped, and the
        // assertion then shows which reader never sent a tag.
        while (from.size() < 2 && System.currentTimeMillis() < end) {
            Tag_Model tag = log.NextTag();
            if (tag != null) from.add(tag._ReaderName);
        }
        assertEquals(new HashSet<String>(java.util.Arrays.asList(idA, idB)), from);
    }

    @Test(timeout = 30000)
    public void singleReadsPollEachReaderInTurnThenDelete() throws Exception {
        list.StartRead(0, "0");
        TagsFromBoth();
        // Deletion is refused while polling runs. After StopRead it succeeds and drops both the
        // connection and the ID.
        assertFalse(list.DeleteReader(idA));
        list.StopRead();
        assertTrue(list.DeleteReader(idA));
        assertFalse(CLReader.HP_CONNECT.containsKey(idA));
        assertFalse(list.readerIDList.contains(idA));
    }

    @Test(timeout = 5000)
    public void stopReadReturnsWhenNothingPolls() throws Exception {
        // StopRead must return at once with nothing polling, and also straight after a start; the
        // 5 s timeout catches a hang.
        list.StopRead();
        list.StartRead(2, "0");
        list.StopRead();
    }

    @Test(timeout = 30000)
    public void continuousReadsPollEachReaderInTurnUntilRelease() throws Exception {
        list.StartRead(1, "1");
        TagsFromBoth();
        list.Release();
        assertFalse(a.IsReading() || b.IsReading());
        assertTrue(list.readerIDList.isEmpty());
        assertFalse(CLReader.HP_CONNECT.containsKey(idA) || CLReader.HP_CONNECT.containsKey(idB));
    }
}

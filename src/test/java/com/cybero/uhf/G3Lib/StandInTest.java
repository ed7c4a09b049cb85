package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.Models.Tag_Model;
import org.junit.After;
import org.junit.Before;
import stub.ReaderStandIn;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Test helper: each test gets a fresh reader stand-in on a free port, connected over TCP
 * through CLReader with a Recorder; all connections are closed after it.
 */
public abstract class StandInTest {
    protected ReaderStandIn reader;
    protected Recorder log;
    protected String connID;

    @Before
    public void setUp() throws Exception {
        reader = new ReaderStandIn();
        // Listen(0) takes a free port and returns it; the ID is host:port.
        connID = "127.0.0.1:" + reader.Listen(0);
        log = new Recorder();
        assertTrue(CLReader.CreateTcpConn(connID, log));
        while (reader.links.isEmpty()) Thread.sleep(10);
    }

    @After
    public void tearDown() {
        CLReader.CloseAllConnect();
        reader.Close();
    }

    /** The tags a single read reported, once it has ended, by EPC (or by TID). */
    protected Map<String, Tag_Model> Read(int rt, boolean byTid) throws Exception {
        // rt is the read call's return; 0 means the read was started.
        assertEquals(0, rt);
        assertTrue(log.WaitOver());
        Map<String, Tag_Model> seen = new LinkedHashMap<String, Tag_Model>();
        // Drains every queued tag; a repeated key keeps the last tag reported.
        for (Tag_Model t; (t = log.tags.poll()) != null; ) seen.put(byTid ? t._TID : t._EPC, t);
        return seen;
    }
}

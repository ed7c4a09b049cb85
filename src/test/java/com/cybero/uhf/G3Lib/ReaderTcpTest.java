package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.Connect.TcpConnect;
import com.cybero.uhf.G3Lib.Enumeration.eReadType;
import com.cybero.uhf.G3Lib.Models.GPI_Model;
import com.cybero.uhf.G3Lib.Models.Tag_Model;
import com.cybero.uhf.G3Lib.Protocol.Frame_0001_12;
import com.cybero.uhf.G3Lib.Protocol.Frame_0010_00;
import com.cybero.uhf.G3Lib.Protocol.Frame_0010_0C;
import org.junit.Test;
import stub.ReaderStandIn;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/**
 * The jobs of G3Lib.MainClass over TCP, through G3Lib.CLReader and G3Lib.Tag6C, against the
 * reader stand-in.
 */
public class ReaderTcpTest extends StandInTest {

    @Test
    public void secondConnectWithTheSameIdIsRefusedAndCloseRemovesIt() {
        // setUp has already opened connID, so a second CreateTcpConn with the same id returns
        // false. CloseConn is then what removes the entry.
        assertFalse(CLReader.CreateTcpConn(connID, new Recorder()));
        CLReader.CloseConn(connID);
        assertFalse(CLReader.HP_CONNECT.containsKey(connID));
    }

    @Test
    public void continuousReadDeliversEveryTagUntilStop() throws Exception {
        assertEquals(0, CLReader._Tag6C.GetEPC_TID(connID, 1, eReadType.Inventory));
        Set<String> seen = new HashSet<String>();
        while (seen.size() < reader.tags.size()) {
            Tag_Model tag = log.NextTag();
            assertNotNull(tag);
            assertFalse(tag._TID.isEmpty());
            seen.add(tag._EPC + "/" + tag._TID);
        }
        for (ReaderStandIn.Tag t : reader.tags) assertTrue(seen.contains(t.Epc() + "/" + t.Tid()));
        assertEquals("0|OK", CLReader.Stop(connID));
        assertFalse(reader.IsReading());
        assertTrue(log.WaitOver());
    }

    @Test
    public void singleReadEndsInOutPutTagsOver() throws Exception {
        // A single read ends by itself with OutPutTagsOver and reports each tag once, so the
        // counts match. Every tag carries antenna 1, as requested.
        assertEquals(0, CLReader._Tag6C.GetEPC(connID, 1, eReadType.Single));
        assertTrue(log.WaitOver());
        assertEquals(reader.tags.size(), log.tags.size());
        assertEquals(1, log.tags.peek()._ANT_NUM);
    }

    @Test
    public void writtenEpcIsReadBack() throws Exception {
        // WriteEPC with no match criterion writes "1234"; the single read that follows must report
        // it on the first tag queued.
        assertEquals(0, CLReader._Tag6C.WriteEPC(connID, 1, "1234"));
        CLReader._Tag6C.GetEPC(connID, 1, eReadType.Single);
        assertTrue(log.WaitOver());
        assertEquals("1234", log.tags.peek()._EPC);
    }

    @Test
    public void tcpServerModeTakesTheReaderThatDialsIn() throws Exception {
        // A socket bound to port 0 gets a free port from the system, and closing it leaves that
        // number for the SDK's server.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        Recorder serverLog = new Recorder();
        // In server mode the reader dials in, and the SDK reports the new connection's id through
        // PortConnecting, which Recorder queues in connecting.
        assertTrue(CLReader.OpenTcpServer("127.0.0.1", String.valueOf(port), serverLog));
        ReaderStandIn dialling = new ReaderStandIn();
        try {
            dialling.Dial("127.0.0.1", port);
            // This local connID is the id of the peer that dialled in, and it shadows the field
            // set up by StandInTest.
            String connID = serverLog.connecting.poll(10, TimeUnit.SECONDS);
            assertNotNull(connID);
            assertTrue(CLReader.HP_CONNECT.containsKey(connID));
            assertEquals(0, CLReader._Tag6C.GetEPC(connID, 1, eReadType.Single));
            assertTrue(serverLog.WaitOver());
            assertEquals(dialling.tags.size(), serverLog.tags.size());
        } finally {
            CLReader.CloseTcpServer();
            dialling.Close();
        }
    }

    @Test
    public void tcpServerPassesOverAFailingOrRefusedPeerAlone() throws Exception {
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        // The anonymous Recorder throws from PortConnecting for the first peer only. The server
        // must survive that failure and keep accepting.
        assertTrue(CLReader.OpenTcpServer("127.0.0.1", String.valueOf(port), new Recorder() {
            boolean failed;
            public void PortConnecting(String msg) {
                if (!failed) { failed = true; throw new IllegalStateException("first peer fails in setup"); }
            }
        }));
        Socket refused = new Socket();
        try {
            // This first peer connects and closes at once, taking the failing callback.
            new Socket("127.0.0.1", port).close();
            refused.bind(new InetSocketAddress("127.0.0.1", 0));
            String name = "127.0.0.1:" + refused.getLocalPort();
            CLReader.HP_CONNECT.put(name, CLReader.HP_CONNECT.get(connID));
            refused.connect(new InetSocketAddress("127.0.0.1", port));
            refused.setSoTimeout(5000);
            // read returning -1 means the server closed the refused socket; the 5000 ms timeout
            // bounds the wait.
            assertEquals(-1, refused.getInputStream().read());
            Thread.sleep(500);
            // Refusing the peer must leave the existing entry under that name, and the original
            // connection must still answer Stop.
            assertTrue(CLReader.HP_CONNECT.containsKey(name));
            assertEquals("0|OK", CLReader.Stop(connID));
        } finally {
            CLReader.CloseTcpServer();
            refused.close();
        }
    }

    @Test
    public void heartbeatFromTheReaderIsAnswered() throws Exception {
        reader.SendHeartbeat(123456);
        // Polls up to 50 times at 100 ms, about 5 s, for the SDK's reply, which must echo the
        // value 123456.
        for (int i = 0; i < 50 && reader.heartbeatReplies.isEmpty(); i++) Thread.sleep(100);
        assertEquals(Integer.valueOf(123456), reader.heartbeatReplies.get(0));
    }

    @Test
    public void gpiStartAndEndReachGpiControlMsg() throws Exception {
        // GPI 2 goes to state 1 and then to state 0. The asserts expect StartOrStop 0 for the
        // first event and 1 for the second, and a UTC time on each.
        reader.SendGpi(2, 1, true);
        reader.SendGpi(2, 0, false);
        GPI_Model start = log.gpis.poll(5, TimeUnit.SECONDS);
        GPI_Model end = log.gpis.poll(5, TimeUnit.SECONDS);
        assertEquals(2, start.GpiIndex);
        assertEquals(1, start.GpiState);
        assertEquals(0, start.StartOrStop);
        assertEquals(2, end.GpiIndex);
        assertEquals(0, end.GpiState);
        assertEquals(1, end.StartOrStop);
        assertFalse(start.UtcTime.isEmpty());
    }

    @Test
    public void baseBandIsReadBackAsSet() {
        // Set takes "1,2&2,5" while Get answers in another format; the expected string pins that
        // reply format.
        assertEquals("0|OK", CLReader.SetBaseBand(connID, "1,2&2,5"));
        assertEquals("2|5|1|0", CLReader.GetBaseBand(connID));
    }

    @Test
    public void responseToAnotherCommandIsDroppedAndTheRealOneAwaited() {
        TcpConnect conn = (TcpConnect) CLReader.HP_CONNECT.get(connID);
        synchronized (conn._LockLastProcessFrame) {// the real response waits until WaitResponse does
            assertTrue(conn.SendSingleFrame(new Frame_0010_0C()));
            conn.lastProcessFrame = new Frame_0010_00();// a late response to an earlier command
            // WaitResponse runs in the thread that holds _LockLastProcessFrame, so the real
            // response can only get in if it releases the monitor while waiting. A non-null result
            // shows the planted Frame_0010_00 was passed over.
            assertNotNull(conn.WaitResponse(Frame_0010_0C.class));
        }
    }

    @Test
    public void failedWriteIsReportedAsFailure() throws Exception {
        TcpConnect conn = (TcpConnect) CLReader.HP_CONNECT.get(connID);
        // After shutdownOutput, writes on the socket throw, and both send paths must turn that
        // into false.
        conn.sConn.shutdownOutput();
        assertFalse(conn.SendSingleFrame(new Frame_0010_00()));
        assertFalse(conn.SendSingleFrameWithoutWaitResponese(new Frame_0001_12(1)));
    }

    @Test
    public void droppedConnectionReconnects() throws Exception {
        reader.DropConnections();
        assertEquals(connID, log.connecting.poll(20, TimeUnit.SECONDS));
        assertEquals("0|OK", CLReader.Stop(connID));
    }

    @Test
    public void closedConnectionOpensAgain() {
        TcpConnect conn = (TcpConnect) CLReader.HP_CONNECT.get(connID);
        conn.CloseConnect();
        assertTrue(conn.OpenConnect());
        assertEquals("0|OK", CLReader.Stop(connID));
        int threads = 0;// those of the first open have ended: one receives, one processes
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().endsWith("(" + connID + ")")) threads++;
        assertEquals(2, threads);
    }

    @Test
    public void commandToAnIdNotConnectedFailsAtOnce() {
        long t = System.currentTimeMillis();
        assertEquals(-1, CLReader._Tag6C.GetEPC_TID("127.0.0.1:1", 1, eReadType.Single));
        assertTrue(System.currentTimeMillis() - t < 1000);
    }
}

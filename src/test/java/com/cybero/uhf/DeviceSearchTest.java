package com.cybero.uhf;

import com.cybero.uhf.G3Lib.ClouInterface.ISearchDevice;
import com.cybero.uhf.G3Lib.Models.Device_Model;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/**
 * Device search over UDP multicast (root CLReader.StartSearchDevice, G3Lib DeviceSearch): the test
 * sends a reader's information datagram to the group, as a reader does. Multicast: these tests run
 * only in a network namespace of their own (see README), and are skipped elsewhere.
 */
public class DeviceSearchTest {
    /** A reader's information datagram, in the form Device_Model parses. */
    static final String INFO = "^RFID_READER_INFORMATION:LabReader,IP:192.168.1.116,MASK:255.255.255.0,"
            + "GATEWAY:192.168.1.1,MAC:00-11-22-33-44-55,PORT:9090,HOST_SERVER_IP:192.168.1.100,"
            + "HOST_SERVER_PORT:9091,MODE:Server,NET_STATE:Active,DHCP_SW:off$";

    /** Records what a device search reports. */
    public static class Found implements ISearchDevice {
        /**
         * Queues let Next wait for a report with a timeout.
         */
        public final LinkedBlockingQueue<Device_Model> devices = new LinkedBlockingQueue<Device_Model>();
        public final LinkedBlockingQueue<String> debug = new LinkedBlockingQueue<String>();

        public void DeviceInfo(Device_Model model) {
            devices.add(model);
        }

        public void DebugMsg(String msg) {
            debug.add(msg);
        }

        /**
         * The first device of the given type reported within tries x 300 ms, sending text to the
         * group 230.1.1.116 at port every 300 ms meanwhile (text null: only waits). Devices of other
         * types (a UdpConnect started by another test announces for the rest of the run) are passed
         * over.
         */
        public Device_Model Next(String type, String text, int port, int tries) throws Exception {
            DatagramSocket out = new DatagramSocket();
            try {
                for (int i = 0; i < tries; i++) {
                    if (text != null) {
                        // Sent from an unbound socket, closed in finally even if the wait is
                        // interrupted.
                        byte[] b = text.getBytes("ascii");
                        out.send(new DatagramPacket(b, b.length, InetAddress.getByName("230.1.1.116"), port));
                    }
                    // Drains every report arriving within 300 ms of the last, so one try can
                    // outlast 300 ms while reports keep coming.
                    for (Device_Model d; (d = devices.poll(300, TimeUnit.MILLISECONDS)) != null; ) {
                        if (d._DeviceType.equals(type)) return d;
                    }
                }
            } finally {
                out.close();
            }
            return null;
        }
    }

    /** Skips unless every interface that is up is a loopback: no multicast from the host's network. */
    public static void AssumeOwnNamespace() throws Exception {
        // A down interface does not count; one up interface that is not loopback skips every test
        // here.
        for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            Assume.assumeTrue("multicast tests run only in their own network namespace (README)",
                    n.isLoopback() || !n.isUp());
        }
    }

    @Before
    public void setUp() throws Exception {
        AssumeOwnNamespace();
    }

    @Test
    public void searchReportsTheReaderStopsAndStartsAgain() throws Exception {
        Found found = new Found();
        assertTrue(CLReader.StartSearchDevice(found));
        try {
            // The type is the reader's name in upper case; 34 tries is about 10 s.
            Device_Model d = found.Next("LABREADER", INFO, 9091, 34);
            assertNotNull(d);
            assertEquals("192.168.1.116", d._IP);
            // The MAC sent with dashes comes back with colons; mode, state and DHCP words come
            // back upper case.
            assertEquals("00:11:22:33:44:55", d._MAC);
            assertEquals("9090", d._ServerPort);
            assertEquals("192.168.1.100", d._RemoteIP);
            assertEquals("9091", d._RemotePort);
            assertEquals("SERVER", d._WorkingMode);
            assertEquals("ACTIVE", d._ConnectMode);
            assertEquals("OFF", d._DHCP);
            assertEquals("255.255.255.0", d._Mask);
            assertEquals("192.168.1.1", d._Gateway);
            assertTrue(found.debug.contains(INFO));
            CLReader.StopSearchDevice();
            Thread.sleep(300);// a datagram received before the stop may still be on its way to DeviceInfo
            // Drops reports from before the stop so Next sees only new ones.
            found.devices.clear();
            // 4 tries, about 1.2 s of sending after the stop, must bring nothing.
            assertNull(found.Next("LABREADER", INFO, 9091, 4));
            // StartSearchDevice works again after a stop.
            assertTrue(CLReader.StartSearchDevice(found));
            assertNotNull(found.Next("LABREADER", INFO, 9091, 34));
        } finally {
            CLReader.StopSearchDevice();
        }
    }

    @Test
    public void g3SearchOnTheDefaultGroupAndPortReportsTheReaderUntilStoppedAndStartsAgain() throws Exception {
        Found found = new Found();
        com.cybero.uhf.G3Lib.DeviceSearch search = new com.cybero.uhf.G3Lib.DeviceSearch(found);
        search.Start();
        Thread.sleep(300);
        search.Stop();// while its thread waits before its first socket
        // 14 tries, about 4.2 s, is longer than the thread's 3 s wait, so a running search would
        // have answered.
        assertNull(found.Next("LABREADER", INFO, 9091, 14));
        search.Start();
        Device_Model d = found.Next("LABREADER", INFO, 9091, 34);
        search.Stop();
        assertNotNull(d);
        assertEquals("192.168.1.116", d._IP);
        assertEquals("00:11:22:33:44:55", d._MAC);
        assertEquals("9090", d._ServerPort);
        assertEquals("SERVER", d._WorkingMode);
        // Its thread waits 3 s between two sockets: sending for 4 s would be heard, were it running.
        assertNull(found.Next("LABREADER", INFO, 9091, 14));
        search.Start();
        d = found.Next("LABREADER", INFO, 9091, 34);
        search.Stop();
        assertNotNull(d);
    }

    @Test
    public void aFailingPassClosesItsSocketBeforeOpeningTheNext() throws Exception {
        // The root package's DeviceSearch, whose udpClient and ipList the test reaches directly.
        DeviceSearch search = new DeviceSearch(new Found());
        search.Start();
        while (search.udpClient == null) Thread.sleep(10);
        search.ipList = new ArrayList<String>();// no local address: every pass fails after opening its socket
        // Counts this process's open file descriptors; /proc makes this Linux only.
        int open = new File("/proc/self/fd").list().length;
        // Closing the socket ends the current pass, so the thread moves on to new ones that all
        // fail.
        search.udpClient.close();
        Thread.sleep(500);
        int now = new File("/proc/self/fd").list().length;
        search.Stop();
        // A pass that left its socket open would keep raising the count during the 500 ms.
        assertTrue(open + " then " + now, now < open + 10);
    }

    @Test
    public void datagramNotInTheFormGivesAnEmptyDeviceAndItsTextInDebugMsg() throws Exception {
        Found found = new Found();
        assertTrue(CLReader.StartSearchDevice(found));
        try {
            // Without the leading ^ and trailing $ the datagram still gives a device, with an
            // empty type and empty fields.
            String bare = "RFID_READER_INFORMATION:LabReader,IP:192.168.1.116";
            Device_Model d = found.Next("", bare, 9091, 34);
            assertNotNull(d);
            assertEquals("", d._IP);
            assertTrue(found.debug.contains(bare));
            // An IP carrying a port is not taken as the IP, yet the other fields still parse.
            d = found.Next("ODD", "^RFID_READER_INFORMATION:Odd,IP:192.168.1.116:80,PORT:9090$", 9091, 34);
            assertEquals("", d._IP);
            assertEquals("9090", d._ServerPort);
        } finally {
            CLReader.StopSearchDevice();
        }
    }
}

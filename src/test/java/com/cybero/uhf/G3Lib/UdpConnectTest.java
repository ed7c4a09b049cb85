/*
 * Checks UdpConnect over multicast. RdrInfoUpload announces the reader's network settings to the
 * search group, where a DeviceSearchTest.Found started by CLReader.StartSearchDevice decodes them
 * into Device_Model. A later MAC change is announced again. RdrInfoSetting sends a setting string
 * to its group, and the overload taking a connection ID applies that string to the reader, which
 * is checked through Param_Set getters.
 */
package com.cybero.uhf.G3Lib;

import com.cybero.uhf.DeviceSearchTest;
import com.cybero.uhf.G3Lib.Connect.UdpConnect;
import com.cybero.uhf.G3Lib.Models.Device_Model;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

import static org.junit.Assert.*;

/**
 * UdpConnect against the reader stand-in: the reader's information announced to the search group
 * (and again as it changes), and settings sent to the setting group and applied to the reader.
 * Multicast: run only in a network namespace of their own (see README), skipped elsewhere.
 */
public class UdpConnectTest extends StandInTest {

    @Before
    public void ownNamespace() throws Exception {
        DeviceSearchTest.AssumeOwnNamespace();
    }

    @After
    public void stopSearch() {
        // Runs even when a test fails, so no search outlives it into the next test.
        CLReader.StopSearchDevice();
    }

    @Test
    public void uploadedReaderInformationIsFoundByTheSearch() throws Exception {
        // The MAC is set in dash form; the search reports it colon-separated, as checked below.
        assertEquals("0|OK", Param_Set.SetReaderMacParam(connID, "12-34-56-78-9A-BC"));
        DeviceSearchTest.Found found = new DeviceSearchTest.Found();
        assertTrue(CLReader.StartSearchDevice(found));
        new UdpConnect().RdrInfoUpload(connID);
        Device_Model d = found.Next("STANDIN", null, 0, 34);
        assertNotNull(d);
        assertEquals("192.168.1.116", d._IP);
        assertEquals("12:34:56:78:9A:BC", d._MAC);
        assertEquals("9090", d._ServerPort);
        assertEquals("192.168.1.100", d._RemoteIP);
        assertEquals("9090", d._RemotePort);
        assertEquals("SERVER", d._WorkingMode);
        assertEquals("ACTIVE", d._ConnectMode);
        Thread.sleep(1000); // past the reader queries that follow each announcement
        assertEquals("0|OK", Param_Set.SetReaderMacParam(connID, "12-34-56-78-9A-BD"));
        // An older announcement may still arrive first, so up to three more are taken until one
        // ends in BD.
        for (int i = 0; i < 3 && !d._MAC.endsWith("BD"); i++) d = found.Next("STANDIN", null, 0, 34);
        assertEquals("12:34:56:78:9A:BD", d._MAC);
    }

    @Test
    public void settingSenderReleasesItsSocket() {
        // Counts the process's open descriptors through Linux /proc before and after twenty sends.
        // Growth under ten shows the sends do not each keep a socket, while allowing for
        // descriptors other threads open.
        int before = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) UdpConnect.RdrInfoSetting("^MODE:SERVER$");
        assertTrue(new File("/proc/self/fd").list().length < before + 10);
    }

    @Test
    public void settingSentToItsGroupIsAppliedToTheReader() throws Exception {
        String setting = "^DHCP_SW:ON,IP:10.0.0.7,MAC:12-34-56-78-9A-BC,Port:8160,MODE:SERVER$";
        // Joins the setting group on port 9092 before sending so the datagram is not missed. The 5
        // s timeout turns a lost packet into a failed receive instead of a hang.
        MulticastSocket in = new MulticastSocket(9092);
        in.joinGroup(InetAddress.getByName("230.1.1.117"));
        in.setSoTimeout(5000);
        DatagramPacket p = new DatagramPacket(new byte[256], 256);
        try {
            UdpConnect.RdrInfoSetting(setting);
            in.receive(p);
        } finally {
            in.close();
        }
        // Only the received length is decoded as ASCII; the rest of the 256-byte buffer is
        // ignored.
        String received = new String(p.getData(), 0, p.getLength(), "ascii");
        assertEquals(setting, received);
        UdpConnect.RdrInfoSetting(connID, received);
        assertEquals("1|DHCP打开", Param_Set.GetDHCP(connID));
        // Only the IP changes; the mask and gateway keep their held values.
        assertEquals("10.0.0.7|255.255.255.0|192.168.1.1", Param_Set.GetReaderNetworkPortParam(connID));
        assertEquals("12-34-56-78-9A-BC", Param_Set.GetReaderMacParam(connID));
        // Mode shows as 0 with the port 8160 from the string. Remote IP and port keep their held
        // values.
        assertEquals("0|8160|192.168.1.100|9090", Param_Set.GetReaderServerOrClient(connID));
        // A string with only client fields switches the mode to 1 and keeps the port set before.
        UdpConnect.RdrInfoSetting(connID, "^MODE:CLIENT,HOST_SERVER_IP:10.0.0.9,HOST_SERVER_PORT:9093$");
        assertEquals("1|8160|10.0.0.9|9093", Param_Set.GetReaderServerOrClient(connID));
    }
}

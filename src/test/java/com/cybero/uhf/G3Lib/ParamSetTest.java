/*
 * Each test sets values through Param_Set on the reader reached by connID and reads them back in
 * the getter's form. Refused values are checked through the "code|text" reply. reader.settings
 * holds the raw data the reader stored, keyed by frame type such as "0001_09". A test can check
 * the bytes sent there or put bytes in to feed a getter. The upgrade tests send a file as 256-byte
 * blocks between a start frame and an end frame.
 */
package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.Enumeration.eReadType;
import org.junit.Test;
import stub.ReaderStandIn;

import java.util.Arrays;
import java.util.Random;

import static org.junit.Assert.*;

/**
 * Param_Set's setters and getters against the reader stand-in, one test a family: a value set is
 * read back in the form the getter returns. Then the firmware upgrade, block by block.
 */
public class ParamSetTest extends StandInTest {

    @Test
    public void readerInformationSelfCheckResetAndFactoryRestore() throws Exception {
        assertTrue(Param_Set.GetReaderInformation(connID).startsWith("V 1.2.3|StandIn|"));
        assertEquals("V1.0.5", Param_Set.GetReaderBaseBandSoftVersion(connID));
        assertEquals("0|OK", Param_Set.SetReaderSelfCheck(connID, "1|10.0.0.9"));
        assertEquals("1|10.0.0.9", Param_Set.GetReaderSelfCheck(connID));
        CLReader._Tag6C.GetEPC(connID, 1, eReadType.Inventory);
        // An inventory is running, so the reset must stop it. Reading is polled for up to 5 s.
        Param_Set.ReSetReader(connID);
        for (int i = 0; i < 50 && reader.IsReading(); i++) Thread.sleep(100);
        assertFalse(reader.IsReading());
        assertEquals("0|OK", Param_Set.SetReaderRestoreFactory(connID, "00000000"));
        // The factory restore clears the self-check setting made above back to "0".
        assertEquals("0", Param_Set.GetReaderSelfCheck(connID));
    }

    @Test
    public void serialAnd485() throws Exception {
        assertEquals("0|OK", Param_Set.SetReaderSerialPortParam(connID, "3"));
        assertEquals("3", Param_Set.GetReaderSerialPortParam(connID));
        // Text that is not a number is refused with a negative code.
        assertTrue(Param_Set.SetReaderSerialPortParam(connID, "fast").startsWith("-3|"));
        assertEquals("0|OK", Param_Set.SetReader485(connID, "200|1,2"));
        assertEquals("200|2", Param_Set.GetReader485(connID));
    }

    @Test
    public void networkMacServerOrClientAndDhcp() throws Exception {
        assertEquals("0|OK", Param_Set.SetReaderNetworkPortParam(connID, "192.168.10.20|255.255.0.0|192.168.10.1"));
        assertEquals("192.168.10.20|255.255.0.0|192.168.10.1", Param_Set.GetReaderNetworkPortParam(connID));
        // An IP without mask and gateway is refused with code 1.
        assertEquals("1|Reader IP parameter error", Param_Set.SetReaderNetworkPortParam(connID, "192.168.10.20"));
        assertEquals("0|OK", Param_Set.SetReaderMacParam(connID, "12-34-56-78-9A-BC"));
        assertEquals("12-34-56-78-9A-BC", Param_Set.GetReaderMacParam(connID));
        assertEquals("0|OK", Param_Set.SetReaderServerOrClient(connID, "1|2,192.168.10.5&3,9091"));
        assertEquals("0|OK", Param_Set.SetReaderServerOrClient(connID, "0|0,8160"));
        // The two sets combine. The read-back reports mode 0 and port 8160 from the second set,
        // plus the address and port kept from the first.
        assertEquals("0|8160|192.168.10.5|9091", Param_Set.GetReaderServerOrClient(connID));
        assertEquals("0|OK", Param_Set.SetDHCP(connID, "1"));
        assertEquals("1|DHCP打开", Param_Set.GetDHCP(connID));
    }

    @Test
    public void gpoStateGpiStateAndGpiTrigger() throws Exception {
        assertEquals("0|OK", Param_Set.SetReaderGPOState(connID, "1,1&3,1"));
        // The stored data is port and state pairs for ports 1 to 4, and ports not named in the set
        // are sent as 0.
        assertArrayEquals(new byte[]{1, 1, 2, 0, 3, 1, 4, 0}, reader.settings.get("0001_09"));
        assertEquals("1|The port parameter is not supported in hardware of reader", Param_Set.SetReaderGPOState(connID, "9,1"));
        assertEquals("1,0&2,0&3,0&4,0", Param_Set.GetReaderGPIState(connID));
        assertEquals("0|OK", Param_Set.SetReaderGPIParam(connID, "1|2|AABB|1|1,500&2,3"));
        // The read-back starts after the port number, and for each optional item it gives only the
        // value.
        assertEquals("2|AABB|1|500|3", Param_Set.GetReaderGPIParam(connID, "1"));
        assertEquals("0|OK", Param_Set.SetReaderGPIParam(connID, "0|2||1"));
        // An empty hex field reads back as "00", and an absent optional item reads back as 0.
        assertEquals("2|00|1|0", Param_Set.GetReaderGPIParam(connID, "0"));
    }

    @Test
    public void wiegandAndRtc() throws Exception {
        assertEquals("0|OK", Param_Set.SetReaderWG(connID, "1|0|1"));
        assertEquals("1|0|1", Param_Set.GetReaderWG(connID));
        assertEquals("0|OK", Param_Set.SetReaderUTC(connID, "1700000000.250"));
        assertEquals("1700000000.250", Param_Set.GetReaderUTC(connID));
    }

    @Test
    public void breakPointUploadAndItsCache() throws Exception {
        assertEquals("0|OK", Param_Set.SetBreakPointUpload(connID, "1"));
        assertEquals("1", Param_Set.GetBreakPointUpload(connID));
        // A cache count of 3 is put straight into the reader's settings. Clearing the cache brings
        // the count back to "0".
        reader.settings.put("0001_1B", new byte[]{3});
        assertEquals("3", Param_Set.GetBreakPointCacheTag(connID));
        assertEquals("0|OK", Param_Set.ClearBreakPointCache(connID));
        assertEquals("0", Param_Set.GetBreakPointCacheTag(connID));
    }

    @Test
    public void wifiSearchJoinAddressAndSwitch() throws Exception {
        assertEquals("0|OK", Param_Set.SearchWIFI(connID));
        assertEquals("00000001StandIn-Office", Param_Set.RequestWiFiInfo(connID, 1));
        // Joining a network name the reader does not know fails with code 1.
        assertEquals("1|连接失败", Param_Set.ConnectWIFI(connID, "Nowhere|1,secret"));
        assertEquals("0|连接成功", Param_Set.ConnectWIFI(connID, "StandIn-Office|1,secret"));
        assertEquals("StandIn-Office", Param_Set.GetWifiConnectInfo(connID));
        assertEquals("0|OK", Param_Set.SetReaderWifiIP(connID, "192.168.20.7|255.255.255.0|192.168.20.1"));
        assertEquals("192.168.20.7|255.255.255.0|192.168.20.1", Param_Set.GetReaderWifiIP(connID));
        assertEquals("1|打开", Param_Set.SetWiFiSwitch(connID, 1));
        assertEquals("1|打开", Param_Set.GetWiFiSwitchState(connID));
        // A join request the reader leaves unanswered is sent again.
        final int[] asked = {0};
        reader.On("0001_33", new ReaderStandIn.Handler() {
            public void Handle(ReaderStandIn r, ReaderStandIn.Frame f) {
                // asked counts join frames. The first one gets no reply, so the success below is
                // only possible if ConnectWIFI sends the request again.
                if (asked[0]++ > 0) r.Reply(f, new byte[]{0});
            }
        });
        assertEquals("0|连接成功", Param_Set.ConnectWIFI(connID, "StandIn-Office|1,secret"));
    }

    @Test
    public void upgradeSendsTheFileBlockByBlock() throws Exception {
        byte[] file = new byte[700];
        new Random(5).nextBytes(file);
        // Index 0 with no data starts the upgrade. Each reply echoes the block index followed by
        // status 0.
        assertEquals("0|0", Param_Set.UpdateApplication(connID, 0, new byte[0]));
        for (int i = 0; i * 256 < file.length; i++) {
            // 700 bytes gives blocks 0 to 2 of 256, 256 and 188 bytes. Index -1 then ends the
            // upgrade, and the reader's stored bytes must equal the file.
            byte[] block = Arrays.copyOfRange(file, i * 256, Math.min(file.length, i * 256 + 256));
            assertEquals(i + "|0", Param_Set.UpdateApplication(connID, i, block));
        }
        assertEquals("-1|0", Param_Set.UpdateApplication(connID, -1, new byte[0]));
        assertArrayEquals(file, reader.settings.get("0100_00"));
    }

    @Test
    public void upgradeBlockOutOfOrderIsRefused() throws Exception {
        // A data block sent before the start is refused with status 1.
        assertEquals("0|1", Param_Set.UpdateBaseBand(connID, 0, new byte[]{1, 2}));
        assertEquals("0|0", Param_Set.UpdateBaseBand(connID, 0, new byte[0]));
        assertEquals("0|0", Param_Set.UpdateBaseBand(connID, 0, new byte[]{1, 2}));
        // Block 2 arrives after block 0 with block 1 skipped, so it is refused. Only block 0's two
        // bytes are stored.
        assertEquals("2|1", Param_Set.UpdateBaseBand(connID, 2, new byte[]{3}));
        assertArrayEquals(new byte[]{1, 2}, reader.settings.get("0100_01"));
    }
}

/*
 * Tests the G3Lib protocol layer without a reader. Frames built by Frame_* classes are turned into
 * bytes with GetByteData, parsed back through the BaseFrame byte constructor and compared field by
 * field. Other tests put hand-made byte arrays into Tag_Model, or into a frame's _Data, and check
 * the text that GetReturnData gives. The rest check that request constructors pack their string
 * parameters into _Data, or throw a RuntimeException on bad input. Each test builds its own
 * objects and none share state.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Models.Tag_Model;
import org.junit.Test;

import static org.junit.Assert.*;

public class BaseFrameTest {

    @Test
    public void frameBuiltByAFrameClassParsesBackWithItsCrc() {
        Frame_0010_10 sent = new Frame_0010_10("1|1");
        byte[] wire = sent.GetByteData(false);
        assertEquals((byte) 0xAA, wire[0]);
        // Bytes 3 and 4 are read as a big-endian 16-bit count that must equal the data length. The
        // & 0xFF masks keep a byte above 127 from sign-extending into the result.
        assertEquals(sent._Data.length, ((wire[3] & 0xFF) << 8) | (wire[4] & 0xFF));

        BaseFrame got = new BaseFrame(wire);
        assertTrue(got.CheckCRC());
        assertArrayEquals(sent._CW.GetBytes(), got._CW.GetBytes());
        assertEquals("0010", got._CW._CW_8_11);
        assertEquals(0x10, got._CW._CW_MID);
        assertArrayEquals(sent._Data, got._Data);
        // GetFreamData(false) serialises the parsed frame again, so equality with wire shows the
        // round trip keeps every byte, CRC included.
        assertArrayEquals(wire, got.GetFreamData(false));

        // Flipping the low bit of byte 5, the first byte after the length field, changes the
        // content without updating the CRC, so CheckCRC must now fail.
        wire[5] ^= 0x01;
        assertFalse(new BaseFrame(wire).CheckCRC());
    }

    @Test
    public void rs485FrameCarriesTheAddressByte() {
        Frame_0010_10 sent = new Frame_0010_10("1|1");
        // With _CW_13 set to "1", the frame shows bit 0x20 in byte 1 and carries _Serial_Mac in
        // byte 3. The parser must read that address back and still find the data and CRC after it.
        sent._CW._CW_13 = "1";
        sent._Serial_Mac = 7;
        byte[] wire = sent.GetByteData(true);
        assertEquals(0x20, wire[1] & 0x20);
        assertEquals(7, wire[3]);

        BaseFrame got = new BaseFrame(wire);
        assertTrue(got.CheckCRC());
        assertEquals(7, got._Serial_Mac);
        assertArrayEquals(sent._Data, got._Data);
    }

    @Test
    public void crcIsCrc16Poly8005FromZero() {
        // The nine ASCII bytes "123456789" are the usual CRC check input, and the two result bytes
        // are expected high byte first.
        byte[] crc = Helper_Protocol.CRC16_8005("123456789".getBytes(), 9);
        assertArrayEquals(new byte[]{(byte) 0xFE, (byte) 0xE8}, crc);
    }

    @Test
    public void tagUploadDataGivesEpcTidAndAntenna() throws Exception {
        // Layout traced from the asserts: 0x0004 is the EPC byte count, 12 34 56 78 the EPC, 30 00
        // the PC and 02 the antenna. Id 0x01 is followed by the RSSI byte C8, and id 0x03 by a
        // 2-byte length 0x0002 and the TID E2 00.
        byte[] data = {0x00, 0x04, 0x12, 0x34, 0x56, 0x78, 0x30, 0x00, 0x02,
                0x01, (byte) 0xC8,
                0x03, 0x00, 0x02, (byte) 0xE2, 0x00};
        Tag_Model tag = new Tag_Model(data, 0);
        assertEquals("12345678", tag._EPC);
        assertEquals("3000", tag._PC);
        assertEquals(2, tag._ANT_NUM);
        assertEquals((byte) 0xC8, tag._RSSI);
        assertEquals("E200", tag._TID);
    }

    @Test
    public void tagPhaseIsInRadians() throws Exception {
        // EPC count 2 (12 34), PC 3000 and antenna 1 come first, then id 0x0A with one byte that
        // must come out as π radians.
        byte[] data = {0x00, 0x02, 0x12, 0x34, 0x30, 0x00, 0x01, 0x0A, 0x40};
        assertEquals(Math.PI, new Tag_Model(data, 0)._Phase, 1e-9);
        // The same bytes go through the Tag_Model classes of two other packages, and each must
        // give the same phase.
        assertEquals(Math.PI, new com.cybero.uhf.G3Lib.Protocol.Tag_Model(data, 0)._Phase, 1e-9);
        assertEquals(Math.PI, new com.cybero.uhf.Protocol.Tag_Model(data, 0)._Phase, 1e-9);
    }

    @Test
    public void requestFramesCarryTheirParameters() {
        // Each pair of hex digits becomes one byte, so "12345678" gives four bytes and "0ABB"
        // gives two.
        assertArrayEquals(new byte[]{0x12, 0x34, 0x56, 0x78}, new Frame_0001_14("12345678")._Data);
        assertArrayEquals(new byte[]{1, 0x0A, (byte) 0xBB}, new Frame_0010_80("1", "0ABB")._Data);
    }

    @Test
    public void dottedValuesAbove127() throws Exception {
        // 192 and 168 exceed a signed byte, so they are stored as negative bytes. GetReturnData
        // must mask them back to 192 and 168, not print -64 and -88.
        assertArrayEquals(new byte[]{1, (byte) 192, (byte) 168, 1, 9}, new Frame_0001_2D("1|192.168.1.9")._Data);
        Frame_0001_2E got = new Frame_0001_2E();
        got._Data = new byte[]{1, 1, (byte) 192, (byte) 168, 1, 9};
        assertEquals("1|192.168.1.9", got.GetReturnData());
        assertArrayEquals(new byte[]{1, 2, (byte) 192, (byte) 168, 1, 9}, new com.cybero.uhf.Protocol.Frame_0001_07("1|2,192.168.1.9")._Data);
        com.cybero.uhf.Protocol.Frame_0001_05 root = new com.cybero.uhf.Protocol.Frame_0001_05();
        root._Data = new byte[]{(byte) 192, (byte) 168, 1, 9};
        assertEquals("192.168.1.9", root.GetReturnData());
    }

    @Test
    public void optionalItemsLeftEmptyAreOmitted() {
        // new String() is empty but is not the same object as "", so the frames must test for
        // emptiness rather than compare references with a literal.
        String none = new String();
        // The five filled items give one byte each ("01"→1, "AA"→0xAA), and the two empty ones add
        // nothing.
        assertArrayEquals(new byte[]{1, 4, (byte) 0xAA, 5, 1}, new Frame_0010_92("01", "4", "AA", "5", "1", none, none)._Data);
        assertArrayEquals(new byte[]{1}, new Frame_0010_A1("1", none, none)._Data);
        assertArrayEquals(new byte[]{1, 0, 1, (byte) 0xAA}, new Frame_0010_A2("1", none, none, "AA")._Data);
        assertArrayEquals(new byte[]{1}, new Frame_0010_A3("1", none)._Data);
    }

    @Test
    public void antennaGroupAfterId25IsSeparated() {
        Frame_0010_08 got = new Frame_0010_08();
        got._Data = new byte[]{15, 25, 0x12, 0x34, 1, 0, 2, 5, 6};
        // The bytes are traced into text: 15 before the bar, then 25, the pair 0x12 0x34 printed
        // as 1234, then 1, and 5 and 6 joined by a dash.
        assertEquals("15|25,1234&1,5-6", got.GetReturnData());
    }

    @Test
    public void badParameterReachesTheCaller() {
        // Each constructor gets a malformed or out-of-range parameter, such as a three-part
        // address, 300 where a byte is expected or a non-hex password. The RuntimeException must
        // reach the caller rather than being caught inside.
        assertThrows(RuntimeException.class, () -> new Frame_0001_04("192.168.1|255.255.255.0|192.168.1.1"));
        assertThrows(RuntimeException.class, () -> new Frame_0001_09("1,300"));
        assertThrows(RuntimeException.class, () -> new Frame_0001_14("password"));
        assertThrows(RuntimeException.class, () -> new Frame_0010_03("band"));
        assertThrows(RuntimeException.class, () -> new Frame_0010_0B("1,x"));
        assertThrows(RuntimeException.class, () -> new Frame_0010_20("1|5|1"));
    }
}

package com.cybero.uhf.G3Lib.Helper;

/**
 * Byte order and CRC helpers of the frame protocol. The wire is big-endian: "Reverse" in a name
 * means host value to or from network order.
 */
public class Helper_Protocol {

    /**
     * CRC-16, polynomial 0x8005, initial value 0, most significant bit first, no final XOR.
     * Returns the two CRC bytes, high byte first.
     */
    public static byte[] CRC16_8005(byte[] data, int len) {
        int crc = 0;
        // Only the first len bytes count; len 0 gives {0x00, 0x00}. Example: {0x01} gives {0x80,
        // 0x05}.
        for (int i = 0; i < len; i++) {
            // crc is not masked to 16 bits; higher bits only move further up and never reach the
            // 0x8000 test or the two bytes returned.
            crc ^= (data[i] & 0xFF) << 8;
            for (int j = 0; j < 8; j++) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ 0x8005;
                } else {
                    crc <<= 1;
                }
            }
        }
        return new byte[]{(byte) (crc >> 8), (byte) crc};
    }

    public static boolean EqualsByteArray(byte[] a, byte[] b) {
        return java.util.Arrays.equals(a, b);
    }

    /**
     * Returns a reversed copy; the array given is left as it is.
     */
    public static byte[] Reverse(byte[] data) {
        byte[] rt = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            rt[i] = data[data.length - 1 - i];
        }
        return rt;
    }

    /**
     * Two bytes at index, high byte first, as an unsigned value.
     */
    public static int U16BytesToInt(byte[] data, int index) {
        // Needs index + 1 inside the array; {0x01, 0x02} gives 258.
        return ((data[index] & 0xFF) << 8) | (data[index + 1] & 0xFF);
    }

    /**
     * Four bytes at index, high byte first.
     */
    public static int ReverseU32BytesToInt(byte[] data, int index) {
        // The top byte lands in the sign bit: FF FF FF FF gives -1.
        return ((data[index] & 0xFF) << 24) | ((data[index + 1] & 0xFF) << 16)
                | ((data[index + 2] & 0xFF) << 8) | (data[index + 3] & 0xFF);
    }

    public static int GetS32ByBytes(byte[] data, int index) {
        return ReverseU32BytesToInt(data, index);
    }

    public static byte[] ReverseIntToU16Bytes(int value) {
        // Only the low 16 bits are kept; -1 gives FF FF.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] ReverseLongToU32Bytes(long value) {
        // Only the low 32 bits are kept; 0x100000001L gives 00 00 00 01.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * A 16-bit value as four uppercase hex digits, e.g. 32 gives "0020".
     */
    public static String GetHexStringByUInt16(int value) {
        // Masked first, so -1 gives "FFFF" and 0x12345 gives "2345".
        return String.format("%04X", value & 0xFFFF);
    }
}

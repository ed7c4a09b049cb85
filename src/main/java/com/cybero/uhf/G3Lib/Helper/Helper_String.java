package com.cybero.uhf.G3Lib.Helper;

import java.util.ArrayList;

/**
 * String, hex and byte array helpers. Numbers are read and written high byte first, as on the
 * wire.
 */
public class Helper_String {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String PadLeft(String s, int totalWidth, char c) {
        StringBuilder sb = new StringBuilder();
        // A string already as long as totalWidth or longer comes back unchanged, never cut.
        for (int i = s.length(); i < totalWidth; i++) {
            sb.append(c);
        }
        return sb.append(s).toString();
    }

    public static String PadRight(String s, int totalWidth, char c) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < totalWidth) {
            sb.append(c);
        }
        return sb.toString();
    }

    public static String trimStart(String s, char c) {
        int i = 0;
        // A string made only of c gives "".
        while (i < s.length() && s.charAt(i) == c) {
            i++;
        }
        return s.substring(i);
    }

    public static String trimEnd(String s, char c) {
        int i = s.length();
        while (i > 0 && s.charAt(i - 1) == c) {
            i--;
        }
        return s.substring(0, i);
    }

    /**
     * Bytes as uppercase hex digits with no separator, e.g. {0x12, 0xAB} gives "12AB".
     */
    public static String PrintHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // A Byte formats as its unsigned 8 bits, so (byte) 0xAB gives "AB", not a
            // sign-extended value.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    public static String PrintHexString(byte b) {
        return String.format("%02X", b);
    }

    public static String ByteToString(byte[] data) {
        return PrintHexString(data);
    }

    public static String ByteToString(byte b) {
        return PrintHexString(b);
    }

    public static String Bytes2String(byte[] data) {
        return PrintHexString(data);
    }

    /**
     * Hex digits to bytes, two digits a byte; an odd count reads as a hex number with a leading
     * 0, so "0" gives {0x00} and the QT value "0c000" (0xC000) gives {0x00, 0xC0, 0x00}.
     */
    public static byte[] hexStringToBytes(String hex) {
        hex = hex.trim();
        // After this the length is even.
        if (hex.length() % 2 == 1) hex = "0" + hex;
        byte[] rt = new byte[(hex.length() + 1) / 2];
        for (int i = 0; i < rt.length; i++) {
            // A character that is not a hex digit makes parseInt throw NumberFormatException.
            rt[i] = (byte) Integer.parseInt(hex.substring(i * 2, Math.min(i * 2 + 2, hex.length())), 16);
        }
        return rt;
    }

    public static byte[] StringToByte(String hex) {
        return hexStringToBytes(hex);
    }

    /**
     * The string's UTF-8 bytes as hex digits.
     */
    public static String stringToHexString(String s) {
        try {
            return PrintHexString(s.getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    public static ArrayList<Byte> BytesToArraylist(byte[] data) {
        ArrayList<Byte> rt = new ArrayList<Byte>();
        for (byte b : data) {
            // Each byte is boxed; the list is a copy.
            rt.add(b);
        }
        return rt;
    }

    public static byte[] ArraylisttoBytes(ArrayList<Byte> list) {
        byte[] rt = new byte[list.size()];
        for (int i = 0; i < rt.length; i++) {
            // A null element throws on unboxing.
            rt[i] = list.get(i);
        }
        return rt;
    }

    /**
     * Reverses the array in place.
     */
    public static void ArrayReverse(byte[] data) {
        // Empty and one-byte arrays are left unchanged.
        for (int i = 0, j = data.length - 1; i < j; i++, j--) {
            byte t = data[i];
            data[i] = data[j];
            data[j] = t;
        }
    }

    /**
     * The low two bytes of a value, low byte first (ArrayReverse turns them into wire order).
     */
    public static byte[] IntToBytes(int value) {
        // 0x1234 gives {0x34, 0x12}; bits above the low 16 are dropped.
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static int ByteArrayToInt(byte[] data) {
        return GetS32ByBytes(data, 0);
    }

    /**
     * Two bytes, high byte first, as an unsigned value.
     */
    public static int ByteArrayToInt1(byte[] data) {
        // Unsigned, unlike GetU16ByBytes: FF FF gives 65535 here and -1 there.
        return Helper_Protocol.U16BytesToInt(data, 0);
    }

    public static short GetU16ByBytes(byte[] data, int index) {
        // The cast makes values of 0x8000 and above negative.
        return (short) Helper_Protocol.U16BytesToInt(data, index);
    }

    public static short bytesToShort(byte[] data, int index) {
        return GetU16ByBytes(data, index);
    }

    public static short ReverseBytesToU16(byte[] data, int index) {
        return GetU16ByBytes(data, index);
    }

    public static int GetU32ByBytes(byte[] data, int index) {
        return Helper_Protocol.ReverseU32BytesToInt(data, index);
    }

    public static int GetS32ByBytes(byte[] data, int index) {
        return GetU32ByBytes(data, index);
    }

    public static byte[] GetReverseU16(short value) {
        return Helper_Protocol.ReverseIntToU16Bytes(value);
    }

    public static byte[] GetReverseU16(String value) {
        // Decimal text; "65535" wraps to -1 and gives FF FF; text that is not a number throws
        // NumberFormatException.
        return GetReverseU16((short) Integer.parseInt(value));
    }

    public static byte[] GetReverseS32(int value) {
        // The int widens with its sign, so the four bytes match the int's bits.
        return GetReverseU32(value);
    }

    public static byte[] GetReverseU32(long value) {
        return Helper_Protocol.ReverseLongToU32Bytes(value);
    }
}

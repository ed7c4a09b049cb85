package com.cybero.uhf.G3Lib.Helper;

public class Helper_Byte {

    /**
     * Two bytes, high byte first, as a signed short.
     */
    public static short byte2Short(byte[] b) {
        // Signed: {0xFF, 0xFE} gives -2. Needs at least two bytes.
        return Helper_String.GetU16ByBytes(b, 0);
    }
}

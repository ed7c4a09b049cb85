/*
 * Sends a four-byte index made from an int by Helper_Protocol.ReverseLongToU32Bytes. It decodes a
 * reply whose first four bytes are the index and whose remaining bytes are an ASCII value.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class Frame_0001_32 extends BaseFrame {

    /**
     * Leaves _CW and _Data unset; only the int constructor prepares a request.
     */
    public Frame_0001_32() {

    }

    public Frame_0001_32(int index) {

        try {
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0001";
            super._CW._CW_MID = 50;

            ArrayList<Byte> listData = new ArrayList<Byte>();
            listData.addAll(Helper_String.BytesToArraylist(Helper_Protocol.ReverseLongToU32Bytes(index)));
            super._Data = Helper_String.ArraylisttoBytes(listData);
            super._Data_Len = super._Data.length;

        } catch (RuntimeException ex) {
            throw new RuntimeException("Frame_0001_32(),Error！" + ex.getMessage());
        }

    }

    @Override
    public String GetReturnData() {
        String rt = "";
        byte[] index_data = new byte[4];
        // A reply shorter than four bytes makes this copy throw.
        System.arraycopy(_Data, 0, index_data, 0, 4);
        rt = Helper_String.ByteToString(index_data);//index

        byte[] v_data = new byte[_Data.length - 4];
        System.arraycopy(_Data, 4, v_data, 0, v_data.length);
        // Stays a single space only when the "ascii" charset is unavailable; the index text and
        // the value are then joined with no separator.
        String vdata = " ";
        try {
            vdata = new String(v_data, "ascii");//value
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        rt += vdata;
        return rt;
    }
}

/*
 * Builds the command with group "0010" and MID 7 from text of the form "port" or
 * "port|id,v-v-v&id,v...". Parameter id 25 carries a hex string instead of a dash list.
 * GetReturnData maps the first reply byte through DIC_RESPONSE_CODE. Frame_0010_08 renders its
 * reply in this same text layout.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_String;

import java.util.ArrayList;
import java.util.HashMap;

public class Frame_0010_07 extends BaseFrame{
    public static HashMap<Byte, String> DIC_RESPONSE_CODE=new HashMap<Byte,String>();
    static{
        DIC_RESPONSE_CODE.put((byte)0,"0|OK");
        DIC_RESPONSE_CODE.put((byte)1,"1|The antenna port does not exist");
        DIC_RESPONSE_CODE.put((byte)2,"2|Save failure");
    }
    public Frame_0010_07()
    {
    }
    public Frame_0010_07(String param)
    {
        try
        {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 7;
            ArrayList<Byte> listData  = new ArrayList<Byte>();
            // The limit of -1 keeps trailing empty parts, so "4|" has two parts. Its empty
            // optional part then yields one empty item, which the length check below skips. With
            // three or more parts neither branch runs, and _Data ends up empty.
            String[] array_Param = param.split("[|]", -1);
            if(array_Param.length == 1)
            {
                int temp = Integer.valueOf(array_Param[0]);
                // Maps 128..255 into the signed byte range so Byte.parseByte accepts it. For
                // example, 200 becomes -56, which is byte 0xC8. Values outside -128..255 still
                // throw.
                temp=temp<128 ? temp : temp-256;
                listData.add(Byte.parseByte(String.valueOf(temp)));
            }
            else if(array_Param.length == 2)
            {
                int temp = Integer.valueOf(array_Param[0]);
                temp=temp<128 ? temp : temp-256;
                listData.add(Byte.parseByte(String.valueOf(temp)));
                String[] array_Param_Optional = array_Param[1].split("[&]",-1);
                if(array_Param_Optional.length > 0)
                {
                    for(String item : array_Param_Optional)
                    {
                        String[] ID_Param = item.split("[,]",-1);
                        // Items without exactly one comma are skipped silently.
                        if(ID_Param.length == 2)
                        {
                            if(!ID_Param[0].equals("25"))
                            {
                                // For id 1 with values "2-3", this writes 1, then the two bytes
                                // from GetReverseU16(2), then 2 and 3. These values get no
                                // 128..255 wrap, so a value above 127 throws.
                                listData.add(Byte.parseByte(ID_Param[0]));
                                String[] array_Optional = ID_Param[1].split("[-]",-1);
                                listData.addAll(Helper_String.BytesToArraylist(Helper_String.GetReverseU16((short)array_Optional.length)));
                                for(String item_Optional : array_Optional)
                                {
                                    listData.add(Byte.parseByte(item_Optional));
                                }
                            }
                            else
                            {
                                // Id 25 is followed directly by the bytes of its hex string, with
                                // no count. The reader in Frame_0010_08 takes exactly two bytes
                                // after id 25.
                                listData.add(Byte.parseByte(ID_Param[0]));
                                listData.addAll(Helper_String.BytesToArraylist(Helper_String.hexStringToBytes(ID_Param[1])));
                            }
                        }
                    }
                }
            }
            _Data = Helper_String.ArraylisttoBytes(listData);
            _Data_Len=_Data.length;
        }
        catch (RuntimeException ex){
            throw new RuntimeException("Frame_0010_07()," +
                    "Error！" + ex.getMessage());
        }
    }
    public String GetReturnData()
    {
        return DIC_RESPONSE_CODE.get(_Data[0]);
    }
}

/*
 * Builds delimited parameter strings for tag read, write, lock, destroy and QT-option commands,
 * and passes each one to a CLReader call. Every method takes a connection ID and an antenna, then
 * adds optional items: a match filter, an access password, user-area ranges or G2V2 authentication
 * data. Read methods pass their string through ConvertToNewParam, which moves any extended antenna
 * part into a trailing "10," item. Write, lock, destroy and QT methods send the antenna number as
 * given. The int methods return -1 when an input check fails or anything throws, and otherwise
 * whatever CLReader.GetReturnData makes of the reply. The class has no fields, so calls share no
 * state beyond the connection ID the caller supplies.
 */
package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.Enumeration.eAntennaNo;
import com.cybero.uhf.G3Lib.Enumeration.eLockArea;
import com.cybero.uhf.G3Lib.Enumeration.eLockType;
import com.cybero.uhf.G3Lib.Enumeration.eReadType;
import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Models.G2V2AuthenticateModel;

/**
 * The suppression covers the many near-identical bodies below. A change to the match-item layout
 * or to an item tag has to be repeated in every overload that builds it, for reads, writes, locks,
 * destroys and QT calls alike.
 */
@SuppressWarnings("Duplicates")
public class Tag6C {
    //region 协议处理-读
    private static String ConvertToNewParam(String oldParam)
    {
        // Rewrites a read parameter string so the first field holds only the base antenna number.
        // Any extended part travels as a separate "10," item with four hex digits, and the other
        // fields are copied through in their original order.
        String newParam = "";

        // The pattern is escaped because a bare "|" is regex alternation, which would split the
        // string between every character.
        String[] param = oldParam.split("\\|");
        //参数少于2个时，直接附加扩展天线参数返回
        if(param.length < 2) return oldParam+"|10,0000";

        //去掉扩展天线部分，得到基本天线号
        int antNum = Integer.valueOf(param[0]);
        // The tests run from _24 down to _9, and each one after the first also requires the value
        // to be below the next higher constant. Each test sees the value already reduced by
        // earlier tests, so a value pushed into a lower range is reduced again. A non-numeric
        // first field makes Integer.valueOf above throw; every read method catches that and
        // returns -1.
        if(antNum >= eAntennaNo._24.GetNum()){antNum -= eAntennaNo._24.GetNum();}
        if(antNum >= eAntennaNo._23.GetNum() && antNum < eAntennaNo._24.GetNum()){antNum -= eAntennaNo._23.GetNum();}
        if(antNum >= eAntennaNo._22.GetNum() && antNum < eAntennaNo._23.GetNum()){antNum -= eAntennaNo._22.GetNum();}
        if(antNum >= eAntennaNo._21.GetNum() && antNum < eAntennaNo._22.GetNum()){antNum -= eAntennaNo._21.GetNum();}
        if(antNum >= eAntennaNo._20.GetNum() && antNum < eAntennaNo._21.GetNum()){antNum -= eAntennaNo._20.GetNum();}
        if(antNum >= eAntennaNo._19.GetNum() && antNum < eAntennaNo._20.GetNum()){antNum -= eAntennaNo._19.GetNum();}
        if(antNum >= eAntennaNo._18.GetNum() && antNum < eAntennaNo._19.GetNum()){antNum -= eAntennaNo._18.GetNum();}
        if(antNum >= eAntennaNo._17.GetNum() && antNum < eAntennaNo._18.GetNum()){antNum -= eAntennaNo._17.GetNum();}
        if(antNum >= eAntennaNo._16.GetNum() && antNum < eAntennaNo._17.GetNum()){antNum -= eAntennaNo._16.GetNum();}
        if(antNum >= eAntennaNo._15.GetNum() && antNum < eAntennaNo._16.GetNum()){antNum -= eAntennaNo._15.GetNum();}
        if(antNum >= eAntennaNo._14.GetNum() && antNum < eAntennaNo._15.GetNum()){antNum -= eAntennaNo._14.GetNum();}
        if(antNum >= eAntennaNo._13.GetNum() && antNum < eAntennaNo._14.GetNum()){antNum -= eAntennaNo._13.GetNum();}
        if(antNum >= eAntennaNo._12.GetNum() && antNum < eAntennaNo._13.GetNum()){antNum -= eAntennaNo._12.GetNum();}
        if(antNum >= eAntennaNo._11.GetNum() && antNum < eAntennaNo._12.GetNum()){antNum -= eAntennaNo._11.GetNum();}
        if(antNum >= eAntennaNo._10.GetNum() && antNum < eAntennaNo._11.GetNum()){antNum -= eAntennaNo._10.GetNum();}
        if(antNum >= eAntennaNo._9.GetNum() && antNum < eAntennaNo._10.GetNum()){antNum -= eAntennaNo._9.GetNum();}
        // The reduced base antenna becomes the first field of the new string, followed by '|' so
        // that the copied fields can follow.
        newParam += antNum+"|";

        // exAntNum is the total amount removed, divided by 256 with integer division. If the chain
        // removed 512, exAntNum is 2 and the suffix becomes "10,0002". Any remainder below 256 is
        // dropped.
        int exAntNum = (Integer.valueOf(param[0]) - antNum) / 256;
        // Copies every field after the first unchanged. Read methods place at most one field here
        // besides the read type, so this is usually one or two fields.
        for (int i = 1; i < param.length; i++) {
            newParam += param[i] + "|";
        }
        // The loop leaves a '|' after the last field, and trimEnd is given '|' to remove it before
        // any suffix is added.
        newParam = Helper_String.trimEnd(newParam, '|');
        // When the chain removed nothing, exAntNum is 0 and the string goes back without an
        // extended item.
        if(exAntNum > 0)
        {
            // Read methods pack their option items into the last field as "tag,value" pairs joined
            // by '&'. A comma there means items already exist, so the extended item joins with
            // '&': "1|0|1,01…" gains "&10,0002".
            if(param[param.length - 1].contains(","))
            {
                newParam += "&10," + Helper_String.PadLeft(Integer.toHexString(exAntNum), 4, '0');
            }
            else
            {
                // With no comma, the last field is the read type, so the extended item becomes a
                // new field. For example, "1|0" with exAntNum 2 becomes "1|0|10,0002".
                newParam += "|10," + Helper_String.PadLeft(Integer.toHexString(exAntNum), 4, '0');
            }
        }
        return newParam;
    }

    /**
     * 读取标签EPC
     *
     * @param connID
     * @param antNo
     * @param readType
     * @return
     */
    public static int GetEPC(String connID, int antNo, eReadType readType)
    {
        // rt stays -1 when building the string or the reader call throws, because the empty catch
        // below swallows the exception.
        int rt = -1;
        try
        {
            String readParam = "";
            // The plain read sends only "antenna|readType". ConvertToNewParam then either splits
            // off an extended antenna or leaves the string as it is.
            readParam += antNo + "|";
            readParam += readType.GetNum();

            // Read_EPC receives the converted string, and GetReturnData turns its reply into the
            // method's int result.
            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 读取标签EPC
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param accessPassword
     * @return
     */
    public static int GetEPC(String connID, int antNo, eReadType readType, String accessPassword)
    {
        // As with every method here, a failure anywhere in the try block leaves this -1.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType.GetNum();
            // In reads the access password is trimmed and tagged 5, here as its own third field. A
            // null password throws on trim, and the method returns -1.
            readParam += "|5," + accessPassword.trim();

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }


    /**
     * 匹配EPC-读EPC
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param sEPC
     * @return
     */
    public static int GetEPC_MatchEPC(String connID, int antNo, eReadType readType, String sEPC)
    {
        // Returns -1 if sEPC is null, because the trim call below throws.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            // This concatenates the enum itself; its string form is its numeric code, as GetNum().
            readParam += readType + "|";

            // The EPC match item is area code "01", a fixed bit offset "0020", a length in bits,
            // and then the EPC hex digits.
            String kx_param_1 = "";
            kx_param_1 += "01";
            kx_param_1 += "0020";//地址偏移（0x0010表示bit）

            // Each hex digit is 4 bits, so "E2001234" gives 32. The byte cast keeps only the low 8
            // bits, so 64 digits (256 bits) wrap to 0.
            kx_param_1 += Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
            kx_param_1 += sEPC.trim();
            // readParam already ends with '|', so the match item becomes the third field and
            // ConvertToNewParam later finds a comma in it.
            readParam += "1," + kx_param_1;

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配EPC-读EPC
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param sEPC
     * @param matchWordStartIndex
     * @return
     */
    public static int GetEPC_MatchEPC(String connID, int antNo, eReadType readType, String sEPC, int matchWordStartIndex)
    {
        // This overload lets the caller choose the word where the EPC comparison starts.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType + "|";

            String kx_param_1 = "";
            kx_param_1 += "01";
            // (matchWordStartIndex + 2) * 16 turns a word index into a bit offset two words
            // further in. Index 0 gives 32, the same "0020" the overload above sends, and index 4
            // gives 96.
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);//地址偏移（0x0010表示bit）

            // sEPC is trimmed before it is measured, so surrounding spaces are neither counted nor
            // sent. Spaces inside the string would be both counted and sent.
            kx_param_1 += Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
            kx_param_1 += sEPC.trim();
            readParam += "1," + kx_param_1;

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配EPC-读EPC
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param sEPC
     * @param matchWordStartIndex
     * @param accessPassword
     * @return
     */
    public static int GetEPC_MatchEPC(String connID, int antNo, eReadType readType, String sEPC, int matchWordStartIndex, String accessPassword)
    {
        // Same as the previous overload, with the access password appended as a further item.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType + "|";

            String kx_param_1 = "";
            kx_param_1 += "01";
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);//地址偏移（0x0010表示bit）

            kx_param_1 += Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
            kx_param_1 += sEPC.trim();
            readParam += "1," + kx_param_1;
            // The password item joins the match item with '&' inside the same third field, giving
            // "ant|type|1,01…&5,pw".
            readParam += "&5," + accessPassword.trim();//访问密码

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配TID-读EPC
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param sTID
     * @return
     */
    public static int GetEPC_MatchTID(String connID, int antNo, eReadType readType, String sTID)
    {
        // Same as the EPC-match read, but it compares against the TID and uses no offset shift.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType + "|";

            String kx_param_1 = "";
            // The TID match uses area code "02" and offset "0000", with no two-word shift.
            kx_param_1 += "02";
            kx_param_1 += "0000";

            // The length is counted in the same way as in the EPC match: trimmed hex digits times
            // 4, cut to one byte.
            kx_param_1 += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
            kx_param_1 += sTID.trim();
            readParam += "1," + kx_param_1;

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配TID-读EPC
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param sTID
     * @param matchWordStartIndex
     * @return
     */
    public static int GetEPC_MatchTID(String connID, int antNo, eReadType readType, String sTID, int matchWordStartIndex)
    {
        // This overload lets the caller choose the TID word where the comparison starts.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType + "|";

            String kx_param_1 = "";
            kx_param_1 += "02";
            // The TID word index is multiplied by 16 with no shift. Index 0 gives "0000", as in
            // the fixed overload, and index 2 gives 32.
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16(matchWordStartIndex * 16);//地址偏移（0x0010表示bit）

            kx_param_1 += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
            kx_param_1 += sTID.trim();
            readParam += "1," + kx_param_1;

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配TID-读EPC
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param sTID
     * @param matchWordStartIndex
     * @param accessPassword
     * @return
     */
    public static int GetEPC_MatchTID(String connID, int antNo, eReadType readType, String sTID, int matchWordStartIndex, String accessPassword)
    {
        // Same as the previous overload, with the password added as item 5 after '&'.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType + "|";

            String kx_param_1 = "";
            kx_param_1 += "02";
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16(matchWordStartIndex * 16);//地址偏移（0x0010表示bit）

            kx_param_1 += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
            kx_param_1 += sTID.trim();
            readParam += "1," + kx_param_1;
            // The password is trimmed here, while some G2V2 and write overloads send theirs
            // untrimmed.
            readParam += "&5," + accessPassword.trim();//访问密码

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 同时返回EPC和TID
     *
     * @param connID
     * @param antNo
     * @param readType
     * @return
     */
    public static int GetEPC_TID(String connID, int antNo, eReadType readType)
    {
        // Asks for EPC and TID together by adding one fixed item to the plain read.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType.GetNum();
            // The fixed item "2,0006" becomes the third field. The EPC+TID reads below all send
            // this item first, and any later items join it with '&'.
            readParam += "|2,0006";

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 同时返回EPC和TID
     *
     * @param connID
     * @param antNo
     * @param readType
     * @return
     */
    public static int GetEPC_TID(String connID, int antNo, eReadType readType, String accessPassword)
    {
        // Same as above, with the access password added.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType.GetNum();
            readParam += "|2,0006";
            // The password joins after '&', so the third field holds two items: "2,0006&5,pw".
            readParam += "&5," + accessPassword.trim();//访问密码

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 同时返回EPC和TID——匹配EPC
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param sEPC
     * @return
     */
    public static int GetEPC_TID_MatchEPC(String connID, int antNo, eReadType readType, String sEPC)
    {
        // Combines the fixed EPC+TID item with an EPC match filter.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType + "|";

            // The trailing '&' puts the match item that follows into the same field, giving
            // "ant|type|2,0006&1,01…".
            readParam += "2,0006&";

            String kx_param_1 = "";
            kx_param_1 += "01";
            // This fixed offset equals the shifted offset for word index 0 in the overloads that
            // take an index.
            kx_param_1 += "0020";//地址偏移（0x0010表示bit）

            kx_param_1 += Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
            kx_param_1 += sEPC.trim();
            readParam += "1," + kx_param_1;

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 同时返回EPC和TID——匹配EPC
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param sEPC
     * @param matchWordStartIndex
     * @return
     */
    public static int GetEPC_TID_MatchEPC(String connID, int antNo, eReadType readType, String sEPC, int matchWordStartIndex)
    {
        // Here the read type is added through GetNum(), where the first overload adds the enum
        // itself. Both produce the same leading fields.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType.GetNum();
            readParam += "|2,0006&";

            String kx_param_1 = "";
            kx_param_1 += "01";
            // The offset is shifted by two words, as in every EPC match in this class: index 1
            // gives 48.
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);//地址偏移（0x0010表示bit）

            kx_param_1 += Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
            kx_param_1 += sEPC.trim();
            readParam += "1," + kx_param_1;

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 同时返回EPC和TID——匹配EPC
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param sEPC
     * @param matchWordStartIndex
     * @param accessPassword
     * @return
     */
    public static int GetEPC_TID_MatchEPC(String connID, int antNo, eReadType readType, String sEPC, int matchWordStartIndex, String accessPassword)
    {
        // Same as the previous overload, with the password added.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType.GetNum();
            readParam += "|2,0006&";

            String kx_param_1 = "";
            kx_param_1 += "01";
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);//地址偏移（0x0010表示bit）

            kx_param_1 += Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
            kx_param_1 += sEPC.trim();
            readParam += "1," + kx_param_1;
            // The order within the third field is item 2, then the match item, then the password
            // item, joined by '&'.
            readParam += "&5," + accessPassword.trim();//访问密码

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 同时返回EPC和TID——匹配TID
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param sTID
     * @return
     */
    public static int GetEPC_TID_MatchTID(String connID, int antNo, eReadType readType, String sTID)
    {
        // Combines the fixed EPC+TID item with a TID match at offset zero.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType.GetNum();
            readParam += "|2,0006&";

            String kx_param_1 = "";
            kx_param_1 += "02";
            // The fixed TID offset corresponds to word index 0 in the overloads that take an
            // index.
            kx_param_1 += "0000";

            kx_param_1 += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
            kx_param_1 += sTID.trim();
            readParam += "1," + kx_param_1;

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 同时返回EPC和TID——匹配TID
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param sTID
     * @param matchWordStartIndex
     * @return
     */
    public static int GetEPC_TID_MatchTID(String connID, int antNo, eReadType readType, String sTID, int matchWordStartIndex)
    {
        // Same as above, with a caller-chosen TID start word.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType.GetNum();
            readParam += "|2,0006&";

            String kx_param_1 = "";
            kx_param_1 += "02";
            // The word index times 16 gives bit offsets, with no shift for the TID area.
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex) * 16);//地址偏移（0x0010表示bit）

            kx_param_1 += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
            kx_param_1 += sTID.trim();
            readParam += "1," + kx_param_1;

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 同时返回EPC和TID——匹配TID
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param sTID
     * @param matchWordStartIndex
     * @param accessPassword
     * @return
     */
    public static int GetEPC_TID_MatchTID(String connID, int antNo, eReadType readType, String sTID, int matchWordStartIndex, String accessPassword)
    {
        // Same as the previous overload, with the password added.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType.GetNum();
            readParam += "|2,0006&";

            String kx_param_1 = "";
            kx_param_1 += "02";
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex) * 16);//地址偏移（0x0010表示bit）

            kx_param_1 += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
            kx_param_1 += sTID.trim();
            readParam += "1," + kx_param_1;
            // A null password throws on trim, and the method returns -1 without sending anything.
            readParam += "&5," + accessPassword.trim();//访问密码

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 同时返回EPC、TID和用户区
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param readStart 开始地址
     * @param readLen   读长度
     * @return
     */
    public static int GetEPC_TID_UserData(String connID, int antNo, eReadType readType, int readStart, int readLen)
    {
        // Adds a user-area range, given as a start and a length, to the EPC+TID read.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType.GetNum();
            readParam += "|2,0006&";

            // Item 3 packs the start as a 16-bit hex value and the length as a single byte. A
            // readLen above 255 keeps only its low 8 bits, so 256 is sent as 0.
            readParam += "3," + Helper_Protocol.GetHexStringByUInt16(readStart) + Helper_String.PrintHexString((byte) readLen);

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 同时返回EPC、TID和用户区
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param readStart
     * @param readLen
     * @param accessPassword
     * @return
     */
    public static int GetEPC_TID_UserData(String connID, int antNo, eReadType readType, int readStart, int readLen, String accessPassword)
    {
        // Same as above, with the access password added.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType.GetNum();
            readParam += "|2,0006&";

            readParam += "3," + Helper_Protocol.GetHexStringByUInt16(readStart) + Helper_String.PrintHexString((byte) readLen);
            // The password follows the user-area item after '&': "2,0006&3,…&5,pw".
            readParam += "&5," + accessPassword.trim();//访问密码

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 同时返回EPC和TID(增强模式读EPC+TID+USER)
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param readStart 要读取数据的开始地址
     * @param readLen   读取数据的长度（一个字 等于  两个字节）
     * @param sEPC      EPC值
     * @return
     */
    public static int GetEPC_TID_UserData_MatchEPC(String connID, int antNo, eReadType readType, int readStart, int readLen, String sEPC)
    {
        // Same read as above, limited to tags whose EPC matches sEPC from the fixed offset.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType.GetNum();
            readParam += "|2,0006&";

            // The trailing '&' keeps the items in one field, in the order 2, 3, then the match
            // item 1.
            readParam += "3," + Helper_Protocol.GetHexStringByUInt16(readStart) + Helper_String.PrintHexString((byte) readLen) + "&";

            String kx_param_1 = "";
            kx_param_1 += "01";
            kx_param_1 += "0020";//地址偏移（0x0010表示bit）

            // The match length counts trimmed hex digits times 4, so a 24-digit EPC gives 96.
            kx_param_1 += Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
            kx_param_1 += sEPC.trim();
            readParam += "1," + kx_param_1;

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 同时返回EPC和TID(增强模式读EPC+TID+USER)
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param readStart           要读取数据的开始地址
     * @param readLen             读取数据的长度（一个字 等于  两个字节）
     * @param sEPC                EPC值
     * @param matchWordStartIndex 要匹配EPC字的开始
     * @return
     */
    public static int GetEPC_TID_UserData_MatchEPC(String connID, int antNo, eReadType readType, int readStart, int readLen, String sEPC, int matchWordStartIndex)
    {
        // Same as above, with a caller-chosen EPC start word.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType.GetNum();
            readParam += "|2,0006&";

            readParam += "3," + Helper_Protocol.GetHexStringByUInt16(readStart) + Helper_String.PrintHexString((byte) readLen) + "&";

            String kx_param_1 = "";
            kx_param_1 += "01";
            // The same two-word shift applies as in the plain EPC-match reads.
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);//地址偏移（0x0010表示bit）

            kx_param_1 += Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
            kx_param_1 += sEPC.trim();
            readParam += "1," + kx_param_1;

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 同时返回EPC和TID(增强模式读EPC+TID+USER)
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param readStart           要读取数据的开始地址
     * @param readLen             读取数据的长度（一个字 等于  两个字节）
     * @param sEPC                EPC值
     * @param matchWordStartIndex 要匹配EPC字的开始
     * @param accessPassword
     * @return
     */
    public static int GetEPC_TID_UserData_MatchEPC(String connID, int antNo, eReadType readType, int readStart, int readLen, String sEPC, int matchWordStartIndex, String accessPassword)
    {
        // Same as the previous overload, with the password added.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType.GetNum();
            readParam += "|2,0006&";

            readParam += "3," + Helper_Protocol.GetHexStringByUInt16(readStart) + Helper_String.PrintHexString((byte) readLen) + "&";

            String kx_param_1 = "";
            kx_param_1 += "01";
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);//地址偏移（0x0010表示bit）

            kx_param_1 += Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
            kx_param_1 += sEPC.trim();
            readParam += "1," + kx_param_1;
            // The password item goes last, after the match item.
            readParam += "&5," + accessPassword.trim();//访问密码

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 同时返回EPC和TID(增强模式读EPC+TID+USER)
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param readStart 要读取数据的开始地址
     * @param readLen   读取数据的长度（一个字 等于  两个字节）
     * @param sTID      TID值
     * @return
     */
    public static int GetEPC_TID_UserData_MatchTID(String connID, int antNo, eReadType readType, int readStart, int readLen, String sTID)
    {
        // Same user-area read, filtered by TID from offset zero instead of by EPC.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType.GetNum();
            readParam += "|2,0006&";

            readParam += "3," + Helper_Protocol.GetHexStringByUInt16(readStart) + Helper_String.PrintHexString((byte) readLen) + "&";

            String kx_param_1 = "";
            kx_param_1 += "02";
            // The zero offset here matches word index 0 in the indexed TID overloads.
            kx_param_1 += "0000";//地址偏移（0x0010表示bit）

            kx_param_1 += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
            kx_param_1 += sTID.trim();
            readParam += "1," + kx_param_1;

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 同时返回EPC和TID(增强模式读EPC+TID+USER)
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param readStart           要读取数据的开始地址
     * @param readLen             读取数据的长度（一个字 等于  两个字节）
     * @param sTID                TID值
     * @param matchWordStartIndex 要匹配TID字的开始
     * @return
     */
    public static int GetEPC_TID_UserData_MatchTID(String connID, int antNo, eReadType readType, int readStart, int readLen, String sTID, int matchWordStartIndex)
    {
        // Same as above, with a caller-chosen TID start word.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType.GetNum();
            readParam += "|2,0006&";

            readParam += "3," + Helper_Protocol.GetHexStringByUInt16(readStart) + Helper_String.PrintHexString((byte) readLen) + "&";

            String kx_param_1 = "";
            kx_param_1 += "02";
            // The word index is scaled to bits with no shift for the TID area.
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex) * 16);//地址偏移（0x0010表示bit）

            kx_param_1 += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
            kx_param_1 += sTID.trim();
            readParam += "1," + kx_param_1;

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 同时返回EPC和TID(增强模式读EPC+TID+USER)
     *
     * @param connID
     * @param antNo
     * @param readType
     * @param readStart           要读取数据的开始地址
     * @param readLen             读取数据的长度（一个字 等于  两个字节）
     * @param sTID                TID值
     * @param matchWordStartIndex 要匹配TID字的开始
     * @param accessPassword
     * @return
     */
    public static int GetEPC_TID_UserData_MatchTID(String connID, int antNo, eReadType readType, int readStart, int readLen, String sTID, int matchWordStartIndex, String accessPassword)
    {
        // Same as the previous overload, with the password added.
        int rt = -1;
        try
        {
            String readParam = "";
            readParam += antNo + "|";
            readParam += readType.GetNum();
            readParam += "|2,0006&";

            readParam += "3," + Helper_Protocol.GetHexStringByUInt16(readStart) + Helper_String.PrintHexString((byte) readLen) + "&";

            String kx_param_1 = "";
            kx_param_1 += "02";
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16(matchWordStartIndex * 16);//地址偏移（0x0010表示bit）

            kx_param_1 += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
            kx_param_1 += sTID.trim();
            readParam += "1," + kx_param_1;
            // The trimmed password goes as item 5 after the match item.
            readParam += "&5," + accessPassword.trim();//访问密码

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 读EPC，附带G2V2验证
     *
     * @param connID
     * @param antNum
     * @param readType
     * @param g2v2
     * @return
     */
    public static int GetEPC_With_G2V2Authenticate(String connID, int antNum, eReadType readType, G2V2AuthenticateModel g2v2)
    {
        // The string returned by the authenticate model goes in unchanged as the third field. A
        // null g2v2 throws, and the method returns -1.
        int rt = -1;
        try
        {
            String readParam = antNum + "|" + readType.GetNum() + "|" + g2v2.G2V2Authenticate();
            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 读EPC、TID和用户区，匹配TID，附带访问密码和G2V2验证
     *
     * @param connID
     * @param antNum
     * @param readType
     * @param g2v2
     * @param readStart           读取用户区的起始地址
     * @param readLen             读取用户区的长度
     * @param TID                 匹配标签的TID
     * @param matchWordStartIndex
     * @param accessPassword      访问密码
     * @return
     */
    public static int GetEPC_With_G2V2Authenticate(String connID, int antNum, eReadType readType, G2V2AuthenticateModel g2v2,
                                                   int readStart, int readLen, String TID, int matchWordStartIndex, String accessPassword)
    {
        // Combines the EPC+TID item, a user-area range, a TID match, the password and G2V2 data in
        // one read.
        int rt = -1;
        try
        {
            String readParam = antNum + "|" + readType.GetNum() + "|";
            // The items that follow join this fixed item in one field, in the order 2, 3, 1, 5,
            // and then the authenticate string.
            readParam += "2,0006&";

            // readLen is cut to one byte and readStart is formatted as a 16-bit value, as in the
            // user-area reads.
            readParam += "3," + Helper_Protocol.GetHexStringByUInt16(readStart)
                    + Helper_String.PrintHexString((byte) readLen) + "&";

            String kxParam = "";
            kxParam += "02";
            // The TID offset is the word index times 16, with no shift.
            kxParam += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex) * 16);//地址偏移（0x0010表示bit）

            kxParam += Helper_String.PrintHexString((byte) (TID.trim().length() * 4));
            kxParam += TID.trim();

            readParam += "1," + kxParam;
            // This password is not trimmed; the authenticate item follows it after '&'.
            readParam += "&5," + accessPassword + "&" + g2v2.G2V2Authenticate();//访问密码

            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception ex)
        {
        }
        return rt;
    }

    /**
     * 读EPC与TID，附带G2V2验证
     *
     * @param connID
     * @param antNum
     * @param readType
     * @param g2v2
     * @return
     */
    public static int GetEPC_TID_With_G2V2Authenticate(String connID, int antNum, eReadType readType, G2V2AuthenticateModel g2v2)
    {
        // Sends the fixed EPC+TID item followed by the G2V2 authenticate string, joined by '&'.
        int rt = -1;
        try
        {
            // The authenticate string follows the fixed item directly, so ConvertToNewParam sees a
            // comma in the last field.
            String readParam = antNum + "|" + readType.GetNum() + "|2,0006&" + g2v2.G2V2Authenticate();
            String rtStr = CLReader.Read_EPC(connID, ConvertToNewParam(readParam));
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }
    //endregion

    //region 协议处理-写
    /**
     * 写EPC
     *
     * @param connID
     * @param antNo
     * @param sWriteData
     * @return
     */
    public static int WriteEPC(String connID, int antNo, String sWriteData)
    {
        // Write methods call CLReader.WriteEPC with the antenna number as given, not passed
        // through ConvertToNewParam.
        int rt = -1;
        try
        {
            // The length is checked before spaces are removed. Input made only of spaces passes
            // the check, becomes empty, and writes a data field of "0000". An empty string returns
            // -1 without a reader call.
            if (sWriteData.length() > 0)
            {
                String param = "";
                param += antNo + "|";
                // Field 2 "1" and field 3 "0001" are fixed for every EPC write in this class.
                param += "1" + "|";
                param += "0001" + "|";
                //EPC长度（字），写入PC的高5位
                sWriteData = sWriteData.replace(" ", "");
                int iLen = 0;
                // iLen rounds the hex digit count up to whole 4-digit words: 24 digits give 6, and
                // 25 give 7.
                iLen = sWriteData.length() % 4 == 0 ? sWriteData.length() / 4 : sWriteData.length() / 4 + 1;
                // Shifting by 11 places the word count in the top five bits of a 16-bit value, so
                // 6 gives 0x3000. A count above 31 reaches bit 16, and Integer.toHexString then
                // returns five digits (32 words give "10000").
                int i_PC = iLen << 11;
                // One word gives 0x800, which is printed as "800" and padded on the left to
                // "0800".
                String s_PC = Helper_String.PadLeft(Integer.toHexString(i_PC), 4, '0');

                // PC plus data is right-padded with '0' to a whole number of words. For example,
                // 10 digits and iLen 3 pad to (3 + 1) * 4 = 16 digits. Spaces were removed before
                // iLen was counted.
                String s_EPC = Helper_String.PadRight(s_PC + sWriteData, (iLen + 1) * 4, '0');
                param += s_EPC;

                // The data field is the PC followed by the EPC. For 24 digits that is 28 hex
                // characters, and no match or password item is sent.
                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配EPC-写EPC
     *
     * @param connID
     * @param antNo
     * @param sWriteData
     * @param sMatchData
     * @return
     */
    public static int WriteEPC_MatchEPC(String connID, int antNo, String sWriteData, String sMatchData, int matchWordStartIndex)
    {
        // Writes a new EPC only to tags whose EPC matches sMatchData.
        int rt = -1;
        try
        {
            if (sWriteData.length() > 0)
            {
                String param = "";
                param += antNo + "|";
                param += "1" + "|";
                param += "0001" + "|";
                //EPC长度（字），写入PC的高5位
                sWriteData = sWriteData.replace(" ", "");
                int iLen = 0;
                iLen = sWriteData.length() % 4 == 0 ? sWriteData.length() / 4 : sWriteData.length() / 4 + 1;
                int i_PC = iLen << 11;
                String s_PC = Helper_String.PadLeft(Integer.toHexString(i_PC), 4, '0');

                String s_EPC = Helper_String.PadRight(s_PC + sWriteData, (iLen + 1) * 4, '0');
                // The data field ends with '|', so the match item becomes the fifth field.
                param += s_EPC + "|";

                //匹配EPC
                String kx_param_1 = "";
                kx_param_1 += "01";
                // The offset is shifted two words, as in the EPC-match reads: index 0 gives 32.
                kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);

                kx_param_1 += Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                kx_param_1 += sMatchData.trim();//匹配EPC
                // The match length is the trimmed digit count times 4, cut to one byte.
                param += "1," + kx_param_1;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配EPC-写EPC
     *
     * @param connID
     * @param antNo
     * @param sWriteData
     * @param sMatchData
     * @param matchWordStartIndex
     * @param accessPassword
     * @return
     */
    public static int WriteEPC_MatchEPC(String connID, int antNo, String sWriteData, String sMatchData, int matchWordStartIndex, String accessPassword)
    {
        // Same as the previous overload, with the password added.
        int rt = -1;
        try
        {
            if (sWriteData.length() > 0)
            {
                String param = "";
                param += antNo + "|";
                param += "1" + "|";
                param += "0001" + "|";
                //EPC长度（字），写入PC的高5位
                sWriteData = sWriteData.replace(" ", "");
                int iLen = 0;
                iLen = sWriteData.length() % 4 == 0 ? sWriteData.length() / 4 : sWriteData.length() / 4 + 1;
                int i_PC = iLen << 11;
                String s_PC = Helper_String.PadLeft(Integer.toHexString(i_PC), 4, '0');

                String s_EPC = Helper_String.PadRight(s_PC + sWriteData, (iLen + 1) * 4, '0');
                param += s_EPC + "|";

                //匹配EPC
                String kx_param_1 = "";
                kx_param_1 += "01";
                kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);

                kx_param_1 += Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                kx_param_1 += sMatchData.trim();//匹配EPC
                // The match item is followed by '&', which joins the password into the same fifth
                // field.
                param += "1," + kx_param_1 + "&";

                // In writes the password item is tagged 2 and trimmed.
                param += "2," + accessPassword.trim();//访问密码

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配TID-写EPC
     *
     * @param connID
     * @param antNo
     * @param sWriteData
     * @param sMatchData
     * @return
     */
    public static int WriteEPC_MatchTID(String connID, int antNo, String sWriteData, String sMatchData, int matchWordStartIndex)
    {
        // Writes a new EPC only to tags whose TID matches.
        int rt = -1;
        try
        {
            if (sWriteData.length() > 0)
            {
                String param = "";
                param += antNo + "|";
                param += "1" + "|";
                param += "0001" + "|";
                //EPC长度（字），写入PC的高5位
                sWriteData = sWriteData.replace(" ", "");
                int iLen = 0;
                iLen = sWriteData.length() % 4 == 0 ? sWriteData.length() / 4 : sWriteData.length() / 4 + 1;
                int i_PC = iLen << 11;
                String s_PC = Helper_String.PadLeft(Integer.toHexString(i_PC), 4, '0');

                String s_EPC = Helper_String.PadRight(s_PC + sWriteData, (iLen + 1) * 4, '0');
                param += s_EPC + "|";

                //匹配TID
                String kx_param_1 = "";
                kx_param_1 += "02";
                // The TID offset is the word index times 16, with no shift.
                kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex) * 16);

                kx_param_1 += Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                kx_param_1 += sMatchData.trim();//匹配TID
                // The match item is the fifth and last field.
                param += "1," + kx_param_1;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配TID-写EPC
     *
     * @param connID
     * @param antNo
     * @param sWriteData
     * @param sMatchData
     * @param matchWordStartIndex
     * @param accessPassword
     * @return
     */
    public static int WriteEPC_MatchTID(String connID, int antNo, String sWriteData, String sMatchData, int matchWordStartIndex, String accessPassword)
    {
        // Same as the previous overload, with the password added.
        int rt = -1;
        try
        {
            if (sWriteData.length() > 0)
            {
                String param = "";
                param += antNo + "|";
                param += "1" + "|";
                param += "0001" + "|";
                //EPC长度（字），写入PC的高5位
                sWriteData = sWriteData.replace(" ", "");
                int iLen = 0;
                iLen = sWriteData.length() % 4 == 0 ? sWriteData.length() / 4 : sWriteData.length() / 4 + 1;
                int i_PC = iLen << 11;
                String s_PC = Helper_String.PadLeft(Integer.toHexString(i_PC), 4, '0');

                String s_EPC = Helper_String.PadRight(s_PC + sWriteData, (iLen + 1) * 4, '0');
                param += s_EPC + "|";

                //匹配TID
                String kx_param_1 = "";
                kx_param_1 += "02";
                kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex) * 16);

                kx_param_1 += Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                kx_param_1 += sMatchData.trim();//匹配TID
                param += "1," + kx_param_1 + "&";

                // The password follows the TID match item after '&'.
                param += "2," + accessPassword.trim();

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 获得长度为len的0字符串
     *
     * @param len
     * @return
     */
    private static String GetZeroStr(int len)
    {
        // Zero or negative lengths give ""; otherwise one '0' is added per iteration, so 3 gives
        // "000".
        if (len <= 0) return "";
        String str = "";
        for (int i = 0; i < len; i++)
        {
            str += "0";
        }
        return str;
    }

    /**
     * 写用户区
     *
     * @param connID
     * @param antNo
     * @param sWriteData
     * @param offset
     * @return
     */
    public static int WriteUserData(String connID, int antNo, String sWriteData, int offset)
    {
        // Writes the user area at offset; an empty sWriteData returns -1.
        int rt = -1;
        try
        {
            if (sWriteData.length() > 0)
            {
                String param = "";
                param += antNo + "|";
                // Field 2 "3" selects the user area, and the offset goes into field 3 in decimal,
                // unlike the hex offsets in match items.
                param += "3" + "|";//User
                param += offset + "|";
                // The data is trimmed before its length is counted, as the padding below uses it.
                sWriteData = sWriteData.trim();
                // iLen counts whole words: 5 digits make 2 words, so "12345" is padded to
                // "12345000". Only leading and trailing spaces are removed, not inner ones as in
                // the EPC writes.
                int iLen = sWriteData.length() % 4 == 0 ? sWriteData.length() / 4 : sWriteData.length() / 4 + 1;

                // Unlike EPC writes, no PC word is put in front; only the padded data is sent.
                String s_UserData = Helper_String.PadRight(sWriteData, iLen * 4, '0');
                param += s_UserData;

                // User-area writes go through the same WriteEPC call as EPC writes.
                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配EPC-写用户区
     *
     * @param connID
     * @param antNo
     * @param sWriteData
     * @param sMatchData
     * @return
     */
    public static int WriteUserData_MatchEPC(String connID, int antNo, String sWriteData, int offset, String sMatchData, int matchWordStartIndex)
    {
        // Same user-area write, sent only to tags whose EPC matches.
        int rt = -1;
        try
        {
            if (sWriteData.length() > 0)
            {
                String param = "";
                param += antNo + "|";
                param += "3" + "|";//User
                param += offset + "|";
                // Trimming here means a string of spaces becomes empty and is sent as an empty
                // data field.
                sWriteData = sWriteData.trim();
                int iLen = 0;
                iLen = sWriteData.length() % 4 == 0 ? sWriteData.length() / 4 : sWriteData.length() / 4 + 1;

                String s_UserData = Helper_String.PadRight(sWriteData, iLen * 4, '0');
                // The data field ends with '|', so the match item becomes the fourth field.
                param += s_UserData + "|";

                //匹配EPC
                String kx_param_1 = "";
                kx_param_1 += "01";
                // The EPC match offset uses the same two-word shift as in the other EPC matches.
                kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);

                kx_param_1 += Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                kx_param_1 += sMatchData.trim();//匹配EPC
                param += "1," + kx_param_1;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配EPC-写用户区
     *
     * @param connID
     * @param antNo
     * @param sWriteData
     * @param sMatchData
     * @param matchWordStartIndex
     * @param accessPassword
     * @return
     */
    public static int WriteUserData_MatchEPC(String connID, int antNo, String sWriteData, int offset, String sMatchData, int matchWordStartIndex, String accessPassword)
    {
        // Same as the previous overload, with the password added.
        int rt = -1;
        try
        {
            if (sWriteData.length() > 0)
            {
                String param = "";
                param += antNo + "|";
                param += "3" + "|";//User
                param += offset + "|";
                sWriteData = sWriteData.trim();
                int iLen = 0;
                iLen = sWriteData.length() % 4 == 0 ? sWriteData.length() / 4 : sWriteData.length() / 4 + 1;

                // The data is padded on the right with '0' to whole words, as in the other user
                // writes.
                String s_UserData = Helper_String.PadRight(sWriteData, iLen * 4, '0');
                param += s_UserData + "|";

                //匹配EPC
                String kx_param_1 = "";
                kx_param_1 += "01";
                kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);

                kx_param_1 += Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                kx_param_1 += sMatchData.trim();//匹配EPC
                // The match item comes before the password in this write.
                param += "1," + kx_param_1;
                // In write commands the access password uses tag 2, as in the EPC writes.
                param += "&2," + accessPassword.trim();//访问密码


                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配TID-写用户区
     *
     * @param connID
     * @param antNo
     * @param sWriteData
     * @param sMatchData
     * @return
     */
    public static int WriteUserData_MatchTID(String connID, int antNo, String sWriteData, int offset, String sMatchData, int matchWordStartIndex)
    {
        // Same user-area write, sent only to tags whose TID matches.
        int rt = -1;
        try
        {
            if (sWriteData.length() > 0)
            {
                String param = "";
                param += antNo + "|";
                param += "3" + "|";//User
                param += offset + "|";
                sWriteData = sWriteData.trim();
                int iLen = 0;
                iLen = sWriteData.length() % 4 == 0 ? sWriteData.length() / 4 : sWriteData.length() / 4 + 1;

                String s_UserData = Helper_String.PadRight(sWriteData, iLen * 4, '0');
                param += s_UserData + "|";

                //匹配TID
                String kx_param_1 = "";
                kx_param_1 += "02";
                // TID offsets use the word index times 16, with no shift.
                kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex) * 16);

                kx_param_1 += Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                kx_param_1 += sMatchData.trim();//匹配TID
                param += "1," + kx_param_1;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配TID-写用户区
     *
     * @param connID
     * @param antNo
     * @param sWriteData
     * @param sMatchData
     * @param matchWordStartIndex
     * @param accessPassword
     * @return
     */
    public static int WriteUserData_MatchTID(String connID, int antNo, String sWriteData, int offset, String sMatchData, int matchWordStartIndex, String accessPassword)
    {
        // Same as the previous overload, with the password added.
        int rt = -1;
        try
        {
            if (sWriteData.length() > 0)
            {
                String param = "";
                param += antNo + "|";
                param += "3" + "|";//User
                param += offset + "|";
                sWriteData = sWriteData.trim();
                int iLen = 0;
                iLen = sWriteData.length() % 4 == 0 ? sWriteData.length() / 4 : sWriteData.length() / 4 + 1;

                String s_UserData = Helper_String.PadRight(sWriteData, iLen * 4, '0');
                param += s_UserData + "|";

                //匹配TID
                String kx_param_1 = "";
                kx_param_1 += "02";
                kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex) * 16);

                kx_param_1 += Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                kx_param_1 += sMatchData.trim();//匹配TID
                param += "1," + kx_param_1;
                // The password is trimmed and tagged 2 after '&'.
                param += "&2," + accessPassword.trim();//访问密码

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 写访问密码
     *
     * @param connID
     * @param antNo
     * @param sWriteData
     * @return
     */
    public static int WriteAccessPassWord(String connID, int antNo, String sWriteData)
    {
        // Writes a new access password to the tag.
        int rt = -1;
        try
        {
            // Exactly eight characters are required, counted untrimmed. Any other length returns
            // -1 without contacting the reader.
            if (sWriteData.length() == 8)
            {
                String param = "";
                param += antNo + "|";
                // Field 2 "0" and field 3 "0002" are fixed here; the destroy-password writes use
                // "0000" instead.
                param += "0" + "|";
                param += "0002" + "|";
                // The new password is sent as given, without padding or trimming.
                param += sWriteData;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 写访问密码
     *
     * @param connID
     * @param antNo
     * @param sWriteData
     * @return
     */
    public static int WriteAccessPassWord(String connID, int antNo, String sWriteData, String accessPassword)
    {
        // Same as above, but sends the current access password with the write.
        int rt = -1;
        try
        {
            if (sWriteData.length() == 8)
            {
                String param = "";
                param += antNo + "|";
                param += "0" + "|";
                param += "0002" + "|";
                param += sWriteData;

                // The current password forms its own field after '|' and is not trimmed.
                param += "|2," + accessPassword;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配TID，写访问密码
     *
     * @param connID
     * @param antNo
     * @param sWriteData
     * @return
     */
    public static int WriteAccessPassWord_MatchTID(String connID, int antNo, String sWriteData, String sMatchData, int matchWordStartIndex, String accessPassword)
    {
        // Same as the previous overload, limited to tags whose TID matches.
        int rt = -1;
        try
        {
            if (sWriteData.length() == 8)
            {
                String param = "";
                param += antNo + "|";
                param += "0" + "|";
                param += "0002" + "|";
                param += sWriteData;

                //访问密码
                param += "|2," + accessPassword;

                String kx_param_1 = "";
                kx_param_1 += "02";
                // The TID offset is the word index times 16.
                kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex) * 16);

                kx_param_1 += Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                kx_param_1 += sMatchData.trim();//匹配TID
                // Here the match item follows the password, joined with '&'. This is the reverse
                // of the EPC and user writes, where item 1 comes first.
                param += "&1," + kx_param_1;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 写销毁密码
     *
     * @param connID
     * @param antNo
     * @param sWriteData
     * @return
     */
    public static int WriteDestroyPassWord(String connID, int antNo, String sWriteData)
    {
        // Writes a new destroy password; it also requires exactly eight characters.
        int rt = -1;
        try
        {
            if (sWriteData.length() == 8)
            {
                String param = "";
                param += antNo + "|";
                param += "0" + "|";
                // Field 3 "0000" is what separates this from the access-password write, which
                // sends "0002".
                param += "0000" + "|";
                param += sWriteData;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 写销毁密码
     *
     * @param connID
     * @param antNo
     * @param sWriteData
     * @return
     */
    public static int WriteDestroyPassWord(String connID, int antNo, String sWriteData, String accessPassword)
    {
        // Same as above, but sends the current access password with the write.
        int rt = -1;
        try
        {
            if (sWriteData.length() == 8)
            {
                String param = "";
                param += antNo + "|";
                param += "0" + "|";
                param += "0000" + "|";
                // The password field follows the new value after '|'.
                param += sWriteData;

                //访问密码
                param += "|2," + accessPassword;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配TID，写销毁密码
     *
     * @param connID
     * @param antNo
     * @param sWriteData
     * @return
     */
    public static int WriteDestroyPassWord_MatchTID(String connID, int antNo, String sWriteData, String sMatchData, int matchWordStartIndex, String accessPassword)
    {
        // Same as the previous overload, limited to tags whose TID matches.
        int rt = -1;
        try
        {
            if (sWriteData.length() == 8)
            {
                String param = "";
                param += antNo + "|";
                param += "0" + "|";
                param += "0000" + "|";
                param += sWriteData;

                //访问密码
                param += "|2," + accessPassword;

                String kx_param_1 = "";
                kx_param_1 += "02";
                kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex) * 16);

                kx_param_1 += Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                kx_param_1 += sMatchData.trim();//匹配TID
                // The TID match item follows the password after '&'.
                param += "&1," + kx_param_1;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }
        catch (Exception e)
        {
        }
        return rt;
    }
    //endregion

    //region 协议处理-锁
    /**
     * 锁定标签区域
     *
     * @param connID
     * @param antNo
     * @param lockArea
     * @param lockType
     * @return
     */
    public static int Lock(String connID, int antNo, eLockArea lockArea, eLockType lockType)
    {
        // Locks a tag area without any match filter or password.
        int rt = -1;
        try
        {
            String param = "";
            param += antNo + "|";
            // The area and lock type are sent as their GetNum codes in fields 2 and 3, through
            // LockEPC.
            param += lockArea.GetNum() + "|";
            param += lockType.GetNum();

            String rtStr = CLReader.LockEPC(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配EPC，锁定标签区域
     *
     * @param connID
     * @param antNo
     * @param lockArea
     * @param lockType
     * @return
     */
    public static int Lock_MatchEPC(String connID, int antNo, eLockArea lockArea, eLockType lockType, String sMatchData, int matchWordStartIndex)
    {
        // Locks only tags whose EPC matches sMatchData.
        int rt = -1;
        try
        {
            String param = "";
            param += antNo + "|";
            param += lockArea.GetNum() + "|";
            // The trailing '|' makes the match item the fourth field.
            param += lockType.GetNum() + "|";

            String kx_param_1 = "";
            kx_param_1 += "01";
            // The two-word shift is the same as in the other EPC matches.
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);

            kx_param_1 += Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
            kx_param_1 += sMatchData.trim();//匹配EPC
            param += "1," + kx_param_1;

            String rtStr = CLReader.LockEPC(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配EPC，锁定标签区域
     *
     * @param connID
     * @param antNo
     * @param lockArea
     * @param lockType
     * @return
     */
    public static int Lock_MatchEPC(String connID, int antNo, eLockArea lockArea, eLockType lockType, String sMatchData, int matchWordStartIndex, String accessPassword)
    {
        // Same as the previous overload, with the access password added.
        int rt = -1;
        try
        {
            String param = "";
            param += antNo + "|";
            param += lockArea.GetNum() + "|";
            param += lockType.GetNum() + "|";

            String kx_param_1 = "";
            kx_param_1 += "01";
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);

            kx_param_1 += Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
            kx_param_1 += sMatchData.trim();//匹配EPC
            param += "1," + kx_param_1 + "&";

            // The trimmed password joins the match item after '&'.
            param += "2," + accessPassword.trim();//访问密码

            String rtStr = CLReader.LockEPC(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配TID，锁定标签区域
     *
     * @param connID
     * @param antNo
     * @param lockArea
     * @param lockType
     * @return
     */
    public static int Lock_MatchTID(String connID, int antNo, eLockArea lockArea, eLockType lockType, String sMatchData, int matchWordStartIndex)
    {
        // Locks only tags whose TID matches.
        int rt = -1;
        try
        {
            String param = "";
            param += antNo + "|";
            param += lockArea.GetNum() + "|";
            param += lockType.GetNum() + "|";

            String kx_param_1 = "";
            kx_param_1 += "02";
            // The TID offset is the word index times 16.
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex) * 16);

            kx_param_1 += Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
            kx_param_1 += sMatchData.trim();//匹配TID
            param += "1," + kx_param_1;

            String rtStr = CLReader.LockEPC(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * 匹配TID，锁定标签区域
     *
     * @param connID
     * @param antNo
     * @param lockArea
     * @param lockType
     * @return
     */
    public static int Lock_MatchTID(String connID, int antNo, eLockArea lockArea, eLockType lockType, String sMatchData, int matchWordStartIndex, String accessPassword)
    {
        // Same as the previous overload, with the access password added.
        int rt = -1;
        try
        {
            String param = "";
            param += antNo + "|";
            param += lockArea.GetNum() + "|";
            param += lockType.GetNum() + "|";

            String kx_param_1 = "";
            kx_param_1 += "02";
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex) * 16);

            kx_param_1 += Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
            kx_param_1 += sMatchData.trim();//匹配TID
            param += "1," + kx_param_1 + "&";

            // The password is tagged 2, as in the write commands.
            param += "2," + accessPassword.trim();//访问密码

            String rtStr = CLReader.LockEPC(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }
    //endregion

    //region 协议处理-销毁
    public static int Destroy(String connID, int antNo, String destroyPassword)
    {
        // Destroys (kills) the tag without a match filter.
        int rt = -1;
        try
        {
            String param = "";
            param += antNo + "|";
            // The destroy password is sent as given, untrimmed and without any length check,
            // through DestroyEPC.
            param += destroyPassword;

            String rtStr = CLReader.DestroyEPC(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * Destroys only tags whose EPC matches. The password forms field 2 and the match item field 3,
     * with the offset shifted two words as in the other EPC matches.
     */
    public static int Destroy_MatchEPC(String connID, int antNo, String destroyPassword,
                                       String sMatchData, int matchWordStartIndex)
    {
        int rt = -1;
        try
        {
            String param = "";
            param += antNo + "|";
            param += destroyPassword + "|";

            String kx_param_1 = "";
            kx_param_1 += "01";
            // Word index 0 gives 32, the same fixed offset the EPC-match reads send.
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex + 2) * 16);

            kx_param_1 += Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
            kx_param_1 += sMatchData.trim();//匹配EPC
            param += "1," + kx_param_1;

            String rtStr = CLReader.DestroyEPC(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }

    /**
     * Destroys only tags whose TID matches. The password is field 2 and the match item is field 3.
     */
    public static int Destroy_MatchTID(String connID, int antNo, String destroyPassword,
                                       String sMatchData, int matchWordStartIndex)
    {
        int rt = -1;
        try
        {
            String param = "";
            param += antNo + "|";
            param += destroyPassword + "|";

            String kx_param_1 = "";
            kx_param_1 += "02";
            // Like the other TID matches, the offset has no 2-word shift.
            kx_param_1 += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex) * 16);
            // The length is the trimmed TID digit count times 4, cut to one byte.
            kx_param_1 += Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
            kx_param_1 += sMatchData.trim();//匹配TID
            param += "1," + kx_param_1;

            String rtStr = CLReader.DestroyEPC(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        }
        catch (Exception e)
        {
        }
        return rt;
    }
    //endregion

    //region 协议处理-QT参数

    /**
     * 获取标签的QT参数。
     *
     * @param connID
     * @param antNum 天线编号
     * @return 解析成功时返回"qt1|qt2"，返回值含"|"时原样返回
     */
    public static String GetQtTagOption(String connID, int antNum)
    {
        // rt stays "" when the reply cannot be parsed or anything throws.
        String rt = "";

        try
        {
            String param = "";
            param += antNum + "|";
            // Field 2 "0" is sent by the getters, and "1" by the setters below.
            param += "0";


            String rtStr = CLReader.QtTagOption(connID, param);

            // A reply containing '|' is returned as it is, without parsing.
            if (rtStr.contains("|"))
            {
                rt = rtStr;
            }
            else
            {
                //取返回值的第3位和第2位
                rt = String.format("%02x", Integer.valueOf(rtStr.substring(0, 1), 16));
                // Only the first character of the reply is read above, as one hex digit from 0 to
                // 15. An empty reply or a non-hex character throws before rt changes, so "" is
                // returned. Formatting the digit to two places and parsing it back gives the same
                // value.
                int value = Integer.parseInt(rt, 16);
                // qt1 is bit 3 and qt2 is bit 2: 'C' (12) gives 1 and 1, '4' gives 0 and 1, and
                // '8' gives 1 and 0. Bits 0 and 1 are ignored.
                int qt1 = value / 8;
                int qt2 = (value - qt1 * 8) / 4;

                // The result has the form "qt1|qt2", for example "1|0".
                rt = qt1 + "|" + qt2;
            }
        }
        catch (Exception e)
        {
        }

        return rt;
    }

    /**
     * 获取标签的QT参数。
     *
     * @param connID
     * @param antNum 天线编号
     * @return 解析成功时返回"qt1|qt2"，返回值含"|"时原样返回
     */
    public static String GetQtTagOption(String connID, eAntennaNo antNum, String accessPassword)
    {
        // Same query as above, sent with the access password.
        String rt = "";

        try
        {
            String param = "";
            // This concatenates the enum; its string form is its antenna code, as GetNum().
            param += antNum + "|";
            // The password item becomes the third field after "0|", tagged 2 and trimmed.
            param += "0|";
            param += "2," + accessPassword.trim();//访问密码

            String rtStr = CLReader.QtTagOption(connID, param);

            if (rtStr.contains("|"))
            {
                rt = rtStr;
            }
            else
            {
                //取返回值的第3位和第2位
                rt = String.format("%02x", Integer.valueOf(rtStr.substring(0, 1), 16));
                int value = Integer.parseInt(rt, 16);
                int qt1 = value / 8;
                int qt2 = (value - qt1 * 8) / 4;

                rt = qt1 + "|" + qt2;
            }
        }
        catch (Exception e)
        {
        }

        return rt;
    }

    /**
     * 获取标签的QT参数（匹配EPC）。
     *
     * @param connID
     * @param antNum 天线编号
     * @return 解析成功时返回"qt1|qt2"，返回值含"|"时原样返回
     */
    public String GetQtTagOption_MatchEPC(String connID, eAntennaNo antNum, String sMatchData, int matchWordStartIndex, String accessPassword)
    {
        // This and the following QT methods are instance methods, but none of them reads instance
        // state.
        String rt = "";

        try
        {
            String param = "";
            param += antNum + "|";
            param += "0|";

            String kxParam = "";
            kxParam += "01";
            // The offset is used as given, not scaled by 16 or shifted like the other match items.
            // Only its low byte is passed to ByteToString, and the result is padded to four
            // characters.
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');//地址偏移（0x0010(2word)表示bit）
            // The length uses ByteToString here, where the other match items use PrintHexString;
            // it is still the digit count times 4.
            kxParam += Helper_String.ByteToString((byte) (sMatchData.trim().length() * 4));

            kxParam += sMatchData.trim();
            // The match item and the password item share the third field, joined by '&'.
            param += "1," + kxParam + "&";

            param += "2," + accessPassword.trim();//访问密码

            String rtStr = CLReader.QtTagOption(connID, param);

            // The reply is handled in the same way as in the static getters.
            if (rtStr.contains("|"))
            {
                rt = rtStr;
            }
            else
            {
                //取返回值的第3位和第2位
                rt = String.format("%02x", Integer.valueOf(rtStr.substring(0, 1), 16));
                int value = Integer.parseInt(rt, 16);
                int qt1 = value / 8;
                int qt2 = (value - qt1 * 8) / 4;

                rt = qt1 + "|" + qt2;
            }
        }
        catch (Exception e)
        {
        }

        return rt;
    }

    /**
     * 获取标签的QT参数（匹配TID）。
     *
     * @param connID
     * @param antNum 天线编号
     * @return 解析成功时返回"qt1|qt2"，返回值含"|"时原样返回
     */
    public String GetQtTagOption_MatchTID(String connID, eAntennaNo antNum, String sMatchData, int matchWordStartIndex, String accessPassword)
    {
        // Same as the EPC-match getter, but with area code "02" for the TID.
        String rt = "";

        try
        {
            String param = "";
            param += antNum + "|";
            param += "0|";

            String kxParam = "";
            kxParam += "02";
            // As in the EPC-match getter, only the low byte of the index is sent, padded to four
            // characters.
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');//地址偏移（0x0010(2word)表示bit）
            kxParam += Helper_String.ByteToString((byte) (sMatchData.trim().length() * 4));

            kxParam += sMatchData.trim();
            param += "1," + kxParam + "&";

            param += "2," + accessPassword.trim();//访问密码

            // The reply is decoded into "qt1|qt2" unless it already contains '|'.
            String rtStr = CLReader.QtTagOption(connID, param);

            if (rtStr.contains("|"))
            {
                rt = rtStr;
            }
            else
            {
                //取返回值的第3位和第2位
                rt = String.format("%02x", Integer.valueOf(rtStr.substring(0, 1), 16));
                int value = Integer.parseInt(rt, 16);
                int qt1 = value / 8;
                int qt2 = (value - qt1 * 8) / 4;

                rt = qt1 + "|" + qt2;
            }
        }
        catch (Exception e)
        {
        }

        return rt;
    }

    /**
     * 设置标签的QT参数（是否缩短响应距离、是否私有模式）。
     *
     * @param connID
     * @param antNum
     * @return
     */
    public String SetQtTagOption(String connID, eAntennaNo antNum, boolean IsNotReduceResponseDistance, boolean IsPrivateMode)
    {
        // Sets the two QT flags. Unlike the getters, it returns only a reply containing '|', and
        // "" otherwise.
        String rt = "";

        try
        {
            //rt_param = antNum | option | qt_mode

            String param = "";
            param += antNum + "|";
            param += "1|";

            // Each bit is set when its flag is false: qt1 when IsNotReduceResponseDistance is
            // false, and qt2 when IsPrivateMode is false.
            int qt1 = 0, qt2 = 0;
            if (!IsNotReduceResponseDistance)
            {
                qt1 = 1;
            }
            if (!IsPrivateMode)
            {
                qt2 = 1;
            }

            // The bits go to positions 3 and 2, the same ones the getters decode. Both flags false
            // give 12, which is formatted as "0c"; both true give 0, formatted as "00".
            int qt = (qt1 << 3) + (qt2 << 2);
            String temp = String.format("%02x", qt);

            // The QT item is "3," followed by the two hex digits and "000", for example "3,0c000".
            param += "3," + temp + "000";
            String rtStr = CLReader.QtTagOption(connID, param);

            // Any reply without '|' leaves rt empty.
            if (rtStr.contains("|"))
            {
                rt = rtStr;
            }
        }
        catch (Exception e)
        {
        }

        return rt;
    }

    /**
     * 设置标签的QT参数（匹配EPC）
     *
     * @param connID
     * @param antNum
     * @return
     */
    public String SetQtTagOption_MatchEPC(String connID, eAntennaNo antNum,
                                          String sMatchData, int matchWordStartIndex, boolean IsNotReduceResponseDistance, boolean IsPrivateMode, String accessPassword)
    {
        // Same setter, limited to tags whose EPC matches, and sent with the password.
        String rt = "";

        try
        {
            //rt_param = antNum | option | qt_mode

            String param = "";
            param += antNum + "|";
            param += "1|";

            String kxParam = "";
            kxParam += "01";
            // As in the getters, only the low byte of matchWordStartIndex is sent, without
            // scaling.
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');//地址偏移（0x0010(2word)表示bit）
            kxParam += Helper_String.ByteToString((byte) (sMatchData.trim().length() * 4));

            kxParam += sMatchData.trim();

            param += "1," + kxParam + "&";
            // The password item ends with '&', so the QT item joins the same field:
            // "ant|1|1,…&2,pw&3,0c000".
            param += "2," + accessPassword.trim() + "&";//访问密码

            int qt1 = 0, qt2 = 0;
            if (!IsNotReduceResponseDistance)
            {
                qt1 = 1;
            }
            if (!IsPrivateMode)
            {
                qt2 = 1;
            }

            // The flags are encoded in the same way as in SetQtTagOption.
            int qt = (qt1 << 3) + (qt2 << 2);
            String temp = String.format("%02x", qt);

            param += "3," + temp + "000";
            String rtStr = CLReader.QtTagOption(connID, param);

            if (rtStr.contains("|"))
            {
                rt = rtStr;
            }
        }
        catch (Exception e)
        {
        }

        return rt;
    }

    /**
     * 设置标签的QT参数（匹配TID）
     *
     * @param connID
     * @param antNum
     * @return
     */
    public String SetQtTagOption_MatchTID(String connID, eAntennaNo antNum,
                                          String sMatchData, int matchWordStartIndex, boolean IsNotReduceResponseDistance, boolean IsPrivateMode, String accessPassword)
    {
        // Same setter, limited to tags whose TID matches.
        String rt = "";

        try
        {
            //rt_param = antNum | option | qt_mode

            String param = "";
            param += antNum + "|";
            param += "1|";

            String kxParam = "";
            kxParam += "02";
            // The index is passed unscaled, as in the other QT match items.
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');//地址偏移（0x00E0(14word)表示bit）
            kxParam += Helper_String.ByteToString((byte) (sMatchData.trim().length() * 4));

            kxParam += sMatchData.trim();

            param += "1," + kxParam + "&";
            // The items share one field in the order match, password, QT value.
            param += "2," + accessPassword.trim() + "&";//访问密码

            int qt1 = 0, qt2 = 0;
            if (!IsNotReduceResponseDistance)
            {
                qt1 = 1;
            }
            if (!IsPrivateMode)
            {
                qt2 = 1;
            }

            int qt = (qt1 << 3) + (qt2 << 2);
            String temp = String.format("%02x", qt);

            // The QT value is built as in the other setters, for example "3,04000" when only qt2
            // is set.
            param += "3," + temp + "000";
            String rtStr = CLReader.QtTagOption(connID, param);

            // As in the other setters, only a reply containing '|' is returned.
            if (rtStr.contains("|"))
            {
                rt = rtStr;
            }
        }
        catch (Exception e)
        {
        }

        return rt;
    }
    //endregion
}

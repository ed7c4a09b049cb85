/*
 * Builds a delimited parameter string for each tag read, write, lock or destroy request, passes it
 * to the matching RFID_Option call (GetGB, WriteGB, LockGB or DestroyGB), and returns whatever
 * CLReader.GetReturnData makes of the reply. Every method is static and keeps no state, so calls
 * do not depend on each other; each catches every exception and then returns -1. Fields are
 * separated by "|", and optional items are written as "id,value" pairs joined by "&". Match
 * filters share one layout: a two-character selector, a four-character start word, a bit length
 * and then the pattern. The read methods send the access password as item 5, while the write and
 * lock methods send their password as item 2.
 */
package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.Enumeration.eLockAreaGB;
import com.cybero.uhf.G3Lib.Enumeration.eLockTypeGB;
import com.cybero.uhf.G3Lib.Enumeration.eReadType;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.RFID_Option;

/// <summary>
/// 对标签的具体操作，包括读取、写入、锁定、销毁标签
/// </summary>
public class TagGB {

    /// <summary>
    /// 读标签的具体数据区信息
    /// </summary>
    public static int GetGB(String connID, int antNo, eReadType readType) throws InterruptedException {
        // Sends only "antenna|readType" with no optional items, so no filter or password goes to
        // the reader. rt starts at -1, and the catch below leaves it there on any exception, so a
        // null readType also yields -1.
        int rt = -1;
        try {
            // GetNum supplies the second field; antenna 1 with a GetNum of 0 would give "1|0".
            String readParam = antNo + "|" + readType.GetNum();
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Builds the same string as GetGB and follows the same path, but this overload does not
     * declare InterruptedException.
     */
    public static int GetEPC(String connID, int antNum, eReadType readType) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum();
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * The access password is appended as optional item 5 after a "|" separator.
     */
    public static int GetEPC(String connID, int antNum, eReadType readType, String accessPassword) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum();
            // Only this password overload trims the password. A null password throws here inside
            // the try, so the method returns -1 without reaching the reader.
            readParam += "|5," + accessPassword.trim();
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Reads only from tags whose EPC matches. The filter is the first optional item, so it follows
     * the "|" at the end of readParam directly instead of an "&".
     */
    public static int GetEPC_MatchEPC(String connID, int antNum, eReadType readType, String EPC) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum() + "|";

            // The filter is the selector "10", the fixed start word "0010", the bit length and
            // then the EPC pattern. For a 24-character EPC the length field is ByteToString of 96.
            String kxParam = "";
            kxParam += "10";
            kxParam += "0010";
            // The (byte) cast keeps only the low 8 bits of length times 4. A 64-character EPC
            // gives 256, which wraps to 0, so patterns stay correct only up to 63 characters. The
            // EPC is not trimmed here, so any spaces count toward the length.
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;
            readParam += "1," + kxParam;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Same filter as the four-argument overload, except that the start word comes from
     * matchWordStartIndex instead of the fixed "0010".
     */
    public static int GetEPC_MatchEPC(String connID, int antNum, eReadType readType, String EPC, int matchWordStartIndex) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum() + "|";

            String kxParam = "";
            kxParam += "10";
            // The index is cast to byte, so only its low 8 bits survive. ByteToString output is
            // left-padded with '0' to four characters so it fills the same slot width as "0010".
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;
            readParam += "1," + kxParam;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Adds the access password to the start-indexed EPC filter read.
     */
    public static int GetEPC_MatchEPC(String connID, int antNum, eReadType readType, String EPC, int matchWordStartIndex, String accessPassword) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum() + "|";

            String kxParam = "";
            kxParam += "10";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) (matchWordStartIndex)), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;
            readParam += "1," + kxParam;
            // The password item is joined with "&" after the filter, so the order sent is filter
            // then password. Here the password is used untrimmed.
            readParam += "&5," + accessPassword;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Filters on TID instead of EPC; the TID is trimmed for both the length field and the pattern,
     * so surrounding spaces affect neither.
     */
    public static int GetEPC_MatchTID(String connID, int antNum, eReadType readType, String TID) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum() + "|";

            String kxParam = "";
            // TID matching uses selector "00" and the fixed start word "0000". The bit length is
            // the trimmed TID's character count times 4, so a 24-character TID gives 96.
            kxParam += "00";
            kxParam += "0000";
            kxParam += Helper_String.ByteToString((byte) (TID.trim().length() * 4));
            kxParam += TID.trim();
            readParam += "1," + kxParam;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * TID filter with a caller-chosen start word in place of "0000". The start word is padded to
     * four characters like the EPC variants.
     */
    public static int GetEPC_MatchTID(String connID, int antNum, eReadType readType, String TID, int matchWordStartIndex) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum() + "|";

            String kxParam = "";
            kxParam += "00";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            // Trimming happens again on each use; the length and the pattern both come from the
            // same trimmed string, so they stay consistent.
            kxParam += Helper_String.ByteToString((byte) (TID.trim().length() * 4));
            kxParam += TID.trim();
            readParam += "1," + kxParam;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * TID-filtered read with a start index and an access password.
     */
    public static int GetEPC_MatchTID(String connID, int antNum, eReadType readType, String TID, int matchWordStartIndex, String accessPassword) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum() + "|";

            String kxParam = "";
            kxParam += "00";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (TID.trim().length() * 4));
            kxParam += TID.trim();
            readParam += "1," + kxParam;
            // Password item 5 follows the filter with "&". A null password is concatenated as text
            // and throws nothing here, but a null TID throws at trim and yields -1.
            readParam += "&5," + accessPassword;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Adds optional item 2 with the fixed value "0006" right after the read type. Every GetEPC_TID
     * method sends this item first, so the items that follow are joined with "&" rather than "|".
     */
    public static int GetEPC_TID(String connID, int antNum, eReadType readType) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum();
            readParam += "|2,0006";
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }

        return rt;
    }

    /**
     * Same item 2 request, with the access password added.
     */
    public static int GetEPC_TID(String connID, int antNum, eReadType readType, String accessPassword) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum();
            readParam += "|2,0006";
            // Item 5 follows item 2. Unlike the password overload of GetEPC, this value is not
            // trimmed.
            readParam += "&5," + accessPassword;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Combines item 2 with an EPC filter, using the fixed start word "0010".
     */
    public static int GetEPC_TID_MatchEPC(String connID, int antNum, eReadType readType, String EPC) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum();
            readParam += "|2,0006";
            String kxParam = "";
            kxParam += "10";
            kxParam += "0010";
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;
            // The filter is joined with "&1," because item 2 already opened the optional section;
            // a leading "|" here would start a new field instead.
            readParam += "&1," + kxParam;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }

        return rt;
    }

    /**
     * Item 2 plus an EPC filter whose start word is taken from matchWordStartIndex.
     */
    public static int GetEPC_TID_MatchEPC(String connID, int antNum, eReadType readType, String EPC, int matchWordStartIndex) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum();
            readParam += "|2,0006";
            String kxParam = "";
            kxParam += "10";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;
            readParam += "&1," + kxParam;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Item 2, the start-indexed EPC filter and item 5 are sent in that order.
     */
    public static int GetEPC_TID_MatchEPC(String connID, int antNum, eReadType readType, String EPC, int matchWordStartIndex, String accessPassword) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum();
            readParam += "|2,0006";
            String kxParam = "";
            kxParam += "10";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;
            readParam += "&1," + kxParam;
            // Appending the password last keeps the order 2, 1, 5 used by every password read that
            // carries item 2.
            readParam += "&5," + accessPassword;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Item 2 plus a TID filter with the fixed start word "0000"; the TID is trimmed for both the
     * length and the pattern.
     */
    public static int GetEPC_TID_MatchTID(String connID, int antNum, eReadType readType, String TID) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum();
            readParam += "|2,0006";
            String kxParam = "";
            kxParam += "00";
            kxParam += "0000";
            kxParam += Helper_String.ByteToString((byte) (TID.trim().length() * 4));
            kxParam += TID.trim();
            readParam += "&1," + kxParam;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Item 2 plus a TID filter starting at matchWordStartIndex.
     */
    public static int GetEPC_TID_MatchTID(String connID, int antNum, eReadType readType, String TID, int matchWordStartIndex) {
        int rt = -1;
        try {

            String readParam = antNum + "|" + readType.GetNum();
            readParam += "|2,0006";
            String kxParam = "";
            kxParam += "00";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (TID.trim().length() * 4));
            kxParam += TID.trim();
            readParam += "&1," + kxParam;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Item 2, the start-indexed TID filter and the access password.
     */
    public static int GetEPC_TID_MatchTID(String connID, int antNum, eReadType readType, String TID, int matchWordStartIndex, String accessPassword) {
        int rt = -1;
        try {

            String readParam = antNum + "|" + readType.GetNum();
            readParam += "|2,0006";
            String kxParam = "";
            kxParam += "00";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (TID.trim().length() * 4));
            kxParam += TID.trim();
            readParam += "&1," + kxParam;
            // The password item is untrimmed and comes after the filter.
            readParam += "&5," + accessPassword;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Adds item 3 to request a slice of a user data area. Its value is the decimal sum 30 +
     * userDataNo, then readStart padded to four characters, then readLen padded to two.
     */
    public static int GetEPC_TID_UserData(String connID, int antNum, eReadType readType, int readStart, int readLen, int userDataNo) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum();
            readParam += "|2,0006";
            // The parentheses make 30 + userDataNo an int sum before the string join; without them
            // Java would concatenate the digits, giving "301" instead of "31" for userDataNo 1.
            // Both readStart and readLen are cast to byte, so only their low 8 bits are sent.
            readParam += "&3," + (30 + userDataNo) + Helper_String.PadLeft(Helper_String.ByteToString((byte) readStart), 4, '0')
                    + Helper_String.PadLeft(Helper_String.ByteToString((byte) readLen), 2, '0');
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Same user data request with an access password appended as item 5.
     */
    public static int GetEPC_TID_UserData(String connID, int antNum, eReadType readType, int readStart, int readLen, int userDataNo, String accessPassword) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum();
            readParam += "|2,0006";
            readParam += "&3," + (30 + userDataNo) + Helper_String.PadLeft(Helper_String.ByteToString((byte) readStart), 4, '0')
                    + Helper_String.PadLeft(Helper_String.ByteToString((byte) readLen), 2, '0');
            // The resulting item order is 2, 3, 5.
            readParam += "&5," + accessPassword;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * User data read limited to tags whose EPC matches, using the fixed start word "0010".
     */
    public static int GetEPC_TID_UserData_MatchEPC(String connID, int antNum, eReadType readType, int readStart, int readLen, int userDataNo, String EPC) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum();
            readParam += "|2,0006";
            readParam += "&3," + (30 + userDataNo) + Helper_String.PadLeft(Helper_String.ByteToString((byte) readStart), 4, '0')
                    + Helper_String.PadLeft(Helper_String.ByteToString((byte) readLen), 2, '0');

            String kxParam = "";
            kxParam += "10";
            kxParam += "0010";
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;
            // The EPC filter is appended after the user data item, so the items go out in the
            // order 2, 3, 1.
            readParam += "&1," + kxParam;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * User data read with an EPC filter whose start word comes from matchWordStartIndex.
     */
    public static int GetEPC_TID_UserData_MatchEPC(String connID, int antNum, eReadType readType, int readStart, int readLen, int userDataNo, String EPC, int matchWordStartIndex) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum();
            readParam += "|2,0006";
            readParam += "&3," + (30 + userDataNo) + Helper_String.PadLeft(Helper_String.ByteToString((byte) readStart), 4, '0')
                    + Helper_String.PadLeft(Helper_String.ByteToString((byte) readLen), 2, '0');

            String kxParam = "";
            kxParam += "10";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;
            readParam += "&1," + kxParam;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }

        return rt;
    }

    /**
     * Most complete EPC variant: items 2, 3, 1 and 5 are sent in that order.
     */
    public static int GetEPC_TID_UserData_MatchEPC(String connID, int antNum, eReadType readType, int readStart, int readLen, int userDataNo, String EPC, int matchWordStartIndex, String accessPassword) {
        int rt = -1;
        try {

            String readParam = antNum + "|" + readType.GetNum();
            readParam += "|2,0006";
            // This builds the same item 3 as the other user data reads, just on one line.
            readParam += "&3," + (30 + userDataNo) + Helper_String.PadLeft(Helper_String.ByteToString((byte) readStart), 4, '0') + Helper_String.PadLeft(Helper_String.ByteToString((byte) readLen), 2, '0');

            String kxParam = "";
            kxParam += "10";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;
            readParam += "&1," + kxParam;
            // The untrimmed password is last; a caller who adds another item should keep it after
            // the filter to match the other methods.
            readParam += "&5," + accessPassword;

            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * User data read limited to tags whose trimmed TID matches from start word "0000".
     */
    public static int GetEPC_TID_UserData_MatchTID(String connID, int antNum, eReadType readType, int readStart, int readLen, int userDataNo, String TID) {
        int rt = -1;
        try {

            String readParam = antNum + "|" + readType.GetNum();
            readParam += "|2,0006";
            readParam += "&3," + (30 + userDataNo) + Helper_String.PadLeft(Helper_String.ByteToString((byte) readStart), 4, '0') + Helper_String.PadLeft(Helper_String.ByteToString((byte) readLen), 2, '0');

            String kxParam = "";
            kxParam += "00";
            kxParam += "0000";
            kxParam += Helper_String.ByteToString((byte) (TID.trim().length() * 4));
            kxParam += TID.trim();
            readParam += "&1," + kxParam;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * User data read with a TID filter starting at matchWordStartIndex.
     */
    public static int GetEPC_TID_UserData_MatchTID(String connID, int antNum, eReadType readType, int readStart, int readLen, int userDataNo, String TID, int matchWordStartIndex) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum();
            readParam += "|2,0006";
            readParam += "&3," + (30 + userDataNo) + Helper_String.PadLeft(Helper_String.ByteToString((byte) readStart), 4, '0')
                    + Helper_String.PadLeft(Helper_String.ByteToString((byte) readLen), 2, '0');

            String kxParam = "";
            kxParam += "00";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (TID.trim().length() * 4));
            kxParam += TID.trim();
            readParam += "&1," + kxParam;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * User data read with a start-indexed TID filter and an access password, sent as items 2, 3, 1
     * and 5.
     */
    public static int GetEPC_TID_UserData_MatchTID(String connID, int antNum, eReadType readType, int readStart, int readLen, int userDataNo, String TID, int matchWordStartIndex, String accessPassword) {
        int rt = -1;
        try {
            String readParam = antNum + "|" + readType.GetNum();
            readParam += "|2,0006";
            readParam += "&3," + (30 + userDataNo) + Helper_String.PadLeft(Helper_String.ByteToString((byte) readStart), 4, '0')
                    + Helper_String.PadLeft(Helper_String.ByteToString((byte) readLen), 2, '0');

            String kxParam = "";
            kxParam += "00";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (TID.trim().length() * 4));
            kxParam += TID.trim();
            readParam += "&1," + kxParam;
            readParam += "&5," + accessPassword;
            String rtStr = RFID_Option.GetGB(connID, readParam);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Writes a new EPC with a generated length word in front, to the coding area ("16") from word
     * "0000".
     */
    public static int WriteGB(String connID, int antNo, String sWriteData) throws InterruptedException {
        // Fields sent are antenna|area|start word|length word plus data, with no filter or
        // password.
        int rt = -1;
        try {
            // Empty data skips the reader call entirely and leaves -1. A null argument throws at
            // length() and also yields -1.
            if (sWriteData.length() > 0) {
                String param = "";
                param += antNo + "|";
                param += "16|";
                param += "0000|";
                // Every space is removed, not only the ends, so "3000 1234" counts as eight
                // characters.
                sWriteData = sWriteData.replace(" ", "");
                int iLen = 0;
                // The word count rounds up to whole four-character words; 5 characters give 5 / 4
                // + 1 = 2 words.
                if (sWriteData.length() % 4 == 0) {
                    iLen = sWriteData.length() / 4;
                } else {
                    iLen = sWriteData.length() / 4 + 1;
                }

                // The word count goes into the high byte of the length word, as in the other GB
                // writes. For example, 6 words give 6 << 8 = 0x600, written as "0600".
                int i_PC = iLen << 8;

                // Integer.toHexString gives no leading zeros, so PadLeft supplies them. iLen 16
                // gives "1000", which is already four characters, while iLen 256 gives 0x10000,
                // which is five and is not shortened.
                String s_PC = Helper_String.PadLeft(Integer.toHexString(i_PC), 4, '0');
                // The length word comes first, then the data with spaces removed. The result is
                // right-padded to the data words plus one, so 22 hex characters give iLen
                // 6 and a 28-character field.
                String s_EPC = Helper_String.PadRight(s_PC + sWriteData, (iLen + 1) * 4, '0');
                param += s_EPC;
                String rtStr = RFID_Option.WriteGB(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Writes the same length-prefixed payload as WriteGB but only to tags whose EPC matches. The
     * filter is appended after a "|" as item 1.
     */
    public static int WriteEPC_MatchEPC(String connID, int antNum, String sWriteData, String EPC) {
        int rt = -1;
        try {

            String param = "";
            param += antNum + "|";
            param += "16|";
            param += "0000|";
            // Only the ends are trimmed, so spaces inside the data stay and count toward writeLen,
            // unlike WriteGB.
            sWriteData = sWriteData.trim();
            int writeLen = 0;
            // Empty data is not rejected here: writeLen is 0, the length word comes out as "0000"
            // and is sent with no data.
            if (sWriteData.length() % 4 == 0) {
                writeLen = sWriteData.length() / 4;
            } else {
                writeLen = sWriteData.length() / 4 + 1;
            }

            // Here the word count sits in the high byte of the length word, as in WriteGB.
            // writeLen 6 gives 6 << 8 = 0x600, formatted as "600" and left-padded
            // to "0600". Counts above 255 no longer fit in four hex digits.
            String writeLenStr = Helper_String.PadLeft(String.format("%02x", writeLen << 8), 4, '0');
            // The field is right-padded with '0' to writeLen + 1 words, and a "|" closes it before
            // the filter. A null EPC throws later at EPC.length() and returns -1 before anything
            // is sent.
            param += Helper_String.PadRight(writeLenStr + sWriteData, (writeLen + 1) * 4, '0') + "|";

            String kxParam = "";
            kxParam += "10";
            kxParam += "0010";
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;

            param += "1," + kxParam;
            String rtStr = RFID_Option.WriteGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * EPC-filtered write whose filter start word comes from matchWordStartIndex.
     */
    public static int WriteEPC_MatchEPC(String connID, int antNum, String sWriteData, String EPC, int matchWordStartIndex) {
        int rt = -1;
        try {

            String param = "";
            param += antNum + "|";
            param += "16|";
            param += "0000|";
            sWriteData = sWriteData.trim();
            int writeLen = 0;
            if (sWriteData.length() % 4 == 0) {
                writeLen = sWriteData.length() / 4;
            } else {
                writeLen = sWriteData.length() / 4 + 1;
            }

            String writeLenStr = Helper_String.PadLeft(String.format("%02x", writeLen << 8), 4, '0');
            // A char '|' is appended here instead of the string "|"; string concatenation makes
            // both produce the same text.
            param += Helper_String.PadRight(writeLenStr + sWriteData, (writeLen + 1) * 4, '0') + '|';

            String kxParam = "";
            kxParam += "10";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;

            param += "1," + kxParam;
            String rtStr = RFID_Option.WriteGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Start-indexed EPC-filtered write that also sends a password.
     */
    public static int WriteEPC_MatchEPC_Password(String connID, int antNum, String sWriteData, String EPC, int matchWordStartIndex, String accessPassword) {
        int rt = -1;
        try {

            String param = "";
            param += antNum + "|";
            param += "16|";
            param += "0000|";

            sWriteData = sWriteData.trim();
            int writeLen = 0;
            if (sWriteData.length() % 4 == 0) {
                writeLen = sWriteData.length() / 4;
            } else {
                writeLen = sWriteData.length() / 4 + 1;
            }

            String writeLenStr = Helper_String.PadLeft(String.format("%02x", writeLen << 8), 4, '0');
            param += Helper_String.PadRight(writeLenStr + sWriteData, (writeLen + 1) * 4, '0') + '|';

            String kxParam = "";
            kxParam += "10";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;

            param += "1," + kxParam;
            // The write password goes out as item 2 joined with "&", whereas the read methods use
            // item 5 for the access password.
            param += "&2," + accessPassword;

            String rtStr = RFID_Option.WriteGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Writes the length-prefixed EPC payload only to tags whose TID matches from start word
     * "0000".
     */
    public static int WriteEPC_MatchTID(String connID, int antNum, String sWriteData, String TID) {
        int rt = -1;
        try {
            String param = "";
            param += antNum + "|";
            param += "16|";
            param += "0000|";
            sWriteData = sWriteData.trim();
            int writeLen = 0;
            if (sWriteData.length() % 4 == 0) {
                writeLen = sWriteData.length() / 4;
            } else {
                writeLen = sWriteData.length() / 4 + 1;
            }
            String writeLenStr = Helper_String.PadLeft(String.format("%02x", writeLen << 8), 4, '0');
            param += Helper_String.PadRight(writeLenStr + sWriteData, (writeLen + 1) * 4, '0') + "|";

            String kxParam = "";
            kxParam += "00";
            kxParam += "0000";
            // The TID is used as given, not trimmed as in the read methods, so surrounding spaces
            // become part of both the bit length and the pattern.
            kxParam += Helper_String.ByteToString((byte) (TID.length() * 4));
            kxParam += TID;
            param += "1," + kxParam;

            String rtStr = RFID_Option.WriteGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * TID-filtered write with the filter start word taken from matchWordStartIndex.
     */
    public static int WriteEPC_MatchTID(String connID, int antNum, String sWriteData, String TID, int matchWordStartIndex) {
        int rt = -1;
        try {
            String param = "";
            param += antNum + "|";
            param += "16|";
            param += "0000|";

            sWriteData = sWriteData.trim();
            int writeLen = 0;
            if (sWriteData.length() % 4 == 0) {
                writeLen = sWriteData.length() / 4;
            } else {
                writeLen = sWriteData.length() / 4 + 1;
            }
            String writeLenStr = Helper_String.PadLeft(String.format("%02x", writeLen << 8), 4, '0');
            param += Helper_String.PadRight(writeLenStr + sWriteData, (writeLen + 1) * 4, '0') + "|";

            String kxParam = "";
            kxParam += "00";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (TID.length() * 4));
            kxParam += TID;
            param += "1," + kxParam;

            String rtStr = RFID_Option.WriteGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Start-indexed TID-filtered write with a password item.
     */
    public static int WriteEPC_MatchTID_Password(String connID, int antNum, String sWriteData, String TID, int matchWordStartIndex, String accessPassword) {
        int rt = -1;
        try {

            String param = "";
            param += antNum + "|";
            param += "16|";
            param += "0000|";

            sWriteData = sWriteData.trim();
            int writeLen = 0;
            if (sWriteData.length() % 4 == 0) {
                writeLen = sWriteData.length() / 4;
            } else {
                writeLen = sWriteData.length() / 4 + 1;
            }

            String writeLenStr = Helper_String.PadLeft(String.format("%02x", writeLen << 8), 4, '0');
            param += Helper_String.PadRight(writeLenStr + sWriteData, (writeLen + 1) * 4, '0') + "|";

            String kxParam = "";
            kxParam += "00";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (TID.length() * 4));
            kxParam += TID;
            param += "1," + kxParam;
            // The password is item 2 after the filter, the same order the EPC password write uses.
            param += "&2," + accessPassword;

            String rtStr = RFID_Option.WriteGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Writes raw data without a length word to an area chosen by writeType, starting at word
     * "0004", and only to tags whose EPC matches from "0010".
     */
    public static int WriteUserData_MatchEPC(String connID, int writeType, int antNum, String sWriteData, String EPC) {
        int rt = -1;
        try {
            String param = "";
            param += antNum + "|";
            // Java adds 0x30 + writeType as ints before joining "|", so the area goes out as a
            // decimal number; writeType 1 gives "49|".
            param += 0x30 + writeType + "|";
            param += "0004|";
            // All spaces are removed, as in WriteGB, before the word count is taken.
            sWriteData = sWriteData.replace(" ", "");
            int writeLen = 0;
            if (sWriteData.length() % 4 == 0) {
                writeLen = sWriteData.length() / 4;
            } else {
                writeLen = sWriteData.length() / 4 + 1;
            }

            // Data is only right-padded to whole words, with no length word in front; "12345"
            // gives writeLen 2 and becomes "12345000". Empty data gives an empty field.
            param += Helper_String.PadRight(sWriteData, writeLen * 4, '0') + '|';
            String kxParam = "";
            kxParam += "10";
            kxParam += "0010";
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;
            param += "1," + kxParam;
            String rtStr = RFID_Option.WriteGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * User data write with an EPC filter starting at matchWordStartIndex.
     */
    public static int WriteUserData_MatchEPC(String connID, int writeType, int antNum, String sWriteData, String EPC, int matchWordStartIndex) {
        int rt = -1;
        try {
            String param = "";
            param += antNum + "|";
            param += 0x30 + writeType + "|";
            param += "0004|";
            sWriteData = sWriteData.replace(" ", "");
            int writeLen = 0;
            if (sWriteData.length() % 4 == 0) {
                writeLen = sWriteData.length() / 4;
            } else {
                writeLen = sWriteData.length() / 4 + 1;
            }

            param += Helper_String.PadRight(sWriteData, writeLen * 4, '0') + '|';
            String kxParam = "";
            kxParam += "10";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;

            param += "1," + kxParam;
            String rtStr = RFID_Option.WriteGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * User data write with a start-indexed EPC filter and a password sent as item 2.
     */
    public static int WriteUserData_MatchEPC_Password(String connID, int writeType, int antNum, String sWriteData, String EPC, int matchWordStartIndex, String accessPassword) {
        int rt = -1;
        try {
            String param = "";
            param += antNum + "|";
            param += 0x30 + writeType + "|";
            param += "0004|";
            sWriteData = sWriteData.replace(" ", "");
            int writeLen = 0;
            if (sWriteData.length() % 4 == 0) {
                writeLen = sWriteData.length() / 4;
            } else {
                writeLen = sWriteData.length() / 4 + 1;
            }

            param += Helper_String.PadRight(sWriteData, writeLen * 4, '0') + "|";
            String kxParam = "";
            kxParam += "10";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;

            param += "1," + kxParam;
            // The password is appended after the filter, joined with "&".
            param += "&2," + accessPassword;

            String rtStr = RFID_Option.WriteGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * User data write to tags whose TID matches from start word "0000"; the TID is not trimmed.
     */
    public static int WriteUserData_MatchTID(String connID, int writeType, int antNum, String sWriteData, String TID) {
        int rt = -1;
        try {
            String param = "";
            param += antNum + "|";
            param += 0x30 + writeType + "|";
            param += "0004|";
            sWriteData = sWriteData.replace(" ", "");
            int writeLen = 0;
            if (sWriteData.length() % 4 == 0) {
                writeLen = sWriteData.length() / 4;
            } else {
                writeLen = sWriteData.length() / 4 + 1;
            }
            param += Helper_String.PadRight(sWriteData, writeLen * 4, '0') + '|';

            String kxParam = "";
            kxParam += "00";
            kxParam += "0000";
            kxParam += Helper_String.ByteToString((byte) (TID.length() * 4));
            kxParam += TID;

            param += "1," + kxParam;
            String rtStr = RFID_Option.WriteGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * User data write with a TID filter starting at matchWordStartIndex.
     */
    public static int WriteUserData_MatchTID(String connID, int writeType, int antNum, String sWriteData, String TID, int matchWordStartIndex) {
        int rt = -1;
        try {
            String param = "";
            param += antNum + "|";
            param += 0x30 + writeType + "|";
            param += "0004|";
            sWriteData = sWriteData.replace(" ", "");
            int writeLen = 0;
            if (sWriteData.length() % 4 == 0) {
                writeLen = sWriteData.length() / 4;
            } else {
                writeLen = sWriteData.length() / 4 + 1;
            }

            // The padded data field ends with "|" so that the filter lands in the next field.
            param += Helper_String.PadRight(sWriteData, writeLen * 4, '0') + "|";
            String kxParam = "";
            kxParam += "00";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (TID.length() * 4));
            kxParam += TID;
            param += "1," + kxParam;
            String rtStr = RFID_Option.WriteGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * User data write with a start-indexed TID filter and a password item.
     */
    public static int WriteUserData_MatchTID_Password(String connID, int writeType, int antNum, String sWriteData, String TID, int matchWordStartIndex, String accessPassword) {
        int rt = -1;
        try {
            String param = "";
            param += antNum + "|";
            param += 0x30 + writeType + "|";
            param += "0004|";
            sWriteData = sWriteData.replace(" ", "");
            int writeLen = 0;
            if (sWriteData.length() % 4 == 0) {
                writeLen = sWriteData.length() / 4;
            } else {
                writeLen = sWriteData.length() / 4 + 1;
            }

            param += Helper_String.PadRight(sWriteData, writeLen * 4, '0') + "|";
            String kxParam = "";
            kxParam += "00";
            kxParam += Helper_String.PadLeft(Helper_String.ByteToString((byte) matchWordStartIndex), 4, '0');
            kxParam += Helper_String.ByteToString((byte) (TID.length() * 4));
            kxParam += TID;

            param += "1," + kxParam;
            param += "&2," + accessPassword;

            String rtStr = RFID_Option.WriteGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Sends antenna|area|lock type with no filter or password item. Both enum values are sent
     * through their GetNum numbers, and a null enum throws and yields -1.
     */
    public static int LockGB(String connID, int antNo, eLockAreaGB lockAreaGB, eLockTypeGB lockTypeGB) throws InterruptedException {
        int rt = -1;
        try {
            String param = "";
            param += antNo + "|" + lockAreaGB.GetNum() + "|"
                    + lockTypeGB.GetNum();
            String rtStr = RFID_Option.LockGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Lock with a TID filter from start word "0000", appended after a third "|" as item 1; the TID
     * is not trimmed.
     */
    public static int Lock_MatchTID(String connID, int antNum, eLockAreaGB lockAreaGB, eLockTypeGB lockTypeGB, String TID) {
        int rt = -1;
        try {
            String param = "";
            param += antNum + "|" + lockAreaGB.GetNum() + "|"
                    + lockTypeGB.GetNum();

            String kxParam = "";
            kxParam += "00";
            kxParam += "0000";
            kxParam += Helper_String.ByteToString((byte) (TID.length() * 4));
            kxParam += TID;
            param += "|1," + kxParam;

            String rtStr = RFID_Option.LockGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * TID-filtered lock with a password.
     */
    public static int Lock_MatchTID(String connID, int antNum, eLockAreaGB lockAreaGB, eLockTypeGB lockTypeGB, String TID, String lockPassword) {
        int rt = -1;
        try {

            String param = "";
            param += antNum + "|" + lockAreaGB.GetNum() + "|"
                    + lockTypeGB.GetNum();

            String kxParam = "";
            kxParam += "00";
            kxParam += "0000";
            kxParam += Helper_String.ByteToString((byte) (TID.length() * 4));
            kxParam += TID;
            param += "|1," + kxParam;
            // The lock password is item 2 joined with "&", the same id the write methods use for
            // their password.
            param += "&2," + lockPassword;

            String rtStr = RFID_Option.LockGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * In this overload the password comes before the EPC in the parameter list, unlike the TID
     * overload. The string sent still places the filter before the password.
     */
    public static int Lock_MatchEPC(String connID, int antNum, eLockAreaGB lockAreaGB, eLockTypeGB lockTypeGB, String EPC, String lockPassword) {
        int rt = -1;
        try {
            String param = "";
            param += antNum + "|" + lockAreaGB.GetNum() + "|" + lockTypeGB.GetNum();
            String kxParam = "";
            kxParam += "10";
            kxParam += "0010";
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;
            param += "|1," + kxParam;
            param += "&2," + lockPassword;

            String rtStr = RFID_Option.LockGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * EPC-filtered lock with no password, using the fixed start word "0010".
     */
    public static int Lock_MatchEPC(String connID, int antNum, eLockAreaGB lockAreaGB, eLockTypeGB lockTypeGB, String EPC) {
        int rt = -1;
        try {
            String param = "";
            param += antNum + "|" + lockAreaGB.GetNum() + "|"
                    + lockTypeGB.GetNum();

            String kxParam = "";
            kxParam += "10";
            kxParam += "0010";
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;
            // The filter follows the lock type after "|"; there is no overload with a
            // caller-chosen start word for locks.
            param += "|1," + kxParam;
            String rtStr = RFID_Option.LockGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * The destroy password follows the antenna number as item 2 of Frame_0010_53, untrimmed and
     * with no filter.
     */
    public static int DestroyGB(String connID, int antNo, String destroyPassword) throws InterruptedException {
        // There is no filter, so the command goes out with only the antenna and the password.
        // Whatever CLReader.GetReturnData returns is passed back, or -1 if an exception is thrown.
        int rt = -1;
        try {
            String param = "";
            // A null password is concatenated as text rather than throwing.
            param += antNo + "|2," + destroyPassword;
            String rtStr = RFID_Option.DestroyGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Destroy limited to tags whose EPC matches from the fixed start word "0010".
     */
    public static int Destroy_MatchEPC(String connID, int antNum, String destroyPassword, String EPC) {
        int rt = -1;
        try {
            String param = "";
            param += antNum + "|2," + destroyPassword;
            String kxParam = "";
            kxParam += "10";
            kxParam += "0010";
            // The same (byte) cast applies as for reads: EPC strings over 63 characters wrap the
            // bit length field.
            kxParam += Helper_String.ByteToString((byte) (EPC.length() * 4));
            kxParam += EPC;
            // The match filter follows the password after "&1,", in the same layout the read and
            // write commands use.
            param += "&1," + kxParam;

            String rtStr = RFID_Option.DestroyGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }
        return rt;
    }

    /**
     * Destroy limited to tags whose TID matches from the fixed start word "0000". The TID is not
     * trimmed, so its length field counts every character as given.
     */
    public static int Destroy_MatchTID(String connID, int antNum, String destroyPassword, String TID) {
        int rt = -1;
        try {
            String param = "";
            param += antNum + "|2," + destroyPassword;

            String kxParam = "";
            kxParam += "00";
            kxParam += "0000";
            kxParam += Helper_String.ByteToString((byte) (TID.length() * 4));
            kxParam += TID;
            // As in Destroy_MatchEPC, the filter is joined with "&" after the password item
            // instead of starting a new "|" field.
            param += "&1," + kxParam;
            String rtStr = RFID_Option.DestroyGB(connID, param);
            rt = CLReader.GetReturnData(rtStr);

        } catch (Exception ex) {
        }
        return rt;
    }

}

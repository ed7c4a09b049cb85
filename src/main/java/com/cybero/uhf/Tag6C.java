/*
 * Builds text command strings for tag reads, writes, locks and destroys, and passes each string to
 * one CLReader static call for the given connection id. Each method returns the int that
 * CLReader.GetReturnData takes from the reply string. Each string is a row of fields joined by
 * '|', and optional clauses are joined by '&': '1,' is a match filter, '5,' is an access password
 * in reads, '2,' is an access password elsewhere, and '3,' is a user-bank range. Every method
 * starts rt at -1 and swallows any exception, so bad input, including a null string, and a failed
 * call both come back as -1. No state is kept between calls; the overloads differ only in the
 * clauses they append.
 */
package com.cybero.uhf;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;

public class Tag6C {
         
    /**
     * Reads EPCs on antNo with readType and no optional clause, so the whole parameter is
     * 'antNo|readType': antenna 2 with type 1 gives '2|1'.
     */
    public static int GetEPC(String connID, int antNo, int readType){
        // rt is replaced only by GetReturnData's result. If Read_EPC or GetReturnData throws, the
        // empty catch leaves this -1 in place for the caller.
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"";
            
            // One reader call per method. The reply string is not inspected here, only handed to
            // GetReturnData.
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }    
    
    /**
     * Same read, but with the access password as a '5,' clause in a third field. The password is
     * trimmed, so ' 1234ABCD ' is sent as '2|1|5,1234ABCD'. A null password throws inside the try,
     * so no read is sent and -1 is returned.
     */
    public static int GetEPC(String connID, int antNo, int readType, String accessPassword){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"";            
                    readParam+="|5,"+accessPassword.trim();
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }        
        return rt;
    }
    
    /**
     * Reads only tags whose EPC matches sEPC. The filter clause is bank '01', a bit pointer, the
     * match length in bits, then the hex digits. The prefix already ends in '|', so the clause
     * follows readType directly.
     */
    public static int GetEPC_MatchEPC(String connID, int antNo, int readType, String sEPC){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"|";            
            
            String kx_param_1 = "";
                    kx_param_1+="01";//EPC
                    // Read as hex, '0020' is 32 bits, which is word 2. The overloads that take
                    // matchWordStartIndex compute the same offset for index 0, since (0+2)*16 =
                    // 32.
                    kx_param_1+="0020";
                    // The length is the hex digit count times 4 bits, cast to byte. A 24-digit EPC
                    // gives 96. 32 digits give 128, which the cast turns into -128, and 64 digits
                    // give 256, which becomes 0. Only counts up to 31 digits stay in the positive
                    // byte range.
                    kx_param_1+=Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
                    kx_param_1+=sEPC.trim();                    
                    // For antenna 1, type 0 and a 24-digit EPC, the string is '1|0|1,010020'
                    // followed by the length for 96 and the 24 digits.
                    readParam+="1,"+kx_param_1;
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Same EPC-filtered read, but matching may start later inside the EPC number.
     * matchWordStartIndex counts words of the EPC itself, so index 3 gives a pointer of (3+2)*16 =
     * 80 bits.
     */
    public static int GetEPC_MatchEPC(String connID, int antNo, int readType, String sEPC, int matchWordStartIndex){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"|";            
            
            String kx_param_1 = "";                
                    kx_param_1+="01";//EPC

                    // The pointer is in bits, (matchWordStartIndex+2)*16: index 0 gives 32, where
                    // the EPC starts after CRC and PC. It must fit 16 bits.
                    kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex+2)*16);
                    
                    // The length covers only the trimmed match text, not the offset. A 4-digit
                    // match at index 3 compares 16 bits starting at bit 80.
                    kx_param_1+=Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
                    kx_param_1+=sEPC.trim();                    
                    readParam+="1,"+kx_param_1;
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * EPC filter at a chosen word plus access password. '&' joins the two clauses inside one
     * field, so the string ends '|1,<filter>&5,<password>'.
     */
    public static int GetEPC_MatchEPC(String connID, int antNo, int readType, String sEPC, int matchWordStartIndex, String accessPassword){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"|";            
            
            String kx_param_1 = "";                
                    kx_param_1+="01";//EPC

                    kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex+2)*16);
                    
                    kx_param_1+=Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
                    kx_param_1+=sEPC.trim();                    
                    readParam+="1,"+kx_param_1;                    
                    
                    // The password is trimmed like the match text. A null password throws before
                    // Read_EPC is reached.
                    readParam+="&5,"+accessPassword.trim();                    
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Reads EPCs of tags whose TID matches sTID from the first bit of the TID bank, using bank
     * '02' and pointer '0000'. An 8-digit TID gives a match length of 32 bits.
     */
    public static int GetEPC_MatchTID(String connID, int antNo, int readType, String sTID){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"|";            
            
            String kx_param_1 = "";                
                    kx_param_1+="02";//TID
                    kx_param_1+="0000";//word point

                    // The bit length rule is the same as for EPC matches, 4 bits per hex digit, so
                    // an odd digit count gives a length that is not a whole number of bytes.
                    kx_param_1+=Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
                    kx_param_1+=sTID.trim();                    
                    readParam+="1,"+kx_param_1;
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * TID filter at a chosen word. The pointer is matchWordStartIndex*16, so index 4 gives 64 bits
     * and index 1 gives 16.
     */
    public static int GetEPC_MatchTID(String connID, int antNo, int readType, String sTID, int matchWordStartIndex){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"|";            
            
            String kx_param_1 = "";                
                    kx_param_1+="02";//TID                    

                    // Unlike the EPC match, there is no +2 offset here: index 2 gives 32 and index
                    // 0 gives 0000.
                    kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex)*16);
                    
                    // The cast to byte limits the match length the same way as for EPC matches.
                    // TIDs longer than 31 hex digits wrap.
                    kx_param_1+=Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
                    kx_param_1+=sTID.trim();                    
                    readParam+="1,"+kx_param_1;
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * TID filter at a chosen word, followed by '&5,' and the trimmed access password in the same
     * field.
     */
    public static int GetEPC_MatchTID(String connID, int antNo, int readType, String sTID, int matchWordStartIndex, String accessPassword){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"|";            
            
            String kx_param_1 = "";                
                    kx_param_1+="02";//TID                    

                    kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex)*16);
                    
                    kx_param_1+=Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
                    kx_param_1+=sTID.trim();                    
                    readParam+="1,"+kx_param_1;
                    
                    readParam+="&5,"+accessPassword.trim();                    
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Reads EPC and TID together. The fixed TID clause '2,0006' is appended with no filter, giving
     * 'antNo|readType|2,0006'.
     */
    public static int GetEPC_TID(String connID, int antNo, int readType){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"";            
                    // The clause text '2,0006' is the same in every method that reads TID, so
                    // changing it here does not change the other methods.
                    readParam+="|2,0006";
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Password variant of the EPC and TID read. '&5,' follows the TID clause, as in
     * '1|0|2,0006&5,1234ABCD'.
     */
    public static int GetEPC_TID(String connID, int antNo, int readType, String accessPassword){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"";            
                    readParam+="|2,0006";
                    
                    readParam+="&5,"+accessPassword.trim();
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Reads EPC and TID for tags whose EPC matches sEPC, using the fixed pointer '0020'. The TID
     * clause ends with '&' so the filter clause joins it in the same field.
     */
    public static int GetEPC_TID_MatchEPC(String connID, int antNo, int readType, String sEPC){
        int rt = -1;        
        try{            
            // This overload puts the '|' in the prefix, and the others append '|2,0006&'. Both
            // produce the same text.
            String readParam = antNo+"|"+readType+"|";            
                    readParam+="2,0006&";
            
            String kx_param_1 = "";
                    kx_param_1+="01";//EPC
                    kx_param_1+="0020";
                    kx_param_1+=Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
                    kx_param_1+=sEPC.trim();                    
                    readParam+="1,"+kx_param_1;
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }        
        return rt;
    }
    
    /**
     * Combined EPC and TID read with an EPC filter at a chosen word. Index 1 gives a pointer of
     * (1+2)*16 = 48 bits.
     */
    public static int GetEPC_TID_MatchEPC(String connID, int antNo, int readType, String sEPC, int matchWordStartIndex){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"";            
                    readParam+="|2,0006&";
            
            String kx_param_1 = "";                
                    kx_param_1+="01";//EPC

                    // The +2 skips the two words before the EPC number. Index values that make
                    // (index+2)*16 exceed 65535 fall outside the 16-bit range the helper is named
                    // for.
                    kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex+2)*16);
                    
                    kx_param_1+=Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
                    kx_param_1+=sEPC.trim();                    
                    readParam+="1,"+kx_param_1;
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }        
        return rt;
    }
    
    /**
     * Three clauses in one field, in build order: TID read, EPC filter, then the '5,' password.
     */
    public static int GetEPC_TID_MatchEPC(String connID, int antNo, int readType, String sEPC, int matchWordStartIndex, String accessPassword){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"";            
                    readParam+="|2,0006&";
            
            String kx_param_1 = "";                
                    kx_param_1+="01";//EPC

                    kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex+2)*16);
                    
                    kx_param_1+=Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
                    kx_param_1+=sEPC.trim();                    
                    readParam+="1,"+kx_param_1;
                    
                    // The '&' is written before the password because the filter clause does not
                    // end with one.
                    readParam+="&5,"+accessPassword.trim();
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }        
        return rt;
    }
    
    /**
     * Combined EPC and TID read filtered on the TID, matching from bit 0.
     */
    public static int GetEPC_TID_MatchTID(String connID, int antNo, int readType, String sTID){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"";            
                    readParam+="|2,0006&";
            
            String kx_param_1 = "";                
                    kx_param_1+="02";//TID
                    kx_param_1+="0000";//word point

                    kx_param_1+=Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
                    kx_param_1+=sTID.trim();                    
                    readParam+="1,"+kx_param_1;
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }        
        return rt;
    }
    
    /**
     * Combined read with a TID filter whose pointer is matchWordStartIndex*16, with no words
     * skipped.
     */
    public static int GetEPC_TID_MatchTID(String connID, int antNo, int readType, String sTID, int matchWordStartIndex){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"";            
                    readParam+="|2,0006&";
            
            String kx_param_1 = "";                
                    kx_param_1+="02";//TID

                    kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex)*16);
                    
                    kx_param_1+=Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
                    kx_param_1+=sTID.trim();                    
                    readParam+="1,"+kx_param_1;
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }        
        return rt;
    }
    
    /**
     * Combined read, TID filter at a chosen word, then '&5,' with the trimmed access password.
     */
    public static int GetEPC_TID_MatchTID(String connID, int antNo, int readType, String sTID, int matchWordStartIndex, String accessPassword){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"";            
                    readParam+="|2,0006&";
            
            String kx_param_1 = "";                
                    kx_param_1+="02";//TID

                    kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex)*16);
                    
                    kx_param_1+=Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
                    kx_param_1+=sTID.trim();                    
                    readParam+="1,"+kx_param_1;
                    
                    readParam+="&5,"+accessPassword.trim();
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }        
        return rt;
    }
    
    /**
     * Reads EPC, TID and a range of the user bank. Clause '3,' carries readStart through the
     * 16-bit helper and readLen as a single byte, with no separator between them.
     */
    public static int GetEPC_TID_UserData(String connID, int antNo, int readType, int readStart, int readLen){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"";            
                    readParam+="|2,0006&";
            
            // readLen is cast to byte, so 127 is the largest value that stays positive: 200
            // becomes -56 and 256 becomes 0. No '&' follows because this clause is last.
            readParam+="3,"+Helper_Protocol.GetHexStringByUInt16(readStart)+Helper_String.PrintHexString((byte)readLen);
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }        
        return rt;
    }
    
    /**
     * Same range read, with '&5,' and the trimmed password after the user clause. readStart 0 and
     * readLen 4 give '…2,0006&3,' + start + length + '&5,1234ABCD'.
     */
    public static int GetEPC_TID_UserData(String connID, int antNo, int readType, int readStart, int readLen, String accessPassword){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"";            
                    readParam+="|2,0006&";
            
            readParam+="3,"+Helper_Protocol.GetHexStringByUInt16(readStart)+Helper_String.PrintHexString((byte)readLen);
            readParam+="&5,"+accessPassword.trim();
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }        
        return rt;
    }
    
    /**
     * Reads EPC, TID and a user range for tags whose EPC matches sMatchData from the fixed pointer
     * '0020'.
     */
    public static int GetEPC_TID_UserData_MatchEPC(String connID, int antNo, int readType, int readStart, int readLen, String sEPC){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"";            
                    readParam+="|2,0006&";
                    
                    // Here the user clause ends with '&', because the filter clause is chained
                    // after it.
                    readParam+="3,"+Helper_Protocol.GetHexStringByUInt16(readStart)+Helper_String.PrintHexString((byte)readLen)+"&";
            
            String kx_param_1 = "";
                    kx_param_1+="01";//EPC
                    kx_param_1+="0020";
                    kx_param_1+=Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
                    kx_param_1+=sEPC.trim();                    
                    readParam+="1,"+kx_param_1;
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }        
        return rt;
    }
    
    /**
     * Same read, with the EPC filter placed at word matchWordStartIndex of the EPC number:
     * (index+2)*16 bits.
     */
    public static int GetEPC_TID_UserData_MatchEPC(String connID, int antNo, int readType, int readStart, int readLen, String sEPC, int matchWordStartIndex){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"";            
                    readParam+="|2,0006&";
                    
                    readParam+="3,"+Helper_Protocol.GetHexStringByUInt16(readStart)+Helper_String.PrintHexString((byte)readLen)+"&";
            
            String kx_param_1 = "";                
                    kx_param_1+="01";//EPC

                    kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex+2)*16);
                    
                    kx_param_1+=Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
                    kx_param_1+=sEPC.trim();                    
                    readParam+="1,"+kx_param_1;
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }        
        return rt;
    }
    
    /**
     * Four clauses in build order: TID, user range, EPC filter, then the '5,' password. Only the
     * first three end in '&'.
     */
    public static int GetEPC_TID_UserData_MatchEPC(String connID, int antNo, int readType, int readStart, int readLen, String sEPC, int matchWordStartIndex, String accessPassword){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"";            
                    readParam+="|2,0006&";
                    
                    readParam+="3,"+Helper_Protocol.GetHexStringByUInt16(readStart)+Helper_String.PrintHexString((byte)readLen)+"&";
            
            String kx_param_1 = "";                
                    kx_param_1+="01";//EPC

                    kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex+2)*16);
                    
                    kx_param_1+=Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));
                    kx_param_1+=sEPC.trim();                    
                    readParam+="1,"+kx_param_1;
                    
                    readParam+="&5,"+accessPassword.trim();
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }        
        return rt;
    }
    
    /**
     * TID-filtered form of the EPC, TID and user-range read, matching from TID bit 0.
     */
    public static int GetEPC_TID_UserData_MatchTID(String connID, int antNo, int readType, int readStart, int readLen, String sTID){
        int rt = -1;
        try{            
            String readParam = antNo+"|"+readType+"";            
                    readParam+="|2,0006&";
            
            readParam+="3,"+Helper_Protocol.GetHexStringByUInt16(readStart)+Helper_String.PrintHexString((byte)readLen)+"&";
            
            String kx_param_1 = "";                
                    kx_param_1+="02";//TID
                    kx_param_1+="0000";//word point

                    kx_param_1+=Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
                    kx_param_1+=sTID.trim();                    
                    readParam+="1,"+kx_param_1;
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }        
        return rt;
    }
    
    /**
     * Same read with the TID filter at matchWordStartIndex*16 bits.
     */
    public static int GetEPC_TID_UserData_MatchTID(String connID, int antNo, int readType, int readStart, int readLen, String sTID, int matchWordStartIndex){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"";            
                    readParam+="|2,0006&";
            
            readParam+="3,"+Helper_Protocol.GetHexStringByUInt16(readStart)+Helper_String.PrintHexString((byte)readLen)+"&";
            
            String kx_param_1 = "";                
                    kx_param_1+="02";//TID

                    kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex)*16);
                    
                    kx_param_1+=Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
                    kx_param_1+=sTID.trim();                    
                    readParam+="1,"+kx_param_1;
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }        
        return rt;
    }
    
    /**
     * TID filter at a chosen word, then '&5,' and the trimmed access password.
     */
    public static int GetEPC_TID_UserData_MatchTID(String connID, int antNo, int readType, int readStart, int readLen, String sTID, int matchWordStartIndex, String accessPassword){
        int rt = -1;        
        try{            
            String readParam = antNo+"|"+readType+"";            
                    readParam+="|2,0006&";
            
            readParam+="3,"+Helper_Protocol.GetHexStringByUInt16(readStart)+Helper_String.PrintHexString((byte)readLen)+"&";
            
            String kx_param_1 = "";                
                    kx_param_1+="02";//TID

                    kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex)*16);
                    
                    kx_param_1+=Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));
                    kx_param_1+=sTID.trim();                    
                    readParam+="1,"+kx_param_1;
                    
                    readParam+="&5,"+accessPassword.trim();
            
            String rtStr = CLReader.Read_EPC(connID, readParam);            
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }        
        return rt;
    }
    
    /**
     * Writes a new EPC into bank 1 starting at word 1, so the PC word is rewritten together with
     * the EPC number. The fields are 'antNo|1|0001|' followed by the PC and data hex. Empty
     * sWriteData returns -1 with no reader call.
     */
    public static int WriteEPC(String connID, int antNo, String sWriteData){        
        int rt = -1;        
        try{
            // A null sWriteData throws on length() and is caught, giving -1.
            if(sWriteData.length()>0)
            {      
                String param= "";
                param+=antNo+"|";                        
                param+="1|"; //EPC        
                param+="0001|"; //EPC start word addr
                int iLen = 0;                
                
                // iLen is the data length in 16-bit words, rounded up, so 24 hex digits give 6 and
                // 22 also give 6.
                if(sWriteData.length()%4==0)
                    iLen = sWriteData.length()/4;                        
                else
                    iLen = sWriteData.length()/4+1;
                
                // The word count goes into the top five bits of the PC: 6<<11 = 12288 = 0x3000.
                // Counts up to 31 stay within 16 bits (31<<11 = 0xF800), while 32 gives 65536.
                int i_PC=iLen<<11;
                String s_PC=Helper_String.PadLeft(Integer.toHexString(i_PC), 4, '0');
                // Spaces are stripped and PC plus data are right-padded with '0' to (iLen+1)
                // words. 22 digits with iLen 6 become '3000' + data + '00', 28 characters in all.
                String s_EPC=Helper_String.PadRight(s_PC+(sWriteData.replace(" ", "")), (iLen+1)*4, '0');        
                param+=(s_EPC);                   

                // All writes in this class go through CLReader.WriteEPC. The second field selects
                // the bank, such as 1 for EPC, 3 for user data and 0 for the passwords.
                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * EPC write limited to tags whose EPC matches sMatchData at word matchWordStartIndex, with a
     * pointer of (index+2)*16. The data field ends with '|' so the filter becomes the next field.
     */
    public static int WriteEPC_MatchEPC(String connID, int antNo, String sWriteData, String sMatchData, int matchWordStartIndex){
        int rt = -1;        
        try{
            if(sWriteData.length()>0)
            {
                String param= "";
                param+=antNo+"|";                        
                param+="1|"; //EPC        
                param+="0001|"; //EPC start word addr
                int iLen = 0;
                if(sWriteData.length()%4==0)
                    iLen = sWriteData.length()/4;                        
                else
                    iLen = sWriteData.length()/4+1;

                int i_PC=iLen<<11;
                String s_PC=Helper_String.PadLeft(Integer.toHexString(i_PC), 4, '0');
                String s_EPC=Helper_String.PadRight(s_PC+(sWriteData.replace(" ", "")), (iLen+1)*4, '0');        
                // Unlike WriteEPC, a trailing '|' is added here because the filter field follows.
                param+=(s_EPC)+"|";                    

                String kx_param_1 = "";                
                        kx_param_1+="01";//EPC

                        kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex+2)*16);
                        
                        kx_param_1+=Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                        kx_param_1+=sMatchData.trim();                    
                        param+="1,"+kx_param_1;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * EPC write with filter and access password. The filter clause ends with '&' and the trimmed
     * '2,' password follows, as in '…|1,<filter>&2,1234ABCD'.
     */
    public static int WriteEPC_MatchEPC(String connID, int antNo, String sWriteData, String sMatchData, int matchWordStartIndex, String accessPassword){
        int rt = -1;        
        try{
            if(sWriteData.length()>0)
            {
                String param= "";
                param+=antNo+"|";                        
                param+="1|";
                
                param+="0001|";
                int iLen = 0;
                if(sWriteData.length()%4==0)
                    iLen = sWriteData.length()/4;                        
                else
                    iLen = sWriteData.length()/4+1;

                int i_PC=iLen<<11;
                String s_PC=Helper_String.PadLeft(Integer.toHexString(i_PC), 4, '0');
                String s_EPC=Helper_String.PadRight(s_PC+(sWriteData.replace(" ", "")), (iLen+1)*4, '0');        
                param+=(s_EPC)+"|";                    

                String kx_param_1 = "";                
                        kx_param_1+="01";//EPC

                        kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex+2)*16);
                        
                        kx_param_1+=Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                        kx_param_1+=sMatchData.trim();                    
                        param+="1,"+kx_param_1+"&";
                        
                        param+="2,"+accessPassword.trim();

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * EPC write limited to tags whose TID matches sMatchData starting at word matchWordStartIndex
     * of the TID bank.
     */
    public static int WriteEPC_MatchTID(String connID, int antNo, String sWriteData, String sMatchData, int matchWordStartIndex){
        int rt = -1;        
        try{
            if(sWriteData.length()>0)
            {
                String param= "";
                param+=antNo+"|";                        
                param+="1|"; 
                param+="0001|";
                int iLen = 0;
                
                if(sWriteData.length()%4==0)
                    iLen = sWriteData.length()/4;                        
                else
                    iLen = sWriteData.length()/4+1;

                int i_PC=iLen<<11;
                String s_PC=Helper_String.PadLeft(Integer.toHexString(i_PC), 4, '0');
                String s_EPC=Helper_String.PadRight(s_PC+(sWriteData.replace(" ", "")), (iLen+1)*4, '0');        
                // PC and padding are built exactly as in WriteEPC. The filter is the only part
                // that differs.
                param+=(s_EPC)+"|";                    

                String kx_param_1 = "";                
                        kx_param_1+="02";//TID

                        // The TID pointer is matchWordStartIndex*16, with no offset.
                        kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex)*16);
                        
                        kx_param_1+=Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                        kx_param_1+=sMatchData.trim();                    
                        param+="1,"+kx_param_1;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * TID-filtered EPC write with '&2,' and the trimmed access password after the filter.
     */
    public static int WriteEPC_MatchTID(String connID, int antNo, String sWriteData, String sMatchData, int matchWordStartIndex, String accessPassword){
        int rt = -1;        
        try{
            if(sWriteData.length()>0)
            {
                String param= "";
                param+=antNo+"|";                        
                param+="1|"; 
                param+="0001|";
                int iLen = 0;
                
                if(sWriteData.length()%4==0)
                    iLen = sWriteData.length()/4;                        
                else
                    iLen = sWriteData.length()/4+1;

                int i_PC=iLen<<11;
                String s_PC=Helper_String.PadLeft(Integer.toHexString(i_PC), 4, '0');
                String s_EPC=Helper_String.PadRight(s_PC+(sWriteData.replace(" ", "")), (iLen+1)*4, '0');        
                param+=(s_EPC)+"|";                    

                String kx_param_1 = "";                
                        kx_param_1+="02";//TID

                        kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex)*16);
                        
                        kx_param_1+=Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                        kx_param_1+=sMatchData.trim();                    
                        param+="1,"+kx_param_1;
                        
                        param+="&2,"+accessPassword.trim();

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Writes the user bank, '3|0000|', from word 0, with no PC word involved. The data is trimmed
     * and right-padded with '0' to whole words, so 'ABCDE' becomes 'ABCDE000'. Empty input returns
     * -1.
     */
    public static int WriteUserData(String connID, int antNo, String sWriteData){
        int rt = -1;        
        try{
            if(sWriteData.length()>0)
            {
                String param= "";
                param+=antNo+"|";                        
                param+="3|";
                param+="0000|";                                  
                
                // Words are rounded up: 8 digits give 2 and 9 give 3, so the padded text is iLen*4
                // characters.
                int iLen = sWriteData.length()%4==0 ? sWriteData.length()/4 : sWriteData.length()/4+1;
                String s_UserData=Helper_String.PadRight(sWriteData.trim(), iLen*4, '0');
                param+=(s_UserData);


                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * User-bank write limited to tags whose EPC matches at word matchWordStartIndex of the EPC
     * number, a pointer of (index+2)*16 bits.
     */
    public static int WriteUserData_MatchEPC(String connID, int antNo, String sWriteData, String sMatchData, int matchWordStartIndex){
        int rt = -1;        
        try{
            if(sWriteData.length()>0)
            {
                String param= "";
                param+=antNo+"|";                        
                param+="3|";
                param+="0000|";                                  
                
                int iLen = sWriteData.length()%4==0 ? sWriteData.length()/4 : sWriteData.length()/4+1;
                String s_UserData=Helper_String.PadRight(sWriteData.trim(), iLen*4, '0');
                // The padded data ends with '|' so the filter is sent as the next field.
                param+=(s_UserData)+"|";


                String kx_param_1 = "";                
                        kx_param_1+="01";//EPC

                        kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex+2)*16);
                        
                        kx_param_1+=Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                        kx_param_1+=sMatchData.trim();                    
                        param+="1,"+kx_param_1;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * EPC-filtered user-bank write, with '&2,' and the trimmed access password after the filter.
     */
    public static int WriteUserData_MatchEPC(String connID, int antNo, String sWriteData, String sMatchData, int matchWordStartIndex, String accessPassword){
        int rt = -1;        
        try{
            if(sWriteData.length()>0)
            {
                String param= "";
                param+=antNo+"|";                        
                param+="3|";
                param+="0000|";                                  
                
                int iLen = sWriteData.length()%4==0 ? sWriteData.length()/4 : sWriteData.length()/4+1;
                String s_UserData=Helper_String.PadRight(sWriteData.trim(), iLen*4, '0');
                param+=(s_UserData)+"|";


                String kx_param_1 = "";                
                        kx_param_1+="01";//EPC

                        kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex+2)*16);
                        
                        kx_param_1+=Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                        kx_param_1+=sMatchData.trim();                    
                        param+="1,"+kx_param_1;
                        // In write commands the access password is option 2, as in the EPC writes.
                        param+="&2,"+accessPassword.trim();

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * User-bank write limited to tags whose TID matches at matchWordStartIndex*16 bits.
     */
    public static int WriteUserData_MatchTID(String connID, int antNo, String sWriteData, String sMatchData, int matchWordStartIndex){
        int rt = -1;        
        try{
            if(sWriteData.length()>0)
            {
                String param= "";
                param+=antNo+"|";                        
                param+="3|";
                param+="0000|";                                  
                
                int iLen = sWriteData.length()%4==0 ? sWriteData.length()/4 : sWriteData.length()/4+1;
                String s_UserData=Helper_String.PadRight(sWriteData.trim(), iLen*4, '0');
                param+=(s_UserData)+"|";


                String kx_param_1 = "";                
                        kx_param_1+="02";//TID

                        kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex)*16);
                        
                        kx_param_1+=Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                        kx_param_1+=sMatchData.trim();                    
                        param+="1,"+kx_param_1;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * TID-filtered user-bank write, followed by '&2,' and the trimmed access password.
     */
    public static int WriteUserData_MatchTID(String connID, int antNo, String sWriteData, String sMatchData, int matchWordStartIndex, String accessPassword){
        int rt = -1;        
        try{
            if(sWriteData.length()>0)
            {
                String param= "";
                param+=antNo+"|";                        
                param+="3|";
                param+="0000|";                                  
                
                int iLen = sWriteData.length()%4==0 ? sWriteData.length()/4 : sWriteData.length()/4+1;
                String s_UserData=Helper_String.PadRight(sWriteData.trim(), iLen*4, '0');
                param+=(s_UserData)+"|";


                String kx_param_1 = "";                
                        kx_param_1+="02";//TID

                        kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex)*16);
                        
                        kx_param_1+=Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                        kx_param_1+=sMatchData.trim();                    
                        param+="1,"+kx_param_1;
                        param+="&2,"+accessPassword.trim();

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Writes the access password into bank 0 at word 2 ('0|0002|'). Only a value of exactly 8
     * characters, two words of hex, is sent; any other length returns -1 without a call.
     */
    public static int WriteAccessPassWord(String connID, int antNo, String sWriteData){
        int rt = -1;        
        try{
            if(sWriteData.length()==8)
            {
                String param= "";
                param+=antNo+"|";                        
                param+="0|";
                param+="0002|";                                  
                
                // The new value is sent without trim or space removal, so any space counts toward
                // the 8 characters.
                param+=(sWriteData);

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Same access-password write, authorised by the current password in a '|2,' field. That
     * password is not trimmed here, unlike in the data writes.
     */
    public static int WriteAccessPassWord(String connID, int antNo, String sWriteData, String accessPassword){
        int rt = -1;        
        try{
            if(sWriteData.length()==8)
            {
                String param= "";
                param+=antNo+"|";                        
                param+="0|";
                param+="0002|";                                  
                
                param+=(sWriteData);
                
                param+="|2,"+accessPassword;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Access-password write filtered on TID. The password clause comes first and the filter is
     * chained after it with '&1,', the reverse of the order in the data writes.
     */
    public static int WriteAccessPassWord_MatchTID(String connID, int antNo, String sWriteData, String sMatchData, int matchWordStartIndex, String accessPassword){
        int rt = -1;        
        try{
            if(sWriteData.length()==8)
            {
                String param= "";
                param+=antNo+"|";                        
                param+="0|";
                param+="0002|";                                  
                
                param+=(sWriteData);
                
                // Because the password is appended before the filter, the string reads
                // '…|<new>|2,<password>&1,<filter>'.
                param+="|2,"+accessPassword;
                
                String kx_param_1 = "";                
                        kx_param_1+="02";//TID

                        kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex)*16);
                        
                        kx_param_1+=Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                        kx_param_1+=sMatchData.trim();                    
                        param+="&1,"+kx_param_1;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Writes the 8-character destroy password into bank 0 at word 0 ('0|0000|'). Any other length
     * returns -1.
     */
    public static int WriteDestroyPassWord(String connID, int antNo, String sWriteData){
        int rt = -1;        
        try{
            if(sWriteData.length()==8)
            {
                String param= "";
                param+=antNo+"|";                        
                param+="0|";
                param+="0000|";                                  
                
                param+=(sWriteData);

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Destroy-password write authorised by the current access password in an untrimmed '|2,'
     * field.
     */
    public static int WriteDestroyPassWord(String connID, int antNo, String sWriteData, String accessPassword){
        int rt = -1;        
        try{
            if(sWriteData.length()==8)
            {
                String param= "";
                param+=antNo+"|";                        
                param+="0|";
                param+="0000|";                                  
                
                param+=(sWriteData);
                
                param+="|2,"+accessPassword;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * TID-filtered destroy-password write. As in WriteAccessPassWord_MatchTID, the password clause
     * precedes the '&1,' filter.
     */
    public static int WriteDestroyPassWord_MatchTID(String connID, int antNo, String sWriteData, String sMatchData, int matchWordStartIndex, String accessPassword){
        int rt = -1;        
        try{
            if(sWriteData.length()==8)
            {
                String param= "";
                param+=antNo+"|";                        
                param+="0|";
                param+="0000|";                                  
                
                param+=(sWriteData);
                
                param+="|2,"+accessPassword;
                
                String kx_param_1 = "";                
                        kx_param_1+="02";//TID

                        kx_param_1+=Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex)*16);
                        
                        kx_param_1+=Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
                        kx_param_1+=sMatchData.trim();                    
                        param+="&1,"+kx_param_1;

                String rtStr = CLReader.WriteEPC(connID, param);
                rt = CLReader.GetReturnData(rtStr);
            }
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Sends 'antNo|lockArea|lockType' to CLReader.LockEPC. Both ints go out as decimal text with
     * no range check here.
     */
    public static int Lock(String connID, int antNo, int lockArea, int lockType){
        int rt = -1;        
        try{            
            String param= "";
            param+=antNo+"|"+lockArea+"|"+lockType;
            
            String rtStr = CLReader.LockEPC(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Lock limited to tags whose EPC matches sMatchData. The filter pointer is the fixed '0020',
     * 32 bits, which is the start of the EPC number.
     */
    public static int Lock_MatchEPC(String connID, int antNo, int lockArea, int lockType, String sMatchData, int matchWordStartIndex){
        int rt = -1;        
        try{            
            String param= "";
            param+=antNo+"|"+lockArea+"|"+lockType+"|";                                
                                                     
            String kx_param_1 = "";
            kx_param_1+="01";
            kx_param_1+="0020";
            kx_param_1+=Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
            kx_param_1+=sMatchData.trim();                    
            // The filter is the fourth field, after the '|' that ends the lock prefix.
            param+="1,"+kx_param_1;
            
            String rtStr = CLReader.LockEPC(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * EPC-filtered lock with '&2,' and the trimmed access password after the filter.
     */
    public static int Lock_MatchEPC(String connID, int antNo, int lockArea, int lockType, String sMatchData, int matchWordStartIndex, String accessPassword){
        int rt = -1;        
        try{            
            String param= "";
            param+=antNo+"|"+lockArea+"|"+lockType+"|";                                
                                                     
            String kx_param_1 = "";
            kx_param_1+="01";
            kx_param_1+="0020";
            kx_param_1+=Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
            kx_param_1+=sMatchData.trim();                    
            param+="1,"+kx_param_1+"&";
            
            param+="2,"+accessPassword.trim();
            
            String rtStr = CLReader.LockEPC(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Lock limited to tags whose TID matches sMatchData from TID bit 0, using bank '02' and
     * pointer '0000'.
     */
    public static int Lock_MatchTID(String connID, int antNo, int lockArea, int lockType, String sMatchData, int matchWordStartIndex){
        int rt = -1;        
        try{            
            String param= "";
            param+=antNo+"|"+lockArea+"|"+lockType+"|";                                
                                                      
            String kx_param_1 = "";
            kx_param_1+="02";
            kx_param_1+="0000";
            kx_param_1+=Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
            kx_param_1+=sMatchData.trim();                    
            param+="1,"+kx_param_1;
            
            String rtStr = CLReader.LockEPC(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * TID-filtered lock followed by '&2,' and the trimmed access password.
     */
    public static int Lock_MatchTID(String connID, int antNo, int lockArea, int lockType, String sMatchData, int matchWordStartIndex, String accessPassword){
        int rt = -1;        
        try{            
            String param= "";
            param+=antNo+"|"+lockArea+"|"+lockType+"|";                                
                                                     
            String kx_param_1 = "";
            kx_param_1+="02";
            kx_param_1+="0000";
            kx_param_1+=Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
            kx_param_1+=sMatchData.trim();                    
            param+="1,"+kx_param_1+"&";
            
            param+="2,"+accessPassword.trim();
            
            String rtStr = CLReader.LockEPC(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Sends 'antNo|destroyPassword' to CLReader.DestroyEPC. The password is used as given, with no
     * trim or length check, so a null becomes the text 'null' rather than an exception.
     */
    public static int Destroy(String connID, int antNo, String destroyPassword){
        int rt = -1;
        
        try{            
            String param= "";
            param+=antNo+"|"+destroyPassword;
            
            String rtStr = CLReader.DestroyEPC(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Destroy limited to tags whose EPC matches sMatchData from the fixed pointer '0020', sent as
     * a third field after the password.
     */
    public static int Destroy_MatchEPC(String connID, int antNo, String destroyPassword, String sMatchData, int matchWordStartIndex){
        int rt = -1;        
        try{            
            String param= "";
            param+=antNo+"|"+destroyPassword+"|";                                
                                                     
            String kx_param_1 = "";
            kx_param_1+="01";
            kx_param_1+="0020";
            kx_param_1+=Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
            kx_param_1+=sMatchData.trim();                    
            param+="1,"+kx_param_1;
            
            String rtStr = CLReader.DestroyEPC(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
    /**
     * Destroy limited to tags whose TID matches sMatchData from TID bit 0, sent as a third field
     * after the password.
     */
    public static int Destroy_MatchTID(String connID, int antNo, String destroyPassword, String sMatchData, int matchWordStartIndex){
        int rt = -1;        
        try{            
            String param= "";
            param+=antNo+"|"+destroyPassword+"|";                                
                                                      
            String kx_param_1 = "";
            kx_param_1+="02";
            kx_param_1+="0000";
            kx_param_1+=Helper_String.PrintHexString((byte) (sMatchData.trim().length() * 4));
            kx_param_1+=sMatchData.trim();                    
            param+="1,"+kx_param_1;
            
            String rtStr = CLReader.DestroyEPC(connID, param);
            rt = CLReader.GetReturnData(rtStr);
        }catch(Exception ex){            
            
        }
        
        return rt;
    }
    
}

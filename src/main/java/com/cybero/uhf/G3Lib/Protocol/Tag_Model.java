/*
 * Decodes one tag record from a reader reply into public fields, choosing the layout by type: 0
 * for 6C, 1 for 6B, 2 for GB. Each decoder reads a fixed head (EPC and PC, or an 8-byte TID) and
 * the antenna number. It then walks a short list of optional fields, each starting with a one-byte
 * tag, and stops at the end of the data or at a non-zero result byte. The 6C decoder also stops at
 * an unknown tag. The 6C and 6B decoders log and swallow errors, leaving fields partly filled,
 * while the GB decoder rethrows them.
 */
package com.cybero.uhf.G3Lib.Protocol;

import com.cybero.uhf.G3Lib.Helper.Helper_Protocol;
import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Helper.MyLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Tag_Model {
	public String _ReaderName = "";
	public String _PC = null;
	public String _EPC = null;
	/**
	 * This default matches Init6C, which does not set the type; Init6B and InitGB overwrite it.
	 */
	public String _TagType = "6C";
	public int _ANT_NUM = 0;
	/**
	 * None of the decoders write the per-antenna counters or _TotalCount, so they stay zero after
	 * construction.
	 */
	public long _ANT1_COUNT = 0;
	public long _ANT2_COUNT = 0;
	public long _ANT3_COUNT = 0;
	public long _ANT4_COUNT = 0;
	public long _ANT5_COUNT = 0;
	public long _ANT6_COUNT = 0;
	public long _ANT7_COUNT = 0;
	public long _ANT8_COUNT = 0;
	public long _ANT9_COUNT = 0;
	public long _ANT10_COUNT = 0;
	public long _ANT11_COUNT = 0;
	public long _ANT12_COUNT = 0;
	public long _ANT13_COUNT = 0;
	public long _ANT14_COUNT = 0;
	public long _ANT15_COUNT = 0;
	public long _ANT16_COUNT = 0;
	public long _ANT17_COUNT = 0;
	public long _ANT18_COUNT = 0;
	public long _ANT19_COUNT = 0;
	public long _ANT20_COUNT = 0;
	public long _ANT21_COUNT = 0;
	public long _ANT22_COUNT = 0;
	public long _ANT23_COUNT = 0;
	public long _ANT24_COUNT = 0;
	public long _TotalCount = 0;
	
	public byte _RSSI = 0;
	public byte _Result = 0;
	public String _TID = "";
	public String _UserData = "";
	public String _TagetData = "";
	public int _IsContinue = 0;
	public byte[] _SerialNo = null;
	public String _Bag = "";
	public byte[] _UTC = null;
	public int _Frequency = 0;
	public double _Phase = 0;
	public String _ReadTime = "";
	public String _EMSensorData = "";
	
	public String _EpcData = "";
	
	/**
	 * A type other than 0, 1 or 2 leaves every field at its default.
	 */
	public Tag_Model(byte[] data,int type) throws Exception{
		if(type == 0){
			this.Init6C(data);
		}else if(type ==1){
			this.Init6B(data);
		}else if(type ==2){
			this.InitGB(data);
		}
	}
	
	private void Init6C(byte[] data){
		try{
			int copyIndex = 0;
			
			// The head is a two-byte EPC length, the EPC, two PC bytes, then one antenna byte; a
			// length of 12 puts the antenna byte at index 16.
			int dataLen = Helper_Protocol.U16BytesToInt(data,copyIndex);
			copyIndex +=2;
			
			byte[] b_EPC = new byte[dataLen];
			System.arraycopy(data, copyIndex, b_EPC, 0, b_EPC.length);
			_EPC = Helper_String.PrintHexString(b_EPC);
			copyIndex += b_EPC.length;
			
			byte[] b_PC =new byte[2];
			System.arraycopy(data, copyIndex, b_PC, 0, 2);
			_PC = Helper_String.PrintHexString(b_PC);
			copyIndex += 2;
			
			
			_ANT_NUM = data[copyIndex];
			copyIndex +=1;
			
			// At most six optional fields are decoded, although ten tags are recognised.
			int count = 6;
			
			for(int i=0;i<count;i++){
				if(copyIndex >= data.length){
					break;
				}
				// The tag byte selects the field; each branch moves copyIndex past the tag and its
				// value so the next pass sees the following tag.
				if(data[copyIndex] == 1){
					copyIndex +=1;
					_RSSI = data[copyIndex];
					copyIndex +=1;
				}else if(data[copyIndex] == 2){
					copyIndex +=1;
					_Result = data[copyIndex];
					// A non-zero result stops decoding with copyIndex left on the result byte.
					if(_Result != 0){
						break;
					}
					copyIndex +=1;
				}else if(data[copyIndex] == 3){
					copyIndex +=1;
					int tid_Len = Helper_Protocol.U16BytesToInt(data,copyIndex);
					copyIndex +=2;
					byte[] b_TID = new byte[tid_Len];
					System.arraycopy(data, copyIndex, b_TID, 0, b_TID.length);
					_TID = Helper_String.PrintHexString(b_TID);
					copyIndex += b_TID.length;
				}else if(data[copyIndex] == 4){
					copyIndex +=1;
					int userData_Len = Helper_Protocol.U16BytesToInt(data,copyIndex);
					copyIndex +=2;
					byte[] b_UserData = new byte[userData_Len];
					System.arraycopy(data, copyIndex, b_UserData, 0, b_UserData.length);
					_UserData = Helper_String.PrintHexString(b_UserData);
					copyIndex += b_UserData.length;
				}else if(data[copyIndex] == 5){
					copyIndex +=1;
					int retain_Len = Helper_Protocol.U16BytesToInt(data,copyIndex);
					copyIndex +=2;
					byte[] b_Retain = new byte[retain_Len];
					System.arraycopy(data, copyIndex, b_Retain, 0, b_Retain.length);
					_TagetData = Helper_String.PrintHexString(b_Retain);
					copyIndex += b_Retain.length;
				}else if(data[copyIndex] == 6){
					copyIndex +=1;
					// Formatting as two hex digits and parsing back yields the unsigned value:
					// byte 0xC8 becomes "C8", then 200.
					String antNo = String.format("%02X", data[copyIndex]);
					int ant2 = Integer.valueOf(antNo,16);
					_Bag = String.valueOf(ant2);
					copyIndex +=1;
				}else if(data[copyIndex] == 7){
					copyIndex +=1;
					byte[] b_UTC = new byte[8];
					System.arraycopy(data, copyIndex, b_UTC, 0, b_UTC.length);
					this._UTC = b_UTC;
					// The first four bytes give the seconds, and the next four divided by 1000
					// form the fraction: 10 and 250000 give "10.250". The cast applies before the
					// multiply, so Date receives 10000 ms.
					double utc = Double.valueOf(Helper_Protocol.ReverseU32BytesToInt(b_UTC,0)+"."+ Helper_Protocol.ReverseU32BytesToInt(b_UTC,4)/1000);
					Date date = new Date((long)utc*1000);
					TimeZone tz = TimeZone.getDefault();
					// Rendered in the JVM default time zone.
					_ReadTime = getDateFormat(tz).format(date);
					copyIndex += 8;
				}else if(data[copyIndex] == 8){
					copyIndex +=1;
					byte[] b_SerialNo = new byte[4];
					System.arraycopy(data, copyIndex, b_SerialNo, 0, b_SerialNo.length);
					this._SerialNo = b_SerialNo;
					copyIndex += 4;
					// _IsContinue is set only when this field is present.
					this._IsContinue = 1;
				}
				else if(data[copyIndex] == 9){
					copyIndex +=1;
					byte[] b_Frequency = new byte[4];
					System.arraycopy(data, copyIndex, b_Frequency, 0, b_Frequency.length);
					this._Frequency = Helper_Protocol.ReverseU32BytesToInt(b_Frequency,0);
					copyIndex += 4;
				}
				else if (data[copyIndex] == 10) {
					copyIndex += 1;
					this._Phase = data[copyIndex];
					// The signed byte is taken over 128 times 2π: 64 gives π and -64 gives -π, so
					// the range runs from -2π up to just under 2π.
					this._Phase = this._Phase / 128 * 2 * Math.PI;
					copyIndex += 1;
				} else {
					// An unknown tag ends decoding, since the length of its value cannot be known.
					break;
				}
			}
		}catch(Exception ex){
			// Errors such as a length running past the array end are logged, not thrown, so fields
			// read before the failure keep their values.
			MyLog.P("6c", "解析6C标签数据异常！" + ex.getMessage());
		}
	}
	
	/**
	 * Builds a fresh formatter on each call, with a seconds-resolution pattern in the given zone.
	 */
	SimpleDateFormat getDateFormat(TimeZone timeZone){
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		formater.setTimeZone(timeZone);
		return formater;
	}

	
    private String CalcTagRssi(byte[] Data)       
    { 	    
    	int  rssi_i = Data[0];  
        int  rssi_q = Data[1];  
        int  gain_i = Data[2];  
        int  gain_q = Data[3];  
  
        double rfin_i, rfin_q;                
        double tag_rssi;  
        String rssi;  
  
       rfin_i = (20 * Math.log10(rssi_i) - gain_i - 33 - 30);  
       rfin_q = (20 * Math.log10(rssi_q) - gain_q - 33 - 30);  
  
        rfin_i = Math.pow(10 , rfin_i/20);  
        rfin_q = Math.pow(10 , rfin_q/20);  
  
        tag_rssi = Math.sqrt(Math.pow(rfin_i, 2) + Math.pow(rfin_q, 2));  
        rssi = String.format("{0:0.0}", 20 * Math.log10(tag_rssi));  
  
        return rssi; 
    }  
    
	private void Init6B(byte[] data) {
		try {
			this._TagType = "6B";
			int copyIndex = 0;

			// 6B records start with a fixed 8-byte TID instead of a length-prefixed EPC.
			byte[] b_TID = new byte[8];
			System.arraycopy(data, copyIndex, b_TID, 0, 8);
			this._TID = Helper_String.PrintHexString(b_TID);
			copyIndex += 8;

			this._ANT_NUM = data[copyIndex];
			copyIndex += 1;

			// Up to three fields are decoded; here tag 3 carries user data, while in 6C records
			// tag 3 is the TID.
			int count = 3;
			for (int i = 0; i < count; i++) {
				if (copyIndex >= data.length) {
					break;
				}
				if (data[copyIndex] == 1) {
					copyIndex += 1;
					this._RSSI = data[copyIndex];
					copyIndex += 1;
				} else if (data[copyIndex] == 2) {
					copyIndex += 1;
					this._Result = data[copyIndex];
					if (this._Result != 0) {
						break;
					}
					copyIndex += 1;
				} else if (data[copyIndex] == 3) {
					copyIndex += 1;
					// The length is read with Helper_String.bytesToShort, not the U16 helper used
					// for 6C.
					int userData_Len = Helper_String.bytesToShort(data, copyIndex);
					copyIndex += 2;
					byte[] b_UserData = new byte[userData_Len];
					System.arraycopy(data, copyIndex, b_UserData, 0, b_UserData.length);
					this._UserData = Helper_String.PrintHexString(b_UserData);
					copyIndex += b_UserData.length;
				}
			}

		} catch (Exception ex) {
			MyLog.P("6B", "解析6B标签数据异常！" + ex.getMessage());
		}
	}

	private void InitGB(byte[] data) throws Exception {
		try {
			this._TagType = "GB";
			int copyIndex = 0;
			
			// The GB head mirrors 6C but uses bytesToShort for lengths and ByteToString for text
			// instead of PrintHexString.
			int dataLen = Helper_String.bytesToShort(data, 0);
			copyIndex += 2;
			
			byte[] b_EPC = new byte[dataLen];
			System.arraycopy(data, copyIndex, b_EPC, 0, b_EPC.length);
			this._EPC = Helper_String.ByteToString(b_EPC);
			copyIndex += b_EPC.length;
			
			byte[] b_PC = new byte[2];
			System.arraycopy(data, copyIndex, b_PC, 0, b_PC.length);
			this._PC = Helper_String.ByteToString(b_PC);
			copyIndex += 2;
			
			
			this._ANT_NUM = data[copyIndex];
			copyIndex += 1;

			// Up to five fields, with tags 1 to 4 as in 6C. Any other tag byte matches no branch,
			// so copyIndex stays put and the remaining passes see the same byte.
			int count = 5;
			for (int i = 0; i < count; i++) {
				if (copyIndex >= data.length) {
					break;
				}
				if (data[copyIndex] == 1) {
					copyIndex += 1;
					this._RSSI = data[copyIndex];
					copyIndex += 1;
				} else if (data[copyIndex] == 2) {
					copyIndex += 1;
					this._Result = data[copyIndex];
					if (this._Result != 0) {
						break;
					}
					copyIndex += 1;
				} else if (data[copyIndex] == 3) {
					copyIndex += 1;
					int tid_Len = Helper_String.bytesToShort(data, copyIndex);
					copyIndex += 2;
					byte[] b_TID = new byte[tid_Len];
					System.arraycopy(data, copyIndex, b_TID, 0, b_TID.length);
					this._TID = Helper_String.ByteToString(b_TID);
					copyIndex += b_TID.length;
				} else if (data[copyIndex] == 4) {
					copyIndex += 1;
					int userData_Len = Helper_String.bytesToShort(data, copyIndex);
					copyIndex += 2;
					byte[] b_UserData = new byte[userData_Len];
					System.arraycopy(data, copyIndex, b_UserData, 0, b_UserData.length);
					this._UserData = Helper_String.ByteToString(b_UserData);
					copyIndex += b_UserData.length;
				} 
			}

		} catch (Exception ex) {
			// Unlike the other decoders, failures are rethrown to the constructor, with a message
			// that carries the raw bytes converted by ByteToString.
			throw new Exception("解析GB标签数据异常！" + Helper_String.ByteToString(data));
		}
	}
	
	/**
	 * Always returns an empty string, whatever the fields hold.
	 */
	public String toString()
	{	
		return "";
	}

}

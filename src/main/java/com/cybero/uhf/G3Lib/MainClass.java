/*
 * An interactive console sample that connects to a reader over TCP and runs menu commands typed on
 * standard input. The connection ID is "ip:port", and PortConnecting replaces it with the ID the
 * library reports. Input is matched by whether it contains a digit, tested from 1 upward; 9 stops
 * the reader, closes the connection and leaves the loop. Callbacks print tags, debug text, GPI
 * events and found devices. The class also implements the device-search interface, though main
 * never starts a search.
 */
package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.ClouInterface.IAsynchronousMessage;
import com.cybero.uhf.G3Lib.ClouInterface.ISearchDevice;
import com.cybero.uhf.G3Lib.Enumeration.eReadType;
import com.cybero.uhf.G3Lib.Models.Device_Model;
import com.cybero.uhf.G3Lib.Models.GPI_Model;
import com.cybero.uhf.G3Lib.Models.Tag_Model;

import java.util.Scanner;

/**
 * 
 * G3Reader教程
 *
 */
public class MainClass implements IAsynchronousMessage, ISearchDevice {
	/**
	 * Static so that the static main and the instance callback PortConnecting share the same
	 * value.
	 */
	static String connID;

	public static void main(String[] args) {
		try {
			Scanner sc = new Scanner(System.in);
			String readerIP = ""; // Device IP
			int readerPort = 9090; // Device port
			connID = readerIP + ":" + readerPort;
			MainClass mc = new MainClass();
			// The menu loop runs even if this connection fails.
			if (CLReader.CreateTcpConn(readerIP + ":" + readerPort, mc)) {
				System.out.println("Connect Success...");
				CLReader.Stop(connID);
			} else {
				System.out.println("Connect Failed...");
			}

			while (true) {
				System.out.println("1、Read Tag,2、Stop,3 Write EPC \"1234\",9、Disconnect,6、Test");
				String readKey = sc.next();
				// The first matching branch wins, so "91" runs the read command, not the
				// disconnect.
				if (readKey.indexOf("1") >= 0) {
					// read Tag
					CLReader.Stop(connID);
					// Prints the return code of the read call, not the tags; tags arrive through
					// OutPutTags.
					int result = CLReader._Tag6C.GetEPC_TID(connID, 1, eReadType.Inventory);
					System.out.println("" + result);
				} else if (readKey.indexOf("2") >= 0) {
					CLReader.Stop(connID);
				} else if (readKey.indexOf("3") >= 0) {
					// Write EPC(00 00 12 34)
					CLReader._Tag6C.WriteEPC(connID, 1, "1234");
				} else if (readKey.indexOf("4") >= 0) {
					// Open TCP Server
					CLReader.OpenTcpServer("", "9090", mc);
				} else if (readKey.indexOf("5") >= 0) {
					// Close TCP Server
					CLReader.CloseTcpServer();
				} else if (readKey.indexOf("6") >= 0) {
					// Prints the result of setting GPI parameters with a fixed parameter string.
					System.err.println(Param_Set.SetReaderGPIParam(connID, "0|2||1"));
				} else if (readKey.indexOf("7") >= 0) {
				} else if (readKey.indexOf("8") >= 0) {
					System.err.println(CLReader.GetBaseBand(connID));
				} else if (readKey.indexOf("9") >= 0) {
					// Disconnect
					CLReader.Stop(connID);
					CLReader.CloseConn(connID);
					// The only way out of the loop apart from an exception.
					break;
				}
			}

		} catch (Exception ee) {
			System.err.println("" + ee.getMessage());
		}
	}

	@Override
	public void OutPutTags(Tag_Model model) {
		System.out.println("" + model._EPC + "" + model._TID + " ANTNUM：" + model._ANT_NUM + " ReaderTime："
				+ model._ReadTime);
	}

	@Override
	public void WriteDebugMsg(String msg) {
		System.out.println("Debug：     " + msg);
	}

	@Override
	public void WriteLog(String msg) {
		System.out.println("" + msg);
	}

	@Override
	public void PortConnecting(String ConnID) {
		// Keeps the ID reported by the library, which may differ from the one built in main.
		connID = ConnID;
		System.out.println(ConnID);
	}

	@Override
	public void PortClosing(String connID) {

	}

	@Override
	public void OutPutTagsOver() {

	}

	@Override
	public void GPIControlMsg(GPI_Model gpi_model) {
		// The timestamp and GPI index are printed with no separator between them.
		System.out.println(System.currentTimeMillis() + "" + gpi_model.GpiIndex + " " + gpi_model.GpiState + " "
				+ gpi_model.StartOrStop);
	}

	@Override
	public void DeviceInfo(Device_Model model) {
		System.out.println(model._IP+"|"+model._MAC);
	}

	@Override
	public void DebugMsg(String msg) {
		System.out.println(msg);
	}
}

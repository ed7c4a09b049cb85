/*
 * A small console sample that opens a serial connection to a reader and prints the EPC and TID of
 * each reported tag. main waits for a token on standard input, connects, stops the reader at once
 * and then waits for a second token. Every other callback does nothing.
 */
package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.ClouInterface.IAsynchronousMessage;
import com.cybero.uhf.G3Lib.Models.GPI_Model;
import com.cybero.uhf.G3Lib.Models.Tag_Model;

import java.util.Scanner;

public class Example implements IAsynchronousMessage {

	/**
	 * 
	 * G3Reader教程
	 *
	 */
	public static void main(String[] args) {
		try {
			Scanner sc = new Scanner(System.in);
			String connID = "";// RS232/RS485;
			sc.next();
			Example mc = new Example();
			// connID is empty here; if the connection fails, main returns before reading.
			if (CLReader.CreateSerialConn(connID, mc)) {
				System.out.println("connection success...");
				CLReader.Stop(connID);
			} else {
				System.out.println("connection failure!");
				return;

			}
			System.out.println("Reading...");
			sc.next();
			// After the second token it stops the reader again.
			CLReader.Stop(connID);
		} catch (Exception ee) {
			System.out.println("Exception：" + ee.getMessage());
		}
	}

	@Override
	public void OutPutTags(Tag_Model model) {
		// EPC and TID are printed back to back with no separator.
		System.out.println("" + model._EPC + "" + model._TID);
	}

	@Override
	public void WriteDebugMsg(String msg) {
	}

	@Override
	public void WriteLog(String msg) {
	}

	@Override
	public void PortConnecting(String connID) {
	}

	@Override
	public void PortClosing(String connID) {
	}

	@Override
	public void OutPutTagsOver() {
		
	}

	@Override
	public void GPIControlMsg(GPI_Model gpi_model) {
		
	}
}

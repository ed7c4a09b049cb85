package com.ralvoro.port.x3a.lib;

import java.io.File;

/**
 * X3A Serial
 */

public class AndroidLink {

    private Serial link = null;
    
    /* params : "icomport:symbol:databits:stopbits" */
    public boolean open(String conf) {
        // With only two fields, databits and stopbits keep their defaults; e.g. "port:9600" gives
        // 9600 baud, 8 data bits, 1 stop bit, parity 0.
        String[] attrs = conf.split(":");
        //icom port
        String comStr = attrs[0];
        //symbol :9600
        int baud = Integer.parseInt(attrs[1]);
        int parity = 0;
        int databits = 8;
        int stopbits = 1;
        if ( attrs.length == 4) {
            databits = Integer.parseInt(attrs[2]);
            stopbits = Integer.parseInt(attrs[3]);
        }
        //a stop bit count of 0 is treated as 1
        if ( stopbits == 0 ) {
            stopbits = 1;
        }
        if ( attrs[1].equalsIgnoreCase("E") || attrs[1].equalsIgnoreCase("EVEN")) {
            parity = 2;
        } else if ( attrs[1].equalsIgnoreCase("O") || attrs[1].equalsIgnoreCase("ODD")) {
            parity = 1;
        }
        try {
            // Exceptions from the power and switch calls are swallowed, so open still goes on to
            // open the device.
            try {
                Power.enable(1, true);
                Switch.connect(1, true);
            }catch (Exception ee){
                
            }
            File ttyLink = new File(comStr);
            link = new Serial(ttyLink);
            if ( link == null ) {
                return false;
            }
            link.setOption(baud, parity, databits, stopbits);
        }catch (java.lang.SecurityException e) {
            return false;
        } catch (java.io.IOException e) {
            return false;
        }
        return true;
    }

    public void close() {
        if ( link == null ) {
            return;
        }
        link.close();
        // Nulling the field makes later calls no-ops until the next open.
        link = null;
    }

    public int write(byte[] buf, int offset, int length) {
        if ( link == null ) {
            return 0;
        }
        try{
            // On success the full requested length is reported, and any IOException gives 0, never
            // a partial count.
            link.getOutputStream().write(buf, offset, length);
            link.getOutputStream().flush();
        }catch (java.io.IOException e) {
            return 0;
        }
        return length;
    }

    public int read(byte[] buf, int offset, int length) {
        if ( link == null ) {
            return 0;
        }
        
        try{
            int valid = link.getInputStream().available();
            if ( valid <= 0 ) {
                return 0;
            }
            // Clamping to the available count keeps read from blocking; e.g. asking for 64 bytes
            // with 10 waiting reads at most 10.
            if ( length > valid ) {
                length = valid;
            }
            return link.getInputStream().read(buf, offset, length);
        }catch (java.io.IOException e) {
            return 0;
        }
    }

    public void clear_input() {
        if ( link == null ) {
            return;
        }
        link.flushInput();
    }

    public void clear_output() {
    }

    public byte[] xfer(byte[] inbuf, int sendlen, int recvlen) {
        return null;
    }
}

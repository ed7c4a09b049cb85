package com.cybero.uhf.G3Lib.ClouInterface;

import com.cybero.uhf.G3Lib.Models.Device_Model;

/**
 * Receives the readers found by a device search. Each information datagram arrives through
 * DeviceInfo; DebugMsg carries the search's own messages.
 */
public interface ISearchDevice {
    /**
     * A datagram not in the expected form still arrives here, as a device with empty fields.
     */
    void DeviceInfo(Device_Model model);

    void DebugMsg(String msg);
}

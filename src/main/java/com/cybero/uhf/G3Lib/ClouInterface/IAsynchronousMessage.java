/*
 * Callback sink for a reader connection: BaseConnect hands it debug text, each decoded tag,
 * end-of-round signals and GPI start and end events.
 */
package com.cybero.uhf.G3Lib.ClouInterface;

import com.cybero.uhf.G3Lib.Models.GPI_Model;
import com.cybero.uhf.G3Lib.Models.Tag_Model;

public interface IAsynchronousMessage {
    void WriteDebugMsg(String msg);

    void WriteLog(String msg);

    void PortConnecting(String msg);

    void PortClosing(String msg);

    void OutPutTags(Tag_Model tag);

    void OutPutTagsOver();

    void GPIControlMsg(GPI_Model gpi);
}

/*
 * Turns the SDK's IAsynchronousMessage callbacks, raised on the SDK's own threads, into blocking
 * queues that test threads can wait on: tags, read-end markers, connection ids and GPI events.
 * Debug, log and closing callbacks are ignored. NextTag and WaitOver poll with a 5-second limit,
 * so a missing event fails the test instead of blocking it.
 */
package com.cybero.uhf.G3Lib;

import com.cybero.uhf.G3Lib.ClouInterface.IAsynchronousMessage;
import com.cybero.uhf.G3Lib.Models.GPI_Model;
import com.cybero.uhf.G3Lib.Models.Tag_Model;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: records what the SDK reports to its IAsynchronousMessage.
 */
public class Recorder implements IAsynchronousMessage {
    public final LinkedBlockingQueue<Tag_Model> tags = new LinkedBlockingQueue<Tag_Model>();
    public final LinkedBlockingQueue<String> overs = new LinkedBlockingQueue<String>();
    public final LinkedBlockingQueue<String> connecting = new LinkedBlockingQueue<String>();
    public final LinkedBlockingQueue<GPI_Model> gpis = new LinkedBlockingQueue<GPI_Model>();

    public void WriteDebugMsg(String msg) {
    }

    public void WriteLog(String msg) {
    }

    public void PortConnecting(String msg) {
        connecting.add(msg);
    }

    public void PortClosing(String msg) {
    }

    public void OutPutTags(Tag_Model tag) {
        tags.add(tag);
    }

    public void OutPutTagsOver() {
        // One entry is queued per OutPutTagsOver, and each WaitOver takes exactly one, so every
        // read's end is awaited separately.
        overs.add("over");
    }

    public void GPIControlMsg(GPI_Model gpi) {
        gpis.add(gpi);
    }

    /** The next tag, waiting up to 5 s; null when none came. */
    public Tag_Model NextTag() throws InterruptedException {
        return tags.poll(5, TimeUnit.SECONDS);
    }

    public boolean WaitOver() throws InterruptedException {
        return overs.poll(5, TimeUnit.SECONDS) != null;
    }
}

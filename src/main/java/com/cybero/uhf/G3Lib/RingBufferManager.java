package com.cybero.uhf.G3Lib;

/**
 * A byte ring of fixed size. Bytes are written at the tail and read from the head; ReadBuffer
 * only copies, Clear removes. The caller keeps the count under the size.
 */
public class RingBufferManager {
    private final byte[] _Buffer;
    private int _Head = 0;
    private int _Count = 0;

    public RingBufferManager(int size) {
        _Buffer = new byte[size];
    }

    public int getDataCount() {
        return _Count;
    }

    /**
     * The byte at position index from the head.
     */
    public byte Index(int index) {
        // Wraps past the array end: size 4, head 3, index 2 reads slot 1.
        return _Buffer[(_Head + index) % _Buffer.length];
    }

    /**
     * Copies count bytes from the head into buffer at offset; nothing is removed.
     */
    public void ReadBuffer(byte[] buffer, int offset, int count) {
        for (int i = 0; i < count; i++) {
            buffer[offset + i] = Index(i);
        }
    }

    /**
     * Removes count bytes from the head.
     */
    public void Clear(int count) {
        // Asking for more than is held removes only what is held.
        count = Math.min(count, _Count);
        _Head = (_Head + count) % _Buffer.length;
        _Count -= count;
    }

    public void Clear() {
        Clear(_Count);
    }

    public void WriteBuffer(byte[] buffer, int offset, int count) {
        for (int i = 0; i < count; i++) {
            // The tail is head plus count, wrapped; each byte raises the count.
            _Buffer[(_Head + _Count) % _Buffer.length] = buffer[offset + i];
            _Count++;
        }
    }

    public void WriteBuffer(byte[] buffer) {
        WriteBuffer(buffer, 0, buffer.length);
    }
}

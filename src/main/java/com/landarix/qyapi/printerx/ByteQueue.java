package com.landarix.qyapi.printerx;

/**
 * The bytes of one reply from the printer, read from the front.
 */
public class ByteQueue {
    private final byte[] data;
    private int head;

    public ByteQueue(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public int size() {
        return data.length - head;
    }

    /** The next byte, taken off the queue. */
    public byte pop() {
        if (head >= data.length) {
            throw new IndexOutOfBoundsException("empty");
        }
        return data[head++];
    }

    /** Fills {@code dst} with the next bytes, taking them off the queue. */
    public void pop(byte[] dst) {
        for (int i = 0; i < dst.length; i++) {
            dst[i] = pop();
        }
    }

    /** The byte {@code index} places after the front, left on the queue. */
    public byte peek(int index) {
        if (head + index >= data.length) {
            throw new IndexOutOfBoundsException("index " + index);
        }
        return data[head + index];
    }
}

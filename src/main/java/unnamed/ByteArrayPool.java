/*
 * Reuses byte arrays between uses. returnBuf appends an array to an oldest-first list and then
 * trims from the front while the kept total is above sizeLimit. getBuf hands out the first kept
 * array that is long enough, or allocates a new one. Both methods lock the pool, so threads may
 * share one instance.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Keeps returned byte arrays, up to sizeLimit bytes in all, so that reading answers does not
 * allocate a new buffer each time. The oldest arrays are dropped first.
 */
public class ByteArrayPool {
	/**
	 * Oldest first; currentSize always equals the sum of the lengths held here.
	 */
	private final LinkedList buffers = new LinkedList();
	private final int sizeLimit;
	private int currentSize;

	public ByteArrayPool(int sizeLimit) {
		this.sizeLimit = sizeLimit;
	}

	/**
	 * Returns a kept array of at least len bytes, or a new one.
	 */
	public synchronized byte[] getBuf(int len) {
		// This is a first fit in age order, not the tightest fit. A returned array may be longer
		// than len, so callers must track their own length.
		Iterator iter = buffers.iterator();
		while (iter.hasNext()) {
			byte[] buf = (byte[]) iter.next();
			if (buf.length >= len) {
				iter.remove();
				currentSize -= buf.length;
				return buf;
			}
		}
		return new byte[len];
	}

	/**
	 * Keeps buf for a later getBuf; null or too large arrays are ignored.
	 */
	public synchronized void returnBuf(byte[] buf) {
		if (buf == null || buf.length > sizeLimit) {
			return;
		}
		buffers.add(buf);
		currentSize += buf.length;
		// With sizeLimit 100, returning 60 and then 50 bytes makes 110, so the 60-byte array is
		// dropped and the 50-byte one stays.
		while (currentSize > sizeLimit) {
			currentSize -= ((byte[]) buffers.removeFirst()).length;
		}
	}
}

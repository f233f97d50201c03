/*
 * A ByteArrayOutputStream whose backing arrays are borrowed from a ByteArrayPool. Each array is
 * returned to the pool when it is replaced by a larger one, when the stream is closed, or when the
 * object is finalized.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
	private final ByteArrayPool pool;

	public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
		this.pool = pool;
		// The first borrowed buffer holds at least 256 bytes, even when a smaller size is asked
		// for.
		this.buf = this.pool.getBuf(Math.max(size, 256));
	}
	
	private void ensureCapacity(int minCapacity) {
		 // The stream grows to twice the size needed. Example: 250 bytes used in a 256-byte buffer
		 // plus a 20-byte write needs 270, so it borrows 540, copies 250 bytes over, and returns
		 // the old array.
		 if (count + minCapacity > buf.length) {
			 byte[] newbuf = pool.getBuf((count + minCapacity) * 2);
			 System.arraycopy(buf, 0, newbuf, 0, count);
			 pool.returnBuf(buf);
			 buf = newbuf;
		 }
	}

	@Override
	public final void close() throws IOException {
		pool.returnBuf(buf);
		// The buffer is nulled after being returned to the pool, so the stream no longer refers to
		// the returned array.
		buf = null;
		super.close();
	}

	@Override
	public final void finalize() {
		pool.returnBuf(buf);
	}

	@Override
	public final synchronized void write(int oneByte) {
		ensureCapacity(1);
		
		super.write(oneByte);
	}

	@Override
	public final synchronized void write(byte[] buffer, int offset, int len) {
		ensureCapacity(len);
		
		super.write(buffer, offset, len);
	}

	
}

/*
 * Wraps a stream so that skip continues until the requested count is skipped or the stream ends.
 */
package polaris.ad.imageloader;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream extends FilterInputStream {
	public SkipFullyInputStream(InputStream in) {
		super(in);
	}

	@Override
	public final long skip(long byteCount) throws IOException {
		long toSkip = byteCount;
		while (toSkip > 0) {
			long skipped = in.skip(toSkip);
			// A zero from the wrapped skip does not prove end of stream, so one byte is read to
			// check; e.g. skip(10) three bytes before the end returns 3.
			if (skipped == 0) {
				// read one byte to check for EOF
				if (read() < 0) {
					break;
				}
				skipped = 1;
			}
			toSkip -= skipped;
		}
		return byteCount - toSkip;
	}
}

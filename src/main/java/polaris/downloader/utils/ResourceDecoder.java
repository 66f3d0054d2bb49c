package polaris.downloader.utils;

import java.io.IOException;

/**
 * Decodes a T source into a Z result for the given width and height.
 */
public interface ResourceDecoder<T, Z> {

    boolean handles(T source, com.b.a.c.m options) throws IOException;

    androidx.core.e.a.m<Z> decode(T source, int width, int height, com.b.a.c.m options)
        throws IOException;
}

/*
 * A size-bounded map kept in access order. put adds the new entry's sizeOf, subtracts that of any
 * replaced entry, then trimToSize evicts the least recently used entries until the total fits
 * maxSize. get counts hits and misses and, through the access-ordered map, moves the entry to the
 * recently used end. Subclasses set the unit through sizeOf, so BitmapPool's kilobytes make the
 * fixed maxSize 4096 KB.
 */
package polaris.ad.imageloader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Caches values, evicting the least recently used entries once the total size exceeds the maximum.
 */
public class LruCache<K, V> {
  private final LinkedHashMap<K, V> map;
  private int maxSize = 1024 * 4;
  private int size;
  private int putCount;
  private int hitCount;
  private int missCount;
  private int evictionCount;

  public LruCache() {
    // accessOrder true makes iteration start at the least recently accessed entry, which is the
    // one trimToSize evicts.
    this.map = new LinkedHashMap<K, V>(0, 0.75f, true);
  }

  private void trimToSize(int maxSize) {
    while (true) {
      K key;
      V value;
      synchronized (this) {
        // Throws when the running total drifts from the entries, for example when sizeOf gives a
        // different value at eviction than it gave at insertion.
        if (size < 0 || map.isEmpty() && size != 0) {
          throw new IllegalStateException(getClass().getName() + ".sizeOf() is reporting inconsistent results!");
        }

        // An entry larger than maxSize evicts everything, itself included: putting 5000 into an
        // empty cache leaves it empty with size 0.
        if (size <= maxSize || map.isEmpty()) {
          break;
        }

        Map.Entry<K, V> toEvict = map.entrySet().iterator().next();
        key = toEvict.getKey();
        value = toEvict.getValue();
        map.remove(key);
        size -= safeSizeOf(key, value);
        evictionCount++;
      }
    }
  }

  private int safeSizeOf(K key, V value) {
    int result = sizeOf(value);
    if (result < 0) {
      throw new IllegalStateException("Negative size: " + key + "=" + value);
    }
    return result;
  }

  public final V get(K key) {
    if (key == null) {
      throw new NullPointerException("key == null");
    }

    V mapValue;
    synchronized (this) {
      mapValue = map.get(key);
      if (mapValue != null) {
        hitCount++;
        return mapValue;
      }
      missCount++;
    }

    return null;
  }

  /**
   * Returns the value previously stored for the key, or null if there was none.
   */
  public final V put(K key, V value) {
    if (key == null || value == null) {
      throw new NullPointerException("key == null || value == null");
    }

    V previous;
    synchronized (this) {
      putCount++;
      // Replacing a 100-unit value with a 300-unit one gives +300 then -100, a net +200.
      size += safeSizeOf(key, value);
      previous = map.put(key, value);
      if (previous != null) {
        size -= safeSizeOf(key, previous);
      }
    }

    // Runs after the lock is released, and each eviction step takes the lock again.
    trimToSize(maxSize);
    return previous;
  }

  /**
   * The default counts entries, so maxSize becomes an entry limit.
   */
  protected int sizeOf(V value) {
    return 1;
  }

  @Override public final synchronized String toString() {
    int accesses = hitCount + missCount;
    // For example, 3 hits and 1 miss give 75%. With no accesses it reports 0 instead of dividing
    // by zero.
    int hitPercent = accesses != 0 ? 100 * hitCount / accesses : 0;
    return String.format("LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]", maxSize, hitCount, missCount,
        hitPercent);
  }
}

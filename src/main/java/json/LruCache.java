package json;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> extends LinkedHashMap<K, V> {
    private static final long serialVersionUID = 1L;

    /**
     * Capacity read from the serialized form (maxEntries is written);
     * used by readResolve to rebuild the cache.
     */
    public transient int storedCapacity;

    /**
     * Maximum number of entries to keep in the cache.
     */
    public final int maxEntries;

    /**
     * Creates a cache with access ordering, so the least recently
     * used entry is evicted first.
     */
    public LruCache(int initialEntries, int maxEntries) {
        // Access order means get moves an entry to the end, so the eldest entry is the least
        // recently used.
        super(initialEntries, 0.8f, true);
        this.maxEntries = maxEntries;
    }

    private void readObject(ObjectInputStream in) throws IOException {
        // Only storedCapacity is read back. readResolve then builds an empty cache using it as
        // both sizes.
        this.storedCapacity = in.readInt();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(maxEntries);
    }

    public Object readResolve() {
        return new LruCache(storedCapacity, storedCapacity);
    }

    // evict the eldest entry once the size exceeds maxEntries
    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // With maxEntries 3, inserting a fourth entry removes the least recently used one.
        return size() > maxEntries;
    }
}

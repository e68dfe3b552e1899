/*
 * Holds the state of a power-of-two hash table of string keys. That state is a key array, a
 * segment array half as long, and the count, mask and threshold derived from the capacity. The
 * constructors set these fields directly, and initArrays builds fresh arrays at a given capacity.
 * withHash, and ofHash through it, make a new shared, mutable table with another hash that reuses
 * the arrays of the table it starts from.
 */
package app.cache;

public final class KeyTable {
  /**
   * Built by the no-argument constructor, so it has capacity 64, hash 0 and is marked empty;
   * ofHash derives every new table from it.
   */
  public static final KeyTable EMPTY = new KeyTable();

  public final boolean mutable;

  public final boolean shared;

  public boolean empty;

  public KeyTable parent;

  public final int hash;

  public String[] keys;

  public Segment[] segments;

  public int count;

  public int threshold;

  public int mask;

  public int version;

  public KeyTable() {
    this.shared = true;
    this.mutable = true;
    this.empty = true;
    this.hash = 0;
    this.version = 0;
    // initArrays is final, so the constructor cannot reach an override; with 64 it gives 32
    // segments, mask 63 and threshold 48.
    initArrays( 64 );
  }

  public KeyTable( final KeyTable parent,
                   final boolean shared,
                   final boolean mutable,
                   final String[] keys,
                   final Segment[] segments,
                   final int count,
                   final int hash,
                   final int version ) {
    this.parent = parent;
    this.shared = shared;
    this.mutable = mutable;
    this.keys = keys;
    this.segments = segments;
    this.count = count;
    this.hash = hash;
    // Capacity is taken from the keys array, so mask is a full low-bit mask only when keys.length
    // is a power of two.
    int capacity = keys.length;
    this.threshold = computeThreshold( capacity );
    this.mask = capacity - 1;
    this.version = version;
    this.empty = false;
  }

  public static KeyTable ofHash( final int hash ) {
    return EMPTY.withHash( hash );
  }

  public static KeyTable createNew() {
    long timestamp = System.currentTimeMillis();
    // The low and high 32 bits of the clock are added, then bit 0 is set, because + binds tighter
    // than |; the hash is therefore always odd and never 0.
    return ofHash( (int) timestamp + (int) ( timestamp >>> 32 ) | 1 );
  }

  // Three quarters of the capacity
  public static int computeThreshold( final int capacity ) {
    // Uses a shift for capacity minus capacity/4, e.g. 64 - 16 = 48, and 10 - 2 = 8 when the
    // capacity is not a multiple of four.
    return capacity - ( capacity >> 2 );
  }

  public final void initArrays( final int capacity ) {
    keys = new String[ capacity ];
    segments = new Segment[ capacity >> 1 ];
    mask = capacity - 1;
    count = 0;
    version = 0;
    threshold = computeThreshold( capacity );
  }

  public final KeyTable
  withHash( final int hash ) {
    // The new table refers to this table's arrays rather than copies, has a null parent, and is
    // shared and mutable whatever this table's own flags are.
    return new KeyTable( null, true, true, keys, segments, count, hash, version );
  }

  public final static class Segment {

  }
}

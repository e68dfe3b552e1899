/*
 * Keeps a cache's current table in an AtomicReference, so a whole Table can be replaced in one
 * atomic step. The constructor rounds the requested capacity up to a power of two of at least 16
 * and installs an empty table of that size. withSeed and createSeeded fix the capacity at 64 with
 * autoResize on. Table fields are final, so a different count, mask or version needs a new Table.
 */
package app.cache;

import java.util.concurrent.atomic.AtomicReference;

public final class StripedCache {
  /**
   * Final and initialised to null here, so it is null for every instance.
   */
  public final StripedCache parent = null;

  public final int seed;

  public final boolean autoResize;

  public final AtomicReference<Table> table;

  public StripedCache( int capacity,
                       final boolean autoResize,
                       final int seed ) {
    this.seed = seed;
    this.autoResize = autoResize;
    // Round the capacity up to a power of two, at least 16
    if( capacity < 16 ) {
      capacity = 16;
    } else if( ( capacity & ( capacity - 1 ) ) != 0 ) {
      int result = 16;
      while( result < capacity ) {
        result += result;
      }
      capacity = result;
    }
    this.table = new AtomicReference<Table>( newTable( capacity ) );
  }

  public static StripedCache
  withSeed( final int seed ) {
    return new StripedCache( 64, true, seed );
  }

  public static StripedCache createSeeded() {
    long timestamp = System.currentTimeMillis();
    // Folds the 64-bit clock into an int and sets bit 0, since + binds before |, so the seed is
    // always odd.
    return withSeed( (int) timestamp + (int) ( timestamp >>> 32 ) | 1 );
  }

  public final Table newTable( final int size ) {
    // Gives parallel hashes and nodes arrays of length size, mask size - 1, no stripes yet, and
    // count, version and sizeLimit all 0.
    return new Table( 0, size - 1, new int[ size ], new Node[ size ], null, size, 0, 0 );
  }

  public final static class Table {

    public final int count;

    public final int mask;

    public final int[] hashes;

    public final Node[] nodes;

    public final Stripe[] stripes;

    public final int capacity;

    public final int version;

    public final int sizeLimit;

    public Table( final int count,
                  final int mask,
                  final int[] hashes,
                  final Node[] nodes,
                  final Stripe[] stripes,
                  final int capacity,
                  final int version,
                  final int sizeLimit ) {
      this.count = count;
      this.mask = mask;
      this.hashes = hashes;
      this.nodes = nodes;
      this.stripes = stripes;
      this.capacity = capacity;
      this.version = version;
      this.sizeLimit = sizeLimit;
    }
  }

  public final static class Stripe {

  }
}

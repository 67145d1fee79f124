/*
 * Runs a compare-and-set that retries only while the reference still holds oldValue.
 */
package games.tasks;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicUtil {

  public static boolean compareAndSwap(AtomicReference atomicRef, Object oldValue, Object value) {
    do {
      if (atomicRef.compareAndSet(oldValue, value)) {
        return true;
      }
    } while (atomicRef.get() == oldValue);
    return false;
  }
}

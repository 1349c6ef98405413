package support.core;

/** A class that exposes its {@link TypeKey}. */
public interface HasTypeKey<T> {
  /**
   * Returns the type key bound to the current instance.
   *
   * @see TypeKey
   */
  TypeKey typeKey();
}

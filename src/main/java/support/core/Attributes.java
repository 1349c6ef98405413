/*
 * Stores values under typed keys, built through a Builder. A builder starts from EMPTY or an
 * existing instance and collects puts in a map it creates lazily. build merges the base entries
 * that were not overridden and returns a new Attributes, or the base itself if nothing was put.
 * Keys match by identity, because Key does not override equals and the builder uses an
 * IdentityHashMap. equals and hashCode ignore entry order.
 */
package support.core;

import java.util.Objects;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

public final class Attributes {

  /**
   * Two Key objects with the same name are still different keys, so callers must reuse one
   * instance.
   */
  public static final class Key<T> {
    public final String name;

    public Key(String name) {
      this.name = name;
    }

    @Override
    public String toString() {
      return this.name;
    }
  }

  public final Map<Key<?>, Object> data;

  public Attributes(Map<Key<?>, Object> data) {
    this.data = data;
  }

  public static final class Builder {
    public Attributes base;
    public Map<Key<?>, Object> pending;

    private Builder(Attributes base) {
      this.base = base;
    }

    /**
     * Returns an Attributes instance holding the entries put into this Builder, plus the base
     * entries whose keys were not put.
     */
    public Attributes build() {
      // With no puts since the last build, the same base instance is returned and nothing is
      // copied.
      if (this.pending != null) {
        for (Map.Entry<Key<?>, Object> entry : this.base.data.entrySet()) {
          if (!this.pending.containsKey(entry.getKey())) {
            this.pending.put(entry.getKey(), entry.getValue());
          }
        }
        // The built result becomes the new base, so later puts layer on it. Example: base {a=1,
        // b=2}, put(b, 3), build gives {b=3, a=1}.
        this.base = new Attributes(this.pending);
        this.pending = null;
      }
      return this.base;
    }

    public <T> Builder put(Key<T> key, T value) {
      if (this.pending == null) {
        this.pending = new IdentityHashMap<>(1);
      }
      this.pending.put(key, value);
      return this;
    }
  }

  public static final Attributes EMPTY = new Attributes(Collections.<Key<?>, Object>emptyMap());

  public static Builder newBuilder() {
    return new Builder(EMPTY);
  }

  public Builder toBuilder() {
    return new Builder(this);
  }



  @Override
  public boolean equals(Object rhs) {
    if (this == rhs) {
      return true;
    }
    if (rhs == null || Attributes.class != rhs.getClass()) {
      return false;
    }

    final Attributes other = (Attributes) rhs;
    if (this.data.size() != other.data.size()) {
      return false;
    }

    for (Map.Entry<Key<?>, Object> entry : data.entrySet()) {
      if (!other.data.containsKey(entry.getKey())) {
        return false;
      }

      final boolean equal = Objects.equals(entry.getValue(), other.data.get(entry.getKey()));
      if (!equal) {
        return false;
      }
    }

    return true;
  }
  @Override
  public int hashCode() {
    int r = 0;
    for (final Map.Entry<Key<?>, Object> entry : data.entrySet()) {
      // Summing each entry's hash makes the result independent of iteration order, which matches
      // equals.
      r += Arrays.hashCode(new Object[] {entry.getKey(), entry.getValue()});
    }
    return r;
  }
  @Override
  public String toString() {
    return data.toString();
  }
}

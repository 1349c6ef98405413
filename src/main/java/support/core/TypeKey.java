package support.core;

import java.util.Objects;

import java.util.concurrent.atomic.AtomicLong;

/**
 * An immutable key made of a type name, an optional description and a unique id.
 *
 * @see HasTypeKey
 */
public final class TypeKey {
  /**
   * Shared by all threads. The first id handed out is 1, and each create() call gets a different
   * id.
   */
  public static final AtomicLong nextId = new AtomicLong();

  public final String typeName;
  public final String description;
  public final long id;

  /**
   * Creates a new TypeKey with the given type name and the next unique id.
   *
   * @param typeName the name of the type to define.
   * @param description an optional description string; may be {@code null}.
   * @return a freshly created TypeKey instance.
   * @see #forClass(Class, String)
   */
  public static TypeKey create(String typeName, String description) {
    return new TypeKey(typeName, description, nextId.incrementAndGet());
  }

  /**
   * Creates a new TypeKey named after the given class.
   *
   * @param type the {@link Class} whose name is used as the type name.
   * @param qualifier an optional qualifier string; may be {@code null}.
   * @return a freshly created TypeKey instance.
   * @see #create(String, String)
   */
  public static TypeKey forClass(Class<?> type, String qualifier) {
    Objects.requireNonNull(type, "type");
    String typeName = type.getSimpleName();
    // For class app.Foo$1 in package app, the simple name is empty and the result is "Foo$1".
    if (typeName.isEmpty()) {
      // Anonymous class: use the binary name without the package prefix.
      final String pkg = type.getPackage().getName();
      final String name = type.getName();
      typeName = name.substring(pkg.length() + 1);
    }

    return create(typeName, qualifier);
  }



  /**
   * The id is used as given. Only create() and forClass() draw a fresh one from nextId.
   */
  public TypeKey(String typeName, String description, long id) {
    Objects.requireNonNull(typeName, "typeName");
    if (typeName.isEmpty()) {
      throw new IllegalArgumentException("empty type");
    }
    this.typeName = typeName;
    this.description = description;
    this.id = id;
  }
  /**
   * Returns the type name with its id and, if present, the description.
   */
  @Override
  public String toString() {
    // For type "Foo", id 3 and description "bar" this gives "Foo<3>: (bar)". Without a description
    // it gives "Foo<3>".
    final StringBuilder sb = new StringBuilder();
    sb.append(this.typeName + "<" + id + ">");
    if (description != null) {
      sb.append(": (");
      sb.append(description);
      sb.append(')');
    }
    return sb.toString();
  }
}

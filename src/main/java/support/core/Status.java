package support.core;

/**
 * The outcome of a call: a code, an optional description and an optional cause.
 */
public final class Status {
  public final String code;
  public final String description;
  public final Throwable cause;

  public Status(String code, String description, Throwable cause) {
    this.code = code;
    this.description = description;
    this.cause = cause;
  }

  /** The message for an exception carrying this status: the code, then the description if any. */
  public static String formatThrowableMessage(Status status) {
    // For code "NOT_FOUND" with description "no trip" this gives "NOT_FOUND: no trip". With a null
    // description it gives just "NOT_FOUND".
    return status.description == null ? status.code : status.code + ": " + status.description;
  }
}

package support.core;

/**
 * The outcome of a call: a code, an optional description and an optional cause (field c).
 */
public final class Status {
  public final String code;
  public final String description;
  public final Throwable c;

  public Status(String code, String description, Throwable cause) {
    this.code = code;
    this.description = description;
    this.c = cause;
  }

  /** The message for an exception carrying this status: the code, then the description if any. */
  public static String c(Status status) {
    return status.description == null ? status.code : status.code + ": " + status.description;
  }
}

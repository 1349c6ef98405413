package support.core;

public class StatusException extends Exception {
  private static final long serialVersionUID = -660954903976144640L;
  public final Status status;
  public final Metadata trailers;
  // Whether fillInStackTrace() records a stack trace.
  public final boolean writableStackTrace;

  /**
   * Constructs {@code StatusException} with a {@link Status}.
   *
   * @param status the error status
   */
  public StatusException(Status status) {
    super(Status.formatThrowableMessage(status), status.cause);
    this.status = status;
    this.trailers = null;
    this.writableStackTrace = true;
    // The super constructor already called fillInStackTrace while writableStackTrace was still
    // false, so nothing was recorded. This call records the trace.
    fillInStackTrace();
  }

  @Override
  public synchronized Throwable fillInStackTrace() {
    return writableStackTrace ? super.fillInStackTrace() : this;
  }
}

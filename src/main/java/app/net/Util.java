package app.net;

import java.util.regex.Pattern;

/**
 * The pattern checks shape only: strings like 999.1 or a lone colon match too.
 */
public final class Util {
  /** An IPv6 literal (hex digits around colons) or an IPv4 literal (digits and dots). */
  public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");
}

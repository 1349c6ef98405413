package app.net.tls;

import java.security.cert.X509Certificate;

/** Finds the trusted certificate that issued a given certificate, or null. */
public interface TrustRootIndex {
  /**
   * Null means no trusted certificate issued the given one.
   */
  X509Certificate findTrustedIssuer(X509Certificate cert);
}

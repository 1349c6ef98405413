package app.net.tls;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/** Turns the chain a server presents into the chain from its certificate to a trusted root. */
public abstract class CertChainCleaner {
  /**
   * Throws SSLPeerUnverifiedException when no chain to a trusted root can be built.
   */
  public abstract List<Certificate> clean(List<Certificate> chain, String hostname)
      throws SSLPeerUnverifiedException;
}

package app.net.tls;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/** Cleans up a certificate chain using the trusted issuers of a trust root index. */
public final class BasicCertChainCleaner extends CertChainCleaner {
  public final TrustRootIndex trustRootIndex;

  public BasicCertChainCleaner(TrustRootIndex trustRootIndex) {
    this.trustRootIndex = trustRootIndex;
  }

  @Override public List<Certificate> clean(List<Certificate> chain, String hostname)
      throws SSLPeerUnverifiedException {
    // Copying into a deque lets matched signers be removed as they are used without changing the
    // caller's list. An empty chain throws NoSuchElementException here.
    Deque<Certificate> queue = new ArrayDeque<>(chain);
    List<Certificate> result = new ArrayList<>();
    // The first certificate is the peer's own and always stays at the head of the result.
    result.add(queue.removeFirst());
    boolean foundTrustedCertificate = false;

    // Each pass adds at most one certificate to result. A chain that needs more than 9 steps
    // throws "chain too long" below.
    for (int c = 0; c < 9; c++) {
      X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

      // If this cert has been signed by a trusted cert, use that. Add the trusted certificate to the
      // end of the chain unless it's the only certificate in the chain.
      X509Certificate trustedCert = trustRootIndex.findTrustedIssuer(toVerify);
      if (trustedCert != null) {
        // A trusted certificate is not added again when it is the lone leaf itself.
        if (result.size() > 1 || !toVerify.equals(trustedCert)) {
          result.add(trustedCert);
        }
        if (verifySignature(trustedCert, trustedCert)) {
          return result; // The trusted cert is self-signed. We're done.
        }
        foundTrustedCertificate = true; // Not self-signed; keep walking up the chain.
        continue;
      }

      // Search for a certificate in the chain that signed this certificate.
      Iterator<Certificate> i = queue.iterator();
      boolean foundNext = false;
      while (i.hasNext()) {
        X509Certificate signingCert = (X509Certificate) i.next();
        if (verifySignature(toVerify, signingCert)) {
          // A used signer is removed, so each chain certificate appears at most once and a signing
          // cycle cannot loop.
          i.remove();
          result.add(signingCert);
          foundNext = true;
          break;
        }
      }

      if (foundNext) {
        continue;
      }

      // We reached the end of the chain without finding a signer.
      if (foundTrustedCertificate) {
        return result; // A trusted issuer was found earlier. Return what we have.
      }

      // We could not find a certificate in the chain that signed this certificate nor could we find a
      // trusted certificate that does. So, bail.
      throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
    }

    // Too many steps; give up.
    throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
  }

  /** Verifies that {@code signed} was signed by {@code signer}. */
  public final boolean verifySignature(X509Certificate signed, X509Certificate signer) {
    // The DN check skips the costly signature check for unrelated pairs. Any verification failure
    // yields false instead of an exception.
    if (!signed.getIssuerDN().equals(signer.getSubjectDN())) {
      return false;
    }
    try {
      signed.verify(signer.getPublicKey());
      return true;
    } catch (GeneralSecurityException e) {
      return false;
    }
  }

  @Override public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    return other instanceof BasicCertChainCleaner && ((BasicCertChainCleaner) other).trustRootIndex
        .equals(trustRootIndex);
  }

  /**
   * Consistent with equals, which compares only trustRootIndex.
   */
  @Override public int hashCode() {
    return trustRootIndex.hashCode();
  }
}

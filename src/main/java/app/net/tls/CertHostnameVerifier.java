/*
 * Decides whether a TLS peer's leaf certificate covers the requested host, using only its Subject
 * Alternative Names. verify takes the first peer certificate from the session and passes it to
 * verifyHost, which sends IP-address literals to an iPAddress SAN match and all other names to a
 * dNSName match that allows one leading wildcard label. subjectNamesOfType reads SAN entries of
 * one type and is shared by both paths and by allSubjectNames. A SAN parsing failure yields no
 * names, so the host then fails to match. The class keeps no state, so the single INSTANCE can be
 * shared.
 */
package app.net.tls;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import app.net.Util;

public final class CertHostnameVerifier implements HostnameVerifier {
  public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

  @Override public boolean verify(String host, SSLSession session) {
    try {
      // The first peer certificate is the peer's own certificate, which is the one that must name
      // the host.
      Certificate[] certificates = session.getPeerCertificates();
      return verifyHost(host, (X509Certificate) certificates[0]);
    } catch (SSLException e) {
      // SSLPeerUnverifiedException is a subclass of SSLException, so a peer that sent no
      // certificates is rejected here.
      return false;
    }
  }

  public boolean verifyHost(String hostname, X509Certificate certificate) {
    // Hosts matching Util.IP_ADDRESS_PATTERN are checked only against IP SANs and never against
    // DNS names, and the reverse holds for all other hosts.
    return Util.IP_ADDRESS_PATTERN.matcher(hostname).matches()
        ? verifyIpAddress(hostname, certificate)
        : verifyHostname(hostname, certificate);
  }

  private boolean verifyIpAddress(String ipAddress, X509Certificate certificate) {
    // SAN type 7 is iPAddress.
    for (String altName : subjectNamesOfType(certificate, 7)) {
      // The addresses are compared as text without being parsed, so one address written in two
      // different textual forms does not match.
      if (ipAddress.equalsIgnoreCase(altName)) {
        return true;
      }
    }
    return false;
  }

  private boolean verifyHostname(String hostname, X509Certificate certificate) {
    // Only the hostname is lowercased here; the pattern is lowercased inside matchesPattern.
    hostname = hostname.toLowerCase(Locale.US);
    // SAN type 2 is dNSName.
    for (String altName : subjectNamesOfType(certificate, 2)) {
      if (matchesPattern(hostname, altName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true if {@code hostname} matches {@code pattern}, which may start with a single
   * {@code *.} wildcard covering exactly one label.
   */
  private boolean matchesPattern(String hostname, String pattern) {
    if (hostname == null || hostname.length() == 0 || hostname.startsWith(".")
        || hostname.endsWith("..")) {
      return false;
    }
    if (pattern == null || pattern.length() == 0 || pattern.startsWith(".")
        || pattern.endsWith("..")) {
      return false;
    }

    // Compare both names in absolute form.
    if (!hostname.endsWith(".")) {
      // Appending a dot makes "example.com" and "example.com." compare equal.
      hostname = hostname + ".";
    }
    if (!pattern.endsWith(".")) {
      pattern = pattern + ".";
    }
    pattern = pattern.toLowerCase(Locale.US);

    if (!pattern.contains("*")) {
      return hostname.equals(pattern);
    }

    // Only a pattern starting with "*." and containing no other '*' is accepted, so
    // "f*.example.com" and "*.*.com" are rejected.
    if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
      return false;
    }
    // For example, "example.com." (12 chars) is shorter than "*.example.com." (14 chars), so the
    // wildcard cannot match the bare domain.
    if (hostname.length() < pattern.length()) {
      return false;
    }
    // A bare "*" becomes "*." and would otherwise match every single-label name.
    if ("*.".equals(pattern)) {
      return false;
    }

    String suffix = pattern.substring(1);
    if (!hostname.endsWith(suffix)) {
      return false;
    }

    // The wildcard may only stand for the leftmost label.
    int suffixStartIndexInHostname = hostname.length() - suffix.length();
    // For "a.example.com." and the suffix ".example.com.", the start index is 1 and no dot comes
    // before it, so the match holds. For "b.a.example.com." the start index is 3 and a dot sits at
    // 1, so the match fails.
    if (suffixStartIndexInHostname > 0
        && hostname.lastIndexOf('.', suffixStartIndexInHostname - 1) != -1) {
      return false;
    }
    return true;
  }

  /** Returns the Subject Alternative Names (SAN) of type {@code type} from {@code certificate}. */
  public static List<String> subjectNamesOfType(X509Certificate certificate, int type) {
    List<String> result = new ArrayList<>();
    try {
      // Get the SANs. Return an empty list if there's no SANs.
      Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
      if (subjectAltNames == null) {
        return Collections.emptyList();
      }
      for (Object subjectAltName : subjectAltNames) {
        List<?> entry = (List<?>) subjectAltName;
        if (entry == null || entry.size() < 2) {
          continue;
        }
        // Each SAN entry is a list whose first element is the Integer type and whose second
        // element is the value, which is a String for types 2 and 7.
        Integer altNameType = (Integer) entry.get(0);
        if (altNameType == null) {
          continue;
        }
        if (altNameType == type) {
          String altName = (String) entry.get(1);
          if (altName != null) {
            result.add(altName);
          }
        }
      }
      return result;
    } catch (CertificateParsingException ignored) {
      // Unparseable SANs are treated like having none.
      return Collections.emptyList();
    }
  }

  /**
   * Returns the IP address names followed by the DNS names from the Subject Alternative Names of
   * {@code certificate}.
   */
  public static List<String> allSubjectNames(X509Certificate certificate) {
    // IP addresses come first and DNS names after them, each group keeping the certificate's
    // order.
    List<String> ipAddresses = subjectNamesOfType(certificate, 7);
    List<String> hostnames = subjectNamesOfType(certificate, 2);
    List<String> result = new ArrayList<>(ipAddresses.size() + hostnames.size());
    result.addAll(ipAddresses);
    result.addAll(hostnames);
    return result;
  }
}

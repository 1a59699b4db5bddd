/*
 * Checks a TLS peer's first certificate against a host name using its subject alternative names.
 * IP literals are compared with the certificate's IP address entries. Other hosts are compared
 * with its DNS name entries, either exactly or by a single leading wildcard label.
 * getSubjectAltNames does the extraction for both paths, and getSubjectNames joins the IP list and
 * then the DNS list.
 */
package bili;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    public static final CertificateHostnameVerifier INSTANCE;
    
    static {
        INSTANCE = new CertificateHostnameVerifier();
    }
    
    @Override
    public boolean verify(final String s, final SSLSession sslSession) {
        try {
            // Only the first certificate in the peer chain is checked. An SSLException, such as an
            // unverified peer, yields false.
            return this.matchesCertificate(s, (X509Certificate)sslSession.getPeerCertificates()[0]);
        }
        catch (SSLException ex) {
            return false;
        }
    }
    
    public boolean matchesCertificate(final String s, final X509Certificate x509Certificate) {
        if (okhttp3.internal.Util.canParseAsIpAddress(s)) {
            // Type 7 selects IP address entries. The host must equal one of them as a string,
            // ignoring case.
            final List<String> subjectAltNames = getSubjectAltNames(x509Certificate, 7);
            for (int size = subjectAltNames.size(), i = 0; i < size; ++i) {
                if (s.equalsIgnoreCase(subjectAltNames.get(i))) {
                    return true;
                }
            }
            return false;
        }
        final String lowerCase = s.toLowerCase(Locale.US);
        final Iterator<String> iterator = getSubjectAltNames(x509Certificate, 2).iterator();
        while (iterator.hasNext()) {
            String pattern = iterator.next();
            // Names that are empty, start with a dot or end with two dots are skipped. Because the
            // host is checked in this loop, such a host rejects every entry and the method returns
            // false.
            if (lowerCase.length() == 0 || lowerCase.startsWith(".") || lowerCase.endsWith("..")
                    || pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
                continue;
            }
            // Both sides get a trailing dot so that "a.com" and "a.com." compare as equal.
            final String host = lowerCase.endsWith(".") ? lowerCase : lowerCase + ".";
            if (!pattern.endsWith(".")) {
                pattern = pattern + ".";
            }
            pattern = pattern.toLowerCase(Locale.US);
            if (!pattern.contains("*")) {
                if (host.equals(pattern)) {
                    return true;
                }
                continue;
            }
            // A wildcard is accepted only as a leading "*." with no other asterisk. The bare "*."
            // is refused, and the host must be at least as long as the pattern.
            if (pattern.startsWith("*.") && pattern.indexOf('*', 1) == -1 && host.length() >= pattern.length()
                    && !"*.".equals(pattern)) {
                final String suffix = pattern.substring(1);
                if (host.endsWith(suffix)) {
                    final int prefixLength = host.length() - suffix.length();
                    // the wildcard may only stand for a single label
                    if (prefixLength <= 0 || host.lastIndexOf('.', prefixLength - 1) == -1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    public static List<String> getSubjectNames(final X509Certificate x509Certificate) {
        final List<String> ipAddresses = getSubjectAltNames(x509Certificate, 7);
        final List<String> dnsNames = getSubjectAltNames(x509Certificate, 2);
        final ArrayList list = new ArrayList(ipAddresses.size() + dnsNames.size());
        list.addAll(ipAddresses);
        list.addAll(dnsNames);
        return (List<String>)list;
    }
    
    /**
     * Returns an empty list when the certificate has no alternative names or cannot be parsed.
     * Entries are skipped if they have fewer than two items, a null or different type, or a null
     * value.
     */
    public static List<String> getSubjectAltNames(final X509Certificate x509Certificate, final int n) {
        final ArrayList list = new ArrayList();
        try {
            final Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.<String>emptyList();
            }
            for (final List<?> entry : subjectAlternativeNames) {
                if (entry != null && entry.size() >= 2) {
                    final Integer value = (Integer)entry.get(0);
                    if (value == null) {
                        continue;
                    }
                    if (value != n) {
                        continue;
                    }
                    final String input = (String)entry.get(1);
                    if (input == null) {
                        continue;
                    }
                    list.add(input);
                }
            }
            return (List<String>)list;
        }
        catch (CertificateParsingException ex) {
            return Collections.<String>emptyList();
        }
    }
}

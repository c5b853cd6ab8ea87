/*
 * Declares a single method mapping one X509Certificate to another.
 */
package cert.trust;

import java.security.cert.X509Certificate;

public interface CertificateMapper {
    public X509Certificate map(X509Certificate certificate);
}

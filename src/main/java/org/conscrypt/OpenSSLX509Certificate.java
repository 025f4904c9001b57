package org.conscrypt;

import java.security.cert.X509Certificate;

/**
 * Concrete subclasses must implement all abstract X509Certificate and Certificate methods.
 */
public abstract class OpenSSLX509Certificate extends X509Certificate {
}

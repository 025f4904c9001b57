package org.conscrypt;

import java.security.cert.X509CRL;

/**
 * Every abstract X509CRL and CRL method is left for concrete subclasses.
 */
public abstract class OpenSSLX509CRL extends X509CRL {
}

package org.conscrypt;

import javax.net.ssl.SSLSessionContext;

/**
 * Declares no members, so every SSLSessionContext method falls to concrete subclasses.
 */
public abstract class AbstractSessionContext implements SSLSessionContext {
}

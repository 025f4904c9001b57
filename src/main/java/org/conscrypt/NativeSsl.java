package org.conscrypt;

/**
 * No members and an implicit public no-arg constructor; only subclasses get instantiated.
 */
public abstract class NativeSsl {
}

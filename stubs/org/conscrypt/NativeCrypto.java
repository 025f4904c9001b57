// Stand-in for conscrypt's NativeCrypto: only its class loader is used, to find conscrypt's
// native library among the class-path resources.
package org.conscrypt;

public final class NativeCrypto {
}

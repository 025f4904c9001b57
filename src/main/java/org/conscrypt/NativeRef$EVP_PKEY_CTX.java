package org.conscrypt;

import com.dalvavik.multiplatforms.android.bomb.ZipUtils;

/**
 * Adds no state or methods beyond ZipUtils; subclasses supply any behaviour.
 */
public abstract class NativeRef$EVP_PKEY_CTX extends ZipUtils {
}

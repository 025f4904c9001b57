package org.conscrypt;

import com.dalvavik.multiplatforms.android.bomb.ZipUtils;

/**
 * Empty abstract subclass: every behaviour comes from ZipUtils or further subclasses.
 */
public abstract class NativeRef$EVP_CIPHER_CTX extends ZipUtils {
}

package org.conscrypt;

import com.dalvavik.multiplatforms.android.bomb.ZipUtils;

/**
 * A separate top-level class, despite the nested-looking '$' in its name.
 */
public abstract class NativeRef$EVP_HPKE_CTX extends ZipUtils {
}

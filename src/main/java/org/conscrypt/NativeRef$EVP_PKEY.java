package org.conscrypt;

import com.dalvavik.multiplatforms.android.bomb.ZipUtils;

/**
 * Any code referencing this type resolves to this package-level top-level class.
 */
public abstract class NativeRef$EVP_PKEY extends ZipUtils {
}

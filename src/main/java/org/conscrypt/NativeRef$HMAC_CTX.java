package org.conscrypt;

import com.dalvavik.multiplatforms.android.bomb.ZipUtils;

/**
 * The '$' is part of the class name and does not denote nesting.
 */
public abstract class NativeRef$HMAC_CTX extends ZipUtils {
}

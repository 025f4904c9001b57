package org.conscrypt;

import com.dalvavik.multiplatforms.android.bomb.ZipUtils;

/**
 * The '$' belongs to this top-level name; no NativeRef class encloses it.
 */
public abstract class NativeRef$CMAC_CTX extends ZipUtils {
}

package org.conscrypt;

import com.dalvavik.multiplatforms.android.bomb.ZipUtils;

/**
 * The '$' is a legal identifier character here, not a nested-class separator.
 */
public abstract class NativeRef$EC_POINT extends ZipUtils {
}

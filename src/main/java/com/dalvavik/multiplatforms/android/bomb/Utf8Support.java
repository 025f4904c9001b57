/*
 * Checks whether a charset name refers to UTF-8, matching the canonical name or any of its aliases
 * case-insensitively. The static block reads fields of other classes so they are initialized
 * first, then runs the check once and discards the result.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Utilities for UTF-8 support.
 *
 */
public abstract class Utf8Support {

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        Charset charset = StandardCharsets.UTF_8;
        // Reads these fields so that their classes are initialized first.
        Object sharedDefault = SharedObjects.DEFAULT;
        int intDefault = IntDefaults.DEFAULT;
        if (charset == null) {
            Charset.defaultCharset();
        }
        if (charset == null) {
            charset = Charset.defaultCharset();
        }
        isUtf8Name((charset == null ? Charset.defaultCharset() : charset).name());
    }

    public static boolean isUtf8Name(String name) {
        Charset cs = StandardCharsets.UTF_8;
        // The alias test goes through EqualsIgnoreCasePredicate built with name.
        return cs.name().equalsIgnoreCase(name) || cs.aliases().stream()
                .anyMatch(new EqualsIgnoreCasePredicate(1, name));
    }
}

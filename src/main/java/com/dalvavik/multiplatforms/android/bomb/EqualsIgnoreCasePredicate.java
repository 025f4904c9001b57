package com.dalvavik.multiplatforms.android.bomb;

import java.util.function.Predicate;

/**
 * Matches strings against name. Kind 1, the one Utf8Support uses, compares ignoring case.
 */
public final class EqualsIgnoreCasePredicate implements Predicate {
    public final int kind;
    public final String name;

    public EqualsIgnoreCasePredicate(int kind, String name) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public boolean test(Object value) {
        switch (kind) {
            case 1:
            default:
                return ((String) value).equalsIgnoreCase(name);
        }
    }
}

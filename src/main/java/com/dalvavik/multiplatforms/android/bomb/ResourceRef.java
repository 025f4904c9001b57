package com.dalvavik.multiplatforms.android.bomb;

import android.util.TypedValue;

/**
 * One attribute rule of AttributeDefaultsHandler: the android attribute name and the value to put
 * in place of, or add beside, the attribute of that name.
 */
public class ResourceRef {
    public final String name;
    public final Object value;

    public ResourceRef(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /**
     * The id of android.R.attr's attribute of this name, or -1 when there is none.
     */
    public int resolveId() {
        try {
            return android.R.attr.class.getField(name).getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The attribute value type of value: a string, a boolean, a decimal integer, or null.
     */
    public int resolveType() {
        if (value instanceof String) {
            return TypedValue.TYPE_STRING;
        } else if (value instanceof Boolean) {
            return TypedValue.TYPE_INT_BOOLEAN;
        } else if (value instanceof Integer) {
            return TypedValue.TYPE_INT_DEC;
        }
        return TypedValue.TYPE_NULL;
    }
}

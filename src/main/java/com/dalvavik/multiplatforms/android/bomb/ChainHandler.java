/*
 * Base for a linked chain of handlers. Each instance holds an optional parent, and each of its
 * five methods passes its arguments unchanged to that parent. At the root the call stops silently,
 * and findHandler returns null there.
 */
package com.dalvavik.multiplatforms.android.bomb;

// Passes every call on to the parent handler, if there is one.
public abstract class ChainHandler {

    /**
     * Public and mutable, so the chain can be relinked after construction; null marks the root of
     * the chain.
     */
    public ChainHandler parent;

    public ChainHandler(ChainHandler parent) {
        this.parent = parent;
    }

    public void dispatchEvent(String uri, String name, int resourceId, int type, Object data) {
        if (parent != null) {
            parent.dispatchEvent(uri, name, resourceId, type, data);
        }
    }

    public ChainHandler findHandler(String name, String value) {
        if (parent != null) {
            return parent.findHandler(name, value);
        }
        return null;
    }

    public void release() {
        if (parent != null) {
            parent.release();
        }
    }

    public void dispatchCode(int code) {
        if (parent != null) {
            parent.dispatchCode(code);
        }
    }

    public void dispatchMessage(int code, String message) {
        if (parent != null) {
            parent.dispatchMessage(code, message);
        }
    }

    /**
     * Leaves parent null, so an instance built this way starts as a root.
     */
    public ChainHandler() {
    }
}

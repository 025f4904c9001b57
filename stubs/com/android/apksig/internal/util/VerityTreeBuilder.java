// Stand-in for the verity tree builder of apksig: the published class lacks the members the code
// calls, so this small replacement holds them and does their work (salt, SHA-256, buffer slice).
package com.android.apksig.internal.util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VerityTreeBuilder {
    /** Size of the chunks that are hashed. */
    public static final int d = 4096;

    /** Salt put before every chunk, or null. */
    public final byte[] a;
    /** The digest that each task clones. */
    public final MessageDigest b;

    public VerityTreeBuilder(byte[] salt) throws NoSuchAlgorithmException {
        this.a = salt;
        this.b = MessageDigest.getInstance("SHA-256");
    }

    /** The bytes of buffer from start to end (clamped to its capacity), sharing its content. */
    public static ByteBuffer b(ByteBuffer buffer, int start, int end) {
        ByteBuffer copy = buffer.duplicate();
        copy.limit(Math.min(end, buffer.capacity()));
        copy.position(start);
        return copy.slice();
    }
}

package com.dalvavik.multiplatforms.android.bomb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.apksig.internal.util.VerityTreeBuilder;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.Phaser;

import org.junit.Test;

/** One digest run of UriTask kind 1. */
public class UtilVerityTest {
    @Test
    public void bufferIsHashedIn4096ByteChunksWithTheSalt() throws Exception {
        byte[] salt = {1, 2, 3};
        byte[] data = new byte[10000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31);
        }
        byte[][] digests = new byte[5][];
        Phaser phaser = new Phaser(2);

        new UriTask(new VerityTreeBuilder(salt), ByteBuffer.wrap(data), 1, digests, phaser).run();
        assertNull(digests[0]);
        for (int chunk = 0; chunk < 3; chunk++) {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(salt);
            sha.update(Arrays.copyOfRange(data, chunk * 4096, Math.min(data.length, (chunk + 1) * 4096)));
            assertArrayEquals(sha.digest(), digests[1 + chunk]);
        }
        assertNull(digests[4]);
        assertEquals(1, phaser.getRegisteredParties());
    }
}

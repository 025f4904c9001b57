/*
 * The kind set by the constructor picks the job. Kind 1 digests consecutive chunks of a buffer
 * into a shared array, starting at a given slot, then deregisters from a Phaser, so a caller
 * waiting on the Phaser can tell when each task has finished. Kind 0 acts on the result of a
 * file-picking request for a ConsumerAbility, chosen by request code. It can persist and remember
 * a Uri, record a chosen input or backup file, or pass each Uri on to processUri. Every kind 0
 * branch swallows its exceptions, so a failure can leave fields partly set and reports nothing.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.android.apksig.internal.util.VerityTreeBuilder;
import com.dalvavik.entry.ConsumerAbility;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.Phaser;

// Handles either a picked-file request for ConsumerAbility or one digest run of a VerityTreeBuilder.
public final class UriTask implements Runnable {
    public final Object source; // ConsumerAbility or VerityTreeBuilder
    public final Comparable target; // Uri or ByteBuffer
    public final Object data; // ClipData or the digest array
    public final int index; // request code or first digest slot
    public final Object extra; // Intent or Phaser

    /**
     * 0 from the picked-file constructor and 1 from the digest constructor; run() treats any
     * non-zero value as the digest job.
     */
    public final int kind;

    public UriTask(ConsumerAbility ability, Uri uri, ClipData clipData, int requestCode, Intent intent) {
        kind = 0;
        this.source = ability;
        this.target = uri;
        this.data = clipData;
        this.index = requestCode;
        this.extra = intent;
    }

    public UriTask(VerityTreeBuilder builder, ByteBuffer buffer, int startIndex, byte[][] digests, Phaser phaser) {
        kind = 1;
        this.source = builder;
        this.target = buffer;
        this.index = startIndex;
        this.data = digests;
        this.extra = phaser;
    }

    @Override
    public final void run() {
        if (kind != 0) {
            // Step between chunk offsets.
            int chunkSize = VerityTreeBuilder.d;
            VerityTreeBuilder builder = (VerityTreeBuilder) this.source;
            ByteBuffer buffer = (ByteBuffer) this.target;
            int digestIndex = this.index;
            byte[][] digests = (byte[][]) this.data;
            Phaser phaser = (Phaser) this.extra;
            MessageDigest digest;
            try {
                // Cloning builder.b gives this task its own MessageDigest, since a digest carries
                // state between updates. If cloning is unsupported, a fresh SHA-256 instance is
                // used instead.
                digest = (MessageDigest) builder.b.clone();
            } catch (CloneNotSupportedException cloneException) {
                try {
                    digest = MessageDigest.getInstance("SHA-256");
                } catch (NoSuchAlgorithmException algorithmException) {
                    throw new IllegalStateException("Failed to obtain an instance of a previously available message digest", algorithmException);
                }
            }

            // Chunks are counted over capacity, not limit or position. For example, capacity 10
            // with a step of 4 gives offsets 0, 4 and 8, so three digests land in slots index,
            // index+1 and index+2; the digests array must be large enough for that.
            int capacity = buffer.capacity();
            int offset = 0;
            while (offset < capacity) {
                ByteBuffer chunk = VerityTreeBuilder.b(buffer, offset, offset + chunkSize);
                // Reset before each chunk, so each slot holds the digest of builder.a plus that
                // chunk alone, not a running digest.
                digest.reset();
                byte[] salt = builder.a;
                // When builder.a is non-null it is hashed ahead of every chunk.
                if (salt != null) digest.update(salt);
                digest.update(chunk);
                digests[digestIndex] = digest.digest();
                ++digestIndex;
                offset += chunkSize;
            }
            // Reached only after every slot for this buffer has been written.
            phaser.arriveAndDeregister();
            return;
        }
        Intent intent = (Intent) this.extra;
        boolean busy = ConsumerAbility.sBusy;
        ConsumerAbility ability = (ConsumerAbility) this.source;
        Uri uri = (Uri) this.target;
        ClipData clipData = (ClipData) this.data;
        int requestCode = this.index;
        // 9915 takes read and write permission that persists, and saves the Uri's string in
        // private preferences. lastUri is set in its own try, so it is updated even if the first
        // step fails.
        if (requestCode == 9915) {
            try {
                ZipUtils.getContentResolver(ability).takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                ability.getSharedPreferences("dalvavik.com_appInit", Context.MODE_PRIVATE)
                        .edit().putString("dalvavik.com_remember_uri", uri.toString()).apply();
            } catch (Exception e) {
            }
            try {
                ability.lastUri = uri;
            } catch (Exception e) {
            }
        } else {
            switch(requestCode) {
                case 9909:
                    try {
                        Uri picked;
                        // A direct uri wins; otherwise the first ClipData item is used. If uri is
                        // null, clipData must be non-null, or the exception is swallowed before
                        // inputUri changes.
                        if (uri == null) {
                            if (clipData.getItemCount() > 0) {
                                picked = clipData.getItemAt(0).getUri();
                            } else {
                                picked = null;
                            }
                        } else {
                            picked = uri;
                        }

                        // Overwritten even with null, which clears any earlier pick.
                        ability.inputUri = picked;
                        if (picked == null) {
                            return;
                        }

                        String displayName = ScriptAppUtils.queryString(ability, picked, OpenableColumns.DISPLAY_NAME);
                        // Only names ending in .xml, compared case-sensitively, are posted through
                        // AppendTextTask on the UI thread.
                        if (displayName != null && displayName.endsWith(".xml")) {
                            ability.runOnUiThread(new AppendTextTask(ability, displayName, 1));
                        }
                    } catch (Exception e) {
                    }
                    return;
                case 9910:
                case 9914:
                    try {
                        // With a single uri, 9914 passes true as the third argument and 9910
                        // passes false; ClipData items always get false.
                        boolean single = (requestCode == 9914);
                        if (uri != null) {
                            ability.processUri(uri, null, single);
                        } else {
                            // An exception ends the loop, so later items are silently skipped.
                            for (int i = 0; i < clipData.getItemCount(); ++i) {
                                ability.processUri(clipData.getItemAt(i).getUri(), null, false);
                            }
                        }
                    } catch (Exception e) {
                    }
                    return;
                case 9912:
                    try {
                        Uri picked;
                        if (uri == null) {
                            if (clipData.getItemCount() > 0) {
                                picked = clipData.getItemAt(0).getUri();
                            } else {
                                picked = null;
                            }
                        } else {
                            picked = uri;
                        }

                        // Overwritten even when null; only a non-null pick is reported through
                        // append, with its display name.
                        ability.selectedUri = picked;
                        if (picked == null) {
                            return;
                        }

                        ability.append("Added backup file -> " + ScriptAppUtils.queryString(ability, ability.selectedUri, OpenableColumns.DISPLAY_NAME));
                    } catch (Exception e) {
                    }
                    return;
                case 9913:
                    try {
                        // The two lists are paired by index: uris.get(i) goes with
                        // applicationInfos.get(i). If applicationInfos is shorter, the get throws
                        // and the remaining items are skipped silently.
                        ArrayList<ApplicationInfo> applicationInfos = intent.getParcelableArrayListExtra("dalvavik.com_list_applicationInfo");
                        ArrayList<Uri> uris = intent.getParcelableArrayListExtra("dalvavik.com_list_uri");
                        if (applicationInfos == null || uris == null) {
                            return;
                        }

                        for (int i = 0; i < uris.size(); ++i) {
                            ability.processUri(uris.get(i), applicationInfos.get(i), false);
                        }
                    } catch (Exception e) {
                    }
                    return;
                // Any other request code posts an AbilityTask of kind 3 to the UI thread without
                // reading uri, clipData or intent.
                default:
                    try {
                        ability.runOnUiThread(new AbilityTask(ability, 3));
                    } catch (Exception e) {
                    }
                    return;
            }
        }
    }
}

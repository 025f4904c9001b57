/*
 * Holds the offset and length of one sparse region as a value type: both must be non-negative, and
 * equality, hashing and text output cover both fields.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.util.Objects;

public final class SparseRegion {
   public final long offset;
   public final long numBytes;

   /**
    * Negative arguments throw IllegalArgumentException and no object is built; the offset is
    * checked first, so that message wins when both are negative.
    */
   public SparseRegion(long offset, long numBytes) {
      if (offset < 0L) {
         throw new IllegalArgumentException("offset must not be negative");
      } else if (numBytes < 0L) {
         throw new IllegalArgumentException("numbytes must not be negative");
      } else {
         this.offset = offset;
         this.numBytes = numBytes;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && SparseRegion.class == other.getClass()) {
         SparseRegion region = (SparseRegion)other;
         return this.offset == region.offset && this.numBytes == region.numBytes;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Hashes the same two fields that equals compares, so equal regions hash alike.
      return Objects.hash(this.offset, this.numBytes);
   }

   @Override
   public final String toString() {
      return "TarArchiveStructSparse{offset=" + this.offset + ", numbytes=" + this.numBytes + '}';
   }
}

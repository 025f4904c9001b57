/*
 * Declares an abstract class with no members, usable only as a supertype.
 */
package com.dalvavik.multiplatforms.android.bomb;

public abstract class EmptyBase {
}

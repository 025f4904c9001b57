/* Stand-in for the native libraries the plug-in loads by name (the host game's speed hook
 * "basic" and conscrypt's JNI library). It holds no code: the Java stand-ins in stubs/ do the
 * recording, and this file only lets System.load/loadLibrary succeed. */

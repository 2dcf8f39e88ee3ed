package ffi

/**
 * Marks the constructor that wraps a handle the native library already made.
 */
object NoHandle

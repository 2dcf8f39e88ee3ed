package ffi

/**
 * A failure inside the binding or the native library, not one of the API's own errors.
 */
class InternalException(message: String) : Exception(message)

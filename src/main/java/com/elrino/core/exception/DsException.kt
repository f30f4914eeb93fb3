package com.elrino.core.exception

/**
 * A failure the app knows and can explain to the user, as opposed to an unexpected error.
 */
sealed class DsException(message: String) : Exception(message)

/** The user has used up today's allowance (e.g. of palmistry readings). */
data object CounterExpiredException : DsException("The daily limit is reached")

/** The device is offline. */
data object NoInternetException : DsException("No internet connection")

/** A server request failed or answered without the expected data. */
data object RequestApiErrorException : DsException("The server request failed")

/** The server time could not be read. */
data object TimeStampInvalidException : DsException("The server time stamp is invalid")

/** A file written by the app cannot be read back. */
data object FileInvalidException : DsException("The file is invalid")

/** The app may not write to shared storage. */
data object NoGrantFilePermissionException : DsException("File access is not granted")

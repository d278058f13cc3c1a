package co.brimevio.plus

/**
 * Thrown while the manifest's SDK settings are checked.
 */
class BrimevioManifestException(message: String) : Exception(message)

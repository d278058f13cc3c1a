package co.brimevio.plus.messages.downstream

/**
 * A server request to register a geofence.
 */
class GeofenceMessage

package co.brimevio.plus.messaging

/**
 * A received message whose data is still in decoded JSON values (maps, lists, strings, numbers).
 */
class RawMessage(val rawData: Any?)

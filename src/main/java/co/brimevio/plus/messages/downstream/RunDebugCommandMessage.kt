package co.brimevio.plus.messages.downstream

/**
 * A server request to run a debug command on the device.
 */
class RunDebugCommandMessage(val command: String)

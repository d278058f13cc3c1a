package co.brimevio.plus.internal

import co.brimevio.plus.messages.downstream.RunDebugCommandMessage
import co.brimevio.plus.utils.log.Plog

/**
 * Runs a debug command received from the server; the command is reported to the log.
 */
internal class CommandTask(private val message: RunDebugCommandMessage) : () -> Unit {
    override fun invoke() {
        Plog.trace("Debug", "Running debug command", "Command" to message.command)
    }
}

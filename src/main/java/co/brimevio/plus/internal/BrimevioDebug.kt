/*
 * Schedules each debug command message as a CommandTask on the CPU scheduler.
 */
package co.brimevio.plus.internal

import co.brimevio.plus.messages.downstream.RunDebugCommandMessage

internal class BrimevioDebug {
    fun handleCommand(message: RunDebugCommandMessage) {
        cpuThread(CommandTask(message))
    }
}

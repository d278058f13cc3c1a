/*
 * Runs a named debug command, asking for any extra values through DebugInput, and returns a
 * Boolean result.
 */
package co.brimevio.plus.internal

import java.io.IOException
import java.util.concurrent.ExecutionException

internal interface DebugCommandProvider {
    @Throws(IOException::class, InterruptedException::class, ExecutionException::class)
    fun handleCommand(command: String, input: DebugInput): Boolean
}

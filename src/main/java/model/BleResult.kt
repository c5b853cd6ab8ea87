/*
 * Four plain outcome types that carry only the command code they answer; a receiver tells them
 * apart by subclass, e.g. with an exhaustive when.
 */
package model

/**
 * What became of a command sent to the device (its type is the command code), handed to the
 * command's result slot in BleProtocol. A waiter ends with its failure value on Timeout or
 * ParseError.
 */
sealed class BleResult(val type: IntArray) {
    class Success(type: IntArray) : BleResult(type)
    class Error(type: IntArray) : BleResult(type)
    class Timeout(type: IntArray) : BleResult(type)
    class ParseError(type: IntArray) : BleResult(type)
}

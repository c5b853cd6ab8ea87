/*
 * Message made of a command string, an integer version and a string body.
 */
package cc.rallatec.hardboiled.patient.bean

data class SocketMessage(val cmd: String, val version: Int, val body: String)

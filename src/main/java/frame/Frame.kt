package frame

/** A frame from the device: its command code, and its payload (null when the length is 0). */
typealias Frame = Pair<IntArray, IntArray?>

/*
 * Small file helpers used by the logger that report success as a Boolean. IO errors are printed to
 * the stack trace instead of thrown. appendText encodes the text as UTF-8 and passes it to
 * writeBytes under a lock on this object. writeBytes creates the file and its missing parent
 * directories through createFile and ensureDir before appending. deleteFileOrDirectory chooses a
 * recursive delete or a single-file delete, and listFiltered returns the children of a directory
 * that pass a filter.
 */
package app.logging

import android.util.Log
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream
import java.io.IOException

object FileIoUtils {
    private fun ensureDir(file: File?): Boolean {
        // An existing path that is not a directory gives false; a missing one is created together
        // with its parents.
        return file != null && (if (file.exists()) file.isDirectory else file.mkdirs())
    }

    private fun createFile(file: File?): Boolean {
        if (file == null) return false
        // An existing directory at the target path gives false.
        if (file.exists()) return file.isFile
        if (!ensureDir(file.parentFile)) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    private fun deleteRecursively(file: File?): Boolean {
        if (file == null) return false
        if (!file.exists()) return true
        // The first child that fails to delete stops the walk, which can leave the tree partly
        // deleted.
        if (!file.isDirectory) return false

        val children = file.listFiles()
        if (!children.isNullOrEmpty()) {
            for (child in children) {
                if (child.isFile) {
                    if (!child.delete()) return false
                } else if (child.isDirectory && !deleteRecursively(child)) {
                    return false
                }
            }
        }
        return file.delete()
    }

    private fun deleteFile(file: File?): Boolean {
        // A missing file counts as deleted, and a directory gives false.
        return file != null && (!file.exists() || (file.isFile && file.delete()))
    }

    private fun isExistingDir(file: File?): Boolean {
        return file != null && file.exists() && file.isDirectory
    }

    private fun writeBytes(file: File, bytes: ByteArray?, append: Boolean): Boolean {
        if (bytes == null || !createFile(file)) {
            Log.e("FileIOUtils", "create file <$file> failed.")
            return false
        }

        var input: ByteArrayInputStream? = null
        var output: BufferedOutputStream? = null
        return try {
            input = ByteArrayInputStream(bytes)
            // The output buffer and the copy buffer are each 0x80000 bytes, 512 KiB.
            output = BufferedOutputStream(FileOutputStream(file, append), 0x80000)
            val buffer = ByteArray(0x80000)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                output.write(buffer, 0, read)
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            // The two streams are closed separately, so a failure closing the input does not skip
            // closing the output, which writes out the buffered bytes.
            try {
                input?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                output?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun deleteFileOrDirectory(file: File?): Boolean {
        return when {
            file == null -> false
            // A path that does not exist is not a directory, so it goes to deleteFile, which
            // returns true.
            file.isDirectory -> deleteRecursively(file)
            else -> deleteFile(file)
        }
    }

    fun listFiltered(fileDir: File, filter: FileFilter): List<File> {
        val results = mutableListOf<File>()
        // A missing directory, or a path that is a plain file, yields an empty list.
        if (!isExistingDir(fileDir)) return results

        val children = fileDir.listFiles()
        if (!children.isNullOrEmpty()) {
            for (child in children) {
                if (filter.accept(child)) {
                    results.add(child)
                }
            }
        }
        return results
    }

    fun appendText(file: File?, message: String) {
        if (file == null) return
        // Locking on the object keeps appends from threads in this process from interleaving in
        // the file.
        synchronized(this) {
            val bytes = message.toByteArray(Charsets.UTF_8)
            writeBytes(file, bytes, true)
        }
    }
}

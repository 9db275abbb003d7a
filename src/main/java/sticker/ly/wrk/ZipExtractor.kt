/*
 * Each extract call opens a new stream through the open lambda, so the constructors only record
 * where to read. Entries are written one by one under the canonical destination folder. Any entry
 * whose resolved path leaves that folder stops the extraction with an IOException.
 */
package sticker.ly.wrk

import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

/** Unzips an archive (a file at a path, or an open file descriptor) into [destDir]. */
class ZipExtractor(private val open: () -> InputStream, private val destDir: String) {
    constructor(zipPath: String, destDir: String) : this({ File(zipPath).inputStream() }, destDir)
    constructor(zipFd: FileDescriptor, destDir: String) : this({ FileInputStream(zipFd) }, destDir)

    /** A plain zip: its entries keep their folders. */
    fun e() = extract()

    /** A .wemojipack: every file lands in [destDir] itself, out of the folders it is zipped in. */
    fun f() = extract(flat = true)

    fun extract(flat: Boolean = false) {
        val dest = File(destDir).canonicalFile
        dest.mkdirs()
        ZipInputStream(open()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                if (flat && entry.isDirectory) continue
                // Flat mode keeps only the last part of the name: "a/b.png" becomes dest/b.png,
                // and a later entry with the same name overwrites it.
                val out = File(dest, if (flat) File(entry.name).name else entry.name).canonicalFile
                // Comparing against dest plus a separator also rejects a sibling such as dest2,
                // which a bare prefix check would accept.
                if (!out.path.startsWith(dest.path + File.separator)) throw IOException("Entry outside the folder: ${entry.name}")
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { zip.copyTo(it) }
                }
            }
        }
    }
}

package sticker.ly.wrk

import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/** Unzips the archive at [zipPath] into [destDir], keeping the folders of its entries. */
class ZipExtractor(private val zipPath: String, private val destDir: String) {
    fun extract() {
        val dest = File(destDir).canonicalFile
        dest.mkdirs()
        ZipInputStream(File(zipPath).inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val out = File(dest, entry.name).canonicalFile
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

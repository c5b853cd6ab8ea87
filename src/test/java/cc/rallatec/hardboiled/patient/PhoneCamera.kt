/*
 * Sets up the phone's side of picture taking for tests. Constructing a PhoneCamera registers
 * MediaStoreStandIn under the media authority and writes one earlier picture into it. It also
 * makes the package manager resolve ACTION_IMAGE_CAPTURE to a camera activity. Tests then pass
 * each intent an activity starts to answer(). For a capture intent, answer() writes a new JPEG to
 * the intent's EXTRA_OUTPUT uri through that activity's resolver and delivers RESULT_OK back to
 * it. The provider keeps its rows in memory and the picture bytes in files under DCIM. A uri must
 * therefore be inserted before it can be opened.
 */
package cc.rallatec.hardboiled.patient

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * What the simulated phone has beside the app for pictures: a media store (content://media) that
 * keeps each picture as a file, and a camera app that answers ACTION_IMAGE_CAPTURE by taking a
 * picture into the output the asking screen gave: a 240×240 JPEG in one colour, drawn here. The
 * gallery holds one picture taken before, in another colour.
 */
class PhoneCamera {

    init {
        val store = Robolectric.buildContentProvider(MediaStoreStandIn::class.java).create("media").get()
        // The first insert, with empty values, gets id 1, the name IMG_1 and the file IMG_1.jpg.
        val earlier = store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        // AutoCloseOutputStream closes the descriptor when the use block ends, so the file is
        // complete before any test reads it.
        ParcelFileDescriptor.AutoCloseOutputStream(store.openFile(earlier, "w")).use { ImageIO.write(picture(Color(0x2A, 0xB5, 0xD7)), "jpg", it) }
        val cameraApp = ActivityInfo().apply {
            packageName = "com.android.camera"
            name = "com.android.camera.Camera"
            applicationInfo = ApplicationInfo().apply { packageName = "com.android.camera" }
        }
        // After this, resolving a capture intent finds this camera activity, so a screen that
        // checks for a camera before asking finds one.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply { activityInfo = cameraApp })
    }

    /** Takes the picture when the intent asks the camera for one; false for any other intent. */
    fun answer(intent: Intent, from: Activity?): Boolean {
        // Both checks come first: the picture is written through from's resolver, and the result
        // is delivered to from.
        if (intent.action != MediaStore.ACTION_IMAGE_CAPTURE || from == null) return false
        @Suppress("DEPRECATION")
        val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // A media store uri here reaches MediaStoreStandIn, whose openFile hands back the row's
        // file, so the JPEG lands in that file.
        from.contentResolver.openOutputStream(output)!!.use { ImageIO.write(picture(Color(0xF5, 0x7C, 0x00)), "jpg", it) }
        // The result intent is empty: the asking screen finds the picture at its output uri, not
        // in the result.
        shadowOf(from).receiveResult(intent, Activity.RESULT_OK, Intent())
        return true
    }

    /**
     * A solid 240×240 RGB image, matching the WIDTH and HEIGHT that insert records for every row.
     */
    private fun picture(colour: Color) = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB).apply {
        createGraphics().run { color = colour; fillRect(0, 0, 240, 240); dispose() }
    }

    /** The phone's media store: one row a picture, each kept as a file under DCIM. */
    class MediaStoreStandIn : ContentProvider() {
        /**
         * Insertion ordered, so queries list pictures oldest first; the keys are the ids nextId
         * handed out.
         */
        private val rows = LinkedHashMap<Long, Map<String, Any?>>()
        /**
         * Starts at 1 and only counts up, so an id is not handed out again after its row is
         * deleted.
         */
        private var nextId = 1L

        override fun onCreate() = true

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = nextId++
            val name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "IMG_$id"
            val mime = values?.getAsString(MediaStore.MediaColumns.MIME_TYPE) ?: "image/jpeg"
            // mkdirs makes sure DCIM exists before openFile writes into it.
            val dir = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).apply { mkdirs() }
            // The extension is the mime subtype, with jpeg shortened: image/jpeg gives .jpg and
            // image/png gives .png.
            val file = File(dir, "$name.${mime.substringAfter('/').replace("jpeg", "jpg")}")
            // BUCKET_ID is the hashCode of the directory path, so every picture falls into the
            // same single bucket.
            rows[id] = mapOf(MediaStore.MediaColumns._ID to id, MediaStore.MediaColumns.DATA to file.path,
                MediaStore.MediaColumns.DISPLAY_NAME to file.name, MediaStore.MediaColumns.MIME_TYPE to mime,
                MediaStore.MediaColumns.BUCKET_ID to dir.path.hashCode(), MediaStore.MediaColumns.BUCKET_DISPLAY_NAME to dir.name,
                MediaStore.MediaColumns.WIDTH to 240, MediaStore.MediaColumns.HEIGHT to 240)
            // The returned uri is the given one with the id appended, which openFile, query and
            // delete later parse back out.
            return ContentUris.withAppendedId(uri, id)
        }

        /**
         * The older query form packs its selection and arguments into a Bundle and goes through
         * the Bundle-based query. With no limit or offset given, it returns every match.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            query(uri, projection, Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args)
            }, null)

        /** The rows asked for, a page of them where the asker gives a limit and an offset (the picker's gallery). */
        override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor {
            val selection = queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION)
            val args = queryArgs?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS)
            // parseId throws when the last segment is not a number, and that case also becomes -1,
            // meaning the uri names no single row.
            val id = runCatching { ContentUris.parseId(uri) }.getOrDefault(-1L)
            // By path (the camera's picture), or all of them (they are all images) by media type (the gallery).
            val paths = if (selection.orEmpty().contains("media_type")) emptyList() else args.orEmpty().map { it.trim('%') }
            // An id in the uri picks that row alone. Otherwise, an empty path list keeps every
            // row.
            val found = rows.values.filter { row ->
                if (id >= 0) row[MediaStore.MediaColumns._ID] == id
                else paths.isEmpty() || paths.any { it == row[MediaStore.MediaColumns.DATA] }
            }.drop(queryArgs?.getInt(ContentResolver.QUERY_ARG_OFFSET) ?: 0).take(queryArgs?.getInt(ContentResolver.QUERY_ARG_LIMIT, Int.MAX_VALUE) ?: Int.MAX_VALUE)
            // Without a projection, the columns are the first row's keys. With no rows at all, the
            // only column is _ID.
            val columns = projection ?: rows.values.firstOrNull()?.keys?.toTypedArray() ?: arrayOf(MediaStore.MediaColumns._ID)
            // Each row's values are read in column order; a column the row does not have gives
            // null.
            return MatrixCursor(columns).apply { found.forEach { row -> addRow(columns.map { row[it] }) } }
        }

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            // The uri's id must name an existing row; otherwise null reaches the String cast and
            // it throws.
            val path = rows[ContentUris.parseId(uri)]?.get(MediaStore.MediaColumns.DATA) as String
            return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
        }

        /**
         * Removes only the row and leaves its file on disk. It returns 1 when a row was removed,
         * and 0 for a uri with no id or an unknown one.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int =
            if (rows.remove(runCatching { ContentUris.parseId(uri) }.getOrDefault(-1L)) != null) 1 else 0

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        override fun getType(uri: Uri): String? = null
    }
}

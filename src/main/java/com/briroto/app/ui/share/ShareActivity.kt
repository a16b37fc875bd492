/*
 * Exports the selected media as one MP4 as soon as the screen opens, then lets the user share or
 * save it. onCreate builds a TrinityVideoEditor from the MediaItem array passed in the intent,
 * picks a timestamped output path and starts a VideoExport with this activity as its
 * OnExportListener. The progress, completion, failure and cancel callbacks then update the screen
 * or remove the file, and completion shows a VideoResultFragment for outputPath. The videoSaved
 * flag is set by saveVideoToGallery and decides whether leaving the screen asks for confirmation
 * first.
 */
package com.briroto.app.ui.share

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import app.base.BaseActivity
import app.touch.ScaleOnTouchListener
import app.ui.result.VideoResultFragment
import app.util.DebugLog
import app.util.FileUtils
import app.analytics.EventLogger
import app.ui.common.view.ext.ViewExtensions
import com.afollestad.materialdialogs.MaterialDialog
import com.briroto.app.R
import com.briroto.app.data.source.prefs.AppPreferenceHelper
import com.briroto.app.entity.MediaItem
import com.briroto.app.view.PercentView
import com.trinity.core.TrinityCore
import com.trinity.editor.MediaClip
import com.trinity.editor.TimeRange
import com.trinity.editor.TrinityVideoEditor
import com.trinity.editor.VideoExport
import com.trinity.editor.VideoExportInfo
import com.trinity.listener.OnExportListener
import java.io.File
import java.util.Date

class ShareActivity : BaseActivity(), OnExportListener {
    /**
     * Set only by saveVideoToGallery after a successful copy; while it is false, both back and the
     * toolbar home button ask before finishing.
     */
    private var videoSaved = false

    lateinit var effectName: String
    /**
     * One path is shared by the export, the result fragment, the cancel cleanup and the gallery
     * save, so it is set in onCreate before export starts.
     */
    lateinit var outputPath: String
    private lateinit var mVideoExport: VideoExport
    private lateinit var mVideoEditor: TrinityVideoEditor
    lateinit var creatorMode: String
    lateinit var preferenceHelper: AppPreferenceHelper

    /**
     * Filled from the "medias" extra; every element must be a MediaItem, or the cast in the loop
     * below throws.
     */
    private lateinit var mediasArrays: Array<*>

    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val btn_share_youtube by lazy { findViewById<View>(R.id.btn_share_youtube) }
    private val btn_share_instagram by lazy { findViewById<View>(R.id.btn_share_instagram) }
    private val btn_share_facebook by lazy { findViewById<View>(R.id.btn_share_facebook) }
    private val btn_share_all by lazy { findViewById<View>(R.id.btn_share_all) }
    private val btn_save_video by lazy { findViewById<View>(R.id.btn_save_video) }
    private val progress_view by lazy { findViewById<PercentView>(R.id.progress_view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        effectName = intent.getStringExtra("ia_effect_name") ?: ""
        creatorMode = intent.getStringExtra("ia_creator_mode") ?: ""
        mediasArrays = intent.getSerializableExtra("medias") as Array<*>
        preferenceHelper = AppPreferenceHelper.getInstance(preferences)
        ViewExtensions.setupToolbar(this, toolbar, getString(R.string.y_share))
        // Each button gets its own index on a ShareClickListener. Only the Instagram, Facebook and
        // share-all buttons also get ScaleOnTouchListener; YouTube and save do not.
        btn_share_youtube.setOnClickListener(ShareClickListener(0, this))
        btn_share_instagram.setOnClickListener(ShareClickListener(1, this))
        btn_share_facebook.setOnClickListener(ShareClickListener(2, this))
        btn_share_all.setOnClickListener(ShareClickListener(3, this))
        btn_save_video.setOnClickListener(ShareClickListener(4, this))
        btn_share_instagram.setOnTouchListener(ScaleOnTouchListener())
        btn_share_facebook.setOnTouchListener(ScaleOnTouchListener())
        btn_share_all.setOnTouchListener(ScaleOnTouchListener())

        mVideoEditor = TrinityCore.createEditor(this)
        for (item in mediasArrays) {
            item as MediaItem
            // Each clip spans its whole source, from 0 to the item's duration, and clips are
            // inserted in array order.
            val timeRange = TimeRange(0L, item.duration.toLong())
            val clip = MediaClip(item.path, timeRange)
            mVideoEditor.insertClip(clip)
        }

        // The file is named after the current epoch time in milliseconds, so each opening of the
        // screen writes a new file in the movies directory.
        this.outputPath = File(FileUtils.getMoviesDir(this), "${Date().time}.mp4").absolutePath

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Both flags default to false, and the setters below take their negation. MediaCodec
        // decode and encode are therefore used unless the user turned on the matching soft option.
        val softEncode = prefs.getBoolean("export_soft_encode", false)
        val softDecode = prefs.getBoolean("export_soft_decode", false)

        val outputInfo = VideoExportInfo(outputPath)
        outputInfo.setMediaCodecDecode(!softDecode)
        outputInfo.setMediaCodecEncode(!softEncode)
        mVideoExport = TrinityCore.createExport(this)
        // Export starts straight away from onCreate, and this activity receives every callback.
        mVideoExport.export(outputInfo, this)
    }

    override fun onExportComplete() {
        progress_view.visibility = View.GONE
        // The result fragment is added only when content_frame does not already hold one, so a
        // repeated completion call does not stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.content_frame) as? VideoResultFragment == null) {
            val bundle = Bundle()

            bundle.putString("ia_output_path", outputPath)
            bundle.putString("ia_effect_name", effectName)

            val fragment = VideoResultFragment()
            fragment.arguments = bundle

            ViewExtensions.addFragment(this, fragment, R.id.content_frame)
        }
    }

    override fun onBackPressed() {
        confirmDiscard()
    }

    private fun confirmDiscard() {
        if (!videoSaved) {
            // Logged when the dialog is shown, before the user answers, so it counts prompts
            // rather than confirmed discards.
            analytics.logEvent("discard_video")
            val dialog = MaterialDialog(this)
            dialog.title(R.string.y_discard_video)
            dialog.message(R.string.y_discard_video_warning)
            dialog.icon(R.drawable.ic_warning)
            dialog.positiveButton(R.string.y_label_yes) {
                it.dismiss()
                finish()
            }
            dialog.negativeButton(R.string.y_label_no) {
                it.dismiss()
            }
            dialog.show()
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow goes through the same discard check as back.
            android.R.id.home -> {
                confirmDiscard()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onExportFailed(errorCode: Int) {
        showToast(R.string.y_label_processing_error)
    }

    override fun onExportCanceled() {
        // Removes whatever the cancelled export left at outputPath.
        File(outputPath).delete()
    }

    override fun onExportProgress(progress: Float) {
        // Progress is scaled by 100 for the view, so 0.42 shows as 42.
        progress_view.setPercent(progress * 100)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also asks the exporter to cancel when the screen goes away.
        mVideoEditor.destroy()
        mVideoExport.cancel()
    }

    companion object {
        /**
         * Static, taking the activity whose videoSaved, outputPath, effectName and creatorMode it
         * reads, and whose videoSaved it sets.
         */
        @JvmStatic
        fun saveVideoToGallery(activity: ShareActivity) {
            var gallerySpaceOK = true
            // The free-space check runs only below Android Q. From Q on, gallerySpaceOK stays true
            // and no warning can appear.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val inst = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    "InstaReels"
                )
                if (!inst.exists())
                    inst.mkdir()

                // Integer division to whole megabytes: 104,857,599 usable bytes gives 99 MB, which
                // is under 100 and triggers the warning.
                val availableExternal = inst.usableSpace / (1024 * 1024)
                DebugLog.logDebug("FileUtils", "Available External Space: ${availableExternal} MB")
                if (availableExternal < 100) {
                    gallerySpaceOK = false
                }
            }
            // The dialog is shown without waiting for the user, and the save attempt below runs in
            // either case.
            if (!gallerySpaceOK) {
                activity.analytics.logEvent("low_space_external")
                val dialog = MaterialDialog(activity)
                dialog.title(R.string.y_low_space)
                dialog.message(R.string.y_low_space_external_warning)
                dialog.icon(R.drawable.ic_warning)
                dialog.positiveButton(R.string.y_label_okay, click = app.ui.dialog.DismissDialogAction.INSTANCE)
                dialog.show()
            }
            // A repeat tap only shows the saved toast and sends nothing to analytics.
            if (activity.videoSaved) {
                activity.showToast(R.string.y_video_saved_gallery)
                DebugLog.logDebug("Menu", "Video already saved!")
            } else {
                DebugLog.logDebug("Menu", "Save video to gallery.")
                try {
                    FileUtils.saveVideoToGallery(activity, activity.outputPath)
                    // Marked once the copy succeeds, so later taps only get the already-saved
                    // toast and a failed save can be tried again.
                    activity.videoSaved = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.showToast(R.string.error_unknown)
                    // Returning here skips the video_save event and leaves videoSaved false, so
                    // the user can tap save again.
                    return
                }

                val analytics = activity.analytics
                val effectType = activity.effectName
                val creatorMode = activity.creatorMode
                // The video_save event is sent only when EventLogger.enabled is true. It is tagged
                // with the effect name and creator mode that came from the intent.
                if (EventLogger.enabled) {
                    val bundle = Bundle()
                    bundle.putString("effect_type", effectType)
                    bundle.putString("creator_mode", creatorMode)
                    analytics.analytics.logEvent("video_save", bundle)
                }
            }
        }
    }
}

/*
 * Lets the user preview a music track and pick it. The embedded collection fragment reports each
 * pick through onMusicSelected, which points the MusicPlayer at a local path or a remote URL and
 * slides up a preview bar with play/pause, next and previous controls. The player calls back when
 * playback starts, which swaps the bar's spinner for the pause icon. Pressing the select button
 * stops playback, shows a progress dialog that cannot be cancelled and enqueues a repository
 * download that MusicDownloadCallback handles. onCreate must run first, because every other method
 * uses the player, repository and views it sets up.
 */
package com.briroto.app.ui.musicselect

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.briroto.app.R
import app.base.BaseActivity
import com.briroto.app.data.models.MusicItem
import com.briroto.app.player.MusicPlayer
import com.briroto.app.repository.MusicRepository
import com.briroto.app.repository.MusicRepositoryProvider
import app.ui.download.MusicDownloadCallback
import app.ui.download.MusicSelectAnimationListener
import app.ui.download.MusicSelectListener
import app.ui.download.MusicSourceType
import app.ui.collection.CollectionMusicFragment
import app.util.DebugLog

class MusicSelectActivity: BaseActivity(), MusicPlayer.MusicPlaybackListener,
    View.OnClickListener, MusicSelectListener {

    lateinit var selectFab: FloatingActionButton
    private lateinit var selectedNameView: TextView
    private lateinit var nextButton: ImageView
    private lateinit var prevButton: ImageView
    private lateinit var playPauseButton: ImageView
    private lateinit var downloadProgress: ProgressBar
    private lateinit var previewContainer: LinearLayout
    /**
     * Created in onCreate with this activity as both context and playback listener.
     */
    lateinit var player: MusicPlayer
    /**
     * Must be set by onMusicSelected before the select button is handled, because the download
     * reads its remote URL.
     */
    lateinit var selectedMusic: MusicItem
    private lateinit var repository: MusicRepository
    /**
     * Reused from the fragment manager when one already exists; otherwise created and added in
     * onCreate.
     */
    private var musicFragment: CollectionMusicFragment? = null
    @JvmField var selectedLabel: String? = null
    @JvmField var selectedPath: String? = null
    /**
     * Built on the first press of the select button and reused afterwards; onDestroy dismisses it.
     */
    @JvmField var downloadDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_select)
        player = MusicPlayer(this, this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val supportActionBar = supportActionBar
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_close)
            it.title = getString(R.string.y_label_music)
        }

        // The provider singleton is created only when none exists, so an existing instance and its
        // repository are reused.
        if (MusicRepositoryProvider.instance == null) {
            MusicRepositoryProvider.instance = MusicRepositoryProvider(this)
        }
        repository = MusicRepositoryProvider.instance.repository

        previewContainer = findViewById(R.id.music_selection_preview_container)
        playPauseButton = findViewById(R.id.music_action_play_pause_btn)
        selectedNameView = findViewById(R.id.music_selected_name)
        selectFab = findViewById(R.id.music_selection_fab)
        nextButton = findViewById(R.id.music_action_next_btn)
        prevButton = findViewById(R.id.music_action_prev_btn)
        downloadProgress = findViewById(R.id.music_download_progress)

        playPauseButton.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        prevButton.setOnClickListener(this)
        selectFab.setOnClickListener(this)

        // After the activity is recreated, the fragment manager already holds the fragment, so a
        // new one is added only when the lookup finds none.
        musicFragment =
            supportFragmentManager.findFragmentById(R.id.content_frame) as CollectionMusicFragment?
        if (musicFragment == null) {
            musicFragment = CollectionMusicFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.content_frame, musicFragment!!)
            transaction.commit()
        }
    }

    override fun onDestroy() {
        if (player != null) {
            try {
                // Reset and then release free the media player's resources; setting the field to
                // null keeps later code from touching the released instance.
                if (player.mediaPlayer != null) {
                    player.mediaPlayer!!.reset()
                    player.mediaPlayer!!.release()
                    player.mediaPlayer = null
                }
                // Cancels the player's timer so that progress updates stop after the activity is
                // gone.
                if (player.timer != null) {
                    player.timer!!.cancel()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Dismissing here keeps the dialog's window from outliving the destroyed activity.
        if (downloadDialog != null) {
            downloadDialog!!.dismiss()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (player != null) {
            // Playback pauses whenever the activity leaves the foreground.
            player.setPlaying(false)
        }
    }

    /**
     * The bar animates in only when it is hidden; the label and the spinner state are updated on
     * every call. For example, with a 120 px tall bar, the bar starts 120 px below its final place
     * and rises to 0 over 250 ms.
     */
    fun showPreview(label: String?, isLoading: Boolean) {
        if (previewContainer.visibility == View.GONE || previewContainer.visibility == View.INVISIBLE) {
            // Slide the preview bar up from below its own height
            val container = previewContainer
            val listener = MusicSelectAnimationListener(this)
            container.visibility = View.VISIBLE
            val animation = TranslateAnimation(0f, 0f, container.height.toFloat(), 0f)
            animation.duration = 250L
            // fillAfter keeps the bar at its end position once the animation finishes.
            animation.fillAfter = true
            animation.setAnimationListener(listener)
            container.startAnimation(animation)
        }
        selectedNameView.text = label
        setLoading(isLoading)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.music_action_play_pause_btn) {
            // Pausing goes through setPlaying(false), but resuming drives the underlying
            // MediaPlayer directly.
            if (player.isPlaying) {
                analytics.logEvent("music_pause")
                player.setPlaying(false)
            } else {
                analytics.logEvent("music_play")
                val mediaPlayer = player.mediaPlayer
                // If no media player exists yet, tapping play does nothing.
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.start()
                        // The flag is set and the listener notified only after start succeeds, and
                        // then progress updates restart.
                        player.isPlaying = true
                        if (player.listener != null) {
                            player.listener!!.onPlaybackStarted()
                        }
                        player.startProgressUpdates()
                    } catch (e: Exception) {
                        DebugLog.logError("SeekMusicPlay", "cannot resume music")
                    }
                }
            }
        } else if (v.id == R.id.music_selection_fab) {
            analytics.logEvent("music_selected")
            // The preview stops before the download begins, so it does not keep playing behind the
            // dialog.
            stopPlayback()
            // No dialog is shown while the activity is finishing, but the download below is still
            // enqueued.
            if (!isFinishing) {
                if (downloadDialog == null) {
                    val progressMessage = getString(R.string.y_label_downloading)
                    val dialog = Dialog(this)
                    val contentView =
                        LayoutInflater.from(this).inflate(R.layout.dialog_progress_bar, null, false)
                    val textView = contentView.findViewById<TextView>(R.id.progress_text)
                    // The text line is hidden when the downloading label resolves to an empty
                    // string.
                    if (!TextUtils.isEmpty(progressMessage)) {
                        textView.visibility = View.VISIBLE
                        textView.text = progressMessage
                    } else {
                        textView.visibility = View.GONE
                    }
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(contentView)
                    dialog.setCanceledOnTouchOutside(false)
                    // Neither touching outside nor pressing back closes the dialog, so only code
                    // can dismiss it.
                    dialog.setCancelable(false)
                    downloadDialog = dialog
                }
                downloadDialog!!.show()
            }
            // The item is flagged as downloading before the asynchronous call starts; the callback
            // receives this activity to act on the result.
            selectedMusic.isDownloading = true
            val call = repository.download(selectedMusic.getRemoteUrl())
            call.enqueue(MusicDownloadCallback(this))
        } else if (v.id == R.id.music_action_next_btn) {
            analytics.logEvent("music_next")
            stopPlayback()
            if (musicFragment != null) {
                // Asks the fragment to select the next index; for example, from index 3, next
                // requests 4 and previous requests 2. Bounds handling is left to selectItem.
                musicFragment!!.selectItem(musicFragment!!.selectedIndex + 1, false)
            }
        } else if (v.id == R.id.music_action_prev_btn) {
            analytics.logEvent("music_prev")
            stopPlayback()
            if (musicFragment != null) {
                musicFragment!!.selectItem(musicFragment!!.selectedIndex - 1, false)
            }
        }
    }

    override fun onMusicSelected(item: MusicItem, type: MusicSourceType) {
        selectedPath = item.path
        this.selectedMusic = item
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Falls back to a new View when nothing has focus, so a window token can always be read
        // without a null check.
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).getWindowToken(), 0)
        var isRemote = false
        // The also block belongs only to the else branch, so isRemote becomes true only for
        // sources other than MY_MUSIC. A local item plays its path with no spinner, while any
        // other type streams its remote URL and shows the spinner until onPlaybackStarted.
        val source: String? = if (type === MusicSourceType.MY_MUSIC) item.path else item.getRemoteUrl()
            .also { isRemote = true }
        player.setSource(source, isRemote)
        player.prepare()
        showPreview(item.getName(), isRemote)
    }

    override fun onPlaybackStarted() {
        // runOnUiThread runs the block at once on the main thread, or posts it there when called
        // from another thread.
        runOnUiThread(Runnable({
            playPauseButton.setImageResource(R.drawable.ic_pause)
            setLoading(false)
        }))
    }

    /**
     * Changes a view directly, so it must be called on the main thread.
     */
    override fun showPlayIcon() {
        playPauseButton.setImageResource(R.drawable.ic_play)
    }

    fun stopPlayback() {
        if (player != null) {
            player.stop()
        }
    }

    /**
     * Each call shows exactly one of the play/pause button and the spinner.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            playPauseButton.visibility = View.GONE
            downloadProgress.visibility = View.VISIBLE
        } else {
            playPauseButton.visibility = View.VISIBLE
            downloadProgress.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close icon in the toolbar cancels the selection with RESULT_CANCELED and finishes
        // the activity.
        return if (item.itemId == android.R.id.home) {
            setResult(RESULT_CANCELED)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}

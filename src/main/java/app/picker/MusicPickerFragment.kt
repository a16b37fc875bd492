/*
 * Shows a list of music tracks and applies the tapped one to whichever host activity opened the
 * picker. For RecordActivity the track becomes the recorder's background music and its name fills
 * the music label. For EditorActivity the track's path is sent as JSON to the video editor,
 * replacing the current music track or adding a first one. Either host then closes the picker.
 */
package app.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.id.ViewIds
import app.adapter.MusicAdapter
import com.briroto.app.EditorActivity
import com.briroto.app.R
import com.briroto.app.RecordActivity
import com.trinity.core.MusicInfo
import org.json.JSONObject

class MusicPickerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_music, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val musicRecycler = view.findViewById<RecyclerView>(R.id.music_recycler)
        // The callback runs once per tapped track. If the host is neither activity, nothing
        // happens and the picker stays open.
        musicRecycler.adapter = MusicAdapter(requireActivity()) { music ->
            if (activity is RecordActivity) {
                val recordActivity = (activity as RecordActivity)
                recordActivity.mRecord.setBackgroundMusic(
                    MusicInfo(
                        music.path
                    )
                )
                recordActivity.findViewById<AppCompatTextView>(ViewIds.music).text = music.name
                recordActivity.closeMusicPicker()
            } else if (activity is EditorActivity) {
                val editorActivity = (activity as EditorActivity)
                // The editor receives a JSON object holding only the track's path.
                val musicJson = JSONObject().apply {
                    put("path", music.path)
                }
                // An mMusicId of -1 means no music has been added in this editor yet. Otherwise
                // the existing id is updated, so repeated picks replace one track rather than
                // stacking several.
                if (editorActivity.mMusicId != -1) {
                    editorActivity.mVideoEditor.updateMusic(musicJson.toString(), editorActivity.mMusicId)
                } else {
                    // Storing the returned id sends the next pick down the update branch.
                    editorActivity.mMusicId = editorActivity.mVideoEditor.addMusic(musicJson.toString())
                }
                editorActivity.closeMusicPicker()
            }
        }
        musicRecycler.layoutManager = LinearLayoutManager(requireActivity())
        // Closing without a pick leaves any earlier music choice as it was.
        view.findViewById<View>(R.id.close).setOnClickListener {
            if (activity is RecordActivity) {
                (activity as RecordActivity).closeMusicPicker()
            } else if (activity is EditorActivity) {
                (activity as EditorActivity).closeMusicPicker()
            }
        }
    }
}

/*
 * A RecyclerView adapter that lists music names and starts loading its data in the background as
 * soon as it is created. Until loading finishes, the list is empty and shows no rows. The loaded
 * list then replaces musics on the main thread. Each bound row gets a MusicClickListener built
 * with this adapter and that row's music.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briroto.app.R
import com.briroto.app.entity.Music

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicAdapter(@JvmField val context: Context, val callback: (music: Music) -> Unit) : RecyclerView.Adapter<MusicAdapter.MusicViewHolder>() {
    var musics = mutableListOf<Music>()

    init {
        // Loading runs in GlobalScope, so it continues regardless of any screen or view lifecycle.
        GlobalScope.launch {
            val musicList = GlobalScope.async { MusicLoader(this@MusicAdapter, null).invokeSuspend(Unit) as List<Music> }.await()
            // The list is changed and RecyclerView notified together on the main thread.
            withContext(Dispatchers.Main) {
                musics.clear()
                musics.addAll(musicList)
                notifyDataSetChanged()
            }
        }
    }


    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        val music = musics[position]
        holder.nameView.text = music.name
        // A new listener is created on every bind, so it always holds the music currently shown in
        // that row.
        holder.itemView.setOnClickListener(MusicClickListener(this, music))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_music, parent, false)
        return MusicViewHolder(view)
    }

    override fun getItemCount(): Int {
        return musics.size
    }

    class MusicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
    }

}

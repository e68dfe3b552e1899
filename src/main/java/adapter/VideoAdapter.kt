/*
 * Plays one bundled video resource per list row. Each bind builds an android.resource URI from the
 * activity's package name and a resource id, then hands it to the row's VideoView. When the player
 * is prepared, it starts with looping on. A null id list gives an empty list.
 */
package adapter

import databinding.ItemVideoBinding
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

/**
 * 视频列表适配器
 */
class VideoAdapter(val context: FragmentActivity,
                   val resIds: List<Int>?) : RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {

    /**
     * 视频ViewHolder
     * @property binding ItemVideoBinding
     */
    class VideoViewHolder(val binding: ItemVideoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = ItemVideoBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return VideoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return resIds?.size ?:0
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        resIds?.let {
            // The URI names the resource by its numeric id, so position must be within the id
            // list.
            val uri = Uri.parse("android.resource://${context.packageName}/${it[position]}")
            holder.binding.videoView.setVideoURI(uri)
            holder.binding.videoView.setOnPreparedListener { mp ->
                // 开始播放
                startLooping(mp)
            }
            holder.binding.videoView.start()
        }
    }

    /**
     * 开始播放
     * @param mp MediaPlayer
     */
    private fun startLooping(mp: MediaPlayer) {
        mp.start()
        // Looping is set once the player has started, so the clip repeats instead of stopping at
        // its end.
        mp.isLooping = true
    }


}

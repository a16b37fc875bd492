/*
 * Lets the user pick videos and images from two tabs of a ViewPager2 and hands the selection to
 * the hosting RecordActivity. onViewCreated sets up the pager, the tab titles and the done and
 * close buttons. The done handler gathers the chosen items through collectMediaItems, which reads
 * the selected items of the adapter's list fragments. It then closes the picker and appends each
 * item to the activity's clip lists and timeline line.
 */
package app.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.adapter.MainPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.briroto.app.R
import com.briroto.app.RecordActivity
import com.briroto.app.entity.MediaItem

class MediaPickerFragment : Fragment() {

    lateinit var tabLayout: TabLayout
    var pagerAdapter: MainPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_media, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tabLayout = view.findViewById(R.id.tab_layout)
        val viewPager: ViewPager2 = view.findViewById(R.id.view_pager)
        // With only two tabs, a limit of 2 keeps both pages attached instead of recreating the
        // hidden one on each swipe.
        viewPager.offscreenPageLimit = 2

        // The adapter is built only while the fragment has an activity. Otherwise pagerAdapter
        // stays null, the tabs get blank titles and collectMediaItems returns an empty list.
        if (activity != null) {
            pagerAdapter = MainPagerAdapter(requireActivity()).apply {
                viewPager.adapter = this
            }
        }

        // Position 0 is titled Videos and every other position Images, whatever page the adapter
        // actually puts there.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = if (pagerAdapter != null) {
                when (position) {
                    0 -> "Videos"
                    else -> "Images"
                }
            } else {
                ""
            }
        }.attach()

        view.findViewById<View>(R.id.done).setOnClickListener {
            val selectedMediaList = collectMediaItems(this)
            // A host other than RecordActivity gets nothing: the selection is gathered and
            // dropped, and the picker stays open.
            if (activity is RecordActivity) {
                val recordActivity = (activity as RecordActivity)
                // The picker closes first, then each selected item adds one entry to clipDurations,
                // segments and mediaItems, in the same order.
                recordActivity.closeMediaPicker()
                for (item in selectedMediaList) {
                    recordActivity.clipDurations.add(item.duration)
                    val lineView = recordActivity.mLineView
                    lineView.loadingProgress = 0.0f
                    // Each segment is the clip's share of the maximum length, and multiplying by
                    // 1.0f makes the division floating-point. For example, a duration of 3000
                    // against an mMaxDuration of 15000 adds 0.2.
                    lineView.segments.add(item.duration * 1.0f / recordActivity.mMaxDuration)
                    // Redraws the line once per added item so the new segment shows.
                    lineView.invalidate()
                    recordActivity.mediaItems.add(item)
                }
            }
        }

        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            if (activity is RecordActivity) {
                (activity as RecordActivity).closeMediaPicker()
            }
        }
    }

    fun collectMediaItems(fragment: MediaPickerFragment): List<MediaItem> {
        val mediaList = mutableListOf<MediaItem>()
        // Exactly two pages are read when the adapter exists and none otherwise, so page 0's
        // selected items come before page 1's.
        val count = if (fragment.pagerAdapter != null) 2 else 0
        for (i in 0 until count) {
            val fragment = fragment.pagerAdapter?.fragments?.get(i)
            // A page of any other fragment type adds nothing to the list.
            when (fragment) {
                is ImageListFragment -> mediaList.addAll(fragment.adapter.selectedItems)
                is VideoListFragment -> mediaList.addAll(fragment.adapter.selectedItems)
            }
        }
        return mediaList
    }

}

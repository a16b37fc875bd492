/*
 * Supplies a two-page pager. createFragment hands back the stored instance for a position, so
 * position 0 is the video page and position 1 is the image page.
 */
package app.adapter;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.picker.ImageListFragment;
import app.picker.VideoListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two pages, a video list and an image list, both created once in the constructor.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments = (List) new ArrayList();

    public MainPagerAdapter(FragmentActivity fm) {
        super(fm);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fm, "fm");
        this.fragments.add(new VideoListFragment());
        this.fragments.add(new ImageListFragment());
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public int getItemCount() {
        // Fixed at 2 to match the two fragments added in the constructor; a position beyond 1
        // would fail in createFragment.
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        return this.fragments.get(position);
    }
}

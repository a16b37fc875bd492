package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.picker.VideoFragment;
import app.picker.VideoListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two pages, a video list and a video fragment, both created once in the constructor.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments = (List) new ArrayList();

    public MainPagerAdapter(j.m.d.e fm) {
        super(fm);
        o.o.c.Intrinsics.e(fm, "fm");
        this.fragments.add(new VideoListFragment());
        this.fragments.add(new VideoFragment());
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public int d() {
        // Fixed at 2 to match the two fragments added in the constructor, so change both together.
        return 2;
    }
}

/*
 * Shows a horizontal list of effects read from a JSON asset whose file name comes from the
 * "content" argument. The inflated root view is itself the RecyclerView; onViewCreated reads the
 * whole asset, parses it with Gson through EffectListTypeToken into a list of Effect, and wraps it
 * in an EffectAdapter. The listener field is copied onto the adapter once, so it must be set
 * before the view is created. Read failures surface as the original IOException, unwrapped.
 */
package app.picker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EffectAdapter;

import com.google.gson.Gson;
import com.briroto.app.R;
import com.briroto.app.entity.Effect;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;

public final class AssetEffectFragment extends Fragment {

    public EffectAdapter adapter;
    /**
     * Copied into the adapter in onViewCreated; assigning this field afterwards does not reach an
     * adapter that already exists.
     */
    public EffectAdapter.OnEffectSelectedListener listener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycler_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The root of R.layout.recycler_view must be a RecyclerView, or this cast throws
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) view;

        Bundle args = getArguments();
        // Without arguments or without "content" the list is left with no adapter or layout
        // manager.
        if (args == null)
            return;

        // Name of the asset file holding the effect list as JSON
        String content = args.getString("content");
        if (content == null)
            return;

        try {
            Context context = view.getContext();
            InputStream is = context.getAssets().open(content);
            // The buffer is sized from available() and filled by the single read below.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            Gson parser = new Gson();
            Charset utf8 = Charset.forName("UTF-8");
            String json = new String(buffer, utf8);
            // The type token keeps the full generic List type, which erasure would otherwise lose,
            // so Gson builds Effect elements.
            Type type = new EffectListTypeToken().getType();
            List<Effect> effects = parser.fromJson(json, type);
            Context context2 = recyclerView.getContext();

            adapter = new EffectAdapter(context2, effects);
            adapter.listener = listener;
            recyclerView.setAdapter(adapter);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
        } catch (IOException e) {
            // Lets the checked IOException escape onViewCreated, which cannot declare it; the
            // throw keyword only satisfies flow analysis.
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows the given throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased and checks nothing at run time; at the call site T is inferred
        // as RuntimeException, so no throws clause is needed.
        throw (T) throwable;
    }
}

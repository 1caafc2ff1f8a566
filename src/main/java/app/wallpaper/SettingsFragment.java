package app.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Settings tab: lists what setData hands it, one row per entry ("key: value" for maps and JSON
 * objects, the item's text for lists). The view is built in code.
 */
public class SettingsFragment extends BaseFragment {
    public final List<String> rows = new ArrayList<>();
    public Object data;
    public ListView listView;
    private ArrayAdapter<String> adapter;

    /** Not inflated: onCreateView builds the list in code. */
    public int getLayoutId() {
        return 0;
    }

    public void onViewReady(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        return listView;
    }

    /** The flag is kept as given; MainActivity, the only caller, passes false. */
    public void setData(Object settings, boolean flag) {
        data = settings;
        rows.clear();
        rows.addAll(toRows(settings));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    static List<String> toRows(Object o) {
        List<String> out = new ArrayList<>();
        if (o == null) {
            return out;
        }
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                out.add(e.getKey() + ": " + e.getValue());
            }
        } else if (o instanceof JSONObject) {
            JSONObject json = (JSONObject) o;
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                out.add(k + ": " + json.opt(k));
            }
        } else if (o instanceof Iterable) {
            for (Object item : (Iterable<?>) o) {
                out.add(String.valueOf(item));
            }
        } else if (o instanceof JSONArray) {
            JSONArray array = (JSONArray) o;
            for (int i = 0; i < array.length(); i++) {
                out.add(String.valueOf(array.opt(i)));
            }
        } else if (o instanceof Object[]) {
            for (Object item : (Object[]) o) {
                out.add(String.valueOf(item));
            }
        } else {
            out.add(String.valueOf(o));
        }
        return out;
    }
}

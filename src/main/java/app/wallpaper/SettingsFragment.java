/*
 * Builds a ListView in code over a plain string adapter and fills its rows from a settings JSON
 * object, one row per key. setData may run before or after onCreateView, because both work on the
 * same rows list and the adapter is only notified once it exists.
 */
package app.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Settings tab: lists the catalogue's settings that setData hands it, one "key: value" row each.
 * The view is built in code.
 */
public class SettingsFragment extends BaseFragment {
    /**
     * Backing list handed to the adapter, so setData changes it in place rather than replacing it.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        return listView;
    }

    /** The flag is unused; MainActivity, the only caller, passes false. */
    public void setData(JSONObject settings, boolean flag) {
        rows.clear();
        Iterator<String> keys = settings.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            rows.add(key + ": " + settings.opt(key));
        }
        // Null until onCreateView; rows set earlier appear when the adapter is created over the
        // same list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

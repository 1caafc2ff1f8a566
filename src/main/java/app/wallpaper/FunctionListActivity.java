/*
 * Debug screen that lists named actions and runs the tapped one. initViews builds the list adapter
 * over the items list, shows the stored attribution value, then calls initActions, which fills the
 * ordered actions map and copies its keys into items; it also sets the DEV preference. The actions
 * send a background HTTP request, open dialogs, start a dial intent, report an event, read or
 * change the ads channel and fetch cloud settings. Most callback overrides here are empty.
 */
package app.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.FantasyApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import theme.fantasy.live.wallpaper.max.R;

public class FunctionListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        ActivityCallback<Object> {
    public FantasyApp app;
    public List<String> items = new ArrayList<>();
    /**
     * LinkedHashMap keeps insertion order, so the row order in items follows the order of the put
     * calls in initActions.
     */
    public Map<String, Action> actions = new LinkedHashMap<>();
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    @Override
    public int getLayoutId() {
        return R.layout.activity_dm;
    }

    @Override
    public void initViews() {
        // The adapter is built over the items list itself, which initActions fills afterwards.
        ListAdapter listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        ListView listView = findViewById(R.id.lv_fun);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
        app = FantasyApp.get();
        TextView attributionTv = findViewById(R.id.tv_attr);
        // Shows "None." when no attribution value is stored.
        attributionTv.setText((CharSequence) Prefs.get("attribution", "None."));
        initActions();
        Prefs.put("DEV", true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // items holds the keys of actions in the same order, so position i leads to the action for
        // the tapped row.
        String item = items.get(i);
        actions.get(item).run();
    }

    /**
     * Runs on a new thread because execute blocks. The URL is the server URL with the stored
     * attribution value appended. The response body is read and then discarded, and an IOException
     * is only printed.
     */
    private void fetchAttribution() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient httpClient = new OkHttpClient();
                Request request = new Request.Builder().url(AppSettings.serverUrl()
                        + (String) Prefs.get("attribution", "None.")).get().build();
                Call okHttpCall = new OkHttpClient().newCall(request);
                try {
                    ResponseBody response =
                            okHttpCall.execute().body();
                    ((ResponseBody) Objects.requireNonNull(response)).string();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }


            }
        }).start();
    }

    private void rateTest() {
        new RateTestTask(this).show();

    }

    private void showLogcat() {
        new LogcatTask(this).show();
    }

    private void callOut() {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:5550100");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Each put adds one labelled row. A second call would keep one map entry per key but append
     * every key to items again, giving duplicate rows.
     */
    public final void initActions() {
        actions.put("Get token", this::fetchAttribution);
        actions.put("rate test", this::rateTest);
        actions.put("logcat", this::showLogcat);
        actions.put("call out", this::callOut);
        actions.put("firebase event", () -> {
            EventReporter.getInstance(FantasyApp.get()).report("L_CLICK_3d_WP");

        });
        // Shows "--" when no referrer URL is stored.
        actions.put("referrer", () -> ToastUtil.show((String) Prefs.get("referrerUrl", "--")));
        actions.put("set channel", this::setChannel);
        actions.put("current channel", this::openChannelUrl);
        actions.put("build info", this::showBuildInfo);
        actions.put("fetch cloud", this::fetchCloud);
        items.addAll(actions.keySet());

    }

    @Override
    public void onStatus(int status, String url) {
    }

    @Override
    public void onError(String errorMsg) {
    }

    public final void showBuildInfo() {

    }

    public final void fetchCloud() {
        CloudSettings settings = CloudSettings.getInstance();
        new CloudTask(settings, this).fetch(true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void setChannel() {
        // Overwrites the ads module channel with a fixed value; "current channel" then shows it.
        app.getAdsModule().setChannel("210209_fwm_fb");
    }

    private void openChannelUrl() {
        ToastUtil.show(app.getAdsModule().getChannel());
    }


    @Override
    public void onNext(Object obj) {

    }

    @Override
    public void onSuccess(AdStateEvent status) {

    }

    @Override
    public void onFailed(AdStateEvent status) {

    }

    @Override
    public void onStart(MessageEvent event) {

    }

    /**
     * Callback with no arguments stored for each row. onItemClick runs it on the UI thread.
     */
    public interface Action {
        void run();
    }
}

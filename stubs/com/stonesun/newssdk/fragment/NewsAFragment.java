/*
 * Stand-in for the stonesun news SDK's recommendation list (not served): asks the recommendation
 * server (system property stonesun.api) for the news under its tag and lists their titles; a news
 * tapped opens the detail page registered for its contentName (NewsAgent) with its address and data.
 */
package com.stonesun.newssdk.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.stonesun.newssdk.NewsAgent;
import com.stonesun.newssdk.activity.ContentViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NewsAFragment extends Fragment {
    private final List<JSONObject> news = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Class<? extends ContentViewActivity> page = NewsAgent.getContentViewActivity(getArguments().getString("contentName"));
                if (page != null) {
                    JSONObject item = news.get(position);
                    Intent intent = new Intent(getContext(), page);
                    intent.putExtra(ContentViewActivity.EXTRA_URL, item.optString("url"));
                    intent.putExtra(ContentViewActivity.EXTRA_JSON, item.toString());
                    startActivity(intent);
                }
            }
        });
        new Load().execute(getArguments().getString("tag"));
        return listView;
    }

    /** The news of the tag: the server's {"list":[{title, url, extract, shareimg}]}. */
    private class Load extends AsyncTask<String, Void, List<JSONObject>> {
        @Override
        protected List<JSONObject> doInBackground(String... tags) {
            List<JSONObject> list = new ArrayList<>();
            try {
                URL url = new URL(System.getProperty("stonesun.api", "http://127.0.0.1/stonesun/") + "recom?tag="
                        + URLEncoder.encode(String.valueOf(tags[0]), "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    JSONArray array = new JSONObject(out.toString("UTF-8")).optJSONArray("list");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        list.add(array.getJSONObject(i));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<JSONObject> result) {
            news.clear();
            news.addAll(result);
            adapter.clear();
            for (JSONObject item : result) {
                adapter.add(item.optString("title"));
            }
        }
    }
}

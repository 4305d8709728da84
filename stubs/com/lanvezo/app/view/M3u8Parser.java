/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): reads an HLS playlist: a master playlist's streams (bandwidth, address) or a media playlist. */
package com.lanvezo.app.view;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class M3u8Parser {
    public enum PlaylistType {
        M3U8_TYPE_PRIME, M3U8_TYPE_MEDIA, M3U8_TYPE_NONE
    }

    public static class Stream {
        public int bandwidth;
        public String url;
    }

    public static class Playlist {
        public PlaylistType type = PlaylistType.M3U8_TYPE_NONE;
        public List<Stream> streams = new ArrayList<>();
    }

    private static final Pattern BANDWIDTH = Pattern.compile("BANDWIDTH=(\\d+)");

    public static Playlist parse(InputStream in, String baseUrl) {
        Playlist playlist = new Playlist();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line = reader.readLine();
            if (line == null || !line.trim().startsWith("#EXTM3U")) {
                return playlist;
            }
            playlist.type = PlaylistType.M3U8_TYPE_MEDIA;
            Stream pending = null;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXT-X-STREAM-INF")) {
                    playlist.type = PlaylistType.M3U8_TYPE_PRIME;
                    pending = new Stream();
                    Matcher m = BANDWIDTH.matcher(line);
                    if (m.find()) {
                        pending.bandwidth = Integer.parseInt(m.group(1));
                    }
                } else if (pending != null && !line.isEmpty() && !line.startsWith("#")) {
                    pending.url = baseUrl == null ? line : new URL(new URL(baseUrl), line).toString();
                    playlist.streams.add(pending);
                    pending = null;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return playlist;
    }
}

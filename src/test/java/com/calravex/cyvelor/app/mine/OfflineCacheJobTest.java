/*
 * Checks the offline cache from the download service through to the mine tab's offline screen. The
 * cache helper starts DownLoadVideoFinishService with a VideoModel and waits for the toast that
 * reports the result, and the stub server provides two HLS playlists and their segments. The first
 * test reads back every saved playlist before MainActivity starts, because its startup empties the
 * video folder. It then matches each listed title to the file that the player intent names, and
 * clears the list. The second test shows that a video the server does not have fails to cache and
 * leaves the list empty.
 */
package com.calravex.cyvelor.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.Screen;
import com.calravex.cyvelor.ServerSetting;
import com.calravex.cyvelor.app.offlineload.service.DownLoadVideoFinishService;
import com.qualatec.commonlibrary.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jaygoo.library.m3u8downloader.model.VideoModel;

/** A course video cached for offline use, listed and cleared on the offline screen. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCacheJobTest {
    private static ServerSetting sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Playlist c1 names one segment by a relative name and one by a full URL, while c2 has a
        // single segment, so the saved copies can be told apart by what they hold.
        sServer = new ServerSetting()
                .put("video/c1/index.m3u8", "#EXTM3U\n#EXTINF:10,\nseg0.ts\n#EXTINF:10,\nhttps://cdn.example/video/c1/seg1.ts\n#EXT-X-ENDLIST\n")
                .put("video/c1/seg0.ts", "part-0")
                .put("video/c1/seg1.ts", "part-1")
                .put("video/c2/index.m3u8", "#EXTM3U\n#EXTINF:10,\nseg0.ts\n#EXT-X-ENDLIST\n")
                .put("video/c2/seg0.ts", "part-c2");
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /** Asks the download service to cache the video, as the course and article screens do. */
    private static void cache(String title, String url) throws Exception {
        VideoModel video = new VideoModel();
        video.title = title;
        video.url = url;
        // Builds the same intent the course screens send, with the model under the "VIDEO_MODEL"
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLoadVideoFinishService.class).putExtra("VIDEO_MODEL", video);
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(DownLoadVideoFinishService.class, intent).create().startCommand(0, 1);
        // The wait ends once the latest toast is something other than the starting text.
        Screen.idleUntil(() -> !"开始缓存".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The file a tap on the row with this title plays. */
    private static File played(Activity offline, String title) {
        MineTab.row(offline, title).performClick();
        // Reads the file path from the data URI of the intent that the row tap recorded, and does
        // not start the player.
        return new File(shadowOf(offline).getNextStartedActivity().getData().getPath());
    }

    /** What the segments the playlist names hold, read from where it names them, one after another. */
    private static String segments(File playlist) throws Exception {
        StringBuilder parts = new StringBuilder();
        for (String line : Files.readAllLines(playlist.toPath())) {
            // Lines starting with "#" are playlist tags, and every other line is a segment name
            // resolved against the playlist's own folder; for c1 the result is "part-0part-1".
            if (!line.startsWith("#")) {
                parts.append(new String(Files.readAllBytes(new File(playlist.getParentFile(), line).toPath()), StandardCharsets.UTF_8));
            }
        }
        return parts.toString();
    }

    @Test
    public void playlistsOfTheSameNameAreCachedWithTheirSegmentsEachPlayedAndCleared() throws Exception {
        cache("申论第一课", "https://www.course.example/video/c1/index.m3u8");
        assertEquals("缓存完成", ShadowToast.getTextOfLatestToast());
        cache("申论第二课", "https://www.course.example/video/c2/index.m3u8");
        assertEquals("缓存完成", ShadowToast.getTextOfLatestToast());
        // what each saved playlist plays, read before the main screen starts (it clears the folder)
        Map<String, String> saved = new HashMap<>();
        // Only plain files are read, so folders under VIDEO_DIR are skipped, and the map is keyed
        // by file name because both source URLs end in index.m3u8.
        for (File playlist : new File(DownLoadVideoFinishService.VIDEO_DIR).listFiles(File::isFile)) {
            saved.put(playlist.getName(), segments(playlist));
        }

        BaseApplication.setUserToken("tok-1");
        Activity offline = MineTab.tap(MineTab.open(), R.id.ll_mine_offline_cache);
        Screen.idleUntil(() -> Screen.texts(offline).containsAll(Arrays.asList("申论第一课", "申论第二课")));
        File first = played(offline, "申论第一课");
        // The first title has to play the saved playlist whose segments hold both c1 parts in
        // their order.
        assertEquals("part-0part-1", saved.get(first.getName()));
        assertEquals("part-c2", saved.get(played(offline, "申论第二课").getName()));
        // The right-hand title button clears the cache, after which the empty view shows and the
        // played file is gone.
        offline.findViewById(R.id.tv_common_right).performClick();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.tv_offline_empty).getVisibility());
        assertTrue(!first.exists());
    }

    @Test
    public void aVideoTheServerLacksIsNotListed() throws Exception {
        // No reply is put for this path, so the download fails.
        cache("申论第一课", "https://www.course.example/video/none.mp4");
        assertEquals("缓存失败", ShadowToast.getTextOfLatestToast());
        BaseApplication.setUserToken("tok-1");
        Activity offline = MineTab.tap(MineTab.open(), R.id.ll_mine_offline_cache);
        // No wait is needed here, because nothing was cached and the empty view shows at once.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.tv_offline_empty).getVisibility());
    }
}

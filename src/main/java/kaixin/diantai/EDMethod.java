/*
 * Downloads a page over HTTP as UTF-8 text, optionally pulling out one regex capture group. Both
 * calls block, so they belong on a background thread, as in EMyTask.
 */
package kaixin.diantai;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 抓取网页
 */
public class EDMethod {
    /**
     * 网页中第一处匹配regex的第一组，没有匹配时为null
     */
    public static String getBlogNetDate(String url, String regex) throws IOException {
        Matcher matcher = Pattern.compile(regex).matcher(getHtml(url));
        // The regex needs at least one capture group, or group(1) throws; only the first match is
        // used.
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * 网页的文本（UTF-8）
     */
    public static String getHtml(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read gives -1 at the end of the stream, which ends the loop; the whole body is held
            // in memory.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs even when reading throws, so the connection is released on both paths.
            connection.disconnect();
        }
    }
}

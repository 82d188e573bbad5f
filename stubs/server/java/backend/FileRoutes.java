// Part of the stand-in for the app's backend (see BackendServer): what the URLs it hands out name,
// on this server: the seeded pictures (each a plain placeholder of one colour), uploaded files,
// the seeded answer voices (silence), the home ad's page, and the pages of the videos and their list.
package backend;

import backend.BackendServer.Req;
import backend.Store.Row;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static backend.AccountRoutes.nick;
import static backend.AccountRoutes.user;
import static backend.BackendServer.fail;

class FileRoutes {

    private static final byte[] AMR = "#!AMR\n".getBytes(StandardCharsets.ISO_8859_1);

    static void register(BackendServer server) {
        Store s = server.store;
        server.route("img", FileRoutes::picture);
        server.route("files", req -> {
            Row file = s.find("files", "id", req.seg(0));
            return file == null ? fail(1, "文件不存在") : file.get("data");
        });
        // one second of AMR silence: the header and 50 frames without data
        server.route("voice", req -> {
            byte[] voice = Arrays.copyOf(AMR, AMR.length + 50);
            Arrays.fill(voice, AMR.length, voice.length, (byte) 0x7C);
            return voice;
        });
        server.route("wap", req -> {
            Row ad = s.find("homeAds", "advurl", server.url() + "/wap/" + String.join("/", req.path));
            return ad == null ? fail(1, "页面不存在") : html(ad.text("title"), "<h1>" + ad.get("title") + "</h1>");
        });
        // WebVdieoFragment's list: each video links to its page
        server.route("resources", req -> {
            StringBuilder list = new StringBuilder("<ul>");
            for (Row v : s.table("videos")) {
                list.append("<li><a href=\"").append(videoPage(server, v)).append("\">").append(v.get("title")).append("</a></li>");
            }
            return html("视频", list.append("</ul>").toString());
        });
        // a video's page; the app's page hooks (Video, MasterID) show its share bar and open the master
        server.route("video", req -> {
            Row v = s.find("videos", "videoId", req.segText(0).replace(".html", ""));
            if (v == null) {
                return fail(1, "视频不存在");
            }
            return html(v.text("title"), "<h1>" + v.get("title") + "</h1><img src=\"" + v.get("imgurl") + "\">"
                    + "<p><a href=\"javascript:MasterID.showToast('" + v.num("masterid") + "')\">" + nick(user(s, v.num("masterid")))
                    + "</a></p><script>if (window.Video) Video.showToast('" + v.get("title") + "', location.href, '"
                    + v.get("imgurl") + "');</script>");
        });
    }

    static String videoPage(BackendServer server, Row video) {
        return server.url() + "/video/" + video.num("videoId") + ".html";
    }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    /** A PNG of one colour, which the picture's path picks, so that pictures tell apart. */
    private static byte[] picture(Req req) throws IOException {
        BufferedImage image = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((String.join("/", req.path).hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The content type of a reply, from its first bytes. */
    static String type(byte[] out) {
        if (out.length > 3 && out[1] == 'P' && out[2] == 'N' && out[3] == 'G') {
            return "image/png";
        } else if (out.length > 1 && (out[0] & 0xff) == 0xFF && (out[1] & 0xff) == 0xD8) {
            return "image/jpeg";
        } else if (out.length >= AMR.length && Arrays.equals(Arrays.copyOf(out, AMR.length), AMR)) {
            return "audio/amr";
        }
        return (out.length > 0 && out[0] == '<' ? "text/html" : "application/json") + "; charset=utf-8";
    }
}

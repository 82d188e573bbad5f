// Stand-in for WeChat's server, which can't be had, on the backend stand-in's address: the token
// exchange that Urls.GetACCESSTOKEN names (a test points that URL here). It answers only a code
// that the WeChat SDK stand-in granted, once, with that user's openid and a new access token; the
// backend's WeChat routes accept only an openid/token pair that it issued.
package backend;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static backend.AccountRoutes.row;

class WeChatRoutes {

    /** The access token issued last to each openid. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    static void register(BackendServer server) {
        // /sns/oauth2/access_token?appid=&secret=&code=&grant_type=authorization_code
        server.route("sns", req -> {
            String openId = WXAPIFactory.grantedCodes.remove(req.p("code", ""));
            if (openId == null) {
                return row("errcode", 40029, "errmsg", "invalid code");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            TOKENS.put(openId, token);
            return row("access_token", token, "expires_in", 7200, "openid", openId, "scope", "snsapi_userinfo");
        });
    }

    static boolean issued(String openId, String accessToken) {
        return openId != null && accessToken != null && accessToken.equals(TOKENS.get(openId));
    }
}

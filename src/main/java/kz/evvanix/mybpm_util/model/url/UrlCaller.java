/*
 * Converts between a plugin-call URL string and its parts: the prefix, plugin id, action id and
 * the path that follows. parse splits on "/" and buildUrl joins the fields back together, so a
 * null restUrl is written as "call/plugin/p1/act/" and parses back as "".
 */
package kz.evvanix.mybpm_util.model.url;

import java.util.Arrays;
import java.util.List;

import kz.evvanix.mongo_kafka.gen.annotation.StrGenerator;
import kz.evvanix.mongo_kafka.gen.annotation.StrParser;
import kz.evvanix.mybpm_util_light.errors.RestError;

public class UrlCaller {
  public CallUrlType callUrlType;
  public String pluginId;
  public String actionId;
  public String restUrl;

  @StrParser
  public static UrlCaller parse(String url) {
    try {
      List<String> elements = Arrays.asList(url.split("/"));

      // The first two segments plus a trailing slash must equal the prefix exactly; any other
      // prefix returns null rather than an error.
      String type = elements.get(0) + "/" + elements.get(1) + "/";
      if (!type.equals(CallUrlType.CALL_PLUGIN.label)) return null;
      String pluginId = elements.get(2);
      if (elements.get(3).isBlank()) {
        throw new RestError("9Q80Hpll2a :: empty action id ");
      }
      String actionId = elements.get(3);
      // String.split drops trailing empty strings, so "call/plugin/p/a/x/" gives restUrl "x".
      String restUrl = String.join("/", elements.subList(4, elements.size()));
      UrlCaller urlCaller = new UrlCaller();
      urlCaller.callUrlType = CallUrlType.CALL_PLUGIN;
      urlCaller.pluginId = pluginId;
      urlCaller.actionId = actionId;
      urlCaller.restUrl = restUrl;
      return urlCaller;
    } catch (Exception e) {
      // Too few segments or a null url end up here as a 400 RestError carrying the input.
      throw new RestError(400, "Y5VFJ61OF9 :: Cannot parse url " + url, e);
    }
  }

  @StrGenerator
  public static String buildUrl(UrlCaller urlCaller) {
    // The else branch of the ternary is the whole concatenation, so a null type yields null.
    return urlCaller.callUrlType == null ? null : urlCaller.callUrlType.label
      + urlCaller.pluginId + "/" + urlCaller.actionId + "/"
      + (urlCaller.restUrl == null ? "" : urlCaller.restUrl);
  }

}

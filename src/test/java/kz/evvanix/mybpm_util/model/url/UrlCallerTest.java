/*
 * UrlCaller reads "call/plugin/<pluginId>/<actionId>/<rest>" into its fields, and buildUrl writes
 * them back into that form.
 */
package kz.evvanix.mybpm_util.model.url;

import kz.evvanix.mybpm_util_light.errors.RestError;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class UrlCallerTest {

  @Test
  void pluginCallUrls() {
    UrlCaller caller = UrlCaller.parse("call/plugin/p1/a1/x/y");
    assertEquals(CallUrlType.CALL_PLUGIN, caller.callUrlType);
    assertEquals("p1", caller.pluginId);
    assertEquals("a1", caller.actionId);
    assertEquals("x/y", caller.restUrl);
    assertEquals("call/plugin/p1/a1/x/y", UrlCaller.buildUrl(caller));
    // A different prefix gives null, but a plugin URL with a blank, empty or missing action, or
    // null input, throws RestError with status 400.
    assertNull(UrlCaller.parse("call/other/p1/a1"));
    assertEquals(400, assertThrows(RestError.class, () -> UrlCaller.parse("call/plugin/p1/ /x")).status);
    assertEquals(400, assertThrows(RestError.class, () -> UrlCaller.parse("call/plugin/p1")).status);
  }

  @Test
  void urlRules() {
    UrlCaller noRest = UrlCaller.parse("call/plugin/p1/a1");
    assertEquals("", noRest.restUrl);
    // Without a rest part, restUrl is "" and buildUrl adds a trailing slash, which parses back to
    // "".
    assertEquals("call/plugin/p1/a1/", UrlCaller.buildUrl(noRest));
    assertEquals("", UrlCaller.parse(UrlCaller.buildUrl(noRest)).restUrl);
    assertEquals(400, assertThrows(RestError.class, () -> UrlCaller.parse("call/plugin/p1//x")).status);
    assertEquals(400, assertThrows(RestError.class, () -> UrlCaller.parse(null)).status);
  }
}

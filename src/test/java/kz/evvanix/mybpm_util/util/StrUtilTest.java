/*
 * Pins StrUtil: {name} templates, turning Cyrillic names into codes, debug display of values,
 * padding, look-ups inside text, one-line escaping, and helpers for null and blank text. Many
 * helpers pass null through; the assertions show the ones that throw instead.
 */
package kz.evvanix.mybpm_util.util;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import kz.evvanix.mybpm_util.ids.Ids;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class StrUtilTest {

  /**
   * Supplies template values from a public field and from a no-argument method, and keeps one
   * field null.
   */
  public static class Source {
    public String name = "Ann";
    public Object nothing;

    public int age() {return 30;}
  }

  @Test
  void textTemplates() {
    // {name} reads the field, {age} calls the method and the null field prints as nothing; a
    // backslash before a brace keeps the placeholder as literal text and drops the backslash.
    assertEquals("Ann is 30 {x}", StrUtil.format("{name} is {age}{nothing} \\{x}", new Source()));
    // With a null source a placeholder prints as nothing, while a name the source lacks throws.
    assertEquals("a", StrUtil.format("a{name}", null));
    assertThrows(RuntimeException.class, () -> StrUtil.format("{missing}", new Source()));
  }

  @Test
  void templateRules() {
    // An unclosed brace is left as written.
    assertEquals("a{name", StrUtil.format("a{name", new Source()));
    assertEquals("{name}", StrUtil.format("\\{name}", null));
  }

  @Test
  void codesFromNames() {
    // The text is trimmed and each run of spaces becomes one underscore; with true the dot is
    // kept, with false it also becomes an underscore, as a hyphen does.
    assertEquals("Schuka_v.2", StrUtil.transliterate("  Щука  в.2 ", true));
    assertEquals("Schuka_v_2", StrUtil.transliterate("Щука в.2", false));
    assertEquals("Zhuk_Chizh_Yula", StrUtil.transliterate("Жук-Чиж Юла", false));
    // The extra argument caps the length, so "Привет" is cut to 4 letters.
    assertEquals("Priv", StrUtil.transliterate("Привет", 4, false));
    // Without a cap the result is cut to CODE_MAX_SIZE.
    assertEquals(StrUtil.CODE_MAX_SIZE, StrUtil.transliterate("а".repeat(40), false).length());
    // A code starting with a digit gets a leading underscore.
    assertEquals("_1_nomer", StrUtil.normalizeCode("1 номер"));
    assertEquals("_7a", StrUtil.underscoreIfFirstDigit("7a"));
    assertEquals("a7", StrUtil.underscoreIfFirstDigit("a7"));
    assertNull(StrUtil.transliterate(null, false));
    // A blank string throws StringIndexOutOfBoundsException instead of being returned.
    assertThrows(StringIndexOutOfBoundsException.class, () -> StrUtil.underscoreIfFirstDigit("  "));
  }

  @Test
  void transliteratesYo() {
    assertEquals("Yolka_schyotka", StrUtil.transliterate("Ёлка щётка", false));
  }

  @Test
  void textDisplay() {
    ObjectId objectId = Ids.generate();
    // An ObjectId and its short string both display as the hex and the short id inside
    // "ObjectId(...)".
    String expected = "ObjectId(" + objectId.toHexString() + " " + Ids.toStrId(objectId) + ")";
    assertEquals(expected, StrUtil.objectToStr(objectId));
    assertEquals(expected, StrUtil.objectToStr(Ids.toStrId(objectId)));
    assertEquals("String{hello}", StrUtil.objectToStr("hello"));
    assertEquals("OPT{<EMPTY>}", StrUtil.objectToStr(Optional.empty()));
    assertEquals("OPT{42}", StrUtil.objectToStr(Optional.of(42)));
    assertEquals("<NULL>", StrUtil.objectToStr(null));
    // Only the century is checked, since the printed date of epoch zero can depend on the time
    // zone.
    assertTrue(StrUtil.objectToStr(new java.util.Date(0)).matches("Date\\(19\\d\\d-\\d\\d-\\d\\dT.*\\)"));
    assertEquals("Ivanov Ivan", StrUtil.fio("Ivanov", "Ivan"));
    // Blank name parts are dropped, along with their separating space.
    assertEquals("Ivanov", StrUtil.fio("Ivanov", " "));
    assertEquals("a b", StrUtil.spaceConcat(" a ", null, " ", "b"));
    // toLen pads on the right and never cuts longer text; toLenBefore pads on the left in the same
    // way.
    assertEquals("ab  ", StrUtil.toLen("ab", 4));
    assertEquals("abcdef", StrUtil.toLen("abcdef", 4));
    assertEquals("   ab", StrUtil.toLenBefore("ab", 5));
    assertEquals("abc", StrUtil.toLenBefore("abc", 2));
    assertEquals("00042", StrUtil.intToStrLen(42, 5));
    // An index past the list's end is treated as empty text and padded.
    assertEquals("  ", StrUtil.getAndToLen(List.of("a"), 1, 2));
    assertEquals("a ", StrUtil.getAndToLen(List.of("a"), 0, 2));
    assertEquals("abc", StrUtil.leftPart("abcdef", 3));
    assertNull(StrUtil.leftPart(null, 3));
    // 999 ns stays in nanoseconds, 250,000 ns shows as 0.25ms and 1,500,000 ns as 0.0015s.
    assertEquals("999ns", StrUtil.displayNanoSeconds(999));
    assertEquals("0.25ms", StrUtil.displayNanoSeconds(250_000));
    assertEquals("0.0015s", StrUtil.displayNanoSeconds(1_500_000));
    assertEquals("SECONDS", StrUtil.toString(TimeUnit.SECONDS));
    assertNull(StrUtil.toString(null));
  }

  @Test
  void textLookUps() {
    // The value is the trimmed token after the key, with no space needed before the key; a blank
    // value or a missing key gives null.
    assertEquals("7", StrUtil.extractKeyValue("id=", "x id= 7 y"));
    assertEquals("7", StrUtil.extractKeyValue("id=", "xid=7"));
    assertNull(StrUtil.extractKeyValue("id=", "x id=  "));
    assertNull(StrUtil.extractKeyValue("key", "x id=7"));
    // Only the last path segment counts, with either slash, so a dot in a folder name gives "".
    assertEquals("gz", StrUtil.extractExtension("a/b.tar.gz"));
    assertEquals("txt", StrUtil.extractExtension("c:\\dir.x\\b.txt"));
    assertEquals("", StrUtil.extractExtension("dir.v2/file"));
    assertEquals("", StrUtil.extractExtension(null));
    // An empty Optional means the character is missing; a character at the end gives "".
    assertEquals(Optional.of(""), StrUtil.cutRightOf(Optional.of("a."), '.'));
    assertEquals(Optional.empty(), StrUtil.cutRightOf(Optional.of("a"), '.'));
    // The first element with content is returned trimmed, else the default, else null.
    assertEquals("a", StrUtil.firstFromStringArray(" a , b", ","));
    assertEquals("def", StrUtil.firstFromStringArray(",,", ",", "def"));
    assertNull(StrUtil.firstFromStringArray(" ", ","));
    // Matching ignores case and "*" accepts any origin, but a null origin is never accepted.
    assertTrue(StrUtil.containsOrigin("A.com", "b.com, a.com"));
    assertTrue(StrUtil.containsOrigin("x.com", "b.com, *"));
    assertFalse(StrUtil.containsOrigin("x.com", "a.com"));
    assertFalse(StrUtil.containsOrigin(null, "*"));
    // Only one brace is taken from each end.
    assertEquals("a}", StrUtil.killBrackets("{a}}"));
    assertEquals("", StrUtil.killBrackets(null));
    assertEquals("a+b+c", StrUtil.replace("a-b-c", "-", "+"));
    // An empty target leaves the text unchanged.
    assertEquals("ab", StrUtil.replace("ab", "", "+"));
    assertNull(StrUtil.replace(null, "-", "+"));
  }

  @Test
  void oneLineText() {
    String text = "first\nsecond\n\rthird";
    // Both "\n" and "\n\r" become a literal backslash-n, so the way back yields "\n" alone.
    assertEquals("first\\nsecond\\nthird", StrUtil.toOneLine(text));
    assertEquals("first\nsecond\nthird", StrUtil.toMultiLine(StrUtil.toOneLine(text)));
    assertNull(StrUtil.toOneLine(null));
    assertNull(StrUtil.toMultiLine(null));
  }

  @Test
  void backslashesSurviveOneLine() {
    // Backslashes already in the text are escaped too, so the round trip is exact.
    String text = "C:\\new\\\nnext \\\\n";
    assertFalse(StrUtil.toOneLine(text).contains("\n"));
    assertEquals(text, StrUtil.toMultiLine(StrUtil.toOneLine(text)));
  }

  @Test
  void nullAndBlankHandling() {
    assertTrue(StrUtil.hasContent("a"));
    assertFalse(StrUtil.hasContent(" "));
    assertTrue(StrUtil.isEmptyOrNull(null));
    // Blank becomes null, and any other text comes back untrimmed.
    assertNull(StrUtil.emptyToNull(" "));
    assertEquals(" a ", StrUtil.emptyToNull(" a "));
    assertEquals("", StrUtil.nullToEmpty(null));
    assertEquals("a", StrUtil.trim(" a "));
    assertNull(StrUtil.trim(null));
    assertEquals("ab", StrUtil.toLowerCase("AB"));
    assertNull(StrUtil.toLowerCase(null));
    assertEquals("5", StrUtil.toStrOrNull(5));
    // strOrNull returns its argument only when it is a String; toStrOrNull converts anything to
    // text.
    assertNull(StrUtil.strOrNull(5));
    assertEquals("s", StrUtil.strOrNull("s"));
    assertEquals("a", StrUtil.fnn(null, "a", "b"));
    assertNull(StrUtil.fnn(null, null));
    assertEquals(2, StrUtil.fnnErr(null, 2));
    // fnn gives the first non-null or null, while fnnErr throws when every argument is null.
    assertThrows(RuntimeException.class, () -> StrUtil.fnnErr(null, null));
  }
}

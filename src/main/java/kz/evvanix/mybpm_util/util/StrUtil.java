/*
 * Static string helpers with no shared state beyond constants. They render values for logs, trim,
 * pad and null-check strings, and fill "{name}" templates by reflection. They also transliterate
 * Cyrillic text into Latin codes and escape multi-line text into one line and back. format relies
 * on readParameter for each placeholder. normalizeCode chains underscoreIfFirstDigit,
 * transliterate and leftPart, in that order.
 */
package kz.evvanix.mybpm_util.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;

import kz.evvanix.mybpm_util.error.IllegalId;
import kz.evvanix.mybpm_util.ids.Ids;

import org.bson.types.ObjectId;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("WeakerAccess")
public class StrUtil {

  /**
   * Длина левой части
   */
  public static final int LEFT_PART_LENGTH = 42;

  /**
   * Длина номера
   */
  public static final int NUMBER_LENGTH = 20;

  /**
   * Допустимая максимальная длина кода
   */
  public static final int CODE_MAX_SIZE = 30;

  /**
   * Renders a value for debugging: null gives "<NULL>", Optional is unwrapped recursively into
   * "OPT{...}", and dates, ObjectIds and char sequences get typed wrappers; anything else uses
   * toString.
   */
  @SuppressWarnings("unused")
  public static String objectToStr(Object object) {

    if (object == null) {
      return "<NULL>";
    }

    if (object instanceof Optional) {
      Optional<?> opt = (Optional<?>) object;
      return "OPT{" + opt.map(StrUtil::objectToStr).orElse("<EMPTY>") + "}";
    }

    if (object instanceof Date) {

      // A new formatter per call, since SimpleDateFormat keeps mutable state; it formats in the
      // JVM default time zone.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
      return "Date(" + sdf.format(object) + ")";

    }

    if (object instanceof ObjectId) {
      return "ObjectId(" + object + " " + Ids.toStrId((ObjectId) object) + ")";
    }

    if (object instanceof CharSequence) {
      try {
        // Text that Ids.toObjectId accepts is shown as an ObjectId; otherwise the IllegalId branch
        // shows the simple class name and the text, e.g. "String{abc}".
        return objectToStr(Ids.toObjectId(object.toString()));
      } catch (IllegalId e) {
        return object.getClass().getSimpleName() + "{" + object + "}";
      }
    }

    return object.toString();
  }

  /**
   * The name is added after one space only when it has non-blank content, so fio("A", " ") gives
   * "A".
   */
  public static String fio(String surname, String name) {
    StringBuilder sb = new StringBuilder();
    sb.append(surname);
    if (name != null && !name.isBlank()) {
      sb.append(' ').append(name);
    }
    return sb.toString();
  }

  /**
   * Drops any directory part cut at the last '/' and then the last '\\', then returns the text
   * after the last dot. Each cut falls back to the previous value when its separator is absent:
   * "dir.x/file" gives "" and "d\\a.tar.gz" gives "gz"; null gives "".
   */
  @SuppressWarnings("unused")
  public static String extractExtension(String fileName) {
    Optional<String> s1 = Optional.ofNullable(fileName);
    Optional<String> s2 = cutRightOf(s1, '/').or(() -> s1);
    Optional<String> s3 = cutRightOf(s2, '\\').or(() -> s2);
    return cutRightOf(s3, '.').orElse("");
  }

  /**
   * Returns empty both for an empty input and for a missing cutter; "a." gives an Optional holding
   * "".
   */
  public static Optional<String> cutRightOf(Optional<String> str, char cutter) {
    if (str.isEmpty()) {
      return Optional.empty();
    }

    String s = str.get();

    int index = s.lastIndexOf(cutter);

    if (index < 0) {
      return Optional.empty();
    }

    return Optional.of(s.substring(index + 1));

  }


  public static boolean hasContent(String str) {
    return !isEmptyOrNull(str);
  }

  public static String emptyToNull(String str) {
    return str == null
      ? null
      : str.trim().isEmpty()
      ? null
      : str;
  }

  public static boolean isEmptyOrNull(String str) {
    return str == null || str.isBlank();
  }


  public static String toLowerCase(String str) {
    return str == null ? null : str.toLowerCase();
  }

  /**
   * Replaces each "{name}" with the parameter read from parameterSource, and a null value with
   * nothing. A null source removes every placeholder, while an unknown name makes readParameter
   * throw and fails the whole call.
   */
  public static String format(String format, Object parameterSource) {
    final StringBuilder result = new StringBuilder();
    int length = format.length();

    int i = 0;

    while (i < length) {

      int idx1 = format.indexOf('{', i);
      if (idx1 < 0) {
        break;
      }

      //noinspection DuplicatedCode
      if (idx1 > 0 && format.charAt(idx1 - 1) == '\\') {

        // A backslash right before '{' is dropped and the '{' emitted literally; scanning resumes
        // after it, so "a\\{x}b" becomes "a{x}b" with the '}' kept as plain text.
        result.append(format, i, idx1 - 1).append('{');
        i = idx1 + 1;
        continue;

      }

      // An unmatched '{' ends substitution; the rest of the text is then copied verbatim by the
      // tail append below.
      int idx2 = format.indexOf('}', idx1);
      if (idx2 < 0) {
        break;
      }

      // The name is the raw text between the braces, spaces included, matched exactly against a
      // method or field name.
      String parameterName = format.substring(idx1 + 1, idx2);
      String value = readParameter(parameterSource, parameterName);

      result.append(format, i, idx1);

      if (value != null) {
        result.append(value);
      }

      i = idx2 + 1;

    }

    if (i < length) {
      result.append(format, i, length);
    }

    return result.toString();
  }

  /**
   * Looks up a public no-argument method named exactly parameterName, inherited ones included,
   * before a public field: "{name}" calls name(), not getName(). Failures during the call are
   * rethrown unchecked.
   */
  private static String readParameter(Object parameterSource, String parameterName) {
    if (parameterSource == null) {
      return null;
    }
    Class<?> parameterClass = parameterSource.getClass();
    {
      Method method;
      try {
        method = parameterClass.getMethod(parameterName);
        try {
          Object value = method.invoke(parameterSource);
          return value == null ? null : value.toString();
        } catch (IllegalAccessException | InvocationTargetException e) {
          throw new RuntimeException(e);
        }
      } catch (NoSuchMethodException e) {
        //do nothing
      }
    }

    {
      Field field;
      try {
        field = parameterClass.getField(parameterName);
        try {
          Object value = field.get(parameterSource);
          return value == null ? null : value.toString();
        } catch (IllegalAccessException e) {
          throw new RuntimeException(e);
        }
      } catch (NoSuchFieldException e) {
        //do nothing
      }
    }

    // Reached only when neither a matching method nor a field exists.
    throw new RuntimeException(
      "No parameter `" + parameterName + "` in source of `" + parameterClass + "` = " + parameterSource);
  }


  /**
   * Pads on the right with spaces and never truncates: toLen("ab", 4) gives "ab  ", and null gives
   * spaces only.
   */
  public static String toLen(String str, int length) {
    StringBuilder sb = new StringBuilder();
    if (str != null) {sb.append(str);}
    while (sb.length() < length) {sb.append(" ");}
    return sb.toString();
  }

  /**
   * Pads on the left: toLenBefore("7", 3) gives "  7"; a string already at or over the length
   * comes back unchanged.
   */
  public static String toLenBefore(String str, int length) {
    if (str == null) {
      str = "";
    }

    int delta = length - str.length();
    if (delta <= 0) {
      return str;
    }

    char[] chars = new char[length];
    Arrays.fill(chars, ' ');

    // Copies the text into the tail of the space-filled array, starting at offset delta.
    str.getChars(0, str.length(), chars, delta);

    return new String(chars);
  }

  /**
   * Prefixes zeros up to len without cutting longer numbers: intToStrLen(42, 5) gives "00042".
   */
  public static String intToStrLen(int value, int len) {
    StringBuilder sb = new StringBuilder(len);
    sb.append(value);
    while (sb.length() < len) {sb.insert(0, '0');}
    return sb.toString();
  }


  /**
   * An index past the end yields a blank field of the given width instead of an exception.
   */
  public static String getAndToLen(List<String> list, int i, int length) {
    return toLen(i < list.size() ? list.get(i) : null, length);
  }

  public static String toStrOrNull(Object o) {
    return o == null ? null : o.toString();
  }

  /**
   * Returns the first non-null argument, or null when all are null or none are given.
   */
  @SafeVarargs
  public static <T> T fnn(T... tt) {
//Первый не-null аргумент

    for (T t : tt) {
      if (t != null) {
        return t;
      }
    }
    return null;
  }

  /**
   * Same scan as fnn, but throws when no argument is non-null.
   */
  @NotNull
  @SafeVarargs
  public static <T> T fnnErr(T... tt) {
//Первый не-null аргумент, иначе ошибка
    for (T t : tt) {
      if (t != null) {
        return t;
      }
    }
    throw new RuntimeException("No any not-null element");
  }

  /**
   * Возвращает строку или нуль
   *
   * @param strNullOrAnotherObject null или строка или другой объект
   * @return null или строка
   */
  public static String strOrNull(Object strNullOrAnotherObject) {
    if (strNullOrAnotherObject == null) {
      return null;
    }
    // Only an actual String passes; other CharSequences such as StringBuilder also give null.
    if (strNullOrAnotherObject instanceof String) {
      return (String) strNullOrAnotherObject;
    }
    return null;
  }

  /**
   * configValue is a comma-separated list whose entries are trimmed; "*" matches any origin,
   * others compare ignoring case, so origin "y" matches "x, Y".
   */
  public static boolean containsOrigin(String origin, String configValue) {
    if (origin == null || configValue == null) {
      return false;
    }
    return Arrays.stream(configValue.split(","))
      .map(String::trim)
      .anyMatch(x -> x.equals("*") || origin.equalsIgnoreCase(x));
  }

  /**
   * Example: "1 тест" becomes "_1 тест", then "_1_test", capped at CODE_MAX_SIZE characters.
   */
  public static String normalizeCode(String str) {
    String code = underscoreIfFirstDigit(str);
    return transliterate(code, false);
  }

  public static String underscoreIfFirstDigit(String str) {
    if (str == null) {
      return null;
    }
    // Needs at least one non-blank character, since an empty or blank string makes charAt(0)
    // throw. The test uses the trimmed text, but the underscore goes before any leading spaces: "
    // 5" becomes "_ 5".
    if (Character.isDigit(str.trim().charAt(0))) {
      str = "_" + str;
    }
    return str;
  }


  /*
   * Транслитерация
   */
  public static String transliterate(String str, boolean leaveDot) {
    return transliterate(str, CODE_MAX_SIZE, leaveDot);
  }

  /**
   * Both maps are rebuilt on each call.
   */
  public static String transliterate(String str, int maxSize, boolean leaveDot) {

    if (str == null) {
      return null;
    }


    // Collapses runs of spaces so each run later becomes one underscore.
    str = str.trim().replaceAll(" +", " ");

    // kir - кириллица
    HashMap<String, String> kirToLatinLower = new HashMap<>();

    kirToLatinLower.put("а", "a");
    kirToLatinLower.put("б", "b");
    kirToLatinLower.put("в", "v");
    kirToLatinLower.put("г", "g");
    kirToLatinLower.put("д", "d");
    kirToLatinLower.put("е", "e");
    kirToLatinLower.put("ж", "zh");
    kirToLatinLower.put("з", "z");
    kirToLatinLower.put("и", "i");
    kirToLatinLower.put("к", "k");
    kirToLatinLower.put("л", "l");
    kirToLatinLower.put("м", "m");
    kirToLatinLower.put("н", "n");
    kirToLatinLower.put("о", "o");
    kirToLatinLower.put("п", "p");
    kirToLatinLower.put("р", "r");
    kirToLatinLower.put("с", "s");
    kirToLatinLower.put("т", "t");
    kirToLatinLower.put("у", "u");
    kirToLatinLower.put("ф", "f");
    kirToLatinLower.put("х", "h");
    kirToLatinLower.put("ц", "c");
    kirToLatinLower.put("ч", "ch");
    kirToLatinLower.put("ш", "sh");
    kirToLatinLower.put("щ", "sch");
    kirToLatinLower.put("ъ", "");
    kirToLatinLower.put("ы", "y");
    kirToLatinLower.put("ь", "");
    kirToLatinLower.put("э", "e");
    kirToLatinLower.put("ю", "yu");
    kirToLatinLower.put("я", "ya");
    kirToLatinLower.put("й", "yi");
    kirToLatinLower.put("ё", "yo");

    HashMap<String, String> kirToLatinUpper = new HashMap<>();
    // Upper-case entries come from upper-casing key and value; the puts below then override the
    // multi-letter ones so that "Щ" gives "Sch" rather than "SCH".
    kirToLatinLower.forEach((k, v) -> kirToLatinUpper.put(k.toUpperCase(), v.toUpperCase()));
    kirToLatinUpper.put("Ж", "Zh");
    kirToLatinUpper.put("Ч", "Ch");
    kirToLatinUpper.put("Ш", "Sh");
    kirToLatinUpper.put("Щ", "Sch");
    kirToLatinUpper.put("Ю", "Yu");
    kirToLatinUpper.put("Я", "Ya");
    kirToLatinUpper.put("Й", "Yi");
    kirToLatinUpper.put("Ё", "Yo");

    StringBuilder inLatin = new StringBuilder();
    for (int i = 0; i < str.length(); i++) {
      if (" ".equals("" + str.charAt(i))) {
        inLatin.append("_");
        continue;
      }

      if ("_".equals("" + str.charAt(i))) {
        inLatin.append("_");
        continue;
      }

      if (".".equals("" + str.charAt(i))) {
        if (leaveDot) {
          inLatin.append(".");
        } else {
          inLatin.append("_");
        }
        continue;
      }

      // ё and Ё lie outside the contiguous а..я and А..Я code ranges, so they are tested
      // separately; every letter in the ranges has a map entry, and ъ and ь map to "" and vanish.
      if (str.charAt(i) >= 'а' && str.charAt(i) <= 'я' || str.charAt(i) == 'ё') {
        inLatin.append(kirToLatinLower.get("" + str.charAt(i)));
        continue;
      }

      if (str.charAt(i) >= 'А' && str.charAt(i) <= 'Я' || str.charAt(i) == 'Ё') {
        inLatin.append(kirToLatinUpper.get("" + str.charAt(i)));
        continue;
      }

      if ((str.charAt(i) >= 'a' && str.charAt(i) <= 'z')
        || (str.charAt(i) >= 'A' && str.charAt(i) <= 'Z')
        || (str.charAt(i) >= '0' && str.charAt(i) <= '9')) {
        inLatin.append(str.charAt(i));
      } else {
        // Any other character becomes a space, merged into underscores below, so "Привет, мир!"
        // gives "Privet__mir_".
        inLatin.append(" ");
      }

    }

    // Truncation happens after the spaces are replaced, so the cap counts the final underscores
    // too.
    return leftPart(inLatin.toString().replaceAll(" +", "_"), maxSize);
  }

  /**
   * Returns the first whitespace-delimited word after the first occurrence of key, which may sit
   * inside a longer word; it returns null when the key is missing or only whitespace follows it.
   */
  public static String extractKeyValue(String key, String sourceStr) {

    final int idx = sourceStr.indexOf(key);
    if (idx < 0) {
      return null;
    }

    final int srcLen = sourceStr.length();

    int i = idx + key.length();

    // On exit, i is one past the first non-whitespace character, which is why the substring starts
    // at startWord - 1.
    for (; ; ) {
      if (i >= srcLen) {
        return null;
      }
      final char c = sourceStr.charAt(i++);
      if (!Character.isWhitespace(c)) {
        break;
      }
    }

    final int startWord = i;

    while (i < srcLen) {
      final char c = sourceStr.charAt(i++);
      if (Character.isWhitespace(c)) {
        break;
      }
    }

    final int finishWord = i;

    // For key "id=" in "x id=  42 y": the skip ends at '4' (index 7), the scan stops past the
    // space at index 9, and substring(7, 10) gives "42 ", which trims to "42".
    return sourceStr.substring(startWord - 1, finishWord).trim();
  }

  public static String leftPart(String text, int charCount) {
    if (text == null) {
      return null;
    }
    if (text.length() <= charCount) {
      return text;
    }
    return text.substring(0, charCount);
  }

  /**
   * Strips at most one leading '{' and one trailing '}', each on its own: "{a" gives "a", "{}"
   * gives "", and null gives "".
   */
  public static String killBrackets(String str) {
    if (str == null) {
      return "";
    }
    if (str.startsWith("{")) {
      str = str.substring(1);
    }
    if (str.endsWith("}")) {
      str = str.substring(0, str.length() - 1);
    }

    return str;
  }

  /**
   * Заменяет все вхождения what в messageTemplate на подставляемое значение
   *
   * @param messageTemplate Строка, в которой надо сделать замену
   * @param what            То, что надо заменить
   * @param value           То, что надо подставить наместо what
   * @return результирующая строка
   */
  public static String replace(String messageTemplate, String what, String value) {
    if (messageTemplate == null) {
      return null;
    }
    // An empty what must be excluded, as indexOf("") matches at every index without advancing and
    // the loop would never end.
    if (isEmptyOrNull(what)) {
      return messageTemplate;
    }
    StringBuilder sb = new StringBuilder();
    int index = 0;
    final int messageTemplateLength = messageTemplate.length();
    final int whatLength = what.length();

    while (true) {
      // Literal, non-regex matching of non-overlapping occurrences from left to right:
      // replace("aaa", "aa", "b") gives "ba".
      final int idx = messageTemplate.indexOf(what, index);
      if (idx < 0) {
        break;
      }
      sb.append(messageTemplate, index, idx);
      sb.append(value);
      index = idx + whatLength;
    }

    sb.append(messageTemplate, index, messageTemplateLength);

    return sb.toString();
  }

  /**
   * Trims each part and skips null or blank ones, joining the rest with single spaces: (" a ",
   * null, "", "b") gives "a b".
   */
  public static String spaceConcat(String... strArray) {
    StringBuilder sb = new StringBuilder();
    for (String str : strArray) {
      if (str == null) {
        continue;
      }
      String s = str.trim();
      if (s.isEmpty()) {
        continue;
      }
      if (sb.length() > 0) {
        sb.append(' ');
      }
      sb.append(s);
    }
    return sb.toString();
  }

  /**
   * Uses name(), so any toString override on the enum is ignored.
   */
  public static String toString(Enum<?> anEnum) {
    return anEnum == null ? null : anEnum.name();
  }

  public static String displayNanoSeconds(long nanoSeconds) {
    if (nanoSeconds < 1_000L) {
      return nanoSeconds + "ns";
    }
    if (nanoSeconds < 1_000_000L) {
      // Values from 1000 up to 1,000,000 ns are divided into milliseconds, so 1500 gives
      // "0.0015ms"; larger ones switch to seconds, so 2,500,000 gives "0.0025s".
      return nanoSeconds / 1_000_000. + "ms";
    }

    return nanoSeconds / 1_000_000_000. + "s";
  }

  public static String toOneLine(String text) {
    if (text == null) {
      return null;
    }
    // Backslashes are doubled before the newlines are turned into backslash-n, so the escapes just
    // inserted are not doubled; a backslash, a "b" and a newline thus become a doubled backslash,
    // a "b", a backslash and an "n".
    return text
      .replaceAll("(\\\\)", "$1$1")
      .replaceAll("\n\r?", "\\\\n");
  }

  /**
   * Reverses toOneLine: backslash-n becomes a newline and a doubled backslash a single one, while
   * a backslash before any other character stays as is.
   */
  public static String toMultiLine(String oneLine) {
    if (oneLine == null) {
      return null;
    }
    // One pass, so the "\\" of an escaped backslash is never read as the start of "\n".
    return Pattern.compile("\\\\([\\\\n])").matcher(oneLine)
      .replaceAll(m -> m.group(1).equals("n") ? "\n" : "\\\\");
  }

  public static String trim(String s) {
    return s == null ? null : s.trim();
  }

  public static String nullToEmpty(String str) {
    return str == null ? "" : str;
  }

  @Nullable
  public static String firstFromStringArray(String stringArray, String delimiter) {
    // Same as the three-argument form with a null default.
    return firstFromStringArray(stringArray, delimiter, null);
  }

  public static String firstFromStringArray(String stringArray, String delimiter, String defaultValue) {
    if (stringArray == null || stringArray.isBlank()) {
      return defaultValue;
    }

    // The delimiter is a regular expression, as String.split takes one.
    final String[] split = stringArray.split(delimiter);
    // The array is empty when the input holds only delimiters, e.g. ",," split on ","; a blank
    // first token such as in " ,b" still returns "" rather than the default.
    if (split.length == 0) {
      return defaultValue;
    }

    return split[0].trim();
  }

}

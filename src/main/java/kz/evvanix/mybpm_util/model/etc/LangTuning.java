/*
 * Keeps an ordered list of preferred languages and uses it to pick the first non-empty translation
 * among RUS, ENG, KAZ and QAZ values. Factories fill the list either from explicit languages or
 * from a primary language plus a map of language settings. The list may hold duplicates, which
 * getValue tolerates because it walks the list in order, and which languageList() removes when
 * read. setActiveValue writes to the first listed language.
 */
package kz.evvanix.mybpm_util.model.etc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.curator.shaded.com.google.common.base.Strings;

/**
 * Настройки языка для текущей сессии пользователя
 */
public class LangTuning {
  /**
   * Order is priority, with index 0 as the active language; the list may hold duplicates and,
   * through the varargs factory, nulls.
   */
  private final List<MybpmLang> languageList = new ArrayList<>();

  /**
   * With no arguments the list stays empty; getValue then returns null and setActiveValue falls
   * back to RUS.
   */
  public static LangTuning of(MybpmLang... primaryLang) {
    LangTuning ret = new LangTuning();
    ret.languageList.addAll(Arrays.asList(primaryLang));
    return ret;
  }

  /**
   * Метод, формирующий языковые настройки пользователя. Сначала выбирается текущий активный язык (переданный
   * пользователем), потом язык по умолчанию и остальные языки в порядке orderIndex.
   *
   * @param primaryLang - активный язык пользователя.
   * @param languageMap - список языков.
   * @return ret - настройки языка.
   */
  public static LangTuning of(MybpmLang primaryLang, Map<String, LanguageSetting> languageMap) {
    LangTuning ret = new LangTuning();
    if (primaryLang != null)
      ret.languageList.add(primaryLang);
    if (languageMap == null) {
      languageMap = new HashMap<>();
    }
    // Map keys must be exact MybpmLang constant names, since valueOf throws on anything else; if
    // several settings are marked default, findAny picks one of them.
    languageMap.entrySet()
               .stream()
               .filter(x -> x.getValue().isDefault)
               .findAny()
               .map(Map.Entry::getKey)
               .map(MybpmLang::valueOf)
               .ifPresent(ret.languageList::add);
    // Every key is added again, so duplicates are expected. For example, primary ENG with default
    // RUS gives ENG, RUS, then all keys by orderIndex.
    languageMap.entrySet()
               .stream()
               .sorted(Comparator.comparingInt(c -> c.getValue().orderIndex()))
               .map(Map.Entry::getKey)
               .map(MybpmLang::valueOf)
               .forEach(ret.languageList::add);
    // Only empty when primaryLang is null and the map is null or empty, so the tuning still
    // resolves to RUS.
    if (ret.languageList.isEmpty()) {
      ret.languageList.add(MybpmLang.defaultLanguage());
    }
    return ret;
  }

  /**
   * Looks up only the four known languages; a null map yields null, and a missing key counts as
   * empty text.
   */
  public String getValue(Map<MybpmLang, String> valueMap) {
    if (valueMap == null) return null;
    return getValue(valueMap.get(MybpmLang.RUS), valueMap.get(MybpmLang.ENG), valueMap.get(MybpmLang.KAZ), valueMap.get(MybpmLang.QAZ));
  }

  /**
   * Falls back to RUS when the list is empty; valueMap must be non-null and mutable.
   */
  public void setActiveValue(Map<MybpmLang, String> valueMap, String text) {
    MybpmLang activeLang = languageList.isEmpty() ? MybpmLang.RUS : languageList.get(0);
    valueMap.put(activeLang, text);
  }

  /**
   * Walks the preferences in order and returns the first text that is neither null nor empty; e.g.
   * list [ENG, RUS] with eng "" and rus "abc" returns "abc". Returns null when nothing matches.
   */
  public String getValue(String rus, String eng, String kaz, String qaz) {
    for (MybpmLang mybpmLang : languageList) {
      if (mybpmLang == MybpmLang.RUS && !Strings.isNullOrEmpty(rus)) {
        return rus;
      }
      if (mybpmLang == MybpmLang.ENG && !Strings.isNullOrEmpty(eng)) {
        return eng;
      }
      if (mybpmLang == MybpmLang.KAZ && !Strings.isNullOrEmpty(kaz)) {
        return kaz;
      }
      if (mybpmLang == MybpmLang.QAZ && !Strings.isNullOrEmpty(qaz)) {
        return qaz;
      }
    }
    return null;
  }

  public static Map<MybpmLang, String> getMybpmLangMap(String rus, String eng, String kaz, String qaz) {
    Map<MybpmLang, String> ret = new HashMap<>();
    ret.put(MybpmLang.RUS, rus);
    ret.put(MybpmLang.ENG, eng);
    ret.put(MybpmLang.KAZ, kaz);
    ret.put(MybpmLang.QAZ, qaz);
    return ret;
  }

  /**
   * Skips null entries and returns null only when no non-null language is listed.
   */
  public MybpmLang first() {
    return languageList.stream().filter(Objects::nonNull).findFirst().orElse(null);
  }

  /**
   * Returns a new list with duplicates removed and first occurrences kept, so [ENG, RUS, RUS, ENG]
   * becomes [ENG, RUS].
   */
  public List<MybpmLang> languageList() {
    return languageList.stream().distinct().collect(Collectors.toList());
  }

  public static LangTuning defaultLang() {
    return of(MybpmLang.defaultLanguage());
  }
}

/*
 * Enumerates the four supported languages, each with a code, display name, short name, language
 * tag and sort index. Two name lookups return null or empty instead of throwing on unknown names.
 */
package kz.evvanix.mybpm_util.model.etc;

import java.util.Optional;

import kz.evvanix.kafka.model.KafkaModel;

@KafkaModel
public enum MybpmLang {
  RUS("RUS",
      "Русский",
      "Рус",
      "ru-KZ",
      0),

  ENG("ENG",
      "English",
      "Eng",
      "en-US",
      1),

  KAZ("KAZ",
      "Қазақша",
      "Қаз",
      "kk-KZ",
      2),

  /**
   * Shares the kk-KZ tag with KAZ, so the tag alone does not tell the two apart.
   */
  QAZ("QAZ",
      "Qazaqsha",
      "Qaz",
      "kk-KZ",
      3),
  ;

  public final String code;

  public final String displayName;

  public final String shortName;

  public final Integer orderIndex;

  public final String languageTag;

  /**
   * Takes languageTag before orderIndex, matching the order of the constants' arguments.
   */
  MybpmLang(String code, String displayName, String shortName, String languageTag, Integer orderIndex) {
    this.code = code;
    this.displayName = displayName;
    this.shortName = shortName;
    this.languageTag = languageTag;
    this.orderIndex = orderIndex;
  }

  public static MybpmLang defaultLanguage() {
    return RUS;
  }

  /**
   * Unlike valueOfOpt, a null argument still throws NullPointerException, because only
   * IllegalArgumentException is caught.
   */
  public static MybpmLang valueOfOrNull(String value) {
    try {
      return valueOf(value);
    } catch (IllegalArgumentException ignored) {
      return null;
    }
  }

  /**
   * Empty for null or for any string that is not an exact, case-sensitive constant name.
   */
  public static Optional<MybpmLang> valueOfOpt(String name) {
    try {
      return Optional.of(valueOf(name));
    } catch (IllegalArgumentException | NullPointerException ignore) {
      return Optional.empty();
    }
  }

}

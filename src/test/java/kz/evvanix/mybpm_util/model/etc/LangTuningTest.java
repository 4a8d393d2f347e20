/*
 * LangTuning puts languages in order, with the given first language at the head followed by the
 * settings, and getValue returns the text of the earliest language in that order that has content.
 * Its arguments come in the order rus, eng, kaz, qaz, as getMybpmLangMap shows.
 */
package kz.evvanix.mybpm_util.model.etc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import kz.evvanix.mybpm_util.error.IllegalId;
import kz.evvanix.mybpm_util.ids.Ids;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

import static kz.evvanix.mybpm_util.model.etc.MybpmLang.*;
import static org.junit.jupiter.api.Assertions.*;

class LangTuningTest {

  @Test
  void languageChoice() {
    Map<String, LanguageSetting> settings = new HashMap<>();
    settings.put("QAZ", LanguageSetting.of(false, 3));
    settings.put("RUS", LanguageSetting.of(true, 2));
    settings.put("ENG", LanguageSetting.of(false, 0));
    settings.put("KAZ", LanguageSetting.of(false, 1));
    // KAZ leads as the given language; RUS, the only active setting, comes next despite its index
    // 2; ENG (0) and QAZ (3) follow by index.
    LangTuning tuning = LangTuning.of(KAZ, settings);
    assertEquals(List.of(KAZ, RUS, ENG, QAZ), tuning.languageList());
    assertEquals(KAZ, tuning.first());
    // The KAZ text is blank and the RUS text is null, so both are skipped and the ENG text "eng"
    // is returned.
    assertEquals("eng", tuning.getValue(null, "eng", "", "qaz"));
    assertEquals("kaz", tuning.getValue(LangTuning.getMybpmLangMap("rus", "eng", "kaz", "qaz")));
    Map<MybpmLang, String> texts = new HashMap<>();
    // setActiveValue writes the text only under the first language.
    tuning.setActiveValue(texts, "text");
    assertEquals(Map.of(KAZ, "text"), texts);
    assertNull(tuning.getValue(null));
    // When every text is null or blank the result is null.
    assertNull(tuning.getValue(null, "", null, null));
    assertEquals(List.of(RUS), LangTuning.defaultLang().languageList());
    assertEquals(Optional.of(QAZ), MybpmLang.valueOfOpt("QAZ"));
    assertEquals(Optional.empty(), MybpmLang.valueOfOpt("qaz"));
    assertNull(MybpmLang.valueOfOrNull("qaz"));
    assertFalse(new LanguageSetting().isActive());
  }

  @Test
  void settingWithoutOrderIndexSortsLast() {
    Map<String, LanguageSetting> settings = new HashMap<>();
    settings.put("ENG", new LanguageSetting());
    settings.put("KAZ", LanguageSetting.of(false, 1));
    settings.put("RUS", LanguageSetting.of(true, 0));
    // A setting without an order index sorts after the indexed ones.
    assertEquals(List.of(RUS, KAZ, ENG), LangTuning.of(null, settings).languageList());
  }

  @Test
  void languageRules() {
    // With no first language and no settings the list is just RUS; with a first language and no
    // settings it is just that language.
    assertEquals(List.of(RUS), LangTuning.of(null, null).languageList());
    assertEquals(List.of(ENG), LangTuning.of(ENG, null).languageList());
    // A repeated language is dropped and the first place it held is kept.
    assertEquals(List.of(ENG, QAZ), LangTuning.of(ENG, QAZ, ENG).languageList());
    assertEquals(QAZ, LangTuning.of(null, QAZ).first());
    // Setting keys must be exact constant names, so "rus" throws.
    assertThrows(IllegalArgumentException.class,
      () -> LangTuning.of(null, Map.of("rus", LanguageSetting.of(true, 0))));
    Map<MybpmLang, String> texts = new HashMap<>();
    LangTuning.of().setActiveValue(texts, "text");
    assertEquals(Map.of(RUS, "text"), texts);
    assertEquals(Optional.empty(), MybpmLang.valueOfOpt(null));
    assertThrows(NullPointerException.class, () -> MybpmLang.valueOfOrNull(null));
  }

  @Test
  void userContext() {
    ObjectId userId = Ids.generate(), companyId = Ids.generate();
    // The ids are stored as short strings and the getters parse them, so a bad id fails only when
    // userId is called; withOtherLang changes the first language and keeps the user and the time
    // zone.
    AuthUserInfo info = AuthUserInfo.of(Ids.toStrId(userId), Ids.toStrId(companyId));
    assertEquals(userId, info.userId());
    assertEquals(companyId, info.companyId());
    assertEquals(RUS, info.langTuning.first());
    AuthUserInfo english = info.withOtherLang(ENG);
    assertEquals(ENG, english.langTuning.first());
    assertEquals(userId, english.userId());
    assertEquals(info.timeZone, english.timeZone);
    AuthUserInfo empty = AuthUserInfo.empty();
    assertNull(empty.userId);
    assertEquals(RUS, empty.langTuning.first());
    assertThrows(IllegalId.class, () -> AuthUserInfo.of("bad id", null).userId());
  }
}

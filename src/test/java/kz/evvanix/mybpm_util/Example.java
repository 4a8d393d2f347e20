package kz.evvanix.mybpm_util;

import kz.evvanix.mybpm_util.ids.Ids;
import kz.evvanix.mybpm_util.ids.OrgUnitId;
import kz.evvanix.mybpm_util.model.etc.LangTuning;
import kz.evvanix.mybpm_util.model.etc.MybpmLang;
import kz.evvanix.mybpm_util.util.StrUtil;

import org.bson.types.ObjectId;

/**
 * The README's example: an org unit id printed and parsed back, a name turned into a code, and
 * a text chosen by language.
 */
public class Example {
  public static void main(String[] args) {
    ObjectId personId = new ObjectId("65a1f0c2e4b0a1b2c3d4e5f6");
    OrgUnitId person = OrgUnitId.ofPerson(personId);
    String str = person.strValue();
    System.out.println("short id:  " + Ids.toStrId(personId) + " <- " + personId.toHexString());
    System.out.println("org unit:  " + str + " -> " + OrgUnitId.parse(str).orgNodeId().orElseThrow());
    System.out.println("code:      " + StrUtil.normalizeCode("1 Заявка на отпуск"));
    LangTuning tuning = LangTuning.of(MybpmLang.KAZ, MybpmLang.ENG);
    System.out.println("text:      " + tuning.getValue("Привет", "Hello", null, null));
  }
}

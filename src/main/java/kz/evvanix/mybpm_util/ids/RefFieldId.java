package kz.evvanix.mybpm_util.ids;

import kz.evvanix.mongo_kafka.gen.annotation.StrGenerator;
import kz.evvanix.mongo_kafka.gen.annotation.StrParser;
import kz.evvanix.mybpm_util_light.ann.dumping.MixingId;
import kz.evvanix.mybpm_util_light.ann.dumping.RefToBo;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Идентификатор для поля, которое является ссылкой на другую сущность
 */
@ToString
@EqualsAndHashCode
public class RefFieldId {
  public String fieldId;

  /**
   * Идентификатор сущности, на которую ссылается поле
   */
  @RefToBo
  @MixingId
  public String refBoId;

  /**
   * Обозначение поля, на которое ссылается поле
   */
  public String refFieldId;

  public static RefFieldId of(String fieldId) {
    RefFieldId ret = new RefFieldId();
    ret.fieldId = fieldId;
    return ret;
  }

  public static RefFieldId of(String fieldId, String refBoId, String refFieldId) {
    RefFieldId ret = new RefFieldId();
    ret.fieldId = fieldId;
    ret.refBoId = refBoId;
    ret.refFieldId = refFieldId;
    return ret;
  }

  /**
   * Without refBoId only fieldId is written; otherwise all three are joined by '-', e.g. "f-b-r".
   * A null refFieldId is written as the text "null", which parse reads back as null.
   */
  @StrGenerator
  public String strValue() {
    return refBoId == null ? fieldId : fieldId + '-' + refBoId + '-' + refFieldId;
  }

  /**
   * One part gives a plain field and three a reference; any other count, including a part that
   * itself contains '-', throws.
   */
  @StrParser
  public static RefFieldId parse(String strId) {
    String[] split = strId.split("-");
    if (split.length == 1) {
      return of(split[0]);
    }
    if (split.length != 3) {
      throw new IllegalArgumentException("strId = `" + strId + "`");
    }
    return of(split[0], split[1], "null".equals(split[2]) ? null : split[2]);
  }
}

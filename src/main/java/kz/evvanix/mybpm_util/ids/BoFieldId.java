/*
 * Composite key of a business-object id and a field id. strValue joins the two with a dash, parse
 * splits them back, and of turns an ObjectId into its compact string form.
 */
package kz.evvanix.mybpm_util.ids;

import kz.evvanix.mongo_kafka.gen.annotation.StrGenerator;
import kz.evvanix.mongo_kafka.gen.annotation.StrParser;
import kz.evvanix.mybpm_util_light.ann.dumping.MixingId;
import kz.evvanix.mybpm_util_light.ann.dumping.RefToBo;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.bson.types.ObjectId;

/**
 * Id поля Бизнаес объекта
 */
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class BoFieldId {

  /**
   * Id бизнес объекта
   */
  @RefToBo
  @MixingId
  public String boId;

  /**
   * Id колонки, в которой ключен данный бизнесобъект
   */
  public String fieldId;

  /**
   * boId may be a String, kept as is, or an ObjectId, converted by Ids.idToStrVariant; any other
   * type throws IllegalArgumentException.
   */
  public static BoFieldId of(Object boId, String fieldId) {
    return new BoFieldId(Ids.idToStrVariant(boId), fieldId);
  }

  @StrGenerator
  public String strValue() {
    return boId + "-" + fieldId;
  }

  @StrParser
  public static BoFieldId parse(String strId) {
    // Exactly two parts are required, so neither id may contain a dash; "abc-" yields one part
    // because split drops trailing empty strings, and is rejected.
    final String[] split = strId.split("-");
    if (split.length != 2) {
      throw new IllegalArgumentException("strId = `" + strId + "`");
    }
    return of(split[0], split[1]);
  }

  /**
   * Only null maps to null; a malformed string still throws from parse.
   */
  public static BoFieldId parseOrNull(String strId) {
    if (strId == null) return null;
    return parse(strId);
  }

  public ObjectId boObjectId() {
    return Ids.toObjectId(boId);
  }

}

/*
 * Card field id made of an archetype and a raw id, serialized as "<archetype prefix>-<id>". For
 * native fields it also resolves the BoNativeFieldType constant and its labels in several
 * languages.
 */
package kz.evvanix.mybpm_util.ids;

import java.util.Objects;

import kz.evvanix.mongo_kafka.gen.annotation.StrGenerator;
import kz.evvanix.mongo_kafka.gen.annotation.StrParser;
import kz.evvanix.mybpm_util_light.enums.BoFieldArchetype;
import kz.evvanix.mybpm_util_light.enums.BoNativeFieldType;

import org.jetbrains.annotations.NotNull;

/**
 * Id поля карточки
 */
public class KanbanCardFieldId {

  public String id;

  public BoFieldArchetype type;

  @StrGenerator
  public String strValue() {
    Objects.requireNonNull(type);
    Objects.requireNonNull(id);
    return type.prefix() + "-" + id;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "{" + type + "-" + id + "}";
  }

  @StrParser
  @NotNull
  public static KanbanCardFieldId parse(String strId) {
    // An id containing '-' produces more than two parts and is rejected, as is "p-", because
    // trailing empty strings are dropped.
    final String[] strings = strId.split("-");
    if (strings.length != 2) {
      throw new IllegalArgumentException("m3Wu0m4i9b :: strId = `" + strId + "`");
    }
    return of(strings[1], BoFieldArchetype.byPrefix(strings[0]).orElseThrow(
      () -> new IllegalArgumentException("uo545mxc6g :: Illegal type prefix = `" + strings[0] + "`")
    ));
  }

  /**
   * Any exception is swallowed, including the NullPointerException that null input causes in
   * split, so every invalid input yields null.
   */
  public static KanbanCardFieldId parseOrNull(String strId) {
    try {
      return parse(strId);
    } catch (Exception e) {
      return null;
    }
  }

  public static KanbanCardFieldId of(String id, BoFieldArchetype type) {
    Objects.requireNonNull(id, "id of KanbanCardFieldId");

    KanbanCardFieldId ret = new KanbanCardFieldId();
    ret.id = id;
    ret.type = type;
    return ret;
  }

  public static KanbanCardFieldId ofNative(BoNativeFieldType nativeFieldType) {
    return of(nativeFieldType.name(), BoFieldArchetype.NATIVE);
  }

  public static KanbanCardFieldId ofDynamic(String fieldId) {
    return of(fieldId, BoFieldArchetype.DYNAMIC);
  }

  /**
   * Non-native fields return null. For native ones the id must be an exact constant name, or
   * valueOf throws IllegalArgumentException.
   */
  public BoNativeFieldType nativeFieldType() {
    if (type == BoFieldArchetype.NATIVE) {
      return BoNativeFieldType.valueOf(id);
    }
    return null;
  }

  /**
   * Each label getter returns null for non-native fields and looks the constant up again by name,
   * with the same valueOf rule.
   */
  public String labelRus() {
    if (type == BoFieldArchetype.NATIVE) {
      return BoNativeFieldType.valueOf(id).labelRus();
    }
    return null;
  }

  public String labelEng() {
    if (type == BoFieldArchetype.NATIVE) {
      return BoNativeFieldType.valueOf(id).labelEng();
    }
    return null;
  }

  public String labelKaz() {
    if (type == BoFieldArchetype.NATIVE) {
      return BoNativeFieldType.valueOf(id).labelKaz();
    }
    return null;
  }

  public String labelQaz() {
    if (type == BoFieldArchetype.NATIVE) {
      return BoNativeFieldType.valueOf(id).labelQaz();
    }
    return null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    KanbanCardFieldId fieldId = (KanbanCardFieldId) o;
    return Objects.equals(id, fieldId.id) && type == fieldId.type;
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, type);
  }
}

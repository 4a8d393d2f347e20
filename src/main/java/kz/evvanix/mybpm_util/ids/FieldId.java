/*
 * Field id made of an archetype and a raw id, serialized as "<archetype prefix>:<id>". parse maps
 * the prefix back through BoFieldArchetype.byPrefix, and equality and hashing use both id and
 * type.
 */
package kz.evvanix.mybpm_util.ids;

import java.util.Objects;

import kz.evvanix.mongo_kafka.gen.annotation.StrGenerator;
import kz.evvanix.mongo_kafka.gen.annotation.StrParser;
import kz.evvanix.mybpm_util_light.enums.BoFieldArchetype;
import kz.evvanix.mybpm_util_light.enums.BoNativeFieldType;

import org.jetbrains.annotations.NotNull;

public class FieldId {

  public String id;

  public BoFieldArchetype type;

  /**
   * Both parts must be set; of allows a null type, and in that case this call throws
   * NullPointerException.
   */
  @StrGenerator
  public String strValue() {
    Objects.requireNonNull(type);
    Objects.requireNonNull(id);
    return type.prefix() + ":" + id;
  }

  @Override
  public String toString() {
    // Display form only: it joins the parts with '-' and uses the enum name, so parse does not
    // accept it.
    return getClass().getSimpleName() + "{" + type + "-" + id + "}";
  }

  @StrParser
  @NotNull
  public static FieldId parse(String strId) {
    // An id containing ':' splits into more than two parts and is rejected. "p:" also fails,
    // because split drops the trailing empty part and leaves one element.
    final String[] strings = strId.split(":");
    if (strings.length != 2) {
      throw new IllegalArgumentException("713NXm9M57 :: strId = `" + strId + "`");
    }
    // The text before the colon must be a known archetype prefix, otherwise
    // IllegalArgumentException is thrown.
    return of(strings[1], BoFieldArchetype.byPrefix(strings[0]).orElseThrow(
      () -> new IllegalArgumentException("WsvppM6ZVK :: Illegal type prefix = `" + strings[0] + "`")
    ));
  }

  public static FieldId of(String id, BoFieldArchetype type) {
    Objects.requireNonNull(id, "id of FieldId");

    FieldId ret = new FieldId();
    ret.id = id;
    ret.type = type;
    return ret;
  }

  /**
   * A native field uses the enum constant name as its id, so KanbanCardFieldId-style lookups can
   * rebuild the constant with valueOf.
   */
  public static FieldId ofNative(BoNativeFieldType nativeFieldType) {
    return of(nativeFieldType.name(), BoFieldArchetype.NATIVE);
  }

  public static FieldId ofDynamic(String fieldId) {
    return of(fieldId, BoFieldArchetype.DYNAMIC);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    FieldId fieldId = (FieldId) o;
    return Objects.equals(id, fieldId.id) && type == fieldId.type;
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, type);
  }
}

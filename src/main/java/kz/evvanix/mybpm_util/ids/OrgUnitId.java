/*
 * Identifies an organisational unit by an id string plus an OrgUnitType, and converts that pair to
 * and from a "prefix-id" text form. strValue writes the type's prefix, a dash and the id, and
 * parse splits that text back and looks the type up by prefix. The factories run the id through
 * Ids.idToStrVariant. Equality and hashing use id and type together. orgNodeId maps the unit onto
 * a TreeOrgNodeId through the type's node type.
 */
package kz.evvanix.mybpm_util.ids;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;
import java.util.Optional;

import kz.evvanix.kafka.model.KafkaModel;
import kz.evvanix.mongo_kafka.gen.annotation.StrGenerator;
import kz.evvanix.mongo_kafka.gen.annotation.StrParser;
import kz.evvanix.mybpm_util.model.enums.OrgUnitType;
import kz.evvanix.mybpm_util_light.ann.Json;
import kz.evvanix.mybpm_util_light.ann.dumping.MixingId;

import org.bson.types.ObjectId;
import org.jetbrains.annotations.NotNull;

/**
 * <p>сущная единица в организации</p>
 */
@KafkaModel
@Json
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgUnitId {
  @MixingId
  public String id;
  public OrgUnitType type;

  @StrGenerator
  public String strValue() {
    Objects.requireNonNull(type);
    Objects.requireNonNull(id);
    // Either field being null throws NullPointerException rather than producing text with "null"
    // in it; a prefix p and id x give "p-x".
    return type.prefix() + '-' + id;
  }

  @Override
  public String toString() {
    // Uses the enum constant, not its prefix, so this output is not valid input for parse.
    return getClass().getSimpleName() + '{' + type + '-' + id + '}';
  }

  @StrParser
  public static OrgUnitId parse(String strId) {
    // split drops trailing empty parts, so "p-" yields one part and is rejected, and an id
    // containing '-' yields three parts and is rejected as well.
    String[] strings = strId.split("-");
    if (strings.length != 2) throw new IllegalArgumentException("strId = `" + strId + "`");
    // The text holds the prefix first, but of takes the id first, hence the swapped indices.
    return of(strings[1], OrgUnitType.byPrefix(strings[0]).orElseThrow(() -> {
      return new IllegalArgumentException("Illegal type prefix = `" + strings[0] + "`");
    }));
  }

  public static OrgUnitId of(Object id, OrgUnitType type) {
    Objects.requireNonNull(id, "id of OrgUnitId");
    OrgUnitId ret = new OrgUnitId();
    ret.id = Ids.idToStrVariant(id);
    ret.type = type;
    return ret;
  }

  @NotNull
  public Optional<TreeOrgNodeId> orgNodeId() {
    // Empty when id is null or the type has no node type; a null type itself throws
    // NullPointerException.
    return TreeOrgNodeId.opt(id, type.orgNodeType());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    OrgUnitId orgUnitId = (OrgUnitId) o;
    return Objects.equals(id, orgUnitId.id) && type == orgUnitId.type;
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, type);
  }

  public static OrgUnitId ofPerson(Object personId) {
    Objects.requireNonNull(personId);
    // The null check runs before Ids is called, so a null id fails here with no message.
    return of(Ids.idToStrVariant(personId), OrgUnitType.PERSON);
  }

  public static OrgUnitId ofDepartment(Object departmentId) {
    Objects.requireNonNull(departmentId);
    return of(Ids.idToStrVariant(departmentId), OrgUnitType.DEPARTMENT);
  }

  public static OrgUnitId ofGroup(Object personGroupId) {
    Objects.requireNonNull(personGroupId);
    return of(Ids.idToStrVariant(personGroupId), OrgUnitType.GROUP);
  }

  @NotNull
  public ObjectId objectId() {
    return Ids.toObjectId(id);
  }

  @JsonIgnore
  public boolean isPerson() {
    return type == OrgUnitType.PERSON;
  }

  @JsonIgnore
  public boolean isDepartment() {
    return type == OrgUnitType.DEPARTMENT;
  }

  @JsonIgnore
  public boolean isGroup() {
    return type == OrgUnitType.GROUP;
  }

  public String getId() {
    return id;
  }

  public OrgUnitType getType() {
    return type;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setType(OrgUnitType type) {
    this.type = type;
  }
}

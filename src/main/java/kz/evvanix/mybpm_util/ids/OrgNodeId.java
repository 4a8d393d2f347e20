/*
 * Typed reference to an org-structure node (company, department, person or group), with the id
 * kept in its string form. Factories build it from a String or an ObjectId. Equality uses id and
 * type, and objectId decodes the id for use with Ids.Mixer.
 */
package kz.evvanix.mybpm_util.ids;

import java.util.Objects;
import java.util.Optional;

import kz.evvanix.kafka.model.KafkaModel;
import kz.evvanix.mybpm_util.model.enums.OrgNodeType;
import kz.evvanix.mybpm_util_light.ann.Json;

import org.bson.types.ObjectId;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

@Json
@KafkaModel
public class OrgNodeId {
  public String id;
  public OrgNodeType type;

  public ObjectId objectId() {
    // Decodes the compact string form and throws IllegalId if id is not a valid encoded ObjectId.
    return Ids.toObjectId(id);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    final OrgNodeId orgNodeId = (OrgNodeId) o;
    return Objects.equals(id, orgNodeId.id) && type == orgNodeId.type;
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, type);
  }

  @Contract("_, null -> null")
  public static OrgNodeId of(Object id, OrgNodeType type) {
    // A null type yields null, but a null id with a non-null type yields an instance whose id is
    // null.
    if (type == null) return null;

    OrgNodeId ret = new OrgNodeId();
    ret.id = Ids.idToStrVariantOrNull(id);
    ret.type = type;
    return ret;
  }

  @NotNull
  public static Optional<OrgNodeId> opt(Object id, OrgNodeType type) {
    // Empty unless both id and type are present; otherwise it delegates to of.
    if (id == null || type == null) return Optional.empty();
    return Optional.of(of(id, type));
  }

  public static OrgNodeId ofCompany(Object companyId) {
    return of(companyId, OrgNodeType.COMPANY);
  }

  @Contract("null -> null")
  public static OrgNodeId ofDepartment(Object departmentId) {
    return of(departmentId, OrgNodeType.DEPARTMENT);
  }

  @Contract("null -> null")
  public static OrgNodeId ofPerson(Object personId) {
    return of(personId, OrgNodeType.PERSON);
  }

  @Contract("null -> null")
  public static OrgNodeId ofPersonGroup(Object personId) {
    return of(personId, OrgNodeType.GROUP);
  }

  @Override
  public String toString() {
    return "OrgNodeId{id='" + id + "', type=" + type + "}";
  }

  public Optional<OrgUnitId> orgUnitId() {
    // Only PERSON and DEPARTMENT have a unit counterpart, while COMPANY and GROUP give empty; a
    // null type throws NullPointerException in the switch.
    switch (type) {
      case PERSON:
        return Optional.of(OrgUnitId.ofPerson(id));
      case DEPARTMENT:
        return Optional.of(OrgUnitId.ofDepartment(id));
      default:
        return Optional.empty();
    }
  }

  public boolean isCompany() {
    return type == OrgNodeType.COMPANY;
  }

  public boolean isDepartment() {
    return type == OrgNodeType.DEPARTMENT;
  }

  public boolean isPerson() {
    return type == OrgNodeType.PERSON;
  }

  public boolean isGroup() {
    return type == OrgNodeType.GROUP;
  }

  public String strId() {
    return this.id;
  }
}

/*
 * Names a node of an organisational tree by an id string and a TreeOrgNodeType. Its factories
 * return null, and opt returns an empty Optional, instead of throwing when the id or type is null.
 * Non-null ids pass through Ids.idToStrVariant. Equality and hashing use id and type together.
 */
package kz.evvanix.mybpm_util.ids;

import java.util.Objects;
import java.util.Optional;

import kz.evvanix.kafka.model.KafkaModel;
import kz.evvanix.mybpm_util.model.enums.TreeOrgNodeType;
import kz.evvanix.mybpm_util_light.ann.Json;

import org.bson.types.ObjectId;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

@Json
@KafkaModel
public class TreeOrgNodeId {
  public String id;
  public TreeOrgNodeType type;

  public ObjectId objectId() {
    return Ids.toObjectId(id);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TreeOrgNodeId treeOrgNodeId = (TreeOrgNodeId) o;
    return Objects.equals(id, treeOrgNodeId.id) && type == treeOrgNodeId.type;
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, type);
  }

  /**
   * Tells annotation-aware tooling that a null argument yields null, so callers must check the
   * result.
   */
  @Contract("null, _ -> null; _, null -> null; ")
  public static TreeOrgNodeId of(Object id, TreeOrgNodeType type) {
    if (id == null || type == null) {
      return null;
    }
    TreeOrgNodeId ret = new TreeOrgNodeId();
    ret.id = Ids.idToStrVariant(id);
    ret.type = type;
    return ret;
  }

  @NotNull
  public static Optional<TreeOrgNodeId> opt(Object id, TreeOrgNodeType type) {
    // Testing for null first keeps Optional.of from ever receiving the null that of would return.
    return id == null || type == null ? Optional.empty() : Optional.of(of(id, type));
  }

  /**
   * These factories fix a non-null type, so only a null id gives a null result.
   */
  @Contract("null -> null")
  public static TreeOrgNodeId ofCompany(Object companyId) {
    return of(companyId, TreeOrgNodeType.COMPANY);
  }

  @Contract("null -> null")
  public static TreeOrgNodeId ofDepartment(Object departmentId) {
    return of(departmentId, TreeOrgNodeType.DEPARTMENT);
  }

  @Contract("null -> null")
  public static TreeOrgNodeId ofPerson(Object personId) {
    return of(personId, TreeOrgNodeType.PERSON);
  }

  @Override
  public String toString() {
    // The label is "OrgNodeId" rather than the class name.
    return "OrgNodeId{" +
      "id='" + id + '\'' +
      ", type=" + type +
      '}';
  }

  public boolean isCompany() {
    return type == TreeOrgNodeType.COMPANY;
  }

  public boolean isDepartment() {
    return type == TreeOrgNodeType.DEPARTMENT;
  }

  public boolean isPerson() {
    return type == TreeOrgNodeType.PERSON;
  }

  /**
   * Returns the bare id with no type prefix.
   */
  public String strId() {
    return id;
  }
}

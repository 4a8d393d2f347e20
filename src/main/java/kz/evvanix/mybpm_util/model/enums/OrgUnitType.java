package kz.evvanix.mybpm_util.model.enums;

import java.util.Optional;

import kz.evvanix.kafka.model.KafkaModel;

/**
 * Type of an org unit; the prefix is written before the id in OrgUnitId and holds no '-'.
 */
@KafkaModel
public enum OrgUnitType {
  PERSON("PERSON", TreeOrgNodeType.PERSON),
  DEPARTMENT("DEPARTMENT", TreeOrgNodeType.DEPARTMENT),
  GROUP("GROUP", null);
  private final String prefix;
  private final TreeOrgNodeType orgNodeType;

  public String prefix() {return prefix;}

  /**
   * The tree node type of the same kind; null for GROUP, which has no place in the tree.
   */
  public TreeOrgNodeType orgNodeType() {return orgNodeType;}

  OrgUnitType(String prefix, TreeOrgNodeType orgNodeType) {
    this.prefix = prefix;
    this.orgNodeType = orgNodeType;
  }

  /**
   * Exact, case-sensitive match; an unknown or null prefix gives empty.
   */
  public static Optional<OrgUnitType> byPrefix(String prefix) {
    for (OrgUnitType value : OrgUnitType.values()) {
      if (value.prefix.equals(prefix)) return Optional.of(value);
    }
    return Optional.empty();
  }
}

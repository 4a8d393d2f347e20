/*
 * Tree node kinds: company, person, department; no group, and ordinals differ from OrgNodeType.
 */
package kz.evvanix.mybpm_util.model.enums;

import kz.evvanix.kafka.model.KafkaModel;

@KafkaModel
public enum TreeOrgNodeType {
  COMPANY,
  PERSON,
  DEPARTMENT,
}

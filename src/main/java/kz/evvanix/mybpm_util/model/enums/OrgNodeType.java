/*
 * Organisation node kinds: company, department, person and group, marked @KafkaModel.
 */
package kz.evvanix.mybpm_util.model.enums;

import kz.evvanix.kafka.model.KafkaModel;

@KafkaModel
public enum OrgNodeType {

  COMPANY,
  DEPARTMENT,
  PERSON,
  GROUP,
}

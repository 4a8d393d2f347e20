package kz.evvanix.mybpm_util.model.etc;

import kz.evvanix.kafka.model.KafkaModel;
import kz.evvanix.mybpm_util_light.ann.Json;

@Json
@KafkaModel
public enum ClientType {
  /**
   * UNKNOWN is declared first, so it has ordinal zero.
   */
  UNKNOWN,
  WEB,
  API,
  MOBILE,
  PLUGIN,
}

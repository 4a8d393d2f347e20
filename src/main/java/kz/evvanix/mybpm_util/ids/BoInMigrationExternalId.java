/*
 * Pairs a business-object id with an external id for migration, written as "boId-externalId" and
 * parsed back by splitting at the first dash only.
 */
package kz.evvanix.mybpm_util.ids;

import kz.evvanix.mongo_kafka.gen.annotation.StrGenerator;
import kz.evvanix.mongo_kafka.gen.annotation.StrParser;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.assertj.core.util.Strings;

@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class BoInMigrationExternalId {
  public String boId;
  public String externalId;

  public static BoInMigrationExternalId of(String boId, String externalId) {
    return new BoInMigrationExternalId(boId, externalId);
  }

  @StrGenerator
  public String strValue() {
    return boId + "-" + externalId;
  }

  /**
   * Null or empty input throws RuntimeException, and input without a dash throws
   * IllegalArgumentException.
   */
  @StrParser
  public static BoInMigrationExternalId parse(String external) {
    if (Strings.isNullOrEmpty(external))
      throw new RuntimeException("3j74dNeTA7 :: external is null or empty");
    final int dashIndex = external.indexOf("-");
    if (dashIndex == -1)
      throw new IllegalArgumentException("X0HiLOg5cP :: external = `" + external + "`");
    // Only the first dash separates the parts, so the external id may contain dashes but boId may
    // not: "b1-x-y" gives boId "b1" and externalId "x-y". A lone "-" gives two empty strings.
    return of(external.substring(0, dashIndex), external.substring(dashIndex + 1));
  }

}

/*
 * Two signature algorithm choices: SHA-256 with RSA, or GOST.
 */
package kz.evvanix.mybpm_util.model.enums;

public enum SignatureAlgorithmType {
  SHA256_WITH_RSA,
  GOST,
}
